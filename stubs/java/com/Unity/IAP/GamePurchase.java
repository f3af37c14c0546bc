// Stand-in for the zero-yuan billing SDK (plain): every order is answered unpaid.
package com.Unity.IAP;

import android.content.Context;

public class GamePurchase {
	private static final GamePurchase instance = new GamePurchase();
	private IPurchase listener;

	public static GamePurchase Instance() {
		return instance;
	}

	public void RegisterContext(Context context) {
	}

	public void Init(IPurchase listener) {
		this.listener = listener;
		listener.OnInitFinish(0);
	}

	public void order(int orderType) {
		listener.onBillingFinish(1, String.valueOf(orderType), "unpaid");
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
