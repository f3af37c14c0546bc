// Stand-in for the SDK start-up (plain): no work.
package com.JiFei;

import android.content.Context;

public class Ed_Sdk {
	public static void onAppCreate(Context context) {
	}
}
