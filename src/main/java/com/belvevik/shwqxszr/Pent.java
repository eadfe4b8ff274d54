/*
 * Handles an on-screen joystick and three buttons for the game. Slot 0 is an invisible touch area
 * around the stick base, slot 1 the stick image and slots 2 to 4 the buttons; key_index picks each
 * one's normal (0) or pressed (1) frame. penDown anchors the stick at a touch on the left of the
 * screen, penMove turns drag distance into the static offsets vx and vy, and penUp folds them into
 * MC.CX and MC.CY when the stick's pointer lifts. While dragging, the combined offset is therefore
 * MC.CX - vx.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Pent {
	/** 控制点代号 0 */
	protected int			GAME_BITMAP		= 0;
	
	/** 定点 */
	public int				dentX, dentY;
	
	/** 控制点手指*/
	public int				pointTu;
	
	/** 摇感 */
	public final int		PenMax			= 5;
	public boolean			isPenDown;
	
	/**
	 * Indexed as [slot][frame]; slot 0 loads only frame 0.
	 */
	protected Bitmap		im_Evd[][]		= new Bitmap[PenMax][2];
	protected int			key_x[]			= new int[PenMax];
	protected int			key_y[]			= new int[PenMax];
	public int				key_index[]		= new int[PenMax];
	protected int			key_width[]		= new int[PenMax];
	public static int		vx, vy;
	/**
	 * Starting centres of each slot, in the same order as im_Evd.
	 */
	public static int[][]	keyDate			= {
			/** 控制点代号 0 */
			{ 100, 380 },
			/** 摇感  */
			{ 100, 380 },
			{ 710, 365 }, { 710, 230 },
			{ 600, 270 } };
	
	public Pent() {
		BitmapInit();
		for (int i = 0; i < PenMax; i++) {
			key_x[i] = keyDate[i][0];
			key_y[i] = keyDate[i][1];
			// Widens the stick's touch area by 220 px beyond half the base image width.
			if (i == 0) {
				key_width[i] = im_Evd[i][0].getWidth() / 2 + 220;
			} else {
				key_width[i] = im_Evd[i][0].getWidth() / 2;
			}
			key_index[i] = 0;
		}
		vx = 0;
		MC.CX = 0;
		vy = 0;
		MC.CY = 0;
	}
	
	public void BitmapInit() {
		im_Evd[GAME_BITMAP][0] = Tools.createBitmapByStream("t_d");
		im_Evd[GAME_BITMAP + 1][0] = Tools.createBitmapByStream("t_u_0");
		im_Evd[GAME_BITMAP + 1][1] = Tools.createBitmapByStream("t_u");
		im_Evd[GAME_BITMAP + 2][0] = Tools.createBitmapByStream("button_0_0");
		im_Evd[GAME_BITMAP + 2][1] = Tools.createBitmapByStream("button_0_1");
		im_Evd[GAME_BITMAP + 3][0] = Tools.createBitmapByStream("button_1_0");
		im_Evd[GAME_BITMAP + 3][1] = Tools.createBitmapByStream("button_1_1");
		im_Evd[GAME_BITMAP + 4][0] = Tools.createBitmapByStream("button_2_0");
		im_Evd[GAME_BITMAP + 4][1] = Tools.createBitmapByStream("button_2_1");
	}
	
	public void closeBitmap() {
		for (int i = 0; i < im_Evd.length; i++) {
			for (int j = 0; j < im_Evd[0].length; j++) {
				Tools.closeimage(im_Evd[i][j]);
			}
		}
	}
	
	public void onDraw(Canvas g, Paint paint) {
		for (int i = 0; i < PenMax; i++) {
			// Slot 0 is never drawn; it only serves as the touch area.
			if (i >= GAME_BITMAP + 1)
				Tools.drawImageME(g, im_Evd[i][key_index[i]], key_x[i] - im_Evd[i][key_index[i]].getWidth() / 2,
						key_y[i] - im_Evd[i][key_index[i]].getHeight() / 2, paint);
			
		}
	}
	
	public void upData() {
		
	}
	
	public void penDown() {
		for (int i = 0; i < MC.touched.length; i++) {
			if (MC.touched[i] == true) {
				// A new anchor is taken only for x below 500 and while the stick is not already
				// held, so touches on the right-hand buttons never move it.
				if (!(MC.tx[i] >= 500) && !isPenDown) {
					dentX = MC.tx[i];
					dentY = MC.ty[i];
				}
				for (int j = 0; j < PenMax; j++) {
					if (Tools.isHit(MC.tx[i], MC.ty[i], key_x[j], key_y[j], key_width[j], key_width[j])) {
						if (j == GAME_BITMAP) {
							pointTu = i;
							isPenDown = true;
							key_index[GAME_BITMAP + 1] = 1;
						}
						key_index[j] = 1;
					}
				}
			}
		}
		
	}
	
	public void penUp() {
		
		for (int i = 0; i < MC.touched.length; i++) {
			if (MC.touched[i] == false) {
				/** 松开摇杆时把偏移量计入场景位置 */
				if (i == pointTu) {
					MC.CX -= vx;
					MC.CY -= vy;
					vy = 0;
					vx = 0;
					key_index[GAME_BITMAP + 1] = 0;
					isPenDown = false;
					key_x[GAME_BITMAP + 1] = key_x[GAME_BITMAP];
					key_y[GAME_BITMAP + 1] = key_y[GAME_BITMAP];
				}
				for (int j = 0; j < PenMax; j++) {
					if (Tools.isHit(MC.tx[i], MC.ty[i],
							key_x[j], key_y[j], im_Evd[j][0].getWidth() / 2, im_Evd[j][0].getHeight() / 2)) {
						key_index[j] = 0;
					}
				}
				
				// Sets -1 so a lifted pointer's old position no longer hits anything in later
				// tests.
				MC.tx[i] = MC.ty[i] = -1;
			}
		}
	}
	
	public void evenMove(int tx, int ty) {
		if (isPenDown) {
			/** 计算摇感 */
			vx = (int) ((tx - dentX) * (GameData.Mount_Hua + 1f));
			vy = (int) ((ty - dentY) * (GameData.Mount_Hua + 1f));
			// Keeps MC.CX - vx within -400 to 400 (and MC.CY - vy within -240 to 240). E.g. with
			// MC.CX 350 and vx -60 the result would be 410, so MC.CX is pinned to 400 and vx is
			// zeroed.
			if ((MC.CX - vx >= 400 || MC.CX >= 400)
					&& vx < 0) {
				MC.CX = 400;
				vx = 0;
			}
			
			if ((MC.CX - vx <= -400 || MC.CX <= -400)
					&& vx > 0) {
				MC.CX = -400;
				vx = 0;
			}
			if ((MC.CY - vy >= 240 || MC.CY >= 240)
					&& vy < 0) {
				MC.CY = 240;
				vy = 0;
			}
			if ((MC.CY - vy <= -240 || MC.CY <= -240)
					&& vy > 0) {
				MC.CY = -240;
				vy = 0;
			}
		}
	}
	
	public void penMove() {
		evenMove(MC.tx[pointTu], MC.ty[pointTu]);
		/** 按键选中情况判断 */
		for (int i = GAME_BITMAP + 2; i < PenMax; i++) {
			if (Tools.isHit(MC.tx[0], MC.ty[0], key_x[i], key_y[i],
					im_Evd[i][0].getWidth() / 2, im_Evd[i][0].getHeight() / 2)
					|| Tools.isHit(MC.tx[1], MC.ty[1], key_x[i], key_y[i],
							im_Evd[i][0].getWidth() / 2, im_Evd[i][0].getHeight() / 2)) {
				key_index[i] = 1;
			} else {
				key_index[i] = 0;
			}
		}
	}
	
}
