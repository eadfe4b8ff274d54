/*
 * Drives the armory with taps at fixed 800x480 points, checking coin prices, what reaches the save
 * and which screens the buttons open. The coin arithmetic gives the prices: a grenade costs 1000
 * and a medkit 500, so 1600 becomes 600 and then 100. Too few coins leave the item and the coins
 * unchanged, raise the buy-coins panel flag and show a toast; Back clears that flag.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the armory (GunZBLayer, 18). */
public class ArmoryTest extends GameTest {
	@Override
	protected void toArmory() {
		// Replaces GameTest's route, which sets GameOpenSIM and 1500 coins, with LevelTest's
		// route, which resets progress first; each test then sets its own coins.
		LevelTest.toLevels(this);
		LevelTest.subLevel(this, 0, 0);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void buyGrenadeAndMedkitThenPlay() {
		toArmory();
		money(1600);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// One tap on a button buys exactly one, with no dialog.
		tap(395, 388);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(600, GameData.SaveMoneyData);
		tap(645, 388);
		assertEquals(1, GameData.SaveHpNumData);
		assertEquals(100, GameData.SaveMoneyData);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		// The rest of those two slot areas does nothing.
		money(5000);
		tap(385, 300);
		tap(645, 300);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(1, GameData.SaveHpNumData);
		assertEquals(5000, GameData.SaveMoneyData);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		// Both purchases are in the save.
		GameData.SaveLeiNumData = 0;
		GameData.SaveHpNumData = 0;
		Gdata.readData();
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(1, GameData.SaveHpNumData);
		assertEquals(100, GameData.SaveMoneyData);
		tap(730, 30);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
	}

	@Test
	public void tooFewCoinsRefusedWithBuyCoinsPanel() {
		toArmory();
		money(999);
		tap(395, 388);
		assertEquals(0, GameData.SaveLeiNumData);
		assertEquals(999, GameData.SaveMoneyData);
		assertTrue(FullVar.Index_BUYMONEY);
		assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
		back();
		assertFalse(FullVar.Index_BUYMONEY);
		money(499);
		tap(645, 388);
		assertEquals(0, GameData.SaveHpNumData);
		assertEquals(499, GameData.SaveMoneyData);
		assertTrue(FullVar.Index_BUYMONEY);
		back();
		// Exactly the price is enough.
		money(1000);
		tap(395, 388);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(0, GameData.SaveMoneyData);
		assertFalse(FullVar.Index_BUYMONEY);
	}

	@Test
	public void armoryButtonsOpenScreens() {
		toArmory();
		tap(385, 120);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		tap(50, 25);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		tap(645, 120);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		tap(50, 25);
		tap(205, 25);
		assertEquals(FullVar.Index_CJ, MC.canvasIndex);
		back();
		tap(355, 25);
		assertEquals(FullVar.Index_EVERY, MC.canvasIndex);
		back();
		tap(770, 440);
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		back();
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		// Both buttons at y 438 raise the buy-coins panel, which is an overlay flag and leaves
		// MC.canvasIndex unchanged.
		tap(218, 438);
		assertTrue(FullVar.Index_BUYMONEY);
		back();
		tap(418, 438);
		assertTrue(FullVar.Index_BUYMONEY);
		back();
		tap(55, 25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}
}
