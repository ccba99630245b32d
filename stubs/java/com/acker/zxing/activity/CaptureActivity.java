// Stand-in for com.acker's zxing CaptureActivity: a scanner screen without a camera; the decoded text comes in through a(String).
package com.acker.zxing.activity;

import android.app.Activity;

public abstract class CaptureActivity extends Activity {
    private boolean busy;

    public abstract void a(String result);

    public void e() {
    }

    public void a(boolean busy) {
        this.busy = busy;
    }
}
