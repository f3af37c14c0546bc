// Stand-in for the SMS billing SDK (plain): it logs the results it is told.
package com.Funny;

import android.app.Activity;
import android.util.Log;

import com.Unity.IAP.IPurchase;

public class PaymentCtl {
	public static void initFunction(Activity activity, IPurchase purchase) {
	}

	public static void success() {
		Log.i("PaymentCtl", "success");
	}

	public static void fail() {
		Log.i("PaymentCtl", "fail");
	}
}
