/*
 * Exercises the buy-coins panel and every purchase id through SMSPurchase. Its paid flag is set
 * per test and always reset in a finally block, so the next test starts unpaid. Taps on packs or
 * shop items start a purchase. An unpaid answer must show a failure dialog whose message ends in
 * the paycode, and it must grant nothing. A paid answer must grant the items, save them, resume
 * the game and count toward the daily tasks.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 (buy-coins panel) and 13 (purchases through the billing stand-in). */
public class PurchaseTest extends GameTest {

	@Override
	protected void toLevels() {
		// Reset before navigating, so every path through toLevels starts unpaid.
		SMSPurchase.getInstance().setPaid(false);
		super.toLevels();
	}

	@Override
	protected void toArmory() {
		super.toArmory();
		// Set after the base navigation, so 8 is the value in force when each armory test starts.
		GameData.g_SaveXinYunMoney = 8;
	}

	/** Asserts the player was told that the order of paycode was not paid. */
	static void assertUnpaid(String paycode) {
		// The message is passed as the failure text, so a paycode mismatch shows the whole
		// message.
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("购买失败", d.getTitle().toString());
		assertTrue(d.getMessage().toString(), d.getMessage().toString().endsWith(paycode));
	}

	@Test
	public void buyCoinsPanelPacksStartBilling() {
		toArmory();
		// pack areas of the panel (at 150,80) and the paycodes of creatSIM 8, 3, 2, 1
		int[][] packs = { { 276, 242 }, { 507, 171 }, { 447, 310 }, { 568, 310 } };
		String[] codes = { "YOUR_MM_PAYCODE_09", "YOUR_MM_PAYCODE_04", "YOUR_MM_PAYCODE_03", "YOUR_MM_PAYCODE_02" };
		for (int i = 0; i < 4; i++) {
			// Each round reopens the panel, and an unpaid attempt must close it again.
			tap(218, 437); // +
			assertTrue(FullVar.Index_BUYMONEY);
			tap(packs[i][0], packs[i][1]);
			assertUnpaid(codes[i]);
			assertFalse(FullVar.Index_BUYMONEY);
		}
		// These are the starting values, so four unpaid packs granted neither coins nor lucky
		// coins.
		assertEquals(1500, GameData.SaveMoneyData);
		assertEquals(8, GameData.g_SaveXinYunMoney);
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		tap(418, 437); // the other +
		assertTrue(FullVar.Index_BUYMONEY);
		tap(640, 80); // 关
		assertFalse(FullVar.Index_BUYMONEY);
		// Closing the panel must open no dialog, so the latest one is still the last failure.
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void paidPackGrantsSavesAndCounts() {
		toArmory();
		GameData.SaveEveryDay[1][1] = 0;
		GameData.SaveEveryDay[2][1] = 0;
		// On success no failure dialog may replace this one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		SMSPurchase.getInstance().setPaid(true);
		// finally clears the paid flag even if a tap throws, so later tests are not paid.
		try {
			tap(218, 437);
			tap(568, 310); // pack 1
		} finally {
			SMSPurchase.getInstance().setPaid(false);
		}
		// Pack 1 adds 10000 coins to 1500 and 3 lucky coins to 8.
		assertEquals(11500, GameData.SaveMoneyData);
		assertEquals(11, GameData.g_SaveXinYunMoney);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(FullVar.Index_BUYMONEY);
		// counted for the daily tasks: one purchase of 2 yuan
		assertEquals(1, GameData.SaveEveryDay[1][1]);
		// Row 1 counts purchases and row 2 the amount paid; pack 1 adds 2.
		assertEquals(2, GameData.SaveEveryDay[2][1]);
		money(0);
		// Zeroing the coins and then reading the save proves the grant was written.
		Gdata.readData();
		assertEquals(11500, GameData.SaveMoneyData);
	}

	@Test
	public void giftPackAndInfiniteAmmoUnpaidGrantNothing() {
		toLevels();
		// GameOpenSIM 0 and SaveWepData[7] 1 are the states a gift purchase would change.
		GameData.GameOpenSIM = 0;
		GameData.SaveWepData[7] = 1;
		GameData.SaveZDMax[3] = 0;
		GameData.SaveWepData[3] = 0; // UMP owned
		tap(40, 430); // 礼包
		tap(400, 240);
		assertUnpaid("YOUR_MM_PAYCODE_01");
		assertEquals(0, GameData.GameOpenSIM);
		assertEquals(1, GameData.SaveWepData[7]);
		tap(745, 25); // 装备
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		AlertDialog gift = ShadowAlertDialog.getLatestAlertDialog();
		tap(660, 390); // UMP
		tap(515, 295); // 无限弹夹
		// The new dialog must be the ammo failure, not the gift failure still on record.
		assertNotSame(gift, ShadowAlertDialog.getLatestAlertDialog());
		assertUnpaid("YOUR_MM_PAYCODE_06");
		assertEquals(0, GameData.SaveZDMax[3]);
	}

	@Test
	public void buySuccessGrantsEachItemAndResumes() {
		toLevels();
		money(0);
		GameData.g_SaveXinYunMoney = 0;
		GameData.SavePrizeNumData = 0;
		GameData.SaveLeiNumData = 0;
		GameData.SaveHpNumData = 0;
		GameData.GameOpenSIM = 0;
		GameData.SaveWepData[7] = 1;
		GameData.SaveWepData[11] = 1;
		GameData.SaveZDMax[3] = GameData.SaveZDMax[7] = GameData.SaveZDMax[10] = 0;
		GameData.g_SaveSIM_Money = 0;
		SMSPurchase.getInstance().setPaid(true);
		try {
			// Each id 0 to 8 is bought while paused with the in-game buy flag raised. One frame
			// after each buy, both must be cleared.
			for (int id = 0; id <= 8; id++) {
				MC.isPause = true;
				FullVar.Index_InGameBuy = true;
				fv.creatSIM(id);
				frame();
				assertFalse(MC.isPause);
				assertFalse(FullVar.Index_InGameBuy);
			}
		} finally {
			SMSPurchase.getInstance().setPaid(false);
		}
		// 0: gift pack
		assertEquals(0, GameData.SaveWepData[7]);
		assertEquals(0, GameData.SaveWepData[11]);
		assertEquals(5, GameData.SaveLeiNumData);
		assertEquals(5, GameData.SaveHpNumData);
		assertEquals(1, GameData.GameOpenSIM);
		// 1, 2, 3, 8: coin packs; 4 and 8: spins
		assertEquals(10000 + 25000 + 100000 + 300000, GameData.SaveMoneyData);
		assertEquals(3 + 5 + 10 + 20, GameData.g_SaveXinYunMoney);
		assertEquals(15, GameData.SavePrizeNumData);
		// 5, 6, 7: infinite ammo for UMP, M4A1, AUGA2
		assertEquals(1, GameData.SaveZDMax[3]);
		assertEquals(1, GameData.SaveZDMax[7]);
		assertEquals(1, GameData.SaveZDMax[10]);
		// One term per id from 0 to 8, 58 in all.
		assertEquals(6 + 2 + 4 + 10 + 4 + 2 + 4 + 6 + 20, GameData.g_SaveSIM_Money);
	}
}
