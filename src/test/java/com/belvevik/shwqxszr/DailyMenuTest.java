/*
 * Checks the daily login reward, the menu's sub-pages and the exit dialog by writing a save,
 * restarting MID over it and reading the statics that the menu frames leave. startSeen forges the
 * last-seen day and the streak and saves them before the menu frames run, and the streak check
 * then compares them with today's Calendar. key() builds the day stamp kept in SaveEveryMax[0];
 * when it matches today, the reward counts as already claimed.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (daily login reward), 3 (main menu) and 4 (leave), with the streak rules of FullVar.init. */
public class DailyMenuTest extends GameTest {
	/** Starts MID over a save that last saw the game on the given day (month, day) with the given streak. */
	private void startSeen(int month, int day, int streak, boolean claimedToday) {
		// The streak check runs during the menu frames, not in start, so the values saved here are
		// the ones it compares with today.
		start();
		Arrays.fill(GameData.SaveEveryMax, 0);
		GameData.g_EveryT = 0;
		GameData.SaveLevelData[0][0] = 1;
		GameData.g_LianXuEnterDay = streak;
		GameData.g_SaveMonth = month;
		GameData.g_SaveDay = day;
		GameData.g_YesNoDay = claimedToday;
		GameData.SaveEveryDay[0][1] = 1;
		if (claimedToday) {
			// Today's key together with g_EveryT 1 marks the reward as claimed for this day.
			GameData.SaveEveryMax[0] = key();
			GameData.g_EveryT = 1;
		}
		Gdata.SaveData();
		toMenu();
		frames(40);
	}

	private static int key() {
		Calendar c = Calendar.getInstance();
		// MONTH counts from 0: with year Y, month index m and day d the key is Y*10000 + m*100 +
		// d, so month index 11 and day 31 add 1131.
		return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void dailyRewardIsClaimedOnceAndSaved() {
		start();
		Arrays.fill(GameData.SaveEveryMax, 0);
		GameData.g_YesNoDay = true;
		toMenu();
		frames(40);
		assertFalse(GameData.g_YesNoDay);
		assertEquals(1, GameData.g_LianXuEnterDay);
		// a tap beside the OK button grants nothing
		tap(300, 390);
		assertFalse(GameData.g_YesNoDay);
		assertEquals(1500, GameData.SaveMoneyData);
		// A first visit starts the streak at 1, and the day-1 reward is 500 coins, so 1500 becomes
		// 2000.
		tap(400, 390);
		assertEquals("恭喜获得500金币", ShadowToast.getTextOfLatestToast());
		assertEquals(2000, GameData.SaveMoneyData);
		// a restart the same day reads the claim back and shows no reward
		GameData.SaveMoneyData = 0;
		GameData.g_YesNoDay = false;
		start();
		toMenu();
		assertTrue(GameData.g_YesNoDay);
		assertEquals(2000, GameData.SaveMoneyData);
	}

	@Test
	public void streakAndDayKeyPickTheReward() {
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
		// consecutive day: day 2 -> 3, weapon UMP
		startSeen(month, day - 1, 2, false);
		assertEquals(3, GameData.g_LianXuEnterDay);
		tap(400, 390);
		assertEquals("恭喜获得武器UMP", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameData.SaveWepData[3]);
		// day 8 and later: 20 lucky coins
		startSeen(month, day - 1, 8, false);
		int lucky = GameData.g_SaveXinYunMoney;
		tap(400, 390);
		assertEquals("恭喜获得幸运币+20", ShadowToast.getTextOfLatestToast());
		assertEquals(lucky + 20, GameData.g_SaveXinYunMoney);
		// a gap of two days restarts the streak
		startSeen(month, day - 2, 5, false);
		assertEquals(1, GameData.g_LianXuEnterDay);
		// one month on: kept only when today is the 1st and the last day of the month before was seen
		Calendar p = Calendar.getInstance();
		p.add(Calendar.MONTH, -1);
		startSeen(p.get(Calendar.MONTH), p.getActualMaximum(Calendar.DAY_OF_MONTH), 4, false);
		assertEquals(day == 1 ? 5 : 1, GameData.g_LianXuEnterDay);
		// A new day stores today's key and keeps the login count at 1, while the same-day restart
		// below raises it to 2.
		assertEquals(key(), GameData.SaveEveryMax[0]);
		assertEquals(1, GameData.SaveEveryDay[0][1]);
		// same day again: no new reward, only the login count grows
		startSeen(month, day, 4, true);
		assertTrue(GameData.g_YesNoDay);
		assertEquals(4, GameData.g_LianXuEnterDay);
		assertEquals(2, GameData.SaveEveryDay[0][1]);
	}

	@Test
	public void menuOpensLevelsHelpSettingsAndAbout() {
		SaveTest.playableMusic();
		start();
		toMenu();
		// The reward is marked claimed before the 45 menu frames, so no reward panel covers the
		// taps.
		GameData.g_YesNoDay = true;
		assertEquals(fv.gameMenu.Index_Enter, fv.gameMenu.Index);
		frames(45);
		assertEquals(fv.gameMenu.Index_Menu, fv.gameMenu.Index);
		// The 45 frames take the menu from its entry state to the main menu, with the fade
		// complete at alpha 255.
		assertEquals(255, fv.gameMenu.enter_alph);
		// help and its back button
		tap(338, 450);
		assertEquals(fv.gameMenu.Index_Help, fv.gameMenu.Index);
		tap(750, 445);
		assertEquals(fv.gameMenu.Index_Menu, fv.gameMenu.Index);
		// settings: music and sound toggles, back
		GameData.MOUNT_SOUND = false;
		tap(418, 450);
		assertEquals(fv.gameMenu.Index_Mount, fv.gameMenu.Index);
		// SaveTest.playableMusic runs first so that mp[1] can really play; the music toggle stops
		// it and starts it again.
		assertTrue(Gdata.mp[1].isPlaying());
		tap(400, 190);
		assertEquals(Gdata.MUSIC_CLOSE, Gdata.MUSIC_MOUNT);
		assertFalse(Gdata.mp[1].isPlaying());
		tap(400, 190);
		assertEquals(Gdata.MUSIC_OPEN, Gdata.MUSIC_MOUNT);
		assertTrue(Gdata.mp[1].isPlaying());
		tap(400, 265);
		assertTrue(GameData.MOUNT_SOUND);
		tap(400, 265);
		assertFalse(GameData.MOUNT_SOUND);
		tap(498, 134);
		assertEquals(fv.gameMenu.Index_Menu, fv.gameMenu.Index);
		// about
		tap(498, 450);
		assertEquals("关于", Shadows.shadowOf(dialog()).getTitle());
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		// play
		tap(700, 430);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}

	@Test
	public void backOnMenuAsksThenSavesAndFinishes() {
		// On the main menu, Back opens a confirm dialog: the negative button keeps MID open, and
		// the positive one saves and finishes it, as the medal count read back from the save
		// shows.
		launch();
		back();
		assertEquals("是否确认退出", Shadows.shadowOf(dialog()).getTitle());
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(mid.isFinishing());
		GameData.SaveXunZhangNum = 7;
		back();
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(mid.isFinishing());
		GameData.SaveXunZhangNum = 0;
		Gdata.readData();
		assertEquals(7, GameData.SaveXunZhangNum);
	}
}
