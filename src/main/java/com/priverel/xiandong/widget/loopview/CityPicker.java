/*
 * Wires the confirm button of CitySelectorDialog's layout to close the dialog and hand the
 * inherited selectedCity to the listener. The listener has to be set before confirm is pressed,
 * because the click calls it directly.
 */
package com.priverel.xiandong.widget.loopview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.CityModel;

/**
 * The province and city dialog of CitySelectorDialog, reporting the selected city's model (null
 * when no city has been selected).
 */
public class CityPicker extends CitySelectorDialog {
    private OnCitySelectedListener cityListener;

    public CityPicker(Context context) {
        super(context);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.cityListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closing.
                dismiss();
                cityListener.onCitySelected(selectedCity);
            }
        });
    }

    public interface OnCitySelectedListener {
        void onCitySelected(CityModel model);
    }
}
