// Stand-in for the promotion page (plain): it logs that it was opened.
package com.LCSDK;

import android.app.Activity;
import android.util.Log;

public class StartActive {
	public static void start(Activity activity) {
		Log.i("StartActive", "start");
	}
}
