/*
 * Turns billing callbacks that IAPListener posts into game actions; the handler is bound to the
 * activity's main looper, so handleMessage always runs on the main thread whatever thread the SDK
 * calls back on.
 */
package com.belvevik.shwqxszr;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * Acts on the billing answers on the main thread: init closes Demo's progress dialog; a paid order
 * grants item FullVar.SIM_ID, an unpaid one tells the player; either way the game resumes.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			Demo.demo.dismissProgressDialog();
			break;
		case BILL_FINISH:
			// arg1 carries the SDK's result code, and any code other than CODE_PAID counts as
			// unpaid; obj holds the paycode shown in the message.
			if (msg.arg1 == SMSPurchase.CODE_PAID) {
				FullVar.fullVar.buySuccess(FullVar.SIM_ID);
			} else {
				Demo.demo.showDialog("购买失败", "订购未完成，未扣费：" + msg.obj);
			}
			FullVar.fullVar.buyFull(FullVar.SIM_ID);
			break;
		}
	}
}
