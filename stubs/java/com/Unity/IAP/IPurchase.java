// Stand-in for the zero-yuan billing SDK's listener interface.
package com.Unity.IAP;

public interface IPurchase {
	void OnInitFinish(int ret);

	void onBillingFinish(int ret, String pcode, String param);
}
