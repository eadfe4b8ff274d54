/*
 * Drives the play screen under Robolectric. Each test taps, fires and ticks frames, then checks
 * the static counters in GameData and RoleNode, the objects listed in fv.tm.tx and the screen
 * index in MC.canvasIndex. The helpers work on state shared through the GameTest base: find scans
 * that list for one exact class, ends ticks until that object leaves it, zombies runs frames until
 * enough NPCs are on screen, and fingers builds multi-pointer touch events. Random rules are
 * pinned by swapping in a Random from dice.
 */
package com.belvevik.shwqxszr;

import static com.belvevik.shwqxszr.GameFlowTest.fire;
import static com.belvevik.shwqxszr.GameFlowTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tellerex.tx.TX;
import com.tellerex.tx.TXManager;
import com.tellerex.tx.TX_DJ_Top;
import com.tellerex.tx.TX_ShangDan;
import com.tellerex.tx.TX_TU;
import com.tellerex.tx.TX_XUE;
import com.tellerex.tx.TX_XUE2;
import com.tellerex.tx.TX_addHP;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 (play) and 16 (revive), and the effects TXManager makes for them. */
public class PlayTest extends GameTest {
	/** Dice that always roll high (or low), for the random parts of a rule. */
	static Random dice(final int v) {
		// Only the no-argument nextInt() is overridden. nextInt(int), nextFloat and the rest still
		// draw from a real sequence, so a roll is fixed only where the rule calls plain nextInt().
		return new Random() {
			@Override
			public int nextInt() {
				return v;
			}
		};
	}

	/**
	 * Classes are compared with ==, so a subclass of c never matches. Null slots are skipped, and
	 * null comes back when no entry of that class is present.
	 */
	private TX find(Class<?> c) {
		for (TX t : fv.tm.tx) {
			if (t != null && t.getClass() == c) {
				return t;
			}
		}
		return null;
	}

	/** Runs frames until the effect has played out; true if it ended. */
	private boolean ends(Class<?> c) {
		// The loop is capped at 60 single ticks, so an effect that never ends fails the caller's
		// assertion instead of hanging the test.
		for (int i = 0; i < 60 && find(c) != null; i++) {
			tick(this, 1);
		}
		return find(c) == null;
	}

	/**
	 * Runs up to 300 frames until at least atLeast NPCs have x above 0. The list can come back
	 * shorter if the cap runs out. It holds the live NPC objects, so later asserts see their
	 * current HP.
	 */
	private List<NPC> zombies(int atLeast) {
		List<NPC> l = new ArrayList<NPC>();
		for (int i = 0; i < 300 && l.size() < atLeast; i++) {
			frame();
			// The list is rebuilt from scratch after every frame, so an NPC is never counted twice
			// across frames.
			l.clear();
			for (NPC n : fv.nm.npc) {
				if (n != null && n.x > 0) {
					l.add(n);
				}
			}
		}
		return l;
	}

