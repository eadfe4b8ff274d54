/*
 * Stand-in for the SMS billing SDK (the SDK is not to be had and a billing service is not rebuilt).
 * It answers init, and answers every order unpaid. Only a test's own call of setPaid switches it to
 * paid; no setting, property or date does.
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	public static final int CODE_INIT_OK = 0;
	public static final int CODE_PAID = 1;
	public static final int CODE_UNPAID = 2;

	private static SMSPurchase instance;
	private boolean paid;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int type) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(CODE_INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		listener.onBillingFinish(paid ? CODE_PAID : CODE_UNPAID, paycode);
	}

	/** For tests only: makes every later order answer paid (true) or unpaid (false). */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
