/*
 * BaseActivity subclass whose initView is empty, so it builds no views of its own.
 */
package com.priverel.xiandong.ui.activity.scancode;

import com.priverel.xiandong.base.BaseActivity;

public class ScanCodeActivity extends BaseActivity {
    @Override
    public void initView() {
    }

}
