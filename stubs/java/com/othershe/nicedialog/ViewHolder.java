// Stand-in for NiceDialog's ViewHolder (com.othershe.nicedialog): looks up views of the inflated dialog layout.
package com.othershe.nicedialog;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * Looks the view up on every call, while the library caches views by id.
     */
    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
