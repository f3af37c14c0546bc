// Stand-in for the promotion query: the game's promotion server is not rebuilt, so its answer is this class's
// public static answer. getMacAddress is real.
package com.LCSDK;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

public class Ed_ShowActive {
	public static String answer = "0,0";

	public static String showHuoDong(Activity activity) {
		return answer;
	}

	public static String getMacAddress(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress();
	}
}
