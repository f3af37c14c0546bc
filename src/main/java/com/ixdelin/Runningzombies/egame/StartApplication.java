/*
 * Runs the wrapper's base setup, installs Helper, loads native libraries chosen by
 * TelephoneUtils.getProvidersType, and starts Ed_Sdk and SDK_Mi; isJidiNeeded is set here and
 * later read by the activity's exit dialog.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;
import android.util.Log;

import com.JiFei.Ed_Sdk;
import com.JiFei.SDK_Mi;
import com.LCSDK.TelephoneUtils;
import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {
	public static boolean isJidiNeeded = false;//是否需要加载基地SDK，运营商类型为1时为true
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base) ;
		// Helper.install runs after super.attachBaseContext, so the base context is already
		// attached when it gets the application.
		Helper.install(StartApplication.this);
	}
	
	@Override
	public void onCreate() {
		// The wrapper's onCreate runs only for provider type 2; every other type skips it.
		if(TelephoneUtils.getProvidersType(this)==2)
			super.onCreate();
		
		Log.i("","apple-进入StartApplication:onCreate函数"); 
		System.loadLibrary("gugame172");
		Log.i("","apple-StartApplication:onCreate1"); 
		if(TelephoneUtils.getProvidersType(this)==1)
			isJidiNeeded = true;
		if(isJidiNeeded)
			System.loadLibrary("megjb");
		
		Ed_Sdk.onAppCreate(this);
		SDK_Mi.initApp(this);
		Log.i("","apple-StartApplication:onCreate函数结束"); 
	}
}
