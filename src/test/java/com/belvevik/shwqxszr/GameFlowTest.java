/*
 * Plays whole missions: toLoading and fromLevels walk through the menu, level select and armory to
 * the loading screen, enter builds the game, and aim, fire, tick and die make the player win or
 * lose. The helpers are static and take a GameTest so that other tests can reuse them. Statics
 * survive between tests, so toLoading resets the progress, upgrades and consumables these checks
 * read before the first tap.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 (mission loading), 17 (pause) and 18 (result); the helpers also serve PlayTest. */
public class GameFlowTest extends GameTest {
	/** Menu -> level select (gift taken) -> region 1, sub-level 1 -> armory -> Play: mission loading. */
	static void toLoading(GameTest t, int mission) {
		t.launch();
		GameData.SaveStarData[0][0] = 0;
		GameData.SaveLevelData[0][1] = 0;
		GameData.SaveWepLvData[2] = 0;
		GameData.SaveZDMax[2] = 0;
		GameData.SaveHpNumData = 0;
		GameData.SaveLeiNumData = 0;
		GameData.SaveFirstHelp = 1;
		GameData.Mount_Hua = 0;
		// A new two-entry array drops any ammo counts that an earlier game left in RoleNode.
		RoleNode.Role_ZD = new int[2];
		t.tap(750, 450);
		t.frames(3);
		t.tap(400, 352);
		t.frames(3);
		fromLevels(t, mission);
	}

	static void fromLevels(GameTest t, int mission) {
		t.tap(100, 260);
		t.frames(3);
		t.tap(435, 152);
		t.frames(3);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		t.tap(730, 30);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		// Set after the tap that opens loading, so the Enter tap builds this mission.
		GameData.GameMooIndex = mission;
	}

	/** Enter on the loading screen, then the frames that build the game (20). */
	static void enter(GameTest t) {
		t.tap(715, 355);
		// The screen stays on loading for 38 frames and switches on the 39th; the two asserts pin
		// that count.
		t.frames(38);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		t.frame();
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
	}

	static void toGame(GameTest t, int mission) {
		toLoading(t, mission);
		enter(t);
	}

	/** Frames with the clock moved on, so that animations advance. */
	static void tick(GameTest t, int n) {
		for (int i = 0; i < n; i++) {
			t.frame();
			// Under Robolectric, SystemClock.sleep moves the test clock on by 50 ms per frame, and
			// the time-based animations read that clock.
			SystemClock.sleep(50);
		}
	}

	/** Waits for a walking zombie and drags the joystick until it is under the crosshair. */
	static NPC aim(GameTest t) {
		NPC n = null;
		for (int i = 0; i < 200 && n == null; i++) {
			t.frame();
			for (NPC c : t.fv.nm.npc) {
				// The last matching zombie in the array wins; c.x > 0 keeps only those that have
				// come onto the screen.
				if (c != null && c.NPC_State == NPC.NPC_State_Move && c.x > 0) {
					n = c;
				}
			}
		}
		return aimAt(t, n);
	}

	static NPC aimAt(GameTest t, NPC n) {
		// The drag length equals the zombie's offset from the crosshair at 400,240, corrected by
		// MC.CX and MC.CY: with CX 0 and a zombie at x 600, tx = 250 + 0 - (400 - 600) = 450, a
		// drag of 200 pixels to the right. ty aims at the zombie's middle, half its scaled image
		// height above n.y.
		int tx = 250 + MC.CX - (400 - (int) n.x);
		int ty = 380 + MC.CY - (240 + (int) (n.im[0].getHeight() / 2 * n.sx) - (int) n.y);
		t.touch(MotionEvent.ACTION_DOWN, 250, 380);
		t.touch(MotionEvent.ACTION_MOVE, tx, ty);
		t.touch(MotionEvent.ACTION_UP, tx, ty);
		assertTrue(n.isHit(400, 240));
		return n;
	}

	/** Holds fire for two frames: one shot. */
	static void fire(GameTest t) {
		t.touch(MotionEvent.ACTION_DOWN, 710, 365);
		t.frames(2);
		t.touch(MotionEvent.ACTION_UP, 710, 365);
	}

	static void die(GameTest t) {
		RoleNode.roleHp = 0;
		t.frames(80);
		assertFalse(FullVar.m_addLifeData);
		t.frames(31);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		// OverLayer.Index is 1 after a loss and 0 after a win, as the win and loss tests show.
		assertEquals(1, OverLayer.Index);
	}

