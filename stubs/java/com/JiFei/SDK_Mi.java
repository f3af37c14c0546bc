// Stand-in for the XiaoMi sign-in and billing SDK (plain): every payment is answered unpaid.
package com.JiFei;

import android.app.Activity;
import android.content.Context;

public class SDK_Mi {
	public interface XiaoMiCallBack {
		void Success();

		void Failed();

		void Cancel();
	}

	private static final SDK_Mi instance = new SDK_Mi();

	public static void initApp(Context context) {
	}

	public static void login(Activity activity) {
	}

	public static SDK_Mi getInstance() {
		return instance;
	}

	public void pay(Activity activity, String payIndex, XiaoMiCallBack callBack) {
		callBack.Failed();
	}
}
