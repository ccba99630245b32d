/*
 * Runs a bottom-anchored two-wheel picker for province and city, filled from two asynchronous
 * server requests. The province list loads first; its second entry is selected and starts a city
 * request for that province's id. Each later province pick clears the chosen city and requests
 * that province's cities again, and the city wheel's pick sets selectedCity. Confirm hands the
 * listener the province and city names joined as one string, while cancel only dismisses.
 */
package com.priverel.xiandong.widget.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.CityModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorDialog extends Dialog {
    private LoopView provinceView;
    private LoopView cityView;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnCitySelectedListener listener;
    /**
     * Parallel lists: provinceNames.get(i) is the label shown for provinces.get(i), so a wheel
     * index picks the same entry in both. The same holds for cities and cityNames.
     */
    private ArrayList<CityModel> provinces = new ArrayList<>();
    private ArrayList<CityModel> cities = new ArrayList<>();
    private CityModel selectedProvince;
    CityModel selectedCity;
    private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<String> cityNames = new ArrayList<String>();

    public CitySelectorDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cityselector);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        provinceView = findViewById(R.id.loop_province);
        cityView = findViewById(R.id.loop_city);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both selections to be non-null. selectedCity is set when the city wheel
                // reports a selection and to the first city when a city list loads.
                if (selectedProvince == null || selectedCity == null) {
                    return;
                }
                dismiss();
                // The names are joined with no separator, so province "A" and city "B" reach the
                // listener as "AB".
                listener.onCitySelected(selectedProvince.name + selectedCity.name);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initData();
    }

    private void initData() {
        // loadProvinces only queues a request, so the wheel listeners are attached before the
        // province list arrives.
        loadProvinces();
        setListeners();
    }

    private void setListeners() {
        provinceView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedProvince = provinces.get(index);
                // Clearing the city makes confirm do nothing until the new province's city list
                // arrives and sets a first city.
                selectedCity = null;
                loadCities(selectedProvince.id);
            }
        });
        cityView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedCity = cities.get(index);
            }
        });
    }

    /**
     * @see 请求省列表数据
     */
    private void loadProvinces() {
        ApiInterface.province request = RetrofitFactory.get().create(ApiInterface.province.class);
        new RequestBuilder<Response<List<CityModel>>>()
                .call(request.get())
                .listener(new RequestBuilder.ResponseListener<Response<List<CityModel>>>() {
                    @Override
                    public void onResponse(Response<List<CityModel>> response) {
                        if (response.isSucess()) {
                            // Both lists are cleared together so their indices stay aligned after
                            // the refill.
                            provinceNames.clear();
                            provinces.clear();
                            provinces.addAll(response.getData());
                            for (CityModel model : provinces) {
                                provinceNames.add(model.name);
                            }
                            provinceView.setItems(provinceNames);
                            // Index 1, the second province, is the starting choice, and its cities
                            // are requested before the wheel is moved to that position.
                            selectedProvince = provinces.get(1);
                            loadCities(selectedProvince.id);
                            provinceView.setCurrentPosition(1);
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).send();
    }

    /**
     * @see 请求市区数据
     */
    private void loadCities(final int id) {
        ApiInterface.city request = RetrofitFactory.get().create(ApiInterface.city.class);
        new RequestBuilder<Response<List<CityModel>>>()
                .call(request.get(id))
                .listener(new RequestBuilder.ResponseListener<Response<List<CityModel>>>() {
                    @Override
                    public void onResponse(Response<List<CityModel>> response) {
                        if (response.isSucess()) {
                            // Drops replies for a province that is no longer selected. If the user
                            // moves from province 5 to province 6 before 5's cities arrive, the
                            // late reply has id 5 while selectedProvince.id is 6, so the wheel
                            // keeps waiting for 6's list.
                            if (selectedProvince.id != id) {
                                return;
                            }
                            cities.clear();
                            cityNames.clear();
                            cities.addAll(response.getData());
                            int size = cities.size();
                            for (CityModel model : cities) {
                                cityNames.add(model.name);
                            }
                            cityView.setItems(cityNames);
                            cityView.resetScroll();
                            // The first city is the default pick, so confirm works without
                            // touching the city wheel. An empty list leaves it null and confirm
                            // stays blocked.
                            selectedCity = size > 0 ? cities.get(0) : null;
                            if (size < 1) {
                                return;
                            }
                            // One city turns off looping on the wheel and two or more turn it back
                            // on. An empty list returns above and leaves the looping setting as it
                            // was.
                            if (size == 1) {
                                cityView.disableLoop();
                            } else {
                                cityView.enableLoop();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).send();
    }

    public interface OnCitySelectedListener {
        void onCitySelected(String info);
    }
}
