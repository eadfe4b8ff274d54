/*
 * Runs the level-select screen: a grid of area cards split across three tabs, a stage panel for
 * the chosen area, and modal overlays for a first-run reward and a gift offer. The constructor
 * loads every bitmap and fixes each layout position. After that, upData advances the animations
 * once per frame and onDraw paints the layers from back to front. penDown only marks buttons as
 * pressed. penUp does the real work: it changes Index, m_mapIndex and the overlay flags, writes
 * GameData, or calls FullVar to switch screens, and then clears every pressed mark. Modal state
 * comes first: while open_game or first_enter is set, only that overlay's buttons respond.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Index selects the view: LevelIndex_B shows the area grid and LevelIndex_L adds the stage panel
 * on top of it.
 */
public class LevelLayer {
	public final int LEVELMAX = 60;
	public final int LevelIndex_B = 0;
	public final int LevelIndex_L = 2;

	public final int LEVEL_BG = 30;
	public final int LEVEL_EQUL = 20;
	public final int LEVEL_BACK = 21;
	public final int LEVEL_CLOSE = 22;

	public final int LEVEL_FIRST = 43;
	public final int LEVEL_LBBG = 44;

	public final int G_PRIZE = 46;
	public final int G_BUYBUT = 47;

	public final int G_BUYEXIT = 48;

	public final int LEVEL_LB = 51;

	/**
	 * The twelve area slots are split into three tabs of four; m_mapIndex (0 to 2) picks the tab.
	 */
	Bitmap[] im_wep = new Bitmap[13];
	public Bitmap[] im_level = new Bitmap[LEVELMAX];
	public int Index;
	/**
	 * level_x, level_y and level_sx share one slot numbering with the constants above. Slots 5 to
	 * 10 hold the six stage rows and slots 53 to 55 hold the three tab buttons. level_sx is the
	 * pressed mark passed to drawButton.
	 */
	public int[] level_x = new int[LEVELMAX];
	public int[] level_y = new int[LEVELMAX];
	public int[] level_sx = new int[LEVELMAX];
	/**
	 * Each area has two bitmaps: column 0 is the unlocked card and column 1 is the locked card.
	 */
	public Bitmap[][] im_map = new Bitmap[12][2];
	public int[] map_x = new int[12];
	public int[] map_y = new int[12];
	public int[] map_sx = new int[12];
	/**
	 * Holds the stars summed over each area's six stages. It is computed once in the constructor,
	 * so stars earned later do not show until a new LevelLayer is built.
	 */
	int[] sum_star = new int[12];
	int roat_r;
	public int qi_fi;
	int top_y;
	int creat_yanwu;
	Random random = new Random();

	/**
	 * This field is static, so it is shared by all instances, and each constructor resets it to 0.
	 * It allows the low-money prompt only once.
	 */
	public static int m_reatMoney;
	/**
	 * Counts how the gift dialog was handled. Opening it from the gift button sets the count to
	 * -1, and each dismissal adds 1. Starting stage 2 or 4 opens the dialog only while the count
	 * is 0.
	 */
	public int m_reatLB;
	/**
	 * Scale of the pulsing gift button. It swings between about 0.9 and 1.1, and the parity of
	 * lb_sleep chooses whether it is shrinking or growing.
	 */
	public double lb_sx;
	public int lb_sleep;
	public int m_mapIndex;

	public String[] mapName = { "区域一", "区域二", "区域三", "区域四", "区域五", "区域六",
			"区域七", "区域八", "区域九", "区域十", "区域十一", "区域十二", };

	boolean first_enter;
	boolean open_game;

