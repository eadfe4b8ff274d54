/*
 * Walks one long path through every screen and checks after each Back that MID.onKeyDown consumed
 * the key and that MC.canvasIndex names the expected parent. The parent depends on the route: the
 * equipment and prize screens go back to level select or to the armory, whichever one opened them.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: the Back key on every screen, through MID.onKeyDown and FullVar.onBack. */
public class BackKeyTest extends GameTest {
	private void backTo(int screen) {
		assertTrue(back());
		assertEquals(screen, MC.canvasIndex);
	}

	@Test
	public void backLeadsOutOfEveryScreen() {
		launch();
		// menu sub-page -> menu
		tap(338, 450);
		assertEquals(fv.gameMenu.Index_Help, fv.gameMenu.Index);
		backTo(FullVar.Index_MENU);
		assertEquals(-1, fv.gameMenu.Index);
		// levels -> menu (starter gift taken, no gift-pack or buy-coins offer)
		GameData.SaveWepData[0] = 0;
		GameData.GameOpenSIM = 1;
		tap(700, 430);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		backTo(FullVar.Index_MENU);
		// The same 45 frames as in launch bring the menu back to a state where Play responds.
		frames(45);
		tap(700, 430);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// equipment from levels -> levels; prize from levels -> levels
		tap(745, 25);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		backTo(FullVar.Index_LEVEL);
		// A lone ACTION_DOWN is enough to open the prize wheel from here.
		touch(android.view.MotionEvent.ACTION_DOWN, 770, 440);
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		backTo(FullVar.Index_LEVEL);
		// region 1, sub-level 1 -> armory
		tap(100, 250);
		tap(380, 150);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		backTo(FullVar.Index_LEVEL);
		tap(100, 250);
		tap(380, 150);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		// achievements, daily tasks, prize wheel, equipment -> armory
		tap(200, 25);
		assertEquals(FullVar.Index_CJ, MC.canvasIndex);
		backTo(FullVar.Index_GUNZB);
		tap(350, 25);
		assertEquals(FullVar.Index_EVERY, MC.canvasIndex);
		backTo(FullVar.Index_GUNZB);
		tap(770, 440);
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		backTo(FullVar.Index_GUNZB);
		tap(380, 150);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		backTo(FullVar.Index_GUNZB);
		// buy-coins panel closes, the armory stays
		tap(215, 437);
		assertTrue(FullVar.Index_BUYMONEY);
		backTo(FullVar.Index_GUNZB);
		assertFalse(FullVar.Index_BUYMONEY);
		// game -> pause -> game
		tap(720, 30);
		tap(660, 340);
		// These 45 frames cover the 39 that GameFlowTest.enter needs for the loading screen to
		// build the game.
		frames(45);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		backTo(FullVar.Index_PAUSE);
		backTo(FullVar.Index_GAME);
	}
}
