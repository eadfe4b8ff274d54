/*
 * Checks that game state survives restarts through the save file, its backup copy and the repair
 * path. It also checks that activity pause and resume stop and restart the menu music, and that
 * the Gdata money calls keep their copies in step. firstRun starts from a blank daily state and
 * reaches the menu. lose wipes a save file the way a lost save looks, and repairShown looks for
 * the repair notice among shown dialogs. Each restart goes through start and toMenu, so the
 * asserts see what that start read from disk.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 19 (saving, backup, repair) and 20 (activity pause/resume), with the money rules. */
public class SaveTest extends GameTest {
	/** A first run: no save today, fresh files. */
	private void firstRun() {
		start();
		Arrays.fill(GameData.SaveEveryMax, 0);
		GameData.SaveLevelData[0][0] = 1;
		toMenu();
		frames(40);
	}

	/** Overwrites a save file with zeros of the same length, as a lost save looks. */
	private void lose(String name) throws Exception {
		File f = mid.getFileStreamPath(name);
		// The length is read before the stream opens, because FileOutputStream truncates the file
		// on open.
		byte[] zeros = new byte[(int) f.length()];
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(zeros);
		}
	}

	/** The data-repair notice is showing. */
	private static boolean repairShown() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only AlertDialogs still showing count. String.valueOf turns a null title into text
			// instead of throwing.
			if (d instanceof AlertDialog && d.isShowing() && "数据异常报告".equals(String.valueOf(Shadows.shadowOf((AlertDialog) d).getTitle()))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void saveIsReadBackAfterRestart() {
		firstRun();
		// The tap takes the coins from 1500 to 2000, and adding 700 makes 2700.
		tap(400, 390);
		GameData.SaveXunZhangNum = 3;
		Gdata.g_addMoney(700);
		// a restart reads back everything written
		GameData.SaveXunZhangNum = 0;
		GameData.g_YesNoDay = false;
		GameData.g_LianXuEnterDay = 0;
		start();
		toMenu();
		assertEquals(2700, GameData.SaveMoneyData);
		assertEquals(3, GameData.SaveXunZhangNum);
		assertEquals(1, GameData.g_LianXuEnterDay);
		assertTrue(GameData.g_YesNoDay);
		assertEquals(2, GameData.SaveEveryDay[0][1]);
		assertFalse(repairShown());
	}

	@Test
	public void backupServesWhenMainSaveIsLostAndBothLostRepairs() throws Exception {
		firstRun();
		GameData.SaveWepLvData[2] = 3;
		tap(400, 390);
		assertEquals(2000, GameData.SaveMoneyData);
		// the second start copies the good save to the backup
		start();
		toMenu();
		lose(Gdata.SaveStr);
		// Cleared in memory, so the 3 seen after the restart must come from the backup.
		GameData.SaveWepLvData[2] = 0;
		start();
		toMenu();
		assertEquals(2000, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveLevelData[0][0]);
		assertEquals(3, GameData.SaveWepLvData[2]);
		assertFalse(repairShown());
		// both lost: defaults with 30000 coins and the repair notice
		lose(Gdata.SaveStr);
		lose(Gdata.SaveStrCopy);
		start();
		toMenu();
		// With both files wiped, the defaults load with 30000 coins and the repair notice shows.
		assertEquals(30000, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveLevelData[0][0]);
		assertTrue(repairShown());
	}

	/** Music switched on, with a menu track the host can play. */
	static void playableMusic() {
		Gdata.MUSIC_MOUNT = Gdata.MUSIC_OPEN;
		Arrays.fill(Gdata.mp, null);
		Arrays.fill(Gdata.musicGmax, 0);
		// Registers a 60000 ms track with no prepare delay for this resource URI, so
		// ShadowMediaPlayer can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.belvevik.shwqxszr/" + R.drawable.bg_map3),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void pauseStopsMusicAndGameRestartResumesThem() {
		playableMusic();
		FullVar.Index_BUYMONEY = false;
		ActivityController<MID> c = Robolectric.buildActivity(MID.class).setup();
		mid = c.get();
		fv = FullVar.fullVar;
		ShadowLooper.idleMainLooper();
		GameData.g_YesNoDay = true;
		toMenu();
		// Held so the same player can be checked as stopped after the pause.
		MediaPlayer menuMusic = Gdata.mp[1];
		assertTrue(menuMusic.isPlaying());
		c.pause().stop();
		assertTrue(MC.isPause);
		assertFalse(menuMusic.isPlaying());
		c.restart().start().resume();
		assertFalse(MC.isPause);
		assertTrue(Gdata.mp[1].isPlaying());
		// paused without being stopped, as under a translucent screen, then resumed
		c.pause();
		assertTrue(MC.isPause);
		c.resume();
		assertFalse(MC.isPause);
		assertTrue(Gdata.mp[1].isPlaying());
		// with music switched off, a pause and restart leave it off
		Gdata.MusicMount();
		c.pause().stop().restart().start().resume();
		assertFalse(Gdata.mp[1].isPlaying());
		// The setting is static, so it is restored for later tests.
		Gdata.MUSIC_MOUNT = Gdata.MUSIC_OPEN;
	}

	@Test
	public void moneyRulesKeepShadowCopiesAndRefuseTooFew() {
		launch();
		// Starting from 1500 coins, adding 1200 gives 2700.
		Gdata.g_addMoney(1200);
		assertEquals(2700, GameData.SaveMoneyData);
		// Asking for exactly the balance succeeds; one more fails.
		assertTrue(Gdata.g_getAnyMoney(2700));
		// too few coins
		assertFalse(Gdata.g_getAnyMoney(2701));
		Gdata.g_subMoney(700);
		assertEquals(2000, GameData.SaveMoneyData);
		// a coin count changed behind the copies is restored from them
		GameData.SaveMoneyData = 99999;
		assertFalse(Gdata.g_getAnyMoney(3000));
		assertEquals(2000, GameData.SaveMoneyData);
		// every change is saved
		GameData.t_MoneyOne = GameData.t_MoneyTwo = 0;
		Gdata.readData();
		assertEquals(2000, GameData.SaveMoneyData);
		assertEquals(4000, GameData.t_MoneyOne);
	}
}
