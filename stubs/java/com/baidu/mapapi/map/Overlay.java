// Stand-in for the Baidu Map SDK's Overlay: something placed on the map, with its extra bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    final Bundle extraInfo;

    Overlay(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