	public LevelLayer() {

		// SaveWepData[0] equal to 1 marks the first-run reward as still unclaimed. penUp clears it
		// when the reward is taken.
		if (GameData.SaveWepData[0] == 1) {
			first_enter = true;
		} else {
			first_enter = false;
		}

		im_level[0] = Tools.createBitmapByStream("lev_0", "jpg");
		im_level[1] = Tools.createBitmapByStream("lev_1");
		im_level[2] = Tools.createBitmapByStream("lev_2");
		im_level[3] = Tools.createBitmapByStream("lev_3");
		im_level[4] = Tools.createBitmapByStream("lev_4");
		im_level[5] = Tools.createBitmapByStream("lev_5");
		im_level[6] = Tools.createBitmapByStream("smal_bg");
		im_level[7] = Tools.createBitmapByStream("smal_0", "jpg");
		im_level[8] = Tools.createBitmapByStream("smal_1", "jpg");
		im_level[9] = Tools.createBitmapByStream("smal_2", "jpg");
		im_level[10] = Tools.createBitmapByStream("smal_3", "jpg");
		im_level[11] = Tools.createBitmapByStream("smal_4", "jpg");
		im_level[16] = Tools.createBitmapByStream("level_0");
		im_level[17] = Tools.createBitmapByStream("level_1");
		im_level[18] = Tools.createBitmapByStream("level_2");
		im_level[19] = Tools.createBitmapByStream("level_3");
		im_level[20] = Tools.createBitmapByStream("level_4");
		im_level[21] = Tools.createBitmapByStream("level_5");
		im_level[22] = Tools.createBitmapByStream("equl_back");
		im_level[27] = Tools.createBitmapByStream("sm_close");
		im_level[30] = Tools.createBitmapByStream("luck");
		im_level[31] = Tools.createBitmapByStream("js_0");
		im_level[32] = Tools.createBitmapByStream("js_1");
		im_level[33] = Tools.createBitmapByStream("js_2");
		im_level[34] = Tools.createBitmapByStream("js_3");
		im_level[35] = Tools.createBitmapByStream("js_4");
		im_level[36] = Tools.createBitmapByStream("star_0");
		im_level[37] = Tools.createBitmapByStream("star_1");
		im_level[40] = Tools.createBitmapByStream("kill_num");
		im_level[41] = Tools.createBitmapByStream("map_top");

		// The first-run bitmaps are loaded only when the overlay will be shown. Slot LEVEL_FIRST
		// (43) is the claim button.
		if (first_enter) {
			im_level[42] = Tools.createBitmapByStream("first_bg");
			im_level[43] = Tools.createBitmapByStream("first_lq_0");
			im_level[44] = Tools.createBitmapByStream("first_lq_0");
		}

		im_level[45] = Tools.createBitmapByStream("game_open");
		im_level[28] = Tools.createBitmapByStream("level_equl");
		im_level[46] = Tools.createBitmapByStream("eq_pr");
		im_level[47] = Tools.createBitmapByStream("game_open_1");
		im_level[48] = Tools.createBitmapByStream("game_open_2");

		im_level[49] = Tools.createBitmapByStream("lev_lb");
		im_level[50] = Tools.createBitmapByStream("l_zy_0_0");
		im_level[51] = Tools.createBitmapByStream("l_zy_0_1");
		im_level[52] = Tools.createBitmapByStream("l_zy_1_0");
		im_level[53] = Tools.createBitmapByStream("l_zy_1_1");
		im_level[54] = Tools.createBitmapByStream("l_zy_2_0");
		im_level[55] = Tools.createBitmapByStream("l_zy_2_1");

		// sum_star[i] is the total stars for area i over its six stages, so the maximum is 18 at
		// three stars each.
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 6; j++) {
				sum_star[i] = sum_star[i] + GameData.SaveStarData[i][j];
			}
		}

		for (int i = 0; i < 12; i++) {
			im_map[i][0] = Tools
					.createBitmapByStream("n_lev_" + i + "_0", "jpg");
			im_map[i][1] = Tools
					.createBitmapByStream("n_lev_" + i + "_1", "jpg");
			// Positions repeat every four areas. Four columns are spaced by the card width plus 20
			// px, so area i and area i+4 share the same spot on different tabs.
			map_x[i] = 20 + (20 + im_map[i][0].getWidth()) * (i % 4);
			map_y[i] = 155;
		}

		for (int i = 0; i < im_wep.length; i++) {
			im_wep[i] = Tools.createBitmapByStream("wep_" + i);
		}

		for (int i = 0; i < 3; i++) {
			// The three tab buttons sit 50 px apart, plus one tab image width, starting at x=120.
			// They go into slots 53 to 55.
			level_x[i + 53] = 120 + (50 + im_level[50].getWidth()) * i;
			level_y[i + 53] = 50;
		}

		level_x[LEVEL_BG] = (MC.SCREEN_W - im_level[6].getWidth()) / 2;
		level_y[LEVEL_BG] = (MC.SCREEN_H - im_level[6].getHeight()) / 2;

		// Each stage row is one button height plus 6 px below the previous one. The offset is (i -
		// 6), so row i=5 sits one step above y = panel top + 140.
		for (int i = 5; i < 11; i++) {
			level_x[i] = level_x[LEVEL_BG] + 220;
			level_y[i] = level_y[LEVEL_BG] + 140 + (im_level[16 + 1].getHeight()
					+ 6 + 0)
					* (i - 6);
		}

		roat_r = 0;
		qi_fi = 0;
		top_y = 0;
		creat_yanwu = 0;
		m_reatMoney = 0;

		// The equipment button is aligned to the right edge of the screen.
		level_x[LEVEL_EQUL] = MC.SCREEN_W - im_level[28].getWidth();
		level_y[LEVEL_EQUL] = 0;

		level_x[LEVEL_BACK] = -5;
		level_y[LEVEL_BACK] = 0;

		// The close button sits 40 px in from the right edge of the panel.
		level_x[LEVEL_CLOSE] = level_x[LEVEL_BG] + im_level[6].getWidth() - 40;
		level_y[LEVEL_CLOSE] = level_y[LEVEL_BG];

		level_x[G_PRIZE] = 743;
		level_y[G_PRIZE] = 400;

		level_x[G_BUYBUT] = 200;
		level_y[G_BUYBUT] = 340;

		level_x[G_BUYEXIT] = 600;
		level_y[G_BUYEXIT] = 120;

		level_x[LEVEL_LB] = 2;
		level_y[LEVEL_LB] = 390;

		level_x[LEVEL_LBBG] = (MC.SCREEN_W - im_level[45].getWidth()) / 2;
		level_y[LEVEL_LBBG] = (MC.SCREEN_H - im_level[45].getHeight()) / 2;

		if (first_enter) {
			level_x[LEVEL_FIRST] = (MC.SCREEN_W - im_level[LEVEL_FIRST].getWidth()) / 2;
			level_y[LEVEL_FIRST] = 328;
		}

		lb_sx = 1;
		lb_sleep = 0;
		m_reatLB = 0;
		m_mapIndex = 0;

		// Forces the first stage of the first area to unlocked every time the screen is built.
		GameData.SaveLevelData[0][0] = 1;
	}

	/**
	 * Releases the area cards and every im_level slot through Tools.closeimage.
	 */
	public void closeBitmap() {
		for (int i = 0; i < im_map.length; i++) {
			Tools.closeimage(im_map[i][0]);
			Tools.closeimage(im_map[i][1]);
		}
		for (int i = 0; i < im_level.length; i++) {
			Tools.closeimage(im_level[i]);
		}
	}

	/**
	 * Paints in order: background, top bar, tabs, area cards, the stage panel when Index is
	 * LevelIndex_L, the buttons, and then the modal overlays. The overlays are drawn last so they
	 * cover everything else.
	 */
	public void onDraw(Canvas g, Paint paint) {
		// 背景
		Tools.drawImageME(g, im_level[0], 0, 0, paint);

		// top_y climbs from 0 to 100 in upData, so the bar slides in from y=-100 to y=0.
		Tools.drawImageME(g, im_level[41], 0, top_y - 100, paint);

		// The selected tab uses bitmap 50 + 2i; the other tabs use 50 + 2i + 1.
		for (int i = 0; i < 3; i++) {
			if (i == m_mapIndex) {
				Tools.drawRoScImage_S(g, im_level[50 + (i * 2) + 0],
						level_x[i + 53], level_y[i + 53], 0, 1.0, 1.0,
						im_level[50].getWidth() / 2,
						im_level[50].getHeight() / 2, paint);
			} else {
				Tools.drawRoScImage_S(g, im_level[50 + (i * 2) + 1],
						level_x[i + 53], level_y[i + 53], 0, 1.0, 1.0,
						im_level[50].getWidth() / 2,
						im_level[50].getHeight() / 2, paint);
			}
		}

		// Each case draws the four areas of its tab. An unlocked area is one whose first stage has
		// SaveLevelData at 1 or more.
		switch (m_mapIndex) {
		case 0:
			for (int j = 0; j < 4; j++) {
				if (GameData.SaveLevelData[j][0] >= 1) {
					// Computes the star completion as a percentage rounded to two decimals. For
					// example, 9 stars gives 9/18*10000 = 5000, which rounds and divides by 100 to
					// give 50.0. Only the first tab shows this figure.
					double percent = (double) Math.round(
							((float) sum_star[j] / 18) * 100 * 100) / 100;
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][0],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);

					// Darkens the lower (100 - percent)% of the card at alpha 110. At 50% the
					// shaded part starts halfway down and covers half the card height.
					Tools.drawRectFill(g, map_x[j], map_y[j]
							+ (int) ((im_map[0][0].getHeight() * percent) / 100),
							im_map[0][0].getWidth(), (int) ((im_map[0][0]
									.getHeight()
									* (100.0 - (percent)) / 100)), Color.BLACK, 110,
							paint);

					Tools.drawStringME(g, map_x[j] + 12, map_y[j] + im_map[0][0].getHeight()
							* 3 / 4, 18, "任务完成度" + percent + "%", Color.WHITE,
							0, paint);
				} else {
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][1],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);
				}
			}
			break;
		case 1:
			// Tabs 1 and 2 draw their cards plain, with no completion shading or text.
			for (int j = 4; j < 8; j++) {
				if (GameData.SaveLevelData[j][0] >= 1) {
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][0],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);
				} else {
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][1],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);
				}
			}
			break;
		case 2:
			for (int j = 8; j < 12; j++) {
				if (GameData.SaveLevelData[j][0] >= 1) {
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][0],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);
				} else {
					Tools.drawRoScImage_S(g, im_map[j % 4 + (m_mapIndex * 4)][1],
							map_x[j], map_y[j], 0, 1.0, 1.0,
							im_map[0][0].getWidth() / 2,
							im_map[0][0].getHeight() / 2, paint);
				}
			}
			break;
		}

		// The stage panel shows the chosen area's preview, six stage buttons, their lock or star
		// state, a close button and the area name.
		if (Index == LevelIndex_L) {
			Tools.drawImageME(g, im_level[6], level_x[LEVEL_BG],
					level_y[LEVEL_BG], paint);

			Tools.drawImageME(g, im_level[7 + GameData.GameRandBg],
					level_x[LEVEL_BG] + 33, level_y[LEVEL_BG] + 66, paint);

			for (int i = 5; i < 11; i++) {
				Tools.drawButton(g, im_level[11 + i], level_x[i], level_y[i],
						level_sx[i], paint);
				// A stage with SaveLevelData 0 shows the lock icon. Any other value shows three
				// star slots, 36 px apart, filled up to the saved star count.
				if (GameData.SaveLevelData[GameData.GameLevel][i - 5] == 0) {
					Tools.drawImageME(g, im_level[30], level_x[i] + 200,
							level_y[i] + 5, paint);
				} else {
					for (int j = 0; j < 3; j++) {
						if (j < GameData.SaveStarData[GameData.GameLevel][i - 5]) {
							Tools.drawImageME(g, im_level[36], level_x[i] + 160
									+ (36 * j), level_y[i] + 4, paint);
						} else {
							Tools.drawImageME(g, im_level[37], level_x[i] + 160
									+ (36 * j), level_y[i] + 4, paint);
						}
					}
				}
			}
			Tools.drawButton(g, im_level[27], level_x[LEVEL_CLOSE],
					level_y[LEVEL_CLOSE], level_sx[LEVEL_CLOSE], paint);

			Tools.drawStringME(g, level_x[LEVEL_BG] + 230, level_y[LEVEL_BG] + 30,
					30, mapName[GameData.GameLevel], Color.WHITE, 0, paint);
		}

		// The pulsing gift button is only shown while GameOpenSIM is 0, and penDown and penUp
		// check the same condition.
		if (GameData.GameOpenSIM == 0) {
			Tools.drawRoScImage_S(g, im_level[49], level_x[LEVEL_LB],
					level_y[LEVEL_LB], 0, lb_sx, lb_sx,
					im_level[49].getWidth() / 2,
					im_level[49].getHeight() / 2, paint);
		}
		Tools.drawButton(g, im_level[28], level_x[LEVEL_EQUL], level_y[LEVEL_EQUL],
				level_sx[LEVEL_EQUL], paint);
		Tools.drawButton(g, im_level[22], level_x[LEVEL_BACK], level_y[LEVEL_BACK],
				level_sx[LEVEL_BACK], paint);
		Tools.drawButton(g, im_level[46], level_x[G_PRIZE], level_y[G_PRIZE],
				level_sx[G_PRIZE], paint);

		// The first-run overlay dims the whole screen at alpha 150 and centres its background. The
		// claim button position is set only when first_enter was true at construction.
		if (first_enter) {
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 150, paint);
			Tools.drawImageME(g, im_level[42],
					(MC.SCREEN_W - im_level[42].getWidth()) / 2,
					(MC.SCREEN_H - im_level[42].getHeight()) / 2, paint);
			Tools.drawButton(g, im_level[LEVEL_FIRST], level_x[LEVEL_FIRST],
					level_y[LEVEL_FIRST], level_sx[LEVEL_FIRST], paint);
		}

		// The gift dialog is drawn after the first-run overlay, so it appears on top if both are
		// set.
		if (open_game) {

			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 150, paint);
			Tools.drawImageME(g, im_level[45], level_x[LEVEL_LBBG],
					level_y[LEVEL_LBBG], paint);
			Tools.drawButton(g, im_level[G_BUYEXIT], level_x[G_BUYEXIT],
					level_y[G_BUYEXIT], level_sx[G_BUYEXIT], paint);
		}
	}

	/**
	 * Advances the per-frame animation state; it touches no input or save data.
	 */
	public void upData() {
		if (GameData.GameOpenSIM == 0) {
			// For example, starting at 1.0 the scale falls by 0.018 per frame until it is at or
			// below 0.9. Then lb_sleep turns odd and the scale rises by 0.05 per frame until it
			// reaches 1.1, and the cycle repeats.
			if (lb_sleep % 2 == 0) {
				lb_sx -= 0.018f;
				if (lb_sx <= 0.9f) {
					lb_sleep++;
				}
			} else {
				lb_sx += 0.05f;
				if (lb_sx >= 1.1f) {
					lb_sleep++;
				}
			}
		}

		// Slides the top bar down 16 px per frame and stops at 100, where onDraw places it at 0.
		top_y = top_y + 16;
		if (top_y >= 100) {
			top_y = 100;
		}

		// The counter runs from 0 to 140 and wraps. Three type-13 objects are created at x 1000 to
		// 1200 and a random y once every 141 frames.
		if (creat_yanwu == 0) {
			for (int i = 0; i < 3; i++) {
				FullVar.fullVar.tm.create(13,
						Tools.math_random(random, 1000, 1200),
						Tools.math_random(random, 0, MC.SCREEN_H), 1.0f);
			}
		}
		creat_yanwu++;
		if (creat_yanwu > 140) {
			creat_yanwu = 0;
		}

		// qi_fi cycles through 0 to 3 and roat_r steps by 3 degrees through 0 to 357.
		qi_fi = qi_fi + 1;
		if (qi_fi > 3) {
			qi_fi = 0;
		}

		roat_r = roat_r + 3;
		if (roat_r >= 360) {
			roat_r = 0;
		}
	}

	/**
	 * Marks the touched button as pressed so drawButton can show feedback. Actions happen in
	 * penUp, except the prize button, which acts here on press.
	 */
	public void penDown() {
		// An open modal takes all input, and the buttons behind it are not tested.
		if (open_game) {
			if (Tools.getPenDownRect(im_level[G_BUYEXIT], level_x[G_BUYEXIT],
					level_y[G_BUYEXIT])) {
				level_sx[G_BUYEXIT] = 1;
			}

		} else {

			if (first_enter) {
				if (Tools.getPenDownRect(im_level[LEVEL_FIRST],
						level_x[LEVEL_FIRST], level_y[LEVEL_FIRST])) {
					level_sx[LEVEL_FIRST] = 1;
				}
			} else {
				if (GameData.GameOpenSIM == 0) {
					if (Tools.getPenDownRect(im_level[49], level_x[LEVEL_LB],
							level_y[LEVEL_LB])) {
						level_sx[LEVEL_LB] = 1;
					}
				}
				for (int i = 0; i < 3; i++) {
					if (Tools.getPenDownRect(im_level[50], level_x[i + 53],
							level_y[i + 53])) {
						level_sx[i + 53] = 1;
					}
				}

				if (Tools.getPenDownRect(im_level[28], level_x[LEVEL_EQUL],
						level_y[LEVEL_EQUL])) {
					level_sx[LEVEL_EQUL] = 1;
				}

				if (Tools.getPenDownRect(im_level[22], level_x[LEVEL_BACK],
						level_y[LEVEL_BACK])) {
					level_sx[LEVEL_BACK] = 1;
				}

				// The prize button switches screens on press rather than on release.
				if (Tools.getPenDownRect(im_level[46], level_x[G_PRIZE],
						level_y[G_PRIZE])) {

					level_sx[G_PRIZE] = 1;
					FullVar.fullVar.creatIndex(FullVar.Index_PRIZE);

				}
			}
		}
	}

	/**
	 * Handles a release. Overlays are checked first, then the current view, then the equipment and
	 * back buttons. All pressed marks are cleared at the end in every case.
	 */
	public void penUp() {
		// The exit button is tested before the dialog body, so a tap that lands on both counts as
		// exit.
		if (open_game) {
			if (Tools.getPenDownRect(im_level[G_BUYEXIT], level_x[G_BUYEXIT],
					level_y[G_BUYEXIT])) {
				m_reatLB++;
				level_sx[G_BUYEXIT] = 1;
				open_game = false;
				// For example, after the gift button sets the count to -1, exit raises it to 0 and
				// only closes the dialog. After a stage start, where the count was 0, exit raises
				// it to 1 and goes on to the stage via Index_GUNZB.
				if (m_reatLB >= 1) {
					FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
				}
			} else if (Tools.getPenDownRect(im_level[45], level_x[LEVEL_LBBG],
					level_y[LEVEL_LBBG])) {

				// Tapping the dialog body calls creatSIM(0) instead of starting the stage, and
				// still counts as one dismissal.
				FullVar.fullVar.creatSIM(0);
				m_reatLB++;
				open_game = false;
			}

		} else {

			// Claiming clears the first-run mark so a later LevelLayer built from this data skips
			// the overlay. It also sets PACK_WOOFD and adds to SaveWepDZd slots 0 and 2, using 7
			// and 5 times gunData column 3.
			if (first_enter) {
				if (Tools.getPenDownRect(im_level[LEVEL_FIRST],
						level_x[LEVEL_FIRST], level_y[LEVEL_FIRST])) {

					GameData.SaveWepData[0] = 0;
					GameData.SaveWepData[2] = 0;
					FullVar.PACK_WOOFD[0] = 2;
					FullVar.PACK_WOOFD[1] = 0;
					GameData.SaveWepDZd[0] += RoleNode.gunData[0][3] * 7;
					GameData.SaveWepDZd[2] += RoleNode.gunData[2][3] * 5;

					first_enter = false;
				}

			} else {
				if (GameData.GameOpenSIM == 0) {
	
					if (Tools.getPenDownRect(im_level[49],
							level_x[LEVEL_LB], level_y[LEVEL_LB])) {
						// Sets the count to -1 so the exit button closes this dialog without
						// starting a stage.
						m_reatLB = -1;
						open_game = true;
						level_sx[LEVEL_LB] = 1;
					}
				}
				// The tab and area taps and the panel taps are mutually exclusive through Index.
				// The equipment and back buttons below are tested in either view.
				switch (Index) {
				case LevelIndex_B:
					for (int i = 0; i < 12; i++) {
						// Positions repeat every four indices, so the first match stands for the
						// card of the current tab; the loop ends there.
						if (Tools.getPenDownRect(im_map[0][0], map_x[i], map_y[i])) {
							// Chooses the preview image the panel draws from im_level[7 +
							// GameRandBg].
							GameData.GameRandBg = Tools.math_random(random, 0, 3);
							// For example, the second card on the third tab hits at i=1, giving 1
							// + 2*4 = area 9.
							GameData.GameLevel = i % 4 + (m_mapIndex * 4);
							
							Index = LevelIndex_L;
							Gdata.sound_creat(43);
							break;
						}
					}

					// Tab switching happens after the card test, so the tabs and cards are
					// independent hit regions.
					for (int i = 0; i < 3; i++) {
						if (Tools.getPenDownRect(im_level[50], level_x[i + 53],
								level_y[i + 53])) {
							m_mapIndex = i;
							break;
						}
					}

					break;
				case LevelIndex_L:
					// Taps outside the panel area are ignored while the panel is open.
					if (Tools.getPenDownRect(im_level[6], level_x[LEVEL_BG],
							level_y[LEVEL_BG])) {
						for (int i = 5; i < 11; i++) {
							if (Tools.getPenDownRect(im_level[11 + i], level_x[i],
									level_y[i])) {
								// Only a stage with SaveLevelData exactly 1 can start; otherwise a
								// toast is shown.
								if (GameData.SaveLevelData[GameData.GameLevel][i - 5] == 1) {
									GameData.GameSmalLevel = i - 5;
									// With GameOpenSIM at 0, stages 2 and 4 open the gift dialog
									// once before play and save data. Every other stage goes
									// straight to Index_GUNZB.
									if (GameData.GameOpenSIM == 0) {
										if (GameData.GameLevel >= 0
												&& (GameData.GameSmalLevel == 2 || GameData.GameSmalLevel == 4)
												&& GameData.GameOpenSIM == 0) {
	
											// Once the dialog has been dismissed and m_reatLB is
											// no longer 0, these stages start directly.
											if (m_reatLB == 0) {
												open_game = true;
												Gdata.SaveData();
											} else {
												FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
											}
										} else {
											FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
										}
									}

									else {
										// When GameOpenSIM is non-zero, starting stage 5 with
										// under 10 money raises the buy-money flag once, using the
										// static m_reatMoney. Every other case starts the stage.
										if (GameData.GameLevel >= 0
												&& (GameData.GameSmalLevel == 5)
												&& (m_reatMoney == 0)
												&& GameData.g_SaveSIM_Money < 10) {
	
											m_reatMoney = 1;
											FullVar.Index_BUYMONEY = true;
	
										} else {
											FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
	
										}
									}
	
								} else {
									Tools.creatToast("当前关卡未解锁");
								}
							}
						}
						// The close button counts only when it falls inside the panel bounds,
						// since the outer check wraps it.
						if (Tools.getPenDownRect(im_level[27],
								level_x[LEVEL_CLOSE], level_y[LEVEL_CLOSE])) {
							Index = LevelIndex_B;
							level_sx[LEVEL_CLOSE] = 1;
						}
					}
	
					break;
				}
				// The equipment and back buttons are reached only when no overlay is active.
				if (Tools.getPenDownRect(im_level[28], level_x[LEVEL_EQUL],
						level_y[LEVEL_EQUL])) {
					FullVar.fullVar.creatIndex(FullVar.Index_EQUT); // 装备
	
				}
	
				if (Tools.getPenDownRect(im_level[22], level_x[LEVEL_BACK],
						level_y[LEVEL_BACK])) {
					FullVar.fullVar.creatIndex(FullVar.Index_MENU);
					level_sx[LEVEL_BACK] = 1;
				}
			}
		}

		// The marks are cleared on every release, including taps that miss all buttons, so no
		// button stays drawn as pressed.
		for (int i = 0; i < level_sx.length; i++) {
			level_sx[i] = 0;
		}
	}

}
