/*
 * Covers the achievement list, the prize wheel and the daily tasks, reached from the armory or
 * level screen by taps at fixed positions. Tests seed the saved counters in GameData, claim a row
 * by tapping it, and check that coins change once per reached row and never on a repeat tap. Some
 * then read the save back with Gdata.readData. drag scrolls a list in the same column the rows are
 * tapped in. spinToEnd waits for the wheel's notice and maps it to a prize index, which
 * assertPrize checks against the values held before the spin.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 (achievements), 10 (prize wheel) and 11 (daily tasks). */
public class RewardsTest extends GameTest {

	void drag(int y0, int y1) {
		// Down, move and up all stay at x 260, the column the row taps use, so only vertical
		// scrolling happens.
		touch(MotionEvent.ACTION_DOWN, 260, y0);
		touch(MotionEvent.ACTION_MOVE, 260, y1);
		touch(MotionEvent.ACTION_UP, 260, y1);
	}

	static int[] today() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, with January as 0. The pair indexes
		// SaveTimeData[month][day].
		return new int[] { c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) };
	}

	@Test
	public void achievementsClaimOnceAndSave() {
		Arrays.fill(GameData.SaveCjSum, 0);
		GameData.SaveXunZhangNum = 0;
		// 40 kills reach row 0 only; row 1 needs 500.
		GameData.SaveDeadNpcSum = 40;
		GameData.SaveDeadBossSum = 0;
		GameData.Lvv = 0;
		toArmory();
		tap(205, 25); // 成就
		assertEquals(FullVar.Index_CJ, MC.canvasIndex);
		// A 1000-coin reward on 1500 gives 2500.
		tap(260, 45); // row 0: 40 kills reached
		assertEquals(2500, GameData.SaveMoneyData);
		assertEquals("成功领取1000金币", ShadowToast.getTextOfLatestToast());
		tap(260, 45); // claimed already
		tap(260, 135); // row 1 (500 kills) not reached
		assertEquals(2500, GameData.SaveMoneyData);
		money(0);
		// Zeroing the coins and reading the save back proves the claim was written.
		Gdata.readData();
		assertEquals(2500, GameData.SaveMoneyData);
		assertEquals(2, GameData.SaveCjSum[0]);
		tap(670, 430); // 返回
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void achievementMedalRowsAndDragScroll() {
		Arrays.fill(GameData.SaveCjSum, 0);
		GameData.SaveXunZhangNum = 0;
		GameData.SaveDeadNpcSum = 6000;
		GameData.SaveDeadBossSum = 15;
		toArmory();
		tap(205, 25);
		// five medals (rows 0-4) reach rows 11 and 12; 15 bosses do not reach row 5 (20 bosses)
		drag(450, 50);
		drag(450, 50); // list clamped to its bottom: row 12 at 390..480, row 5 at -240
		assertEquals(1500, GameData.SaveMoneyData); // a drag over claimable rows claims nothing
		// Row 12 spans 390 to 480, so a tap at 435 pays 40000, taking 1500 to 41500.
		tap(260, 435);
		assertEquals(41500, GameData.SaveMoneyData);
		drag(100, 400); // row 5 now at 60..150
		tap(260, 100);
		assertEquals(41500, GameData.SaveMoneyData);
		tap(260, 190); // row 6 (60 bosses) not reached either
		assertEquals(41500, GameData.SaveMoneyData);
		back();
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	/** Runs frames until the wheel stops; returns the prize index it announced. */
	int spinToEnd() {
		// Cleared first so only a notice from this spin counts. The wheel gets up to 200 frames.
		Tools.ToastString = null;
		for (int i = 0; i < 200 && Tools.ToastString == null; i++) {
			frame();
		}
		// The notice must equal one entry of PrizeLayer.prizeStr; otherwise k is -1 and the
		// assertion fails.
		int k = Arrays.asList(PrizeLayer.prizeStr).indexOf(Tools.ToastString);
		assertTrue("no prize announced", k >= 0);
		return k;
	}

	/** Checks that prize k was granted against the values before the spin. */
	void assertPrize(int k, int coins, int lucky, int hp, int lei) {
		// Per-prize deltas indexed by k. For example, k 5 adds 3500 coins, k 4 adds 6 lucky coins,
		// k 2 five medkits and k 3 two grenades. Prizes 7 to 9 set weapon flags instead.
		int[] dCoins = { 0, 1200, 0, 0, 0, 3500, 5000, 0, 0, 0 };
		int[] dLucky = { 2, 0, 0, 0, 6, 0, 0, 0, 0, 0 };
		assertEquals(coins + dCoins[k], GameData.SaveMoneyData);
		assertEquals(lucky + dLucky[k], GameData.g_SaveXinYunMoney);
		assertEquals(hp + (k == 2 ? 5 : 0), GameData.SaveHpNumData);
		assertEquals(lei + (k == 3 ? 2 : 0), GameData.SaveLeiNumData);
		if (k == 7) assertEquals(1, GameData.SaveZDMax[2]);
		if (k == 8) assertEquals(0, GameData.SaveWepData[1]);
		if (k == 9) assertEquals(0, GameData.SaveWepData[6]);
	}

	@Test
	public void prizeWheelFreeSpinThenOffer() {
		toLevels();
		int[] d = today();
		// The free spin is marked unused for today.
		GameData.SaveTimeData[d[0]][d[1]] = 0;
		GameData.SavePrizeNumData = 0;
		GameData.SavePrizeNum = 0;
		GameData.SaveHpNumData = 0;
		GameData.SaveLeiNumData = 0;
		GameData.g_SaveXinYunMoney = 8;
		money(1500);
		tap(770, 440); // 抽奖
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		tap(390, 430);
		int k = spinToEnd();
		assertTrue(k <= 3); // first spins draw from the lowest range
		// The expected values are 1500 coins, 8 lucky coins, no medkits and no grenades.
		assertPrize(k, 1500, 8, 0, 0);
		assertEquals(1, GameData.SaveTimeData[d[0]][d[1]]);
		// no spins left: the tap offers 10 spins, billing answers unpaid
		tap(390, 430);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("仅需4元即可获得10次抽奖机会", shadowOf(offer).getTitle().toString());
		// Accepting the offer and idling the looper lets the purchase answer, unpaid here, show
		// its failure dialog.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("购买失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(0, GameData.SavePrizeNumData);
		tap(670, 430);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}

	static ShadowAlertDialog shadowOf(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}

	@Test
	public void prizeWheelPaidSpinUsesPaidCount() {
		toLevels();
		int[] d = today();
		GameData.SaveTimeData[d[0]][d[1]] = 1; // free spin used today
		GameData.SavePrizeNumData = 2;
		GameData.SavePrizeNum = 20; // many past spins: highest range
		GameData.SaveEveryDay[4][1] = 0;
		GameData.g_SaveXinYunMoney = 8;
		GameData.SaveWepData[1] = 1;
		GameData.SaveWepData[6] = 1;
		GameData.SaveZDMax[2] = 0;
		money(1500);
		int hp = GameData.SaveHpNumData, lei = GameData.SaveLeiNumData;
		tap(770, 440);
		tap(390, 430);
		frames(5);
		// The ignored tap is proven by the paid count dropping only once, 2 to 1.
		tap(390, 430); // a tap during the spin is ignored
		int k = spinToEnd();
		assertTrue(k >= 5);
		assertPrize(k, 1500, 8, hp, lei);
		assertEquals(1, GameData.SavePrizeNumData);
		assertEquals(1, GameData.SaveTimeData[d[0]][d[1]]);
		// A paid spin also counts toward daily task row 4.
		assertEquals(1, GameData.SaveEveryDay[4][1]);
	}

	@Test
	public void dailyTasksClaimOnce() {
		toArmory();
		for (int[] row : GameData.SaveEveryDay) {
			// Column 0 of each row is cleared so nothing counts as claimed already.
			row[0] = 0;
		}
		GameData.SaveEveryDay[0][1] = 1;
		GameData.SaveEveryDay[3][1] = 500;
		tap(355, 25); // 每日
		assertEquals(FullVar.Index_EVERY, MC.canvasIndex);
		tap(260, 300); // row 3: 500 kills today
		// Row 3 pays 5000 on 1500, giving 6500.
		assertEquals(6500, GameData.SaveMoneyData);
		assertEquals("成功领取5000金币", ShadowToast.getTextOfLatestToast());
		// After the claim, row 3 is drawn at 313, so the tap at 330 hits it and pays nothing.
		tap(260, 330); // row 3 again, now at 313
		tap(260, 60); // row 0: one login of three
		assertEquals(6500, GameData.SaveMoneyData);
		tap(670, 430);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void dailyTaskThresholds() {
		toArmory();
		for (int[] row : GameData.SaveEveryDay) {
			row[0] = 0;
		}
		GameData.SaveEveryDay[0][1] = 3; // logins: reached
		GameData.SaveEveryDay[1][1] = 1; // purchases: 2 needed
		GameData.SaveEveryDay[2][1] = 10; // paid 10: reached
		GameData.SaveEveryDay[3][1] = 499;
		GameData.SaveEveryDay[4][1] = 5; // spins: reached
		money(0);
		tap(355, 25);
		// a plain tap beside the rows leaves them all on screen, at 43, 133, 223, 313 and 403
		tap(700, 60);
		tap(260, 60); // row 0
		// Row 0 pays 800 on 0 coins.
		assertEquals(800, GameData.SaveMoneyData);
		tap(260, 150); // row 1
		tap(260, 240); // row 2
		// Row 1 is short of its 2 purchases, so only row 2 pays, adding 10000.
		assertEquals(10800, GameData.SaveMoneyData);
		tap(260, 330); // row 3
		tap(260, 420); // row 4
		// Row 3 is one kill short of 500, so only row 4 pays, adding 3000.
		assertEquals(13800, GameData.SaveMoneyData);
		back();
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}
}
