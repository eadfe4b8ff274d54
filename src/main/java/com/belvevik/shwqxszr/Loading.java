/*
 * Runs the loading screen between the logo, menu, level select, game, results and equipment
 * screens. creatLoad loads the art for the chosen transition, picks a weapon to offer for sale and
 * switches the canvas here. upData then counts frames and, at fixed counts, frees the old screen's
 * bitmaps, builds the next one and finally frees its own. Transitions into a game stay paused
 * until Enter is released, and while paused the offered weapon can be bought with the gun button.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Loading {
Bitmap[] im_load=new Bitmap[9];
Random random=new Random();
public final static int CG_TO_MENU=0;
public final static int LEVEL_TO_GAME=1;
public final static int GAME_TO_LEVEL=2;
public final static int OVER_TO_LEVEL=3;
public final static int OVER_TO_GAME=4;
public final static int OVER_TO_EQUL=5;
/**
 * Frame counter: 0 means paused waiting for Enter, and any positive value grows by one per upData.
 */
int Load_ID;
int Load_t;
/**
 * Load_road is the spinner angle, stepped by 5 per frame; ts_Gun is the higher of the two equipped
 * weapon indices.
 */
int Load_road,ts_Gun;
int B_Gun_x=145,B_Gun_y=250,B_Gun_sx=0;
int B_Enter_x=645,B_Enter_y=325,B_Enter_sx=0;
/**
 * Index of the weapon offered for sale; it keeps its previous value when creatLoad finds no locked
 * weapon.
 */
int SetBuyID=12;
/*ID 0 >MM
 * 1 >  	游戏开始
 * 2 >	选择关卡
 * 3 >	游戏闯关过关
 * 4         失败到游戏
 * 5         失败到选房
 * */
