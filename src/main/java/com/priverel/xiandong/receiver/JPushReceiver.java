/*
 * A broadcast receiver whose onReceive accepts the context and intent and returns without acting.
 */
package com.priverel.xiandong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
