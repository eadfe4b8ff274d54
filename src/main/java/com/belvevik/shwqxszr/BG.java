/*
 * Runs the in-battle HUD and per-tick battle timers. The constructor loads the map and HUD
 * bitmaps, places the buttons, resets combo and hint counters and seeds the kill or time goal for
 * the current stage. onDraw scrolls the map and onDrawUI draws the overlays. upData decays the
 * combo, hint and hit timers, spawns periodic smoke, counts down time mode and advances the
 * game-over ramp into the over screen. penDown marks buttons as pressed, and penUp acts on the
 * grenade, ammo, medkit and pause buttons. State is shared through statics in GameData, RoleNode
 * and FullVar.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.Random;

public class BG {
	Random random				=	new Random();
	/**
	 * These ids index ui_x/ui_y/ui_sx; B_BS and B_BUTTON_SIMLB double as im_ui slots, while the
	 * health and pause buttons draw slots 1 and 4.
	 */
	public final int B_BS		=	0;
	public final int B_HP		=	3;
	public final int B_BUTTON_PAUSE	=	2;
	public final int B_BUTTON_GUN	=	4;
	public final int B_BUTTON_SIMLB	=	5;
	

	/**
	 * Only im_bg slot 0 is used; closeBitmap sweeps every slot of both arrays.
	 */
	Bitmap []im_bg				=	new Bitmap[20];
	Bitmap []im_ui				=	new Bitmap[20];
	public int []ui_x			=	new int[20];
	public int []ui_y			=	new int[20];
	public int []ui_sx			=	new int[20];
	/**
	 * Counts ticks in time mode; every 20 ticks one second is removed from GameMooTime.
	 */
	public int sleep_time;
	/**
	 * Cycles 0..150; smoke spawns only on the tick where it is 0.
	 */
	public int creat_yanwu;
	public int com_bg_t;
	public int com_bg_sleep;
	/**
	 * These are static so other classes can set them; each counts down once per tick, and its hint
	 * image shows while it is above 0.
	 */
	public static int help_sleep;
	public static int lei_help_sleep;
	
	public BG(){
		im_bg[0]		=	Tools.createBitmapByStream("bg_"+GameData.GameRandBg,"jpg");
		im_ui[0]		=	Tools.createBitmapByStream("ui_bs");
		im_ui[1]		=	Tools.createBitmapByStream("ui_hp");
		
		// PACK_WOOFD holds the weapon ids of the two equipped slots, with −1 meaning empty, which
		// leaves im_ui[2] or [3] unset; onDrawUI draws im_ui[gunId+2].
		if(FullVar.PACK_WOOFD[0] != -1){
			im_ui[2]	=	Tools.createBitmapByStream("ui_wep_"+FullVar.PACK_WOOFD[0]);
		}

		if(FullVar.PACK_WOOFD[1] != -1){
			im_ui[3]	=	Tools.createBitmapByStream("ui_wep_"+FullVar.PACK_WOOFD[1]);
		}

		im_ui[4]		=	Tools.createBitmapByStream("button_pause");
		im_ui[5]		=	Tools.createBitmapByStream("ui_gun_bg");
		im_ui[6]		=	Tools.createBitmapByStream("ui_hp_bg");
		
		if(GameData.SaveFirstHelp == 0){
			im_ui[7]	=	Tools.createBitmapByStream("firsthelp");
		}
		
		im_ui[8]		=	Tools.createBitmapByStream("uid_num");
		im_ui[9]		=	Tools.createBitmapByStream("lei_help_ts");//手雷提示

		im_ui[10]		=	Tools.createBitmapByStream("maohao");
		im_ui[11]		=	Tools.createBitmapByStream("kulou");
		im_ui[12]		=	Tools.createBitmapByStream("gekai");
		
		im_ui[13]		=	Tools.createBitmapByStream("u_max");
		
		im_ui[14]		=	Tools.createBitmapByStream("ui_ts");
		im_ui[15]		=	Tools.createBitmapByStream("combo_bg");//连击
		im_ui[16]		=	Tools.createBitmapByStream("combo_num");
		im_ui[17]		=	Tools.createBitmapByStream("one_day");
		
		
		//手雷
		ui_x[B_BS]		=	510;
		ui_y[B_BS]		=	5;
		
		//血
		ui_x[B_HP]		=	375;
		ui_y[B_HP]		=	5;
		
		ui_x[B_BUTTON_SIMLB]	=	10;
		ui_y[B_BUTTON_SIMLB]	=	150;
		
		//弹夹
		ui_x[B_BUTTON_GUN]	=	MC.SCREEN_W-im_ui[B_BUTTON_SIMLB].getWidth();
		ui_y[B_BUTTON_GUN]	=	5;
		
		//暂停
		ui_x[B_BUTTON_PAUSE]					=	0;
		ui_y[B_BUTTON_PAUSE]					=	0;
		sleep_time				=	0;
		com_bg_t				=	0;
		com_bg_sleep			=	0;
		
		GameData.combo_sum		=	0;
		GameData.combo_sleep		=	0;
		help_sleep				=	0;
		lei_help_sleep			=	0;
		
		GameData.GameHightAbcds			=	40;
		FullVar.m_addLifeData			=	false;
		
		// The goal row is GameLevel*LEVEL_SML+GameSmalLevel; column 1 is the kill target and
		// column 0 the time limit in seconds.
		if(GameData.GameMooIndex == GameData.BOO_KILL){
			GameData.GameMooKill		=	GameData.otherZLData[GameData.GameLevel*GameData.LEVEL_SML+GameData.GameSmalLevel][1];
		}
		if(GameData.GameMooIndex == GameData.BOO_TIME){
			GameData.GameMooTime		=	GameData.otherZLData[GameData.GameLevel*GameData.LEVEL_SML+GameData.GameSmalLevel][0];
		}
	}
	
	public void closeBitmap(){
		for(int i = 0;i<im_bg.length;i++){
			Tools.closeimage(im_bg[i]);
		}
		for(int i = 0;i<im_ui.length;i++){
			Tools.closeimage(im_ui[i]);
		}
	}
	
	public void CreatTx(){
		FullVar.fullVar.nm.npcNull();
		FullVar.fullVar.tm.TX_NULL();
	}
	
	public void onDraw(Canvas g, Paint paint){
		
		//地图背景；
		Tools.drawImageME(g, im_bg[B_BS], (MC.SCREEN_W-im_bg[B_BS].getWidth())/2+MC.CX-Pent.vx, (MC.SCREEN_H-im_bg[B_BS].getHeight())/2+MC.CY-Pent.vy, paint);

	}
	
	public void onDrawUI(Canvas g, Paint paint){
		
		//屏幕效果；
		if(GameData.GameCreatOver > 0){
			// GameCreatOver runs 1..30 before the over screen opens, so the red tint reaches
			// alpha 120.
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.RED, GameData.GameCreatOver*4, paint);
		}
		
		//血背景；
		Tools.drawImageME(g, im_ui[6], 130, 5, paint);
		
		//血；
		Tools.drawRectFill(g, 190, 25, 110, 15, Color.BLACK, 110, paint);
		if(RoleNode.roleHp >= 0){
			// roleHp is a 0..1 fraction of the 110 px bar; for example 0.5 fills 55 px.
			Tools.drawRectFill(g, 190, 25, (int)(RoleNode.roleHp * 110), 15, Color.WHITE, 255, paint);
		}
		
		//子弹背景；
		Tools.drawButton(g, im_ui[B_BUTTON_SIMLB], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN], ui_sx[B_BUTTON_GUN], paint);
		
		//打印武器；
		Tools.drawImageME(g, im_ui[RoleNode.gunId+2], ui_x[B_BUTTON_GUN]+50, ui_y[B_BUTTON_GUN]+12, paint);
		
		//打印子弹;
		if(RoleNode.Role_ZD[RoleNode.gunId] >= 0){
			
			// SaveZDMax 1 marks a weapon with unlimited ammo (the toast in penUp says so); only
			// the clip count is printed, with the u_max icon in place of the reserve.
			if(GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1){
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN]+20, ui_y[B_BUTTON_GUN]+74, 25, ""+RoleNode.Role_ZD[RoleNode.gunId],Color.WHITE,0, paint);
				Tools.drawImageME(g, im_ui[13], ui_x[B_BUTTON_GUN]+76, ui_y[B_BUTTON_GUN]+55, paint);
			}else{
				// Otherwise the clip count and the reserve SaveWepDZd are printed in one string,
				// separated by spaces.
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN]+20, ui_y[B_BUTTON_GUN]+74, 25, RoleNode.Role_ZD[RoleNode.gunId]+"     "+GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]],Color.WHITE,0, paint);
			}
			
		}else{

			// A negative clip count is shown as 0.
			if(GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1){
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN]+20, ui_y[B_BUTTON_GUN]+74, 25, "0     ",Color.WHITE,0, paint);
				Tools.drawImageME(g, im_ui[13], ui_x[B_BUTTON_GUN]+76, ui_y[B_BUTTON_GUN]+55, paint);
			}else{
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN]+20, ui_y[B_BUTTON_GUN]+74, 25, "0     "+GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]],Color.WHITE,0, paint);
			}
			
		}
		
		//手雷；
		Tools.drawButton(g, im_ui[B_BS], ui_x[B_BS], ui_y[B_BS], ui_sx[B_BS], paint);
		Tools.drawStringME(g, ui_x[B_BS]+70, ui_y[B_BS]+35, 28, ""+GameData.SaveLeiNumData, Color.WHITE,0, paint);
		
		//生命；
		Tools.drawButton(g, im_ui[1], ui_x[B_HP], ui_y[B_HP], ui_sx[B_HP], paint);
		Tools.drawStringME(g, ui_x[B_HP]+70, ui_y[B_HP]+35, 28, ""+GameData.SaveHpNumData,Color.WHITE,0, paint);
		
		//暂停；
		Tools.drawButton(g, im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE], ui_sx[B_BUTTON_PAUSE], paint);
		
		//连击数；
		if(GameData.combo_sum > 0){
			Tools.drawImageME(g, im_ui[15], 550, com_bg_t+80, paint);
			// The combo is drawn as combo_sum+1 at scale combo_sx, while com_bg_t shakes the
			// background by ±3 px.
			Tools.paintNumImage(g, im_ui[16], GameData.combo_sum+1, 700, 110, GameData.combo_sx, paint);
		}
		
		if(GameData.SaveFirstHelp == 0){
			Tools.drawImageME(g, im_ui[7], 0, 0, paint);
		}
		
		if(GameData.GameMooIndex == GameData.BOO_TIME){
			// GameMooTime is shown as two-digit minutes and seconds; for example 125 shows 02 and
			// 05.
			Tools.renderNUM(g, im_ui[8], GameData.GameMooTime/60, 2, 50, 75, 0, paint);
			Tools.drawImageME(g, im_ui[10], 100, 75+2, paint);
			Tools.renderNUM(g, im_ui[8], GameData.GameMooTime%60, 2, 120, 75, 0, paint);
		}
		
		if(GameData.GameMooIndex == GameData.BOO_KILL){
			Tools.drawImageME(g, im_ui[11], 10, 65, paint);
			// Shows (target − GameMooKill) over the target; the constructor sets GameMooKill to
			// the target, so the left number starts at 0.
			Tools.paintNumImage(g, im_ui[8], GameData.otherZLData[GameData.GameLevel*GameData.LEVEL_SML+GameData.GameSmalLevel][1]-GameData.GameMooKill, 80, 75, 1, paint);
			Tools.drawImageME(g, im_ui[12], 140, 75, paint);
			Tools.paintNumImage(g, im_ui[8], GameData.otherZLData[GameData.GameLevel*GameData.LEVEL_SML+GameData.GameSmalLevel][1], 175, 75, 1, paint);
		}
		
		if(help_sleep > 0){
			Tools.drawImageME(g, im_ui[14], 585, 88, paint);
		}

		if(lei_help_sleep > 0){
			Tools.drawImageME(g, im_ui[9], 470, 68, paint);
		}
		
	}
	
	public void upData(){
		
		// combo_sx shrinks by 0.5 per tick down to 1; while it is above 1 the background
		// alternates +3/−3 each tick.
		GameData.combo_sx		-=	0.5;
		if(GameData.combo_sx <= 1){
			GameData.combo_sx	=	1;
			com_bg_t	=	0;
		}else{
			com_bg_sleep++;
			if(com_bg_sleep%2 == 0){
				com_bg_t	=	3;
			}else{
				com_bg_t	=	-3;
			}
		}
		
		// The combo count drops to zero once combo_sleep runs out.
		GameData.combo_sleep -=	1;
		if(GameData.combo_sleep <= 0){
			GameData.combo_sleep	=	0;
			GameData.combo_sum		=	0;
		}
		
		help_sleep			-=	1;
		if(help_sleep <= 0){
			help_sleep		=	0;
		}
		
		lei_help_sleep		-=	1;
		if(lei_help_sleep <= 0){
			lei_help_sleep	=	0;
		}
		
		GameData.GameRoleonHitTop	-=	3;
		if(GameData.GameRoleonHitTop <= 0){
			GameData.GameRoleonHitTop	=	0;
		}
		
		// Every 151 ticks three type-13 smoke effects spawn at x 1000–1200, y 0–300.
		if(creat_yanwu == 0){

			for(int k = 0;k<3;k++){
				FullVar.fullVar.tm.create(13, 
						Tools.math_random(random, 1000, 1200), 
						Tools.math_random(random, 0, 300),
						1);
			}
		}
		creat_yanwu++;
		if(creat_yanwu > 150){
			creat_yanwu		=	0;
		}
		
		if(GameData.GameCreatOver > 0){
			GameData.GameCreatOver	+=	1;
			if(GameData.GameCreatOver > 30){
				// OverLayer.Index 1 is used after death, while the time-out path below uses 0.
				OverLayer.Index		=	1;
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
				GameData.GameCreatOver	=	0;
			}
		}else{
			
			// Time only counts down while no game-over ramp is running.
			if(GameData.GameMooIndex == GameData.BOO_TIME){
				
				sleep_time		+=	1;
				if(sleep_time >= 20){
					GameData.GameMooTime--;
					if(GameData.GameMooTime <= 0){
						OverLayer.Index		=	0;
						FullVar.fullVar.creatIndex(FullVar.Index_OVER);
						GameData.GameMooTime		=	0;
					}
					sleep_time			=	0;
				}
			}
			
		}
	}

	public void penDown(){
		
		// The first touch anywhere dismisses the first-help overlay and saves, so it never shows
		// again.
		if(GameData.SaveFirstHelp == 0){
			GameData.SaveFirstHelp	=	1;
			FullVar.fullVar.gameData.creatTore();
			Gdata.SaveData();
		}
		
		if(Tools.getPenDownRect(im_ui[B_BS], ui_x[B_BS], ui_y[B_BS], 0)){
			ui_sx[B_BS]			=	1;//手雷
		}
		
		if(Tools.getPenDownRect(im_ui[B_BUTTON_SIMLB], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN], 0)){
			ui_sx[B_BUTTON_GUN]			=	1;//弹夹
		}
		
		if(Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP], 0)){
			ui_sx[B_HP]						=	1;//加血
		}	
		
		if(Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE])){
			ui_sx[B_BUTTON_PAUSE]						=	1;
		}	
	}
	
	public void penUp(){
		
		if(Tools.getPenDownRect(im_ui[B_BS], ui_x[B_BS], ui_y[B_BS])){
			//手雷；
			if(GameData.SaveLeiNumData>0){
				GameData.SaveLeiNumData--;
				FullVar.fullVar.tm.create(11, 400-MC.CX+Pent.vx, 480-MC.CY+Pent.vy, 3);
				if(GameData.SaveLeiNumData <= 0){
					lei_help_sleep	=	20;
				}
			}else{
				FullVar.fullVar.setWindows(1, "是否花费1000购买手雷一颗");
			}
		}
		
		if(Tools.getPenDownRect(im_ui[B_BUTTON_SIMLB], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN])){
			//弹夹；
			if(GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1){
				Toast.makeText(MID.mid, "当前武器弹药无限", 500).show();
			}else{

				// The refill price is column 2 of equlStrings, parsed to an int; it is checked,
				// then subtracted, the reserve grows by gunData[id][3], the game saves, and a
				// type-7 effect shows the price at 720,160.
				if(Gdata.g_getAnyMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]))){
					Gdata.g_subMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]));
					
					GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]]	+=	RoleNode.gunData[FullVar.PACK_WOOFD[RoleNode.gunId]][3];
					Gdata.SaveData();
					FullVar.fullVar.tm.create(1+6, 800-80, 160, Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]));
				}else{
					//木有钱钱；
					Gdata.sound_creat(41);
					Tools.ToastMoneyNull();
				}
				
			}
			
			ui_sx[B_BUTTON_GUN]					=	1;
		}
		
		if(Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP])){
			//生命；
			if(GameData.GameCreatOver == 0){
				
				if(GameData.SaveHpNumData <= 0){
					FullVar.fullVar.setWindows(2, "是否花费500购买一个医疗包");
				}else if (GameData.SaveHpNumData > 0 && RoleNode.roleHp < 1) {
					GameData.SaveHpNumData--;
					Gdata.sound_creat(44);
					RoleNode.roleHp	+=	0.5f;
					if(RoleNode.roleHp >= 1){
						RoleNode.roleHp	=	1;
					}
					FullVar.fullVar.tm.create(1+11, 400, 240, 1);
				}
				
			}
		}
		
		if(Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE])){
			//暂停；
			FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
		}
		
		// Every release clears all press states, so buttons pop back even when the finger lifts
		// off them.
		for(int i = 0;i<ui_sx.length;i++){
			ui_sx[i]		=	0;
		}
	}
	
}
