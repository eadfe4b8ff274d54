/*
 * Posts each SDK callback as a message to IAPHandler, with the result code in arg1 and, for
 * billing, the paycode in obj, so handling moves onto the main looper.
 */
package com.belvevik.shwqxszr;

import android.content.Context;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/**
 * Hands the billing SDK's answers to IAPHandler, which acts on them on the main thread.
 */
public class IAPListener implements OnSMSPurchaseListener {
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, String paycode) {
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0, paycode).sendToTarget();
	}
}
