/*
 * Draws a pause overlay over the game with two pages chosen by Index. Page 0 holds resume, back to
 * level select, a settings button and a slider for GameData.Mount_Hua. Page 1 holds music and
 * sound toggles and a close button. penDown marks the button under the touch in pause_sx or
 * menu_sx, and penMove drags the slider knob while its mark is set. penUp acts on the button under
 * the release point and then clears both mark arrays, so the slider depends on penDown, penMove
 * and penUp coming in that order.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class PauseLayer {
	public final int	PAUSEMAX		= 20;
	
	/**
	 * Bitmaps sit at 0 puse_play, 1 puse_back, 2 pause_bg, 3 hua_bt (the knob) and 4 puse_mount.
	 * Position slot 2 is the knob and slot 3 is the settings button, so their images are at
	 * P_HUA_BT + 1 and P_MOUNT + 1.
	 */
	public final int	P_PLAY			= 0;
	public final int	P_BACK			= 1;
	public final int	P_HUA_BT		= 2;
	public final int	P_MOUNT			= 3;
	
	/**
	 * im_menu holds 7 mount_bg, 8 and 9 the music on and off images, 10 sm_close, 13 and 14 the
	 * sound images. The sound button is placed at slot 9 and the close button at slot 11.
	 */
	public final int	B_MOUNT_BG		= 7;
	public final int	B_MOUNT_MUSIC	= 8;
	public final int	B_MOUNT_SOUND	= 9;
	public final int	B_MOUNT_BACK	= 11;
	
	/** 游戏暂停 */
	public Bitmap[]		im_pause;
	public int[]		pause_x;
	public int[]		pause_y;
	public int[]		pause_sx;
	
	/** 选项设置 */
	public Bitmap[]		im_menu;
	public int[]		menu_x;
	public int[]		menu_y;
	public int[]		menu_sx;
	
	/**
	 * Page shown: 0 pause, 1 settings.
	 */
	public int			Index;
	
	public PauseLayer() {
		
		im_pause = new Bitmap[PAUSEMAX];
		pause_x = new int[PAUSEMAX];
		pause_y = new int[PAUSEMAX];
		pause_sx = new int[PAUSEMAX];
		
		im_menu = new Bitmap[PAUSEMAX];
		menu_x = new int[PAUSEMAX];
		menu_y = new int[PAUSEMAX];
		menu_sx = new int[PAUSEMAX];
		
		im_pause[P_PLAY] = Tools.createBitmapByStream("puse_play");
		im_pause[P_BACK] = Tools.createBitmapByStream("puse_back");
		im_pause[P_HUA_BT] = Tools.createBitmapByStream("pause_bg");
		im_pause[P_HUA_BT + 1] = Tools.createBitmapByStream("hua_bt");
		im_pause[P_MOUNT + 1] = Tools.createBitmapByStream("puse_mount");
		
		im_menu[B_MOUNT_BG] = Tools.createBitmapByStream("mount_bg");
		
		im_menu[B_MOUNT_MUSIC] = Tools.createBitmapByStream("mm_open");
		im_menu[B_MOUNT_MUSIC + 1] = Tools.createBitmapByStream("mm_close");
		
		im_menu[B_MOUNT_SOUND + 1] = Tools.createBitmapByStream("sm_close");
		im_menu[B_MOUNT_SOUND + 4] = Tools.createBitmapByStream("ms_open");
		im_menu[B_MOUNT_SOUND + 5] = Tools.createBitmapByStream("ms_close");
		
		pause_x[P_PLAY] = (MC.SCREEN_W - im_pause[P_PLAY].getWidth()) / 2;
		pause_y[P_PLAY] = 141;
		
		pause_x[P_BACK] = (MC.SCREEN_W - im_pause[P_BACK].getWidth()) / 2;
		pause_y[P_BACK] = 282;
		
		// The knob's x comes from Mount_Hua, e.g. 0 gives 400 and 0.5 gives 490. penUp applies the
		// inverse.
		pause_x[P_HUA_BT] = (int) (GameData.Mount_Hua * 180) + 400;
		pause_y[P_HUA_BT] = 354;
		
		pause_x[P_MOUNT] = (MC.SCREEN_W - im_pause[P_MOUNT + 1].getWidth()) / 2;
		pause_y[P_MOUNT] = 213;
		
		menu_x[B_MOUNT_BG] = (MC.SCREEN_W - im_menu[B_MOUNT_BG].getWidth()) / 2;
		menu_y[B_MOUNT_BG] = (MC.SCREEN_H - im_menu[B_MOUNT_BG].getHeight()) / 2;
		
		// Settings buttons are offset from the centred panel's top-left corner.
		menu_x[B_MOUNT_MUSIC] = menu_x[B_MOUNT_BG] + 85;
		menu_y[B_MOUNT_MUSIC] = menu_y[B_MOUNT_BG] + 50;
		
		menu_x[B_MOUNT_SOUND] = menu_x[B_MOUNT_BG] + 85;
		menu_y[B_MOUNT_SOUND] = menu_y[B_MOUNT_BG] + 125;
		
		menu_x[B_MOUNT_BACK] = menu_x[B_MOUNT_BG] + 268;
		menu_y[B_MOUNT_BACK] = menu_y[B_MOUNT_BG] + 2;
		
		for (int i = 0; i < pause_sx.length; i++) {
			pause_sx[i] = 0;
		}
		Index = 0;
	}
	
	public void closeBitmap() {
		for (int i = 0; i < im_menu.length; i++) {
			Tools.closeimage(im_menu[i]);
		}
		for (int i = 0; i < im_pause.length; i++) {
			Tools.closeimage(im_pause[i]);
		}
	}
	
	public void onDraw(Canvas g, Paint paint) {
		// Dims the game behind the overlay; page 1 adds a second dark layer on top.
		Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H,
				Color.BLACK, 120, paint);
		switch (Index) {
		case 0:
			Tools.drawImageME(g, im_pause[P_HUA_BT],
					(MC.SCREEN_W - im_pause[P_HUA_BT].getWidth()) / 2, (MC.SCREEN_H - im_pause[P_HUA_BT].getHeight()) /2 + 30, paint);
			Tools.drawButton(g, im_pause[P_PLAY],
					pause_x[P_PLAY], pause_y[P_PLAY], pause_sx[P_PLAY], paint);
			Tools.drawButton(g, im_pause[P_BACK],
					pause_x[P_BACK], pause_y[P_BACK], pause_sx[P_BACK], paint);
			Tools.drawButton(g, im_pause[P_MOUNT + 1],
					pause_x[P_MOUNT], pause_y[P_MOUNT], pause_sx[P_MOUNT], paint);
			// The knob is drawn centred horizontally on pause_x[P_HUA_BT].
			Tools.drawButton(g, im_pause[P_HUA_BT + 1],
					pause_x[P_HUA_BT] - im_pause[P_HUA_BT + 1].getWidth() / 2, pause_y[P_HUA_BT], pause_sx[P_HUA_BT], paint);
			break;
		case 1:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 100, paint);
			Tools.drawImageME(g, im_menu[B_MOUNT_BG],
					menu_x[B_MOUNT_BG], menu_y[B_MOUNT_BG], paint);
			// MUSIC_MOUNT 0 draws mm_open; any other value draws mm_close.
			if (Gdata.MUSIC_MOUNT == 0) {
				Tools.drawButton(g, im_menu[B_MOUNT_MUSIC],
						menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC],
						menu_sx[B_MOUNT_MUSIC], paint);
			} else {
				Tools.drawButton(g, im_menu[B_MOUNT_MUSIC + 1],
						menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC],
						menu_sx[B_MOUNT_MUSIC], paint);
			}
			// MOUNT_SOUND false draws ms_open, true draws ms_close.
			if (!GameData.MOUNT_SOUND) {
				Tools.drawButton(g, im_menu[B_MOUNT_SOUND + 4],
						menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND],
						menu_sx[B_MOUNT_SOUND], paint);
			} else {
				Tools.drawButton(g, im_menu[B_MOUNT_SOUND + 5],
						menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND],
						menu_sx[B_MOUNT_SOUND], paint);
			}
			
			// The close button uses the sm_close image at the back-button slot.
			Tools.drawButton(g, im_menu[B_MOUNT_SOUND + 1],
					menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK],
					menu_sx[B_MOUNT_BACK], paint);
			break;
		}
		
	}
	
	public void penDown() {
		switch (Index) {
		case 0:
			if (Tools.getPenDownRect(im_pause[P_PLAY],
					pause_x[P_PLAY], pause_y[P_PLAY])) {
				pause_sx[P_PLAY] = 1;
			}
			if (Tools.getPenDownRect(im_pause[P_BACK],
					pause_x[P_BACK], pause_y[P_BACK])) {
				pause_sx[P_BACK] = 1;
			}
			if (Tools.getPenDownRect(im_pause[P_MOUNT + 1],
					pause_x[P_MOUNT], pause_y[P_MOUNT])) {
				pause_sx[P_MOUNT] = 1;
			}
			// The knob hit area is tested with Tools.isHit at pause_x with the knob's size, and
			// not with getPenDownRect.
			if (Tools.isHit(MC.tx[0], MC.ty[0], pause_x[P_HUA_BT], pause_y[P_HUA_BT], im_pause[P_HUA_BT + 1].getWidth(), im_pause[P_HUA_BT + 1].getHeight())) {
				pause_sx[P_HUA_BT] = 1;
			}
			break;
		case 1:
			if (Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC],
					menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC])) {
				menu_sx[B_MOUNT_MUSIC] = 1;
			}
			// The hit area uses the mm_open image's size at the sound button's position.
			if (Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC],
					menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND])) {
				menu_sx[B_MOUNT_SOUND] = 1;
			}
			if (Tools.getPenDownRect(im_menu[B_MOUNT_SOUND + 1],
					menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK])) {
				menu_sx[B_MOUNT_BACK] = 1;
			}
			break;
		}
	}
	
	public void penUp() {
		switch (Index) {
		case 0:
			if (Tools.getPenDownRect(im_pause[P_PLAY],
					pause_x[P_PLAY], pause_y[P_PLAY])) {
				// Resume switches the canvas directly, without a loading step.
				MC.canvasIndex = FullVar.Index_GAME;
			}
			if (Tools.getPenDownRect(im_pause[P_BACK],
					pause_x[P_BACK], pause_y[P_BACK])) {
				/** 返回 */
				FullVar.fullVar.loading.creatLoad(Loading.GAME_TO_LEVEL);
			}
			
			if (Tools.getPenDownRect(im_pause[P_MOUNT + 1],
					pause_x[P_MOUNT], pause_y[P_MOUNT])) {
				pause_sx[P_MOUNT] = 1;
				// The switch only handles page 0 on this release, so page 1 buttons can react only
				// from the next touch.
				Index = 1;
			}
			// pause_sx[P_HUA_BT] is set by penDown when the touch starts on the knob. It must be read
			// here, before the clearing loop below. E.g. x 570 gives about 0.944.
			if (pause_sx[P_HUA_BT] == 1) {
				GameData.Mount_Hua = (pause_x[P_HUA_BT] - 400) / 180f;
			}
			break;
		case 1:
			if (Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC],
					menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC])) {
				/** 设置背景音乐 */
				Gdata.MusicMount();
				menu_sx[B_MOUNT_MUSIC] = 1;
			}
			if (Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC],
					menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND])) {
				/** 设置音效 */
				GameData.MOUNT_SOUND = !GameData.MOUNT_SOUND;
				menu_sx[B_MOUNT_SOUND] = 1;
			}
			
			if (Tools.getPenDownRect(im_menu[B_MOUNT_SOUND + 1],
					menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK])) {
				Index = 0;
				menu_sx[B_MOUNT_BACK] = 1;
			}
			break;
		}
		// Both arrays are cleared for either page, which also ends any slider drag.
		for (int i = 0; i < menu_sx.length; i++) {
			menu_sx[i] = 0;
		}
		for (int i = 0; i < pause_sx.length; i++) {
			pause_sx[i] = 0;
		}
	}
	
	/**
	 * Only page 0 reacts, and only while penDown has marked the knob.
	 */
	public void penMove() {
		switch (Index) {
		case 0:
			/** 设置滑块 */
			if (pause_sx[P_HUA_BT] == 1) {
				pause_x[P_HUA_BT] = MC.tx[0];
				// Limits the knob to x 230 to 570, so Mount_Hua stays within about -0.944 to
				// 0.944. E.g. a finger at 600 is held at 570.
				if (pause_x[P_HUA_BT] >= 570) {
					pause_x[P_HUA_BT] = 570;
				}
				if (pause_x[P_HUA_BT] <= 230) {
					pause_x[P_HUA_BT] = 230;
				}
			}
			break;
		}
	}
}