public void creatLoad(int LoadID){
	if(LoadID==CG_TO_MENU){
		im_load[0]=Tools.createBitmapByStream("mmlogo", "jpg");
	}else{
		Gdata.close_Music();
		im_load[3]=Tools.createBitmapByStream("load_bg", "jpg");
		im_load[4]=Tools.createBitmapByStream("load_quan");
		im_load[5]=Tools.createBitmapByStream("m_entr");
		im_load[6]=Tools.createBitmapByStream("load_js");
		if(FullVar.PACK_WOOFD[0]>FullVar.PACK_WOOFD[1]){
			ts_Gun=FullVar.PACK_WOOFD[0];
		}else{
			ts_Gun=FullVar.PACK_WOOFD[1];
		}
		// Offers the first weapon above the higher equipped index whose SaveWepData is 1, meaning
		// locked. Example: with weapons 2 and 5 equipped and 10 weapons, it checks weapons 6 to 9.
		// If the higher index is already the last weapon, that weapon itself is offered.
		if(ts_Gun!=FullVar.fullVar.levelMenu.im_wep.length-1){
			for(int i=ts_Gun;i<FullVar.fullVar.levelMenu.im_wep.length-1;i++){
				if(GameData.SaveWepData[i+1]==0&&i==FullVar.fullVar.levelMenu
						.im_wep.length-1){
					SetBuyID=i+1;
					break;
				}else if(GameData.SaveWepData[i+1]==1){
					SetBuyID=i+1;
					break;
				}
			}
		}else{
			SetBuyID=ts_Gun;
		}
	}
	Load_ID=LoadID;
	// Game-bound transitions wait at 0 for Enter; the others start counting at once.
	if(Load_ID==LEVEL_TO_GAME||Load_ID==OVER_TO_GAME){
		Load_t=0;
	}else{
		Load_t=1;
	}
	MC.canvasIndex=FullVar.Index_LOAD;
	
}
public void onDraw(Canvas g, Paint paint){
	

	Tools.drawRectFill(g, 0, 0,MC.SCREEN_W,MC.SCREEN_H,0xeaf7ff,255,paint);
	
	if(Load_ID==LEVEL_TO_GAME||Load_ID==OVER_TO_GAME){
		Tools.drawImageME(g, im_load[3],0,0, paint);
		
	// With fewer than 3 stars, exactly 2 shows the clear reward and fewer shows the goal for mode
	// GameMooIndex; with 3 or more stars the repeat reward is shown. Both rewards are
	// GameLevel*6+GameSmalLevel+2 luck coins, so level 1, stage 3 gives 11.
	if(GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel]<3){
		if(GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel]==2){
			switch(GameData.GameMooIndex){
			case 0:
				Tools.drawStringME(g, 30, 430, 26, "通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
				break;
			case 1:
				Tools.drawStringME(g, 30, 430, 26, "通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
				break;
			case 2:
				Tools.drawStringME(g, 30, 430, 26, "通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
				break;
			}
		}else{
		switch(GameData.GameMooIndex){
			case 0:
				Tools.drawStringME(g, 30, 430, 26, "任务目标:  抵御"+(GameData.npcZLData[0])+"波尸潮！",Color.WHITE,0,paint);
				break;
			case 1:
				// Row GameLevel*6+GameSmalLevel indexes six stages per level. Column 1 holds the
				// kill target and column 0 the seconds to hold.
				Tools.drawStringME(g, 30, 430, 26, "任务目标:  击杀"+(GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][1])+"个丧尸！",Color.WHITE,0,paint);
				break;
			case 2:
				Tools.drawStringME(g, 30, 430, 26, "任务目标:  坚守"+(GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][0])+"秒！",Color.WHITE,0,paint);
				break;
			}
		}
	}else{
		switch(GameData.GameMooIndex){
		case 0:
			Tools.drawStringME(g, 30, 430, 26, "重复通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
			break;
		case 1:
			Tools.drawStringME(g, 30, 430, 26, "重复通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
			break;
		case 2:
			Tools.drawStringME(g, 30, 430, 26, "重复通关奖励：幸运币x"+(GameData.GameLevel*6+GameData.GameSmalLevel+2),Color.WHITE,0,paint);
			break;
		}
	}
	// Spinner in the bottom-right corner, rotated by Load_road about its own centre.
	Tools.drawRoScImage_S(g, im_load[4], MC.SCREEN_W-im_load[4].getWidth(), MC.SCREEN_H-im_load[4].getHeight(),
			Load_road, 1.0,1.0, im_load[4].getWidth()/2, im_load[4].getHeight()/2, paint);
	if(Load_t==0){
		Tools.drawButton(g, im_load[5], B_Enter_x, B_Enter_y, B_Enter_sx, paint);
		if(GameData.SaveWepData[SetBuyID]==1){
			Tools.drawButton(g, im_load[6], B_Gun_x, B_Gun_y, B_Gun_sx, paint);
		}
	}
	Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[SetBuyID], 200.0f,
			135.0f, 0, 0.6f,0.6f, 0, 0, paint);
	// Column 1 of the weapon's equlStrings row is its price, the same amount penUp charges.
	Tools.drawStringME(g, 490, 330, 22, ""+EqutLayer.equlStrings[SetBuyID][1], Color.WHITE, 0, paint);
	}
	
	if(Load_ID==GAME_TO_LEVEL||Load_ID==OVER_TO_LEVEL||Load_ID==OVER_TO_EQUL){
		Tools.drawImageME(g, im_load[3],0,0, paint);
		Tools.drawRoScImage_S(g, im_load[4], MC.SCREEN_W-im_load[4].getWidth(), MC.SCREEN_H-im_load[4].getHeight(),
				Load_road, 1.0,1.0, im_load[4].getWidth()/2, im_load[4].getHeight()/2, paint);
		
		if(Load_t==0){
			Tools.drawButton(g, im_load[5], B_Enter_x, B_Enter_y, B_Enter_sx, paint);
			if(GameData.SaveWepData[SetBuyID]==1){
				Tools.drawButton(g, im_load[6], B_Gun_x, B_Gun_y, B_Gun_sx, paint);
			}
		}
		Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[SetBuyID], 200.0f,
				135.0f, 0, 0.6f,0.6f, 0, 0, paint);
		Tools.drawStringME(g, 490, 330, 22, ""+EqutLayer.equlStrings[SetBuyID][1], Color.WHITE, 0, paint);
	}
	if(Load_ID==CG_TO_MENU){
		Tools.drawImageME(g, im_load[0],0,0, paint);
	}
}
/**
 * Releases every slot, including ones this transition never loaded, then requests garbage
 * collection.
 */
