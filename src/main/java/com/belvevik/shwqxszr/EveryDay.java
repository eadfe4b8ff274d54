/*
 * Shows a scrollable list of five daily tasks, each with a target and a coin reward, and lets the
 * player claim finished ones. Each task's save slot holds a state in column 0 (0 not reached, 1
 * claimable, 2 claimed) and progress in column 1. penDown records the touch start, penMove turns
 * finger travel into the vy offset that onDraw adds to every row, and penUp handles taps, commits
 * the offset and clamps the list. The back button restores the canvas index captured at
 * construction.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

public class EveryDay {
	public int[] wep_x, wep_y, equt_x, equt_y, equt_sx;
	public int vy;
	public int dentY;
	public static final int CJMAX = 5;
	/**
	 * Index of the back button in im_equt and in the equt position and pressed-state arrays.
	 */
	public final int C_BACK = 1;
	public static final int EVERY_ENTER = 0, EVERY_MONEY_1 = 1, EVERY_MONEY_10 = 2,
			EVERY_KILLNPC_500 = 3, EVERY_PRIZE_5 = 4;
	/**
	 * Each row is {target, reward}; for example, row 3 needs 500 kills to pay 5000 coins.
	 */
	public int[][] EveryList = { { 3, 800 }, { 2, 5000 }, { 10, 10000 }, { 500, 5000 }, { 5, 3000 } };
	String[][] cjData = { { "每日领取", "当日登陆3次，当前登陆次数" }, { "首次充值", "当日充值2次，当前充值次数" },
			{ "再次充值", "当日充值10元，当前充值金额" }, { "每日杀敌", "当日杀敌数500，当前杀敌数" }, { "每日抽奖", "当日抽奖5次，当前抽奖次数" }, };
	public int saveCanvas;
	/**
	 * Slot 0 is the row background, 2 is the screen background, and 3 and 4 are the claimable and
	 * unclaimable buttons.
	 */
	Bitmap[] im_equt = new Bitmap[30];

	public EveryDay() {
		im_equt[0] = Tools.createBitmapByStream("cj_0");
		im_equt[1] = Tools.createBitmapByStream("cj_back");
		im_equt[2] = Tools.createBitmapByStream("cj_bg", "jpg");
		im_equt[3] = Tools.createBitmapByStream("cj_luck");
		im_equt[4] = Tools.createBitmapByStream("cj_unluck");
		wep_x = new int[CJMAX];
		wep_y = new int[CJMAX];
		for (int i = 0; i < CJMAX; i++) {
			wep_x[i] = 0;
			wep_y[i] = im_equt[0].getHeight() * i;
		}
		getEveryDay();
		equt_x = new int[30];
		equt_y = new int[30];
		equt_sx = new int[30];
		equt_x[C_BACK] = 610;
		equt_y[C_BACK] = 400;
		saveCanvas = MC.canvasIndex;
	}

	void getEveryDay() {
		// 每日领取
		for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
			// Only state 0 is promoted, so claimed tasks stay at 2; for example, progress 3
			// against target 3 becomes claimable.
			if (GameData.SaveEveryDay[i][1] >= EveryList[i][0] && GameData.SaveEveryDay[i][0] == 0)
				GameData.SaveEveryDay[i][0] = 1;
		}

	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_equt[2], 0, 0, paint);
		for (int i = 0; i < CJMAX; i++) {
			// vy moves rows with the finger during a drag without changing wep_y until penUp.
			Tools.drawImageME(g, im_equt[0], wep_x[i], wep_y[i] + vy, paint);
			// 描述
			Tools.drawStringME(g, wep_x[i] + 80, wep_y[i] + vy + 30, 25,
					"" + cjData[i][0], Color.YELLOW, 0, paint);
			Tools.drawStringME(g, wep_x[i] + 80, wep_y[i] + vy + 60, 15,
					"" + cjData[i][1] + GameData.SaveEveryDay[i][1], Color.WHITE, 0,
					paint);
			// 领取
			if (GameData.SaveEveryDay[i][0] == 1)
				Tools.drawButton(g, im_equt[3], wep_x[i] + 370, wep_y[i] + vy + 10, 0,
						paint);
			else if (GameData.SaveEveryDay[i][0] == 0)
				Tools.drawButton(g, im_equt[4], wep_x[i] + 370, wep_y[i] + vy + 10, 0,
						paint);
			// 获奖金额
			Tools.drawStringME(g, wep_x[i] + 270, wep_y[i] + vy + 38, 30,
					"" + EveryList[i][1], Color.WHITE, 0, paint);
		}
		// 等级
		Tools.drawStringME(g, 680, 215, 28, "Lv " + (GameData.Lvv + 1), Color.WHITE, 0,
				paint);
		// 金钱
		Tools.drawStringME(g, 600, 261, 28, "" + (GameData.SaveMoneyData), Color.WHITE,
				0, paint);
		// 杀敌
		Tools.drawStringME(g, 600, 316, 28, "" + (GameData.SaveDeadNpcSum), Color.WHITE,
				0, paint);
		// 杀boss
		Tools.drawStringME(g, 600, 366, 28, "" + (GameData.SaveDeadBossSum), Color.WHITE,
				0, paint);
		// 返回
		Tools.drawButton(g, im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK], equt_sx[C_BACK],
				paint);
	}

	public void penDown() {
		// 滚动
		dentY = MC.ty[0];
		if (Tools.getPenDownRect(im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK]))
			equt_sx[C_BACK] = 1;
	}

	public void penUp() {
		// 返回
		if (Tools.getPenDownRect(im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK])) {
			equt_sx[C_BACK] = 1;
			MC.canvasIndex = saveCanvas;
		}
		// A release counts as a tap only if the finger moved under 5 pixels; longer moves are
		// scrolls.
		if (Math.abs(vy) < 5) {
			// 领取
			for (int i = 0; i < CJMAX; i++) {
				if (Tools.getPenDownRect(wep_x[i], wep_y[i], im_equt[0].getWidth(),
						im_equt[0].getHeight())) {
					if (GameData.SaveEveryDay[i][0] == 1) {
						// Set to 2 before paying, so the reward is paid only once per task.
						GameData.SaveEveryDay[i][0] = 2;
						Gdata.g_addMoney(EveryList[i][1]);
						Toast.makeText(MID.mid, "成功领取" + (EveryList[i][1]) + "金币",
								500).show();
						Gdata.SaveData();
						Gdata.sound_creat(42);
					}
				}
			}
		}
		// 滚动
		for (int i = 0; i < wep_y.length; i++) {
			// Makes the drag offset permanent before vy is cleared.
			wep_y[i] += vy;
		}
		vy = 0;
		// 修复越界
		if (wep_y[0] > 0) {
			for (int i = 0; i < wep_y.length; i++) {
				wep_y[i] = im_equt[0].getHeight() * i;
			}
		}
		// This runs after the top clamp and wins if both apply: the last row ends at 493. With a
		// row height of 100, rows land at -7, 93, 193, 293 and 393.
		if (wep_y[CJMAX - 1] < MC.SCREEN_H) {
			for (int i = 0; i < wep_y.length; i++) {
				wep_y[i] = im_equt[0].getHeight() * i
						- (im_equt[0].getHeight() * CJMAX - MC.SCREEN_H - 13);
			}
		}
		// Clears pressed states so the back button is drawn unpressed again.
		for (int i = 0; i < equt_sx.length; i++)
			equt_sx[i] = 0;
	}

	public void penMove() {
		// For example, pressing at y 300 and moving to 260 gives vy -40, so rows are drawn 40
		// pixels higher.
		vy = MC.ty[0] - dentY;
	}
}
