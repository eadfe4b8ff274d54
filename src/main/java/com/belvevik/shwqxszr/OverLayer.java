/*
 * Runs the screen shown when a level ends, in two modes chosen by the static Index: 0 for a level
 * result and 1 for the ending. The constructor does all the bookkeeping once. It loads images,
 * rates the run through JS, and in mode 0 grants experience, money and a star and unlocks the next
 * stage. It then stores the best rank and saves through Gdata.SaveData. It reads RoleNode.killNPC
 * and the GameData level indices as they stand at that moment. Afterwards upData animates the
 * scale and rotation values that onDraw reads, while penDown and penUp share re_sx to show a
 * pressed button and to start the next loading step.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class OverLayer {
	public final int	B_BACK			= 0;
	public final int	B_FC			= 1;
	public final int	B_OBACK			= 2;
	public final int	B_WEPQH			= 3;
	/**
	 * Bitmap slots: 0 background, 1 re_goon, 2 over_next, 3 rank badge (empty in the ending), 4
	 * re_success, 5 over_str, 6 exp_bg, 7 over_fc.
	 */
	public Bitmap		im_re[]			= new Bitmap[20];
	/**
	 * Button positions use their own slots, which differ from the bitmap slots: 0 is re_goon on
	 * the result screen, while in the ending 2 is re_goon, 1 is over_fc and 3 is over_next. re_sx
	 * holds 1 while that button is pressed.
	 */
	public int			re_x[]			= new int[20];
	public int			re_y[]			= new int[20];
	public int			re_sx[]			= new int[20];
	public int			HightScore;
	public float		strIm_sx;
	public int			overRoat;
	/**
	 * Experience gained this level (killNPC * 5), also used as the pixel width of the experience
	 * bar.
	 */
	public static int	roleExp;
	public float		overRex;
	public int			getMoney;
	public static int	Index;
	
	public OverLayer() {
		im_re[B_FC] = Tools.createBitmapByStream("re_goon");
		im_re[B_OBACK] = Tools.createBitmapByStream("over_next");
		HightScore = 0;
		// Ending mode lowers GameHightAbcds by 80 and skips JS, so HightScore stays 0 and slot
		// B_WEPQH is left empty.
		if (Index == 1) {
			GameData.GameHightAbcds -= 80;
			im_re[B_BACK] = Tools.createBitmapByStream("over_bg", "jpg");
		} else {
			im_re[B_BACK] = Tools.createBitmapByStream("re_bg", "jpg");
			/** 计算评级 */
			JS();
		}
		im_re[B_WEPQH + 1] = Tools.createBitmapByStream("re_success");
		im_re[B_WEPQH + 2] = Tools.createBitmapByStream("over_str");
		im_re[B_WEPQH + 3] = Tools.createBitmapByStream("exp_bg");
		im_re[7] = Tools.createBitmapByStream("over_fc");
		re_x[0] = 300;
		re_y[0] = 375;
		re_x[2] = 100;
		re_y[2] = 375;
		re_x[1] = 350;
		re_y[1] = 375;
		re_x[3] = 550;
		re_y[3] = 375;
		for (int i = 0; i < re_sx.length; i++) {
			re_sx[i] = 0;
		}
		FullVar.fullVar.role.backZD();
		strIm_sx = 3;
		Gdata.sound_creat(49);
		if (Index == 0) {
			
			/** 主角经验增长 等级判断 */
			
			roleExp = RoleNode.killNPC * 5;
			GameData.SaveRoleExp += roleExp;
			// Only one level can be gained per result, and only Lvv * 150 is taken off, not the
			// whole threshold. E.g. at Lvv 2 the threshold is 600, so 650 becomes 350 and Lvv
			// becomes 3.
			if (GameData.SaveRoleExp >= GameData.Lvv * 150 + 300) {
				GameData.SaveRoleExp -= GameData.Lvv * 150;
				GameData.Lvv++;
				
			}
			
			// The reward is set by the star count before this win. E.g. 10 kills in big level 1
			// gives 150 + 600 = 750 money. At 2 stars it adds 1 * 6 + small level + 2 lucky money.
			// At 3 stars both are halved with integer division.
			if (GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel] < 3) {
				if (GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel] == 2) {
					GameData.g_SaveXinYunMoney += GameData.GameLevel * 6 + GameData.GameSmalLevel + 2;
				}
				getMoney = RoleNode.killNPC * 15 + (GameData.GameLevel + 1) * 300;
			} else {
				GameData.g_SaveXinYunMoney += (GameData.GameLevel * 6 + GameData.GameSmalLevel + 2) / 2;
				getMoney = (RoleNode.killNPC * 15 + (GameData.GameLevel + 1) * 300) / 2;
			}
			Gdata.g_addMoney(getMoney);
			/** 结局 */
			if (!(GameData.GameLevel == 11 && GameData.GameSmalLevel == 5)) {
				if (GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel] < 3) {
					
					/** 星数 */
					GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel]++;
					
				}
				
				/** 解锁下一关 */
				
				if (GameData.GameSmalLevel < 5) {
					// Small levels run 0 to 5, so finishing 5 unlocks small level 0 of the next
					// big level.
					GameData.SaveLevelData[GameData.GameLevel][GameData.GameSmalLevel + 1] = 1;
				} else {
					GameData.SaveLevelData[GameData.GameLevel + 1][0] = 1;
				}
			}
		}
		overRoat = 360;
		overRex = 3;
		// A lower HightScore is a better rank (1 is best), so the stored value is replaced when
		// beaten or when it is still 0. The ending has no rank (HightScore 0) and keeps it.
		if (HightScore > 0 && (HightScore < GameData.SaveScoreData[GameData.GameLevel][GameData.GameSmalLevel] || GameData.SaveScoreData[GameData.GameLevel][GameData.GameSmalLevel] == 0)) {
			GameData.SaveScoreData[GameData.GameLevel][GameData.GameSmalLevel] = HightScore;
		}
		Gdata.SaveData();
	}
	
	public void closeBitmap() {
		for (int i = 0; i < im_re.length; i++) {
			Tools.closeimage(im_re[i]);
		}
	}
	
	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_re[B_BACK], 0, 0, paint);
		if (Index == 1) {
			/** 结局画面设定 */
			Tools.drawButton(g, im_re[B_FC], re_x[2], re_y[2], re_sx[2], paint);
			Tools.drawButton(g, im_re[7], re_x[1], re_y[1], re_sx[1], paint);
			Tools.drawButton(g, im_re[B_OBACK], re_x[3], re_y[3], re_sx[3], paint);
			Tools.drawRoScImage_S(g, im_re[B_WEPQH + 2], (MC.SCREEN_W - im_re[B_WEPQH + 2].getWidth()) / 2, 100, overRoat, overRex, overRex, (im_re[B_WEPQH + 2].getWidth() / 2), (im_re[B_WEPQH + 2].getHeight() / 2), paint);
		} else {
			/** 结算画面设定  */
			Tools.drawImageME(g, im_re[B_WEPQH + 1 + Index], (MC.SCREEN_W - im_re[B_WEPQH + 1 + Index].getWidth()) / 2, 25, paint);
			// The rank badge is scaled by strIm_sx about its centre, so it shrinks from 3x to
			// normal size as upData runs.
			Tools.drawRoScImage_S(g, im_re[B_WEPQH], 210, 80, 0, strIm_sx, strIm_sx, im_re[B_WEPQH].getWidth() / 2, im_re[B_WEPQH].getHeight() / 2, paint);
			Tools.drawStringME(g, 230, 180, 28, getMoney + "", (Color.WHITE), 0, paint);
			Tools.drawStringME(g, 230, 250, 28, RoleNode.killNPC + "", (Color.WHITE), 0, paint);
			Tools.drawImageME(g, im_re[B_WEPQH + 3], 190, 295, paint);
			// Fill width is roleExp pixels, e.g. 12 kills gives a 60 px bar.
			Tools.drawRectFill(g, 190, 295, roleExp, im_re[B_WEPQH + 3].getHeight(), 0xff10c7e6, 255, paint);
			Tools.drawButton(g, im_re[B_FC], re_x[0], re_y[0], re_sx[0], paint);
		}
	}
	
	/**
	 * strIm_sx reaches 1 after four calls (3, 2.5, 2, 1.5, 1). In the ending, overRex reaches 1
	 * after about seven calls and overRoat reaches 0 on the eighth call (360 down by 50 each
	 * time).
	 */
	public void upData() {
		strIm_sx -= 0.5f;
		if (strIm_sx <= 1) {
			strIm_sx = 1;
		}
		if (Index == 1) {
			overRex -= 0.3f;
			if (overRex <= 1) {
				overRex = 1;
			}
			overRoat -= 50;
			if (overRoat <= 0) {
				overRoat = 0;
			}
		}
	}
	
	/**
	 * Maps GameHightAbcds to rank 1..5, e.g. 32 gives reat_1 and rank 2, 15 gives reat_4 and rank
	 * 5.
	 */
	public void JS() {
		
		/** 判断评级 */
		
		if (GameData.GameHightAbcds > 35) {
			im_re[B_WEPQH] = Tools.createBitmapByStream("reat_0");
			HightScore = 1;
		} else if (GameData.GameHightAbcds > 30) {
			im_re[B_WEPQH] = Tools.createBitmapByStream("reat_1");
			HightScore = 2;
		} else if (GameData.GameHightAbcds > 20) {
			im_re[B_WEPQH] = Tools.createBitmapByStream("reat_2");
			HightScore = 3;
		} else if (GameData.GameHightAbcds > 15) {
			im_re[B_WEPQH] = Tools.createBitmapByStream("reat_3");
			HightScore = 4;
		} else {
			im_re[B_WEPQH] = Tools.createBitmapByStream("reat_4");
			HightScore = 5;
		}
	}
	
	/**
	 * Only marks the pressed look; the action waits for penUp.
	 */
	public void penDown() {
		switch (Index) {
		case 0:
			if (Tools.getPenDownRect(im_re[B_FC], re_x[0], re_y[0])) {
				re_sx[0] = 1;
			}
			break;
		case 1:
			if (Tools.getPenDownRect(im_re[B_FC], re_x[2], re_y[2])) {
				re_sx[2] = 1;
			}
			if (Tools.getPenDownRect(im_re[7], re_x[1], re_y[1])) {
				re_sx[1] = 1;
			}
			if (Tools.getPenDownRect(im_re[B_OBACK], re_x[3], re_y[3])) {
				re_sx[3] = 1;
			}
			break;
		}
	}
	
	/**
	 * Acts on the button under the release point. The loop at the end clears every pressed mark so
	 * that all buttons redraw unpressed.
	 */
	public void penUp() {
		switch (Index) {
		case 0:
			if (Tools.getPenDownRect(im_re[B_FC], re_x[0], re_y[0])) {
				FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_LEVEL);
				re_sx[0] = 1;
			}
			break;
		case 1:
			if (Tools.getPenDownRect(im_re[B_FC], re_x[2], re_y[2])) {
				FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_LEVEL);
				re_sx[2] = 1;
			}
			if (Tools.getPenDownRect(im_re[7], re_x[1], re_y[1])) {
				FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_GAME);
				re_sx[1] = 1;
			}
			if (Tools.getPenDownRect(im_re[B_OBACK], re_x[3], re_y[3])) {
				FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_EQUL);
				re_sx[3] = 1;
			}
			break;
		}
		for (int i = 0; i < re_sx.length; i++) {
			re_sx[i] = 0;
		}
	}
	
}