public void closeBitmap(){
	for(int i=0;i<im_load.length;i++){
		Tools.closeimage(im_load[i]);
	}
	System.gc();
}
public void upData(){
	// Nothing advances while paused at 0.
	if(Load_t>0){
		Load_road+=5;
		Load_t++;
	}
	// Each transition does its steps at fixed counts spread over separate frames rather than all
	// at once.
	if(Load_ID==CG_TO_MENU){
		switch(Load_t){
		case 68:
			FullVar.fullVar.init();
			break;
		case 70:
			FullVar.fullVar.creatIndex(FullVar.Index_MENU);
			closeBitmap();
			break;
		}
	}
	if(Load_ID==LEVEL_TO_GAME){
		switch(Load_t){
		// At 11 the menu-side screens are freed. creatGAME then runs with 2, 0 and 1 at 17, 21 and
		// 31, and at 40 the canvas switches to the game.
		case 11:
			FullVar.fullVar.levelMenu.closeBitmap();
			FullVar.fullVar.tm.closeBitmap();
			FullVar.fullVar.equtMenu.closeBitmap();
			FullVar.fullVar.cjLayer.closeBitmap();
			FullVar.fullVar.prizeLayer.closeBitmap();
			FullVar.fullVar.gunZBLayer.closeBitmap();
			break;
		case 17:
			FullVar.fullVar.creatGAME(2);
			break;
		case 21:
			FullVar.fullVar.creatGAME(0);
			FullVar.fullVar.bg.CreatTx();
			break;
		case 31:
			FullVar.fullVar.creatGAME(1);
			break;
		case 40:
			
			MC.canvasIndex=FullVar.Index_GAME;
			FullVar.fullVar.gameData.creatTore();
			break;
		}
	}
	if(Load_ID==OVER_TO_GAME){
		switch(Load_t){
		case 11:
			FullVar.fullVar.bg.closeBitmap();
			FullVar.fullVar.role.closeBitmap();
			FullVar.fullVar.nm.closeBitmap();
			FullVar.fullVar.tm.closeBitmap();
			FullVar.fullVar.overMenu.closeBitmap();
			break;
		case 17:
			FullVar.fullVar.creatGAME(2);
			break;
		case 21:
			FullVar.fullVar.creatGAME(0);
			FullVar.fullVar.bg.CreatTx();
			break;
		case 31:
			FullVar.fullVar.creatGAME(1);
			break;
		case 40:
			MC.canvasIndex=FullVar.Index_GAME;
			FullVar.fullVar.gameData.creatTore();
			break;
		}
	}
	
	if(Load_ID==GAME_TO_LEVEL){
		switch(Load_t){
		case 11:
			FullVar.fullVar.bg.closeBitmap();
			FullVar.fullVar.role.closeBitmap();
			FullVar.fullVar.nm.closeBitmap();
			FullVar.fullVar.tm.closeBitmap();
			break;
		case 21:
			FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
			if(Gdata.MUSIC_MOUNT==0){
				Gdata.open_Music(1);
			}
			closeBitmap();
			break;
		}
	}
	if(Load_ID==OVER_TO_LEVEL){
		switch(Load_t){
		case 11:
			FullVar.fullVar.bg.closeBitmap();
			FullVar.fullVar.role.closeBitmap();
			FullVar.fullVar.nm.closeBitmap();
			FullVar.fullVar.tm.closeBitmap();
			FullVar.fullVar.overMenu.closeBitmap();
			break;
		case 21:
			FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
			// After the last of a level's six stages (index 5), if it has a score, level select
			// opens on the next level, up to level 11.
			if(GameData.GameSmalLevel>=5){
				if(GameData.GameLevel<11&&GameData.SaveScoreData[GameData.GameLevel][GameData.GameSmalLevel]>0){
					GameData.GameLevel++;
				}
			}
			GameData.GameRandBg=Tools.math_random(random, 0, 3);
			FullVar.fullVar.levelMenu.Index=2;
			if(Gdata.MUSIC_MOUNT==0){
				Gdata.open_Music(1);
			}
			closeBitmap();
			break;
		}
	}
	if(Load_ID==OVER_TO_EQUL){
		switch(Load_t){
		case 11:
			FullVar.fullVar.bg.closeBitmap();
			FullVar.fullVar.role.closeBitmap();
			FullVar.fullVar.nm.closeBitmap();
			FullVar.fullVar.tm.closeBitmap();
			FullVar.fullVar.overMenu.closeBitmap();
			break;
		case 21:
			// Level select is built first and the equipment screen after it; GameOpenSIM then
			// decides which flag is raised.
			FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
			FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
			if(Gdata.MUSIC_MOUNT==0){
				Gdata.open_Music(1);
			}
			closeBitmap();
			if(GameData.GameOpenSIM==0){
				EqutLayer.equl_qh_lb=true;
			}else{
				FullVar.Index_BUYMONEY=true;
			}
		}
	}
}
public void penDown(){
	if(Load_ID!=CG_TO_MENU){
		// The gun button shows pressed only on game-bound loads, and Enter only for LEVEL_TO_GAME
		// while paused.
		if(Tools.getPenDownRect(im_load[6], B_Gun_x, B_Gun_y)){
			if(Load_ID==LEVEL_TO_GAME||Load_ID==OVER_TO_GAME){
				B_Gun_sx=1;
			}
		}
		if(Load_ID==LEVEL_TO_GAME){
			if(Load_t==0){
				if(Tools.getPenDownRect(im_load[5], B_Enter_x, B_Enter_y)){
					B_Enter_sx=1;
				}
			}
		}
		
	}
}
public void penUp(){
	if(Load_ID!=CG_TO_MENU){
		if(Tools.getPenDownRect(im_load[6], B_Gun_x, B_Gun_y)){
			if(Load_ID==LEVEL_TO_GAME||Load_ID==OVER_TO_GAME){
				// Only while the button shows, that is while the offered weapon is still locked.
				if(Load_t==0&&GameData.SaveWepData[SetBuyID]==1){
					// Checks the price can be paid, deducts it and unlocks the weapon. It adds
					// 4×gunData[SetBuyID][3] ammo and puts the weapon in the equipped slot holding
					// the lower index (with 2 and 5 equipped, the slot holding 2 is replaced),
					// then saves.
					if(Gdata.g_getAnyMoney(Tools.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]))){
						Gdata.g_subMoney(Tools.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]));
						GameData.SaveWepData[SetBuyID]=0;
						GameData.SaveWepDZd[SetBuyID]+=4*RoleNode.gunData[SetBuyID][3];
						if(FullVar.PACK_WOOFD[0]>FullVar.PACK_WOOFD[1]){
							FullVar.PACK_WOOFD[1]=SetBuyID;

						}else{
							FullVar.PACK_WOOFD[0]=SetBuyID;
						}
						Gdata.SaveData();
					}else{
						Tools.ToastMoneyNull();
					}
		}
			}
		}
		if(Load_ID==LEVEL_TO_GAME||Load_ID==OVER_TO_GAME){
			if(Load_t==0){
				// Releasing on Enter while paused sets the counter to 1, which starts the load in
				// upData.
				if(Tools.getPenDownRect(im_load[5], B_Enter_x, B_Enter_y)){
					Load_t=1;
				}
			}
		}
		
	}
	// Every release clears both pressed states.
	B_Enter_sx=0;
	B_Gun_sx=0;
}
}
