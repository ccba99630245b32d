// Stand-in for NiceDialog's ViewConvertListener (com.othershe.nicedialog): fills the inflated dialog layout; Parcelable so it stays in the saved state of a re-created dialog.
package com.othershe.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
