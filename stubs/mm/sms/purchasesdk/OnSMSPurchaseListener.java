/*
 * Stand-in for the SMS billing SDK's listener (the SDK is not to be had and a billing service is not
 * rebuilt). SMSPurchase answers through these two callbacks.
 */
package mm.sms.purchasesdk;

public interface OnSMSPurchaseListener {
	/** code is SMSPurchase.CODE_INIT_OK once init has run. */
	void onInitFinish(int code);

	/** code is SMSPurchase.CODE_PAID or SMSPurchase.CODE_UNPAID for the order of paycode. */
	void onBillingFinish(int code, String paycode);
}
