// Working replacement for the SDK's phone information helper.
package com.LCSDK;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
	// 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else, from the SIM's MCC+MNC.
	public static int getProvidersType(Context context) {
		switch (telephony(context).getSimOperator()) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static String getIMEI(Context context) {
		return telephony(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return telephony(context).getSubscriberId();
	}

	public static String getChannelID(Context context, String key) throws PackageManager.NameNotFoundException {
		return String.valueOf(context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
