/*
 * Application subclass that stores the application context in a static field for getAppContext and
 * starts the analytics, push and map SDKs at process start.
 */
package com.priverel.xiandong.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// The field is set here, so getAppContext returns null before this onCreate runs.
		appContext = getApplicationContext();
		initSdks();
	}

	private void initSdks() {
		//初始化友盟sdk
		UMConfigure.setLogEnabled(true);//打印Log方便友盟统计数据获取
		UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);

		JPushInterface.setDebugMode(true);   //设置开启日志，发布时请关闭日志
		JPushInterface.init(this);                 //初始化JPush

		//初始化百度地图SDK
		SDKInitializer.initialize(this);
		SDKInitializer.setCoordType(CoordType.BD09LL);//全局设置：百度地图类型，默认gcj02
	}

	public static Context getAppContext() {
		return appContext;
	}
}
