/*
 * Tests level select and holds the helpers that other tests use to reach it. fresh runs after
 * launch so that init cannot overwrite it; it zeroes progress, unlocks only region 1 sub-level 1,
 * makes weapon 0's ammo infinite and sets billing to unpaid, so every order here is refused.
 * subLevel turns card k and sub-level s into screen points: x 105 + 190k, then y 152 + 50s.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Arrays;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: level select (LevelLayer, 19). Helpers here are shared with ArmoryTest and EquipTest. */
public class LevelTest extends GameTest {
	/** Progress these tests read, set fresh after init (statics carry over between tests). */
	static void fresh() {
		for (int[] r : GameData.SaveLevelData) Arrays.fill(r, 0);
		for (int[] r : GameData.SaveStarData) Arrays.fill(r, 0);
		Arrays.fill(GameData.SaveWepLvData, 0);
		Arrays.fill(GameData.SaveZDMax, 0);
		GameData.SaveZDMax[0] = 1;
		GameData.SaveLevelData[0][0] = 1;
		GameData.GameOpenSIM = 0;
		GameData.g_SaveSIM_Money = 0;
		GameData.SaveLeiNumData = 0;
		GameData.SaveHpNumData = 0;
		Tools.ToastString = null;
		// With setPaid(false), every order answers unpaid, so IAPHandler grants nothing.
		SMSPurchase.getInstance().setPaid(false);
	}

	/** Menu, Play, claim the starter gift: the player is on level select. */
	static void toLevels(GameTest t) {
		t.launch();
		fresh();
		t.tap(750, 450);
		t.frames(2);
		t.tap(400, 353);
	}

	/** Answers the latest dialog with the given button, checking its title. */
	static void answer(String title, int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle().toString());
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps region card k (0..3) of the shown tab, then sub-level s (0..5) in its panel. */
	static void subLevel(GameTest t, int k, int s) {
		// For example, card 2 and sub-level 2 are tapped at x 105 + 380 = 485 and y 152 + 100 =
		// 252.
		t.tap(105 + 190 * k, 250);
		t.tap(435, 152 + 50 * s);
		t.frame();
	}

	@Test
	public void playGiftRegionSubLevelToArmory() {
		launch();
		fresh();
		tap(750, 450);
		frames(2);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// The starter gift covers the screen: region and sub-level taps do nothing until it is claimed.
		subLevel(this, 0, 0);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		tap(400, 353);
		// Claiming the gift owns weapons 0 and 2, puts weapon 2 in slot 0 and gives it
		// gunData[2][3] * 5 rounds.
		assertEquals(0, GameData.SaveWepData[0]);
		assertEquals(0, GameData.SaveWepData[2]);
		assertEquals(2, FullVar.PACK_WOOFD[0]);
		assertEquals(0, FullVar.PACK_WOOFD[1]);
		assertEquals(RoleNode.gunData[2][3] * 5, GameData.SaveWepDZd[2]);
		// The top bar slides in and stays at the top of the screen.
		frames(10);
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		fv.levelMenu.onDraw(new Canvas(b), MC.mc.paint);
		// After 10 frames the bar's colour covers y 10, which shows it has finished sliding in.
		assertEquals(0xff3d4a40, b.getPixel(400, 10));
		subLevel(this, 0, 0);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		assertEquals(0, GameData.GameLevel);
		assertEquals(0, GameData.GameSmalLevel);
	}

	@Test
	public void subLevelRules() {
		toLevels(this);
		// Locked sub-level: toast, no armory.
		subLevel(this, 0, 1);
		// Tools.ToastString holds the latest toast text; fresh cleared it, so this reads the toast
		// from this tap.
		assertEquals("当前关卡未解锁", Tools.ToastString);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// Gift-pack offer first (GameOpenSIM 0, sub-levels 2 and 4); its close button goes on to the armory.
		GameData.SaveLevelData[0][2] = 1;
		GameData.SaveLevelData[0][5] = 1;
		// y 252 = 152 + 50*2 is sub-level 2.
		tap(435, 252);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		tap(625, 145);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		tap(55, 25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// The gift button's offer: buying answers unpaid, nothing granted; sub-level 2 offers it again.
		tap(40, 430);
		tap(400, 300);
		// The offer's buy button at 400,300 starts an unpaid order, so GameOpenSIM stays 0 and
		// weapon 7 stays locked at 1.
		assertEquals(0, GameData.GameOpenSIM);
		assertEquals(1, GameData.SaveWepData[7]);
		subLevel(this, 0, 2);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		tap(625, 145);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		tap(55, 25);
		// Gift pack owned: sub-level 5 shows the buy-coins panel once; closing it goes to the armory.
		GameData.GameOpenSIM = 1;
		subLevel(this, 0, 5);
		assertTrue(FullVar.Index_BUYMONEY);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// The panel's button 1 closes it; its position comes from buyMoney's arrays rather than a
		// fixed point.
		tap(fv.buyMoney.buy_x[1] + 10, fv.buyMoney.buy_y[1] + 10);
		assertFalse(FullVar.Index_BUYMONEY);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		tap(55, 25);
		// Second tab: its first card is region 5 (GameLevel 4).
		tap(410, 78);
		GameData.SaveLevelData[4][0] = 1;
		subLevel(this, 0, 0);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		assertEquals(4, GameData.GameLevel);
	}

	@Test
	public void levelButtonsOpenScreens() {
		toLevels(this);
		tap(745, 25);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		tap(50, 25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		tap(770, 440);
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		back();
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// The panel's close button returns to the regions; Back goes to the menu.
		tap(105, 250);
		// 640,60 is the panel's close button, and 50,25 on the regions view leads to the menu.
		tap(640, 60);
		tap(50, 25);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}
}