	/** One touch event of several fingers, each {id, x, y}; index is the pointer that acts. */
	private void fingers(int action, int index, int[]... f) {
		// Each row of f is {pointer id, x, y}. All rows go into one event, so the pointer count
		// always equals f.length.
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[f.length];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[f.length];
		for (int i = 0; i < f.length; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = f[i][0];
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = f[i][1];
			c[i].y = f[i][2];
		}
		long t = SystemClock.uptimeMillis();
		// The acting pointer's index is packed above ACTION_POINTER_INDEX_SHIFT. For example,
		// ACTION_POINTER_UP with index 1 lifts the second row. Down time and event time are both
		// the current uptime.
		MC.mc.dispatchTouchEvent(MotionEvent.obtain(t, t, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				f.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void okDialog() {
		// Idling the main looper lets work posted by the click handler run before the next
		// assertion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstHelpThenAimFireKillAndSwitchWeapon() {
		GameFlowTest.toLoading(this, 1);
		// A 0 here makes the help overlay appear on entry; the first tap must set it to 1.
		GameData.SaveFirstHelp = 0;
		// The saved kill total is captured so the kill can be checked as exactly one more.
		int dead = GameData.SaveDeadNpcSum;
		GameFlowTest.enter(this);
		// Nothing moves under the help overlay until the first touch.
		frames(80);
		for (NPC n : fv.nm.npc) {
			assertNull(n);
		}
		tap(400, 240);
		assertEquals(1, GameData.SaveFirstHelp);
		NPC n = GameFlowTest.aim(this);
		fire(this);
		assertTrue(n.NPC_HP <= 0);
		// One shot taken from the 25-round magazine leaves 24.
		assertEquals(24, RoleNode.Role_ZD[0]);
		tick(this, 20);
		assertEquals(1, RoleNode.killNPC);
		assertEquals(dead + 1, GameData.SaveDeadNpcSum);
		// One kill takes the goal counter to 29, so this sub-level's goal starts at 30.
		assertEquals(29, GameData.GameMooKill);
		assertEquals(1, GameData.combo_sum);
		// The tap at (710, 230) moves gunId to 1; the reload and HUD tests use the same spot to
		// pick the UPS pistol.
		tap(710, 230);
		assertEquals(1, RoleNode.gunId);
		draw();
		// Three fingers, the last on the joystick: the middle one lifts, then the joystick's.
		int[] a = { 0, 710, 365 }, b = { 1, 500, 420 }, j = { 2, 250, 380 };
		fingers(MotionEvent.ACTION_DOWN, 0, a);
		fingers(MotionEvent.ACTION_POINTER_DOWN, 1, a, b);
		fingers(MotionEvent.ACTION_POINTER_DOWN, 2, a, b, j);
		assertTrue(fv.pent.isPenDown);
		// Lifting index 1 removes b. Indices then shift, so the next lift at index 1 is j, the
		// joystick finger, and only then must isPenDown fall.
		fingers(MotionEvent.ACTION_POINTER_UP, 1, a, b, j);
		fingers(MotionEvent.ACTION_POINTER_UP, 1, a, j);
		assertFalse(fv.pent.isPenDown);
		fingers(MotionEvent.ACTION_UP, 0, a);
	}

	@Test
	public void missHitKillAndMedkitEffectsPlayOnceAndEnd() {
		GameFlowTest.toGame(this, 1);
		// Zombies of a 3-star sub-level have 2+3 HP; the MP5 at level 2 takes 4 a shot.
		GameData.SaveStarData[0][0] = 3;
		GameData.SaveWepLvData[2] = 2;
		// A shot with no zombie under the sight must create TX_TU.
		fire(this);
		assertTrue(find(TX_TU.class) != null);
		assertTrue(ends(TX_TU.class));
		NPC n = GameFlowTest.aim(this);
		fire(this);
		// 5 HP minus 4 for the shot leaves 1, and a TX_XUE appears.
		assertEquals(1, n.NPC_HP);
		assertTrue(find(TX_XUE.class) != null);
		assertTrue(ends(TX_XUE.class));
		((NPC1) n).random = dice(10);
		GameFlowTest.aimAt(this, n);
		fire(this);
		assertTrue(find(TX_XUE2.class) != null);
		assertTrue(ends(TX_XUE2.class));
		GameData.SaveHpNumData = 1;
		// At 0.4 HP one medkit adds 0.5, giving 0.9, and the stock drops from 1 to 0.
		RoleNode.roleHp = 0.4f;
		tap(435, 28);
		assertEquals(0.9f, RoleNode.roleHp, 0.001f);
		assertEquals(0, GameData.SaveHpNumData);
		TX heal = find(TX_addHP.class);
		assertEquals(TXManager.TX_ID_STARTTIAO, heal.ID);
		// Drawn at the screen centre wherever the view is turned.
		int c = draw().getPixel(400, 240);
		// The centre pixel must be mostly green with little red.
		assertTrue(Color.green(c) > 150 && Color.red(c) < 100);
		assertTrue(ends(TX_addHP.class));
	}

	@Test
	public void reloadFromReserveEmptyReserveAndInfiniteAmmo() {
		GameFlowTest.toLoading(this, 1);
		// Entering moves a full magazine of 25 out of this reserve, 100 to 75.
		GameData.SaveWepDZd[2] = 100;
		GameFlowTest.enter(this);
		assertEquals(25, RoleNode.Role_ZD[0]);
		assertEquals(75, GameData.SaveWepDZd[2]);
		// The reload button tops up a part-empty magazine.
		fire(this);
		// After one shot the magazine holds 24, so the reload takes just 1 from the reserve, 75 to
		// 74.
		tap(600, 270);
		assertTrue(RoleNode.onShangDan);
		assertTrue(ends(TX_ShangDan.class));
		assertEquals(25, RoleNode.Role_ZD[0]);
		assertEquals(74, GameData.SaveWepDZd[2]);
		// Firing the last round reloads a full magazine from the reserve by itself.
		RoleNode.Role_ZD[0] = 1;
		fire(this);
		assertTrue(ends(TX_ShangDan.class));
		assertEquals(25, RoleNode.Role_ZD[0]);
		assertEquals(49, GameData.SaveWepDZd[2]);
		// With the reserve empty nothing reloads and the hint shows.
		GameData.SaveWepDZd[2] = 0;
		RoleNode.Role_ZD[0] = 1;
		fire(this);
		assertEquals(0, RoleNode.Role_ZD[0]);
		assertNull(find(TX_ShangDan.class));
		assertTrue(BG.help_sleep > 0);
		// The UPS pistol has infinite ammo: a full magazine, the reserve untouched.
		tap(710, 230);
		frames(5);
		// Role_ZD[1] and SaveWepDZd[0] belong to the weapon picked at (710, 230). The refill to 7
		// must leave its reserve at the captured value.
		RoleNode.Role_ZD[1] = 1;
		int reserve = GameData.SaveWepDZd[0];
		fire(this);
		assertTrue(ends(TX_ShangDan.class));
		assertEquals(7, RoleNode.Role_ZD[1]);
		assertEquals(reserve, GameData.SaveWepDZd[0]);
	}

	@Test
	public void grenadeMedkitAndAmmoFromTheHud() {
		GameFlowTest.toGame(this, 1);
		money(1600);
		// No grenade: the offer buys one for 1000.
		tap(570, 28);
		okDialog();
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(600, GameData.SaveMoneyData);
		List<NPC> all = zombies(2);
		// With a grenade in stock the same button throws it instead of offering a buy. 35 ticks
		// later every listed zombie must be at or below 0 HP.
		tap(570, 28);
		assertEquals(0, GameData.SaveLeiNumData);
		tick(this, 35);
		for (NPC n : all) {
			assertTrue(n.NPC_HP <= 0);
		}
		// No medkit: the offer buys one for 500; it heals half, up to full.
		tap(435, 28);
		okDialog();
		assertEquals(1, GameData.SaveHpNumData);
		assertEquals(100, GameData.SaveMoneyData);
		// At full HP the tap keeps the medkit in stock.
		tap(435, 28);
		assertEquals(1, GameData.SaveHpNumData);
		RoleNode.roleHp = 0.8f;
		// 0.8 plus half would be 1.3, so healing is capped at 1.
		tap(435, 28);
		assertEquals(1f, RoleNode.roleHp, 0.001f);
		assertEquals(0, GameData.SaveHpNumData);
		// A clip of MP5 ammo costs 50; short of coins, the buy-coins panel.
		int reserve = GameData.SaveWepDZd[2];
		// 100 minus 50 leaves 50, and the reserve grows by one 25-round magazine.
		tap(720, 45);
		assertEquals(50, GameData.SaveMoneyData);
		assertEquals(reserve + 25, GameData.SaveWepDZd[2]);
		// 49 is one coin short of a clip, so the buy is refused and the reserve stays as it was.
		money(49);
		tap(720, 45);
		assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
		assertTrue(FullVar.Index_BUYMONEY);
		back();
		assertEquals(reserve + 25, GameData.SaveWepDZd[2]);
		// After switching to the pistol, the ammo button only shows a notice and charges nothing.
		tap(710, 230);
		tap(720, 45);
		assertEquals("当前武器弹药无限", ShadowToast.getTextOfLatestToast());
		assertEquals(49, GameData.SaveMoneyData);
	}

	@Test
	public void wavesAndSurviveTimeMissionsEndInAWin() {
		GameFlowTest.toGame(this, 0);
		// Two grenades, one for clearing each wave below.
		GameData.SaveLeiNumData = 2;
		// The screen cleared with nothing more owed: the next wave.
		zombies(1);
		// A 0 means no more zombies are owed, so clearing the screen must start the next wave.
		GameData.GameNpcSum = 0;
		tap(570, 28);
		// Up to 80 ticks are allowed for GameCreatBo to leave 0; the new wave must owe 10 zombies.
		for (int i = 0; i < 80 && GameData.GameCreatBo == 0; i++) {
			tick(this, 1);
		}
		assertEquals(1, GameData.GameCreatBo);
		assertEquals(10, GameData.GameNpcSum);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		// The last wave cleared wins.
		zombies(1);
		// GameCreatBo 5 is set so this clear counts as the last wave.
		GameData.GameCreatBo = 5;
		GameData.GameNpcSum = 0;
		tap(570, 28);
		for (int i = 0; i < 80 && MC.canvasIndex == FullVar.Index_GAME; i++) {
			tick(this, 1);
		}
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		// OverLayer.Index 0 marks a win here; the lost revive in the last test shows 1.
		assertEquals(0, OverLayer.Index);
		// Surviving the time wins: 20 frames a second.
		tap(390, 405);
		frames(25);
		GameFlowTest.fromLevels(this, 2);
		GameFlowTest.enter(this);
		assertEquals(90, GameData.GameMooTime);
		// At 20 frames a second, each 20 frames take one from GameMooTime: 2 to 1, then 1 to 0,
		// which ends in a win.
		GameData.GameMooTime = 2;
		frames(20);
		assertEquals(1, GameData.GameMooTime);
		frames(20);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertEquals(0, OverLayer.Index);
	}

	@Test
	public void killGoalReachedByZombiesDyingTogetherPaysOnce() {
		GameFlowTest.toGame(this, 1);
		money(1000);
		GameData.Lvv = 1;
		GameData.SaveRoleExp = 0;
		GameData.SaveLeiNumData = 1;
		// A goal of 2 with at least three zombies on screen means one grenade kills past the goal
		// in a single frame.
		GameData.GameMooKill = 2;
		zombies(3);
		// Pins every nextInt() roll on fv.nm.random to 99, so the run repeats the same way.
		fv.nm.random = dice(99);
		tap(570, 28);
		for (int i = 0; i < 80 && MC.canvasIndex == FullVar.Index_GAME; i++) {
			tick(this, 1);
		}
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertTrue(RoleNode.killNPC >= 3);
		// The counter stops at 0 instead of going negative, and the star count is 1, not one per
		// kill.
		assertEquals(0, GameData.GameMooKill);
		assertEquals(1, GameData.SaveStarData[0][0]);
		// One payout: 5 exp and 15 coins a kill, plus 300.
		assertTrue(GameData.SaveRoleExp > 0);
		// Coins rise by 3 per exp point plus 300. For example, 3 kills give 15 exp and 1000 + 45 +
		// 300 = 1345 coins.
		assertEquals(1000 + GameData.SaveRoleExp * 3 + 300, GameData.SaveMoneyData);
	}

	@Test
	public void dropsGrantARewardAndZombiesHitThePlayer() {
		GameFlowTest.toGame(this, 1);
		money(0);
		GameData.SaveLeiNumData = 1;
		zombies(1);
		frames(150);
		// A roll of 0 makes the grenade kill produce a drop, shown as TX_DJ_Top.
		fv.nm.random = dice(0);
		tap(570, 28);
		int reserve = GameData.SaveWepDZd[2];
		for (int i = 0; i < 200 && find(TX_DJ_Top.class) == null; i++) {
			tick(this, 1);
		}
		assertTrue(ends(TX_DJ_Top.class));
		// Each possible reward is scaled to 1: 100 coins, one grenade, one medkit or 50 rounds. A
		// sum of exactly 1 means one reward of one kind was granted.
		int got = GameData.SaveMoneyData / 100 + GameData.SaveLeiNumData + GameData.SaveHpNumData
				+ (GameData.SaveWepDZd[2] - reserve) / 50;
		assertEquals(1, got);
		// Zombies that reach the player attack.
		frames(700);
		for (int i = 0; i < 300 && RoleNode.roleHp == 1; i++) {
			tick(this, 1);
		}
		assertTrue(RoleNode.roleHp < 1);
	}

	@Test
	public void reviveWithFiveLuckyCoinsElseTheGameIsLost() {
		GameFlowTest.toGame(this, 1);
		GameData.g_SaveXinYunMoney = 5;
		RoleNode.roleHp = 0;
		// With HP at 0, the next frame raises the revive offer.
		frame();
		assertTrue(FullVar.m_addLifeData);
		draw();
		// Exactly five lucky coins pay for the revive: HP is back to 1 and the coins go to 0.
		tap(407, 340);
		assertFalse(FullVar.m_addLifeData);
		assertEquals(1f, RoleNode.roleHp, 0f);
		assertEquals(0, GameData.g_SaveXinYunMoney);
		frames(120);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		// Too few lucky coins: refused with the buy-coins panel; the countdown then loses.
		RoleNode.roleHp = 0;
		frame();
		// With 0 lucky coins the revive tap is refused, and the offer stays up.
		tap(407, 340);
		assertEquals("幸运币不足可通过充值或抽奖获得", ShadowToast.getTextOfLatestToast());
		assertTrue(FullVar.m_addLifeData);
		back();
		// After the panel is closed, the offer's countdown ends within 79 frames. 30 frames later
		// the over screen shows index 1, a loss.
		frames(79);
		assertFalse(FullVar.m_addLifeData);
		frames(30);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertEquals(1, OverLayer.Index);
	}
}
