/*
 * Runs the achievements screen. The constructor loads images, stacks one row per achievement at
 * multiples of the frame height, and calls addCJ, which moves entries of GameData.SaveCjSum from 0
 * (not reached) to 1 (claimable); a claim in penUp moves them to 2. onDraw paints the rows shifted
 * by the live drag offset vy and shows a status icon only for states 0 and 1. Touch handling runs
 * penDown, then penMove, then penUp: penUp claims a tapped row when the drag was short, commits
 * and clamps the scroll, and the back button restores the canvas index saved at construction.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

public class CJLayer {

	/**
	 * 成就数量
	 */
	public static final int CJMAX = 13;

	/**
	 * Index of the back button in im_equt, equt_x, equt_y and equt_sx.
	 */
	public final int C_BACK = 1;

	/**
	 * 勋章图片
	 */
	Bitmap[] im_sm = new Bitmap[CJMAX];

	/**
	 * 成就坐标
	 */
	public int[] wep_x = new int[CJMAX];
	public int[] wep_y = new int[CJMAX];

	/**
	 * 按钮
	 */
	Bitmap[] im_equt = new Bitmap[30]; // 0成就框 1返回 2背景 3可领取 4未达成
	public int[] equt_x = new int[30];
	public int[] equt_y = new int[30];
	public int[] equt_sx = new int[30]; // 按下状态，抬起就变0

	// -----------通用-----
	public int vy;// 滑屏偏移
	/**
	 * Set by penDown and cleared by penUp.
	 */
	public boolean dentData; // 是否按下
	/**
	 * Start point for penMove, which sets vy to the whole drag distance since the press.
	 */
	public int dentY; // 按下时的 y轴坐标
	/**
	 * Value of MC.canvasIndex when this screen was built; the back button writes it back.
	 */
	public int saveCanvas;

	public CJLayer() {
		im_equt[0] = Tools.createBitmapByStream("cj_0");
		im_equt[1] = Tools.createBitmapByStream("cj_back");
		im_equt[2] = Tools.createBitmapByStream("cj_bg", "jpg");
		im_equt[3] = Tools.createBitmapByStream("cj_luck");
		im_equt[4] = Tools.createBitmapByStream("cj_unluck");

		// cj sm
		im_sm[0] = Tools.createBitmapByStream("xunzhang_0_1");
		// Only indices 0 to 4 get a medal image; onDraw draws medals only for rows below 5.
		im_sm[1] = Tools.createBitmapByStream("xunzhang_1_1");
		im_sm[2] = Tools.createBitmapByStream("xunzhang_2_1");
		im_sm[3] = Tools.createBitmapByStream("xunzhang_3_1");
		im_sm[4] = Tools.createBitmapByStream("xunzhang_4_1");

		// im_equt[0] must already be loaded, because its height is the row pitch.
		for (int i = 0; i < CJMAX; i++) {
			wep_x[i] = 0;
			// With a frame height of 100, row 3 starts at y = 300.
			wep_y[i] = im_equt[0].getHeight() * i;
		}

		equt_x[C_BACK] = 610;
		equt_y[C_BACK] = 400;

		// Runs at construction, so unlocks are checked again each time the screen is built.
		addCJ();

		saveCanvas = MC.canvasIndex;

	}

	public void closeBitmap() {
		for (int i = 0; i < im_equt.length; i++) {
			Tools.closeimage(im_equt[i]);
		}
		for (int i = 0; i < im_sm.length; i++) {
			Tools.closeimage(im_sm[i]);
		}
	}

	public void onDraw(Canvas paint_canvas, Paint paint) {
		// canvas画板,背景
		Tools
				.drawImageME(paint_canvas, im_equt[2], 0, 0, paint);

		// vy is added only while drawing, so rows follow the finger before penUp commits the
		// offset.
		for (int i = 0; i < wep_y.length; i++) {
			Tools.drawImageME(paint_canvas, im_equt[0], wep_x[i],
					wep_y[i] + vy, paint);
			// 画勋章图标
			if (i < 5) {
				Tools
						.drawImageME(paint_canvas, im_sm[i], wep_x[i] + 20,
								wep_y[i] + vy, paint);
			}

			// 成就信息
			Tools.drawStringME(paint_canvas, wep_x[i] + 80,
					wep_y[i] + vy + 30, 25, "" + cjData[i][0],
					Color.YELLOW, 0, paint);
			Tools.drawStringME(paint_canvas, wep_x[i] + 80,
					wep_y[i] + vy + 60, 15, "" + cjData[i][1],
					Color.WHITE, 0, paint);

			// 按钮是否可用
			if (GameData.SaveCjSum[i] == 1) {
				Tools.drawButton(paint_canvas, im_equt[3], wep_x[i] + 370, wep_y[i]
						+ vy + 10, 0, paint);
			} else if (GameData.SaveCjSum[i] == 0) {// 未达到该条件
				Tools.drawButton(paint_canvas, im_equt[4], wep_x[i] + 370, wep_y[i]
						+ vy + 10, 0, paint);
			}

			Tools.drawStringME(paint_canvas, wep_x[i] + 270,
					wep_y[i] + vy + 45, 30, "" + cjData[i][2],
					Color.WHITE, 0, paint);
		}

		Tools.drawStringME(paint_canvas, 680, 215, 28, "Lv " + (GameData.Lvv + 1),
				Color.WHITE, 0, paint);
		Tools.drawStringME(paint_canvas, 600, 261, 28, "" + GameData.SaveMoneyData,
				Color.WHITE, 0, paint);
		Tools.drawStringME(paint_canvas, 600, 316, 28, ""
				+ GameData.SaveDeadNpcSum, Color.WHITE, 0, paint);
		Tools.drawStringME(paint_canvas, 600, 366, 28, ""
				+ GameData.g_SaveXinYunMoney, Color.WHITE, 0, paint);

		// equt_sx[C_BACK] selects the pressed look between penDown and penUp.
		Tools.drawButton(paint_canvas, im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK], equt_sx[C_BACK],  paint);
	}

	// 成就------------------数据--------------
	/**
	 * 成就 0title 1内容 2奖励金钱
	 */
	String[][] cjData = new String[][] {
			{ "新兵", "需要杀死40个僵尸", "1000" },
			{ "列兵", "需要杀死500个僵尸", "6000" },
			{ "上士", "需要杀死3000个僵尸", "12000" },
			{ "上尉", "需要杀死6000个僵尸", "30000" },
			{ "上校", "需要杀死15个boss", "5000" },
			{ "初次杀戮", "需要杀死20个boss", "10000" },
			{ "超神杀戮", "需要杀死60个boss", "30000" },
			{ "武器换装", "解锁P90", "8000" },
			{ "战备升级", "解锁QBZ95", "10000" },
			{ "终极武器", "解锁FNM249", "15000" },
			{ "战争之王", "等级达到10级别", "10000" },
			{ "三勋战功", "集齐3个勋章", "20000" },
			{ "完美收集", "集齐5个勋章", "40000" }, };

	// -----------------------------成就
	public void addCJ() {
		// "新兵","需要杀死40个僵尸","1000"
		if (GameData.SaveDeadNpcSum >= 40 && GameData.SaveCjSum[0] == 0) {
			// The first five achievements each add one medal to SaveXunZhangNum. Every check
			// requires state 0, so a flag becomes 1 only once and the medal count grows once per
			// achievement.
			GameData.SaveCjSum[0] = 1;
			GameData.SaveXunZhangNum++;
		}
		// "列兵","需要杀死500个僵尸","6000"
		if (GameData.SaveDeadNpcSum >= 500 && GameData.SaveCjSum[1] == 0) {
			GameData.SaveCjSum[1] = 1;
			GameData.SaveXunZhangNum++;
		}
		// "上士","需要杀死3000个僵尸","12000"
		if (GameData.SaveDeadNpcSum >= 3000 && GameData.SaveCjSum[2] == 0) {
			GameData.SaveCjSum[2] = 1;
			GameData.SaveXunZhangNum++;
		}
		// "上尉","需要杀死6000个僵尸","30000"
		if (GameData.SaveDeadNpcSum >= 6000 && GameData.SaveCjSum[3] == 0) {
			GameData.SaveCjSum[3] = 1;
			GameData.SaveXunZhangNum++;
		}

		// "上校","需要杀死15个boss","5000"
		if (GameData.SaveDeadBossSum >= 15 && GameData.SaveCjSum[4] == 0) {
			GameData.SaveCjSum[4] = 1;
			GameData.SaveXunZhangNum++;
		}
		// "初次杀戮","需要杀死20个boss","10000"
		if (GameData.SaveDeadBossSum >= 20 && GameData.SaveCjSum[5] == 0) {
			// From this achievement on, no medal is added.
			GameData.SaveCjSum[5] = 1;
		}
		// "超神杀戮","需要杀死60个boss","30000"
		if (GameData.SaveDeadBossSum >= 60 && GameData.SaveCjSum[6] == 0) {
			GameData.SaveCjSum[6] = 1;
		}

		// "武器换装","解锁P90","8000"
		if (GameData.SaveWepData[4] == 0 && GameData.SaveCjSum[7] == 0) {
			// Unlocks when weapon slot 4 in SaveWepData equals 0.
			GameData.SaveCjSum[7] = 1;
		}

		// "战备升级","解锁QBZ95","10000"
		if (GameData.SaveWepData[9] == 0 && GameData.SaveCjSum[8] == 0) {
			GameData.SaveCjSum[8] = 1;
		}

		// "终极武器","解锁FNM249","15000"
		if (GameData.SaveWepData[12] == 0 && GameData.SaveCjSum[9] == 0) {
			GameData.SaveCjSum[9] = 1;
		}

		// "战争之王","等级达到10级别","10000"
		// Lvv is 0-based, so the shown level 10 is Lvv 9.
		if (GameData.Lvv >= 9 && GameData.SaveCjSum[10] == 0) {
			GameData.SaveCjSum[10] = 1;
		}

		// "三勋战功","集齐3个勋章","20000"
		if (GameData.SaveXunZhangNum >= 3 && GameData.SaveCjSum[11] == 0) {
			GameData.SaveCjSum[11] = 1;
		}
		// "完美收集","集齐5个勋章","40000"
		if (GameData.SaveXunZhangNum >= 5 && GameData.SaveCjSum[12] == 0) {
			GameData.SaveCjSum[12] = 1;
		}

	}

	public void upData() {

	}

	public void penDown() {

		dentData = true;
		// Captures the start y that penMove measures the drag from.
		dentY = MC.ty[0];

		if (Tools
				.getPenDownRect(im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK]))
			equt_sx[C_BACK] = 1;
	}

	public void penUp() {
		if (Tools
				.getPenDownRect(im_equt[C_BACK], equt_x[C_BACK], equt_y[C_BACK])) {
			equt_sx[C_BACK] = 1;

			// Returns to the screen that was active when this layer was created.
			MC.canvasIndex = saveCanvas;
		}

		// 点击领取成就奖励
		if (Math.abs(vy) < 5)
			for (int i = 0; i < wep_y.length; i++) {
				if (Tools.getPenDownRect(wep_x[i],
						wep_y[i], im_equt[0].getWidth(), im_equt[0]
								.getHeight())) {

					if (GameData.SaveCjSum[i] == 1) {
						// Setting the state to 2 allows only one claim per achievement; the reward
						// is the integer parsed from column 2 of cjData.
						GameData.SaveCjSum[i] = 2;
						Toast.makeText(MID.mid,
								"成功领取" + cjData[i][2] + "金币", 500).show();
						Gdata.g_addMoney(Tools
								.getStringToInt(cjData[i][2]));

						Gdata.SaveData();
						Gdata.sound_creat(42);
					}
				}
			}

		// -------------------------
		for (int i = 0; i < wep_y.length; i++)
			wep_y[i] += vy;

		vy = 0;

		dentData = false;

		// Pulled past the top: restore the starting layout.
		if (wep_y[0] > 0) {

			for (int i = 0; i < wep_y.length; i++)
				wep_y[i] = im_equt[0].getHeight() * i;
		}

		// Pushed past the bottom: align the list's end with the screen. With height 100 and
		// SCREEN_H 480, the shift is 1300 - 480 = 820, so the last row spans 380 to 480.
		if (wep_y[wep_y.length - 1] < MC.SCREEN_H) {
			for (int i = 0; i < wep_y.length; i++)
				wep_y[i] = im_equt[0].getHeight() * i
						- (im_equt[0].getHeight() * wep_y.length - MC.SCREEN_H);
		}
		// 按钮状态复位
		for (int i = 0; i < equt_sx.length; i++)
			equt_sx[i] = 0;
	}

	/**
	 * vy is the total offset since penDown, not a per-event delta.
	 */
	public void penMove() {

		// 滑屏处理
		vy = MC.ty[0] - dentY;
	}

}
