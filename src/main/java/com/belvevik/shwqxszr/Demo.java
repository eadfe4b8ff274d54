/*
 * Connects an Activity to the MM SMS purchase SDK. The constructor sets the app info, initializes
 * the SDK with an IAPListener, and leaves a progress dialog on screen. A purchase starts with
 * setSmS, which reads the current pay code and posts ITEM0 to mHandler; the handler then calls
 * order, which sends smsOrder with that code. The pay code comes from SharedPreferences, or from
 * the row of simStrData picked by FullVar.SIM_ID.
 */
package com.belvevik.shwqxszr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class Demo implements View.OnClickListener {
	
	private final String APPID = "YOUR_MM_APPID";
	private final String APPKEY = "YOUR_MM_APPKEY";
	
	public Activity instance;
	public SMSPurchase purchase;
	private final static String PAYCODE = "Paycode";
	private final static String PRODUCTNUM = "ProductNUM";
	private EditText mPaycodeView;
	IAPListener mListener;
	private static final int PRODUCT_NUM = 1;
	
	private String mPaycode;
	private int mProductNum;
	
	private ProgressDialog mProgressDialog; //等待框
	public static final int ITEM0 = 1;
	
	/**
	 * Points to the most recently constructed instance.
	 */
	public static Demo demo;
	
	// 商品名, 价格, 计费点, ...
	private String[][] simStrData = {
			{"超值大礼包","6","YOUR_MM_PAYCODE_01","6","140409031778"},
			{"金币礼包","2","YOUR_MM_PAYCODE_02","2","140409031779"},
			{"金币大礼包","4","YOUR_MM_PAYCODE_03","4","140409031780"},
			{"金币VIP礼包","10","YOUR_MM_PAYCODE_04","10","140409031781"},
			{"10次抽奖机会","4","YOUR_MM_PAYCODE_05","4","140409031783"},
			{"UMP无限弹夹","2","YOUR_MM_PAYCODE_06","2","140409031784"},
			{"M4无限弹夹","4","YOUR_MM_PAYCODE_07","4","140409031785"},
			{"AUGA2无限弹夹","6","YOUR_MM_PAYCODE_08","6","140409031786"},
			{"金币土豪礼包","20","YOUR_MM_PAYCODE_09","20","140519035387"}
			};
	
	public Demo(Activity activity) {
		instance = activity;
		demo = this;
		// The title shows the app name followed by the APPID.
		instance.setTitle(instance.getResources().getString(R.string.app_name) + "(APPID:" + APPID + ")");
		mProgressDialog = new ProgressDialog(instance);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		
		IAPHandler iapHandler = new IAPHandler(instance);
		
		mPaycode = readPaycode();
		// 该句中的Listener必须是实现了mm.sms.purchasesdk.OnSMSPurchaseListener
		// 的类
		mListener = new IAPListener(instance, iapHandler);
		// setAppInfo runs before smsInit. Exceptions from either call are only printed, and
		// construction goes on.
		purchase = SMSPurchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY, 2);	
 		} catch (Exception e1) {
 			e1.printStackTrace();
 		}
 		try {
 			purchase.smsInit(instance, mListener);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		// The dialog stays visible until dismissProgressDialog is called.
 		showProgressDialog();
	}
	
	/**
	 * Built during field initialization with the no-argument Handler constructor, so it uses the
	 * looper of the thread that creates Demo. Only ITEM0 starts an order.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // 收到消息后发起短信计费
			switch (msg.what) {
			case ITEM0: {
				order(instance, mListener);
			}
				break;
			
			default:
				break;
			}
		} // end handleMessage
	}; // end Handler
	
	public void setSmS() {
		// Reads the pay code again so that a code saved after construction is used.
		mPaycode = readPaycode();
		purchase = SMSPurchase.getInstance();
		mHandler.sendEmptyMessage(ITEM0);
	}
	
	public void order(Context context, OnSMSPurchaseListener listener) {
		try {
					// Uses the mPaycode and mListener fields.
					purchase.smsOrder(context, mPaycode, mListener, "test!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showProgressDialog() {
		// Recreates the dialog if it was cleared, and skips show() when it is already visible.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(instance);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
	
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	private void savePaycode(String paycode) {
		// 用SharedPreferences保存计费点
		SharedPreferences sharedata = instance.getSharedPreferences("data", 0);
		SharedPreferences.Editor sharedata_ = sharedata.edit();
		sharedata_.putString(PAYCODE, paycode); // 要保存的内容
		// commit() writes synchronously to the "data" preferences file.
		sharedata_.commit();
	}
	
	private String readPaycode() {
		// 用SharedPreferences读取计费点，默认取当前SIM卡对应的计费点
		SharedPreferences sharedPreferences = instance.getSharedPreferences(
				"data", 0);
		// With no saved code, column 2 of the simStrData row at FullVar.SIM_ID is used, so that
		// index must fall inside the table's nine rows.
		String paycode = sharedPreferences.getString(PAYCODE, (String) simStrData[FullVar.SIM_ID][2]);
		return paycode;
	}
	
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		
		builder.setTitle(title);// 对话框标题
		
		builder.setIcon(instance.getResources().getDrawable(R.drawable.icon));// 对话框标题图标
		
		if (msg == null) {
			// A null message is replaced so the dialog still has text.
			msg = "Undefined error";
		}
		
		builder.setMessage(msg);// 对话框内容
		
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) { // 点击确认按钮动作
				dialog.dismiss();
			}
		});
		
		builder.create().show();
	} // end showDialog
	
	private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Trims the typed code, then saves it and makes it current; nothing happens while
			// mPaycodeView is null.
			if (mPaycodeView != null) {
				String paycode = mPaycodeView.getText().toString().trim();
				savePaycode(paycode);
				mPaycode = paycode;
			}
		}
	};
	
	@Override
	public void onClick(View arg0) {
		
	}

}
