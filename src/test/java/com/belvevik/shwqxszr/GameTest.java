/*
 * Base for the game tests: start builds MID under Robolectric on an 800x480 landscape mdpi screen,
 * where one dp is one pixel, so touch points are game pixels, and the shadowed MC never runs its
 * own loop. Every helper idles the main looper afterwards, so posted work such as toasts and
 * dialogs has run before the next assertion. The navigation helpers build on each other: launch,
 * then toLevels, then toArmory.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts MID as the host does, with MC's render thread held still so that the test drives the
 * frames (FullVar_upData), taps (MC.onTouchEvent) and Back (MID.onKeyDown) itself, as a player would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = GameTest.ShadowMC.class,
		instrumentedPackages = "com.belvevik.shwqxszr")
public abstract class GameTest {
	/** MC whose render thread does nothing. */
	@Implements(MC.class)
	public static class ShadowMC extends ShadowSurfaceView {
		@Implementation
		protected void run() {
		}
	}

	protected MID mid;
	protected FullVar fv;

	/** Builds MID; statics left by an earlier test in this sandbox are cleared first. */
	protected void start() {
		// These flags are static, and without this reset an overlay left open by an earlier test
		// would stay open.
		FullVar.Index_BUYMONEY = false;
		FullVar.m_addLifeData = false;
		FullVar.m_enterSimLB = false;
		mid = Robolectric.buildActivity(MID.class).setup().get();
		fv = FullVar.fullVar;
		MC.mc.paint.setTypeface(MC.mc.tf);
		ShadowLooper.idleMainLooper();
	}

	/** Runs the logo screen's frames until the main menu opens. */
	protected void toMenu() {
		for (int i = 0; i < 100 && MC.canvasIndex != FullVar.Index_MENU; i++) {
			frame();
		}
	}

	/** Starts the game at the main menu with the daily reward already claimed. */
	protected void launch() {
		start();
		toMenu();
		// The reward is marked claimed before the 45 menu frames, so no reward panel covers the
		// menu.
		GameData.g_YesNoDay = true;
		frames(45);
	}

	/** Main menu -> Play -> starter gift claimed: level select. */
	protected void toLevels() {
		launch();
		tap(750, 450);
		frames(5);
		tap(400, 353);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
	}

	/** Level select -> region one -> sub-level 1 -> armory, with 1500 coins. */
	protected void toArmory() {
		toLevels();
		// With GameOpenSIM at 1, no gift-pack offer can come between the sub-level tap and the
		// armory.
		GameData.GameOpenSIM = 1;
		tap(100, 260);
		tap(435, 152);
		frames(2);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		money(1500);
	}

	/** Sets the coins with the two copies that Gdata checks them against. */
	protected static void money(int coins) {
		GameData.SaveMoneyData = coins;
		// The copies are the coins times 2 and times 4, so 1500 coins store 3000 and 6000; setting
		// SaveMoneyData alone would leave them out of step.
		GameData.t_MoneyOne = coins * 2;
		GameData.t_MoneyTwo = coins * 4;
	}

	protected void frame() {
		fv.FullVar_upData();
		ShadowLooper.idleMainLooper();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	protected void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// The down time and event time are both now, with meta state 0, and dispatchTouchEvent
		// delivers the event to MC's touch handling as if it came from the screen.
		MC.mc.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected boolean back() {
		// Returns whether MID consumed Back, which BackKeyTest asserts.
		boolean consumed = mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		return consumed;
	}

	/** The frame the game draws, at 800x480. */
	protected Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H, Bitmap.Config.ARGB_8888);
		MC.mc.paint(new Canvas(b), MC.mc.paint);
		return b;
	}
}
