// Stand-in for the China Mobile game base SDK (plain): its exit finishes the activity.
package com.JiFei;

import android.app.Activity;

public class SDK_Jd {
	public static void exitGame(Activity activity) {
		activity.finish();
	}
}
