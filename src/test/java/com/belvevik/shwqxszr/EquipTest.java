/*
 * Drives the equipment screen from two entrances, level select and an armory slot, and checks
 * weapon buying, clip buying, lucky-coin upgrades and which backpack slot receives a weapon. The
 * fixed points are 135,370 for the main action button, 315,385 to buy a clip and 483,385 to
 * upgrade. pack reads FullVar.PACK_WOOFD, whose two entries hold the weapon ids in the two slots.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 8: equipment (EqutLayer, 21). */
public class EquipTest extends GameTest {
	/** Taps weapon row i of the list scrolled by dy. */
	private void row(int i, int dy) {
		// Rows are 120 pixels tall, measured 30 pixels into a row; after the 300-pixel drag up,
		// row 5 is tapped at y 5*120 - 300 + 30 = 330.
		tap(660, i * 120 + dy + 30);
	}

	private void pack(int a, int b) {
		assertEquals(a, FullVar.PACK_WOOFD[0]);
		assertEquals(b, FullVar.PACK_WOOFD[1]);
	}

	@Test
	public void dragSelectBuyAmmoUpgradeEquip() {
		LevelTest.toLevels(this);
		tap(745, 25);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		// The drag scrolls the list up by 300, which is why the STD row is tapped with dy -300.
		touch(MotionEvent.ACTION_DOWN, 690, 400);
		touch(MotionEvent.ACTION_MOVE, 690, 100);
		touch(MotionEvent.ACTION_UP, 690, 100);
		money(100000);
		row(5, -300);
		tap(135, 370);
		LevelTest.answer("是否花费80000购买STD", AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, GameData.SaveWepData[5]);
		assertEquals(20000, GameData.SaveMoneyData);
		// This purchase comes with 120 rounds; a clip then adds 30 for 60 coins, so 20000 becomes
		// 19940.
		assertEquals(120, GameData.SaveWepDZd[5]);
		GameData.g_SaveXinYunMoney = 100;
		tap(483, 385);
		// The first upgrade of weapon 5 costs 40 lucky coins, so 100 becomes 60.
		assertEquals(60, GameData.g_SaveXinYunMoney);
		assertEquals(1, GameData.SaveWepLvData[5]);
		// The clip purchase saves, the upgrade with it.
		tap(315, 385);
		assertEquals(19940, GameData.SaveMoneyData);
		assertEquals(150, GameData.SaveWepDZd[5]);
		tap(135, 370);
		LevelTest.answer("请选择要装备的背包", AlertDialog.BUTTON_NEGATIVE);
		pack(5, 0);
		tap(50, 25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// The upgrade survives a restart.
		GameData.SaveWepLvData[5] = 0;
		start();
		toMenu();
		assertEquals(1, GameData.SaveWepLvData[5]);
	}

	@Test
	public void coinAndLuckyCoinRules() {
		LevelTest.toLevels(this);
		tap(745, 25);
		// Weapon 1 costs 70000: one coin short is refused after the confirm dialog.
		row(1, 0);
		money(69999);
		tap(135, 370);
		LevelTest.answer("是否花费70000购买Dester-Eagle", AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, GameData.SaveWepData[1]);
		assertEquals(69999, GameData.SaveMoneyData);
		assertTrue(FullVar.Index_BUYMONEY);
		assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
		back();
		tap(315, 385);
		assertEquals("当前武器未解锁", ShadowToast.getTextOfLatestToast());
		assertEquals(69999, GameData.SaveMoneyData);
		// A clip for the MP5 costs 50.
		row(2, 0);
		money(49);
		tap(315, 385);
		// 49 coins buy no MP5 clip: the ammo stays at the gift's gunData[2][3] * 5 and the
		// buy-coins panel opens.
		assertEquals(RoleNode.gunData[2][3] * 5, GameData.SaveWepDZd[2]);
		assertTrue(FullVar.Index_BUYMONEY);
		back();
		// Upgrades cost gunHit * 5 lucky coins and stop at level 4.
		GameData.SaveWepLvData[2] = 3;
		GameData.g_SaveXinYunMoney = 25;
		tap(483, 385);
		assertEquals(4, GameData.SaveWepLvData[2]);
		assertEquals(0, GameData.g_SaveXinYunMoney);
		GameData.g_SaveXinYunMoney = 100;
		tap(483, 385);
		assertEquals(4, GameData.SaveWepLvData[2]);
		assertEquals(100, GameData.g_SaveXinYunMoney);
		assertFalse(FullVar.Index_BUYMONEY);
		row(0, 0);
		// Weapon 0 costs more than 4 lucky coins to upgrade, and its ammo is infinite because
		// fresh sets SaveZDMax[0] to 1.
		GameData.g_SaveXinYunMoney = 4;
		tap(483, 385);
		assertEquals(0, GameData.SaveWepLvData[0]);
		assertTrue(FullVar.Index_BUYMONEY);
		assertEquals("幸运币不足可通过充值或抽奖获得", ShadowToast.getTextOfLatestToast());
		back();
		tap(315, 385);
		assertEquals("当前武器弹药无限", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void equipSlotAndInfiniteAmmoRules() {
		LevelTest.toLevels(this);
		LevelTest.subLevel(this, 0, 0);
		// From the armory's slot 1 an owned weapon goes straight into slot 1.
		GameData.SaveWepData[1] = 0;
		tap(645, 120);
		row(1, 0);
		tap(135, 370);
		// The armory's second slot button put weapon 1 in slot 1, and slot 0 keeps the gift's
		// weapon 2.
		pack(2, 1);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		// A weapon already carried cannot be equipped again.
		tap(385, 120);
		row(1, 0);
		tap(135, 370);
		pack(2, 1);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		// Infinite ammo for weapon 3: refused while locked; billing answers unpaid, nothing granted.
		row(3, 0);
		tap(515, 295);
		assertEquals("当前武器未解锁", ShadowToast.getTextOfLatestToast());
		GameData.SaveWepData[3] = 0;
		tap(515, 295);
		// SaveZDMax[i] is 1 for infinite ammo; because fresh set billing to unpaid, it stays 0
		// even after a positive answer.
		assertEquals(0, GameData.SaveZDMax[3]);
		tap(135, 370);
		LevelTest.answer("是否开启无限弹夹", AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, GameData.SaveZDMax[3]);
		pack(2, 1);
		// Declining the offer equips it into the slot the armory opened.
		tap(135, 370);
		LevelTest.answer("是否开启无限弹夹", AlertDialog.BUTTON_NEGATIVE);
		pack(3, 1);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		// From level select the player picks the slot.
		tap(55, 25);
		tap(745, 25);
		row(0, 0);
		tap(135, 370);
		LevelTest.answer("请选择要装备的背包", AlertDialog.BUTTON_POSITIVE);
		pack(3, 0);
	}
}
