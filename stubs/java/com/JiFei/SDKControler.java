// Stand-in for the billing controller SDK (plain): it keeps the game's callbacks where the SDK side reaches them.
package com.JiFei;

import android.app.Activity;
import android.util.Log;

public class SDKControler {
	public interface payCallbackLC {
		void paySucess();

		void payFailed();
	}

	public interface ServerControlerCb {
		void FirstGameStart();
	}

	public interface OtherCb {
		void pay_Third(Activity activity, String Payindex);

		void actGetItems(String itemId, String itemCount);
	}

	public static payCallbackLC payCallback;
	public static ServerControlerCb serverCallback;
	public static OtherCb otherCallback;

	public static void setParamSDKControler_ThirdPay() {
	}

	public static void onCreate(Activity activity, payCallbackLC pay, ServerControlerCb server, OtherCb other) {
		boolean first = serverCallback == null;
		payCallback = pay;
		serverCallback = server;
		otherCallback = other;
		if (first)
			server.FirstGameStart();
	}

	public static void buySuccess() {
		payCallback.paySucess();
	}

	public static void buyFailed() {
		payCallback.payFailed();
	}

	public static void TongJi(int code) {
		Log.i("SDKControler", "TongJi " + code);
	}
}
