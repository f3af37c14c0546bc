// Stand-in for the ad exit screen (plain): it acts as if its exit button was pressed at once.
package com.LCSDK;

import android.app.Activity;
import android.view.View;

public class GameUtils {
	public static void c(Activity activity, View.OnClickListener listener) {
		listener.onClick(null);
	}
}