	@Test
	public void loadingBuysNextWeaponAndEntersGame() {
		toLoading(this, 1);
		money(1500);
		draw();
		// The next weapon (UMP, 20000) is refused with 1500 coins; its button shows pressed while held.
		touch(MotionEvent.ACTION_DOWN, 210, 278);
		// B_Gun_sx 1 is the pressed look, and ACTION_DOWN alone sets it.
		assertEquals(1, fv.loading.B_Gun_sx);
		touch(MotionEvent.ACTION_UP, 210, 278);
		assertEquals(0, fv.loading.B_Gun_sx);
		assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
		assertTrue(FullVar.Index_BUYMONEY);
		assertEquals(1, GameData.SaveWepData[3]);
		back();
		money(25000);
		tap(210, 278);
		// 25000 - 20000 = 5000; the weapon also gets 120 rounds and goes into slot 1.
		assertEquals(5000, GameData.SaveMoneyData);
		assertEquals(0, GameData.SaveWepData[3]);
		assertEquals(120, GameData.SaveWepDZd[3]);
		assertEquals(3, FullVar.PACK_WOOFD[1]);
		GameData.SaveWepData[3] = 1;
		Gdata.readData();
		assertEquals(0, GameData.SaveWepData[3]);
		// Owned now, its button is hidden: a tap there buys nothing.
		money(25000);
		tap(210, 278);
		assertEquals(25000, GameData.SaveMoneyData);
		// Nothing counts until Enter.
		frames(50);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		touch(MotionEvent.ACTION_DOWN, 715, 355);
		assertEquals(1, fv.loading.B_Enter_sx);
		enter(this);
		assertEquals(0, fv.loading.B_Enter_sx);
		assertEquals(30, GameData.GameMooKill);
		draw();
	}

	@Test
	public void pauseSettingsSliderResumeAndQuit() {
		toGame(this, 0);
		tap(30, 30);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		// GameNextTime holds still while paused and drops by one on the first game frame after
		// resuming.
		int before = GameData.GameNextTime;
		frames(5);
		assertEquals(before, GameData.GameNextTime);
		// Settings: music and sound toggle, close returns to the pause menu.
		Gdata.MUSIC_MOUNT = 0;
		GameData.MOUNT_SOUND = false;
		tap(400, 240);
		assertEquals(1, fv.pauseMenu.Index);
		draw();
		tap(395, 190);
		assertEquals(1, Gdata.MUSIC_MOUNT);
		tap(395, 265);
		assertTrue(GameData.MOUNT_SOUND);
		tap(395, 265);
		tap(395, 190);
		assertFalse(GameData.MOUNT_SOUND);
		assertEquals(0, Gdata.MUSIC_MOUNT);
		tap(497, 133);
		assertEquals(0, fv.pauseMenu.Index);
		// The aim-speed slider: drag the knob to its right end.
		touch(MotionEvent.ACTION_DOWN, 400, 370);
		touch(MotionEvent.ACTION_MOVE, 700, 370);
		touch(MotionEvent.ACTION_UP, 700, 370);
		// At its right end the knob stands at 170 on a 180 scale, so Mount_Hua is about 0.944.
		assertEquals(170 / 180f, GameData.Mount_Hua, 0.001f);
		tap(400, 169);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		frame();
		assertEquals(before - 1, GameData.GameNextTime);
		// Back pauses too; quit goes through the loading screen to level select.
		back();
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		tap(400, 310);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		frames(25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}

	@Test
	public void winPaysStarUnlockAndLevelUp() {
		toGame(this, 1);
		GameData.SaveStarData[0][0] = 2;
		GameData.SaveWepLvData[2] = 2;
		GameData.g_SaveXinYunMoney = 0;
		GameData.Lvv = 1;
		GameData.SaveRoleExp = 446;
		money(1000);
		// With GameMooKill at 1, a single kill wins the mission.
		GameData.GameMooKill = 1;
		aim(this);
		fire(this);
		tick(this, 20);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertEquals(0, OverLayer.Index);
		assertEquals(1, RoleNode.killNPC);
		// The expected coins are 1000 plus 15 and 300; the experience, 451 less the 150 for
		// reaching level 2, leaves 301.
		assertEquals(1000 + 15 + 300, GameData.SaveMoneyData);
		assertEquals(2, GameData.Lvv);
		assertEquals(451 - 150, GameData.SaveRoleExp);
		assertEquals(2, GameData.g_SaveXinYunMoney);
		// Stars 2 rise to 3 and sub-level 1 unlocks; zeroing both and calling readData shows that
		// they were saved.
		assertEquals(3, GameData.SaveStarData[0][0]);
		assertEquals(1, GameData.SaveLevelData[0][1]);
		assertEquals(1, GameData.SaveScoreData[0][0]);
		GameData.SaveStarData[0][0] = 0;
		GameData.SaveLevelData[0][1] = 0;
		Gdata.readData();
		assertEquals(3, GameData.SaveStarData[0][0]);
		assertEquals(1, GameData.SaveLevelData[0][1]);
		draw();
		tap(390, 405);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		frames(25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}

	@Test
	public void lossGivesNoStarAndOffersRetryLevelsEquipment() {
		toGame(this, 2);
		money(1000);
		die(this);
		assertEquals(0, GameData.SaveStarData[0][0]);
		assertEquals(0, GameData.SaveLevelData[0][1]);
		assertEquals(1000, GameData.SaveMoneyData);
		draw();
		// Retry rebuilds the game through the loading screen (route 4).
		tap(440, 405);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		enter(this);
		die(this);
		// The loss screen's buttons at x 190 and x 640 go through loading to level select and to
		// equipment.
		tap(190, 405);
		frames(25);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		fromLevels(this, 2);
		enter(this);
		die(this);
		tap(640, 405);
		frames(25);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
	}
}
