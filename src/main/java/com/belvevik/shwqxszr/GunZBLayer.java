/*
 * Shows the loadout screen before a level and handles its touches. The screen has a background,
 * the two carried weapons from FullVar.PACK_WOOFD with their ammo, grenade and med-kit counts with
 * direct purchase, medals, money totals and navigation buttons. The constructor loads the bitmaps
 * and fixes button positions. Each frame, onDraw renders from GameData and upData pulses the plus
 * icons. penDown only marks pressed buttons in gun_sx, and penUp runs the action of whatever lies
 * under the release point, then clears every press flag.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class GunZBLayer {

	/**
	 * Sizes all four per-button arrays; the G_ constants run 0 to 10 and the constructor fills
	 * image slots 0 to 20, so both fit under 40.
	 */
	public final int GZBMAX=40;
	public final int G_ZHU=0;
	public final int G_FU=G_ZHU+1;
	public final int G_LEI=G_FU+1;
	public final int G_HP=G_LEI+1;
	public final int G_BACK=G_HP+1;
	public final int G_PLAY=G_BACK+1;
	public final int G_CJ=G_PLAY+1;
	public final int G_PRIZE=G_CJ+1;
	public final int G_BUYMONEY=G_PRIZE+1;
	public final int G_EVERY=G_BUYMONEY+1;
	public final int G_XYBMONEY=G_EVERY+1;
	/**
	 * Image slots don't match G_ indices: 0 is the background, 1 to 8 match G_ZHU to G_PRIZE
	 * shifted by one, 9 to 13 and 14 to 18 are the two medal sets, 19 the plus icon and 20 the
	 * G_EVERY button.
	 */
	Bitmap[] im_gun=new Bitmap[GZBMAX];
	public int[] gun_x=new int[GZBMAX];
	public int[] gun_y=new int[GZBMAX];
	/**
	 * Press state per G_ index, 1 while a finger is down on that button; drawButton receives it to
	 * pick the look, and penUp resets all to 0.
	 */
	public int[] gun_sx=new int[GZBMAX];
	/**
	 * Its parity picks the pulse direction in upData: even shrinks lb_sx, odd grows it.
	 */
	public int lb_sleep;
	public double lb_sx;
	/**
	 * Rows are {x, y, width, height} touch rectangles; rows 0 and 1 also place the two weapon
	 * images in onDraw.
	 */
	public static int[][] zbData={
		{270,80,230,160},
		{530,80,230,160},
		{270,250,230,160},
		{530,250,230,160},	
	};
	Random random;
	public GunZBLayer()
	{
		random=new Random();
		im_gun[0]=Tools.createBitmapByStream("gun_bg","jpg");
		im_gun[1]=Tools.createBitmapByStream("gun_zhu");
		im_gun[2]=Tools.createBitmapByStream("gun_fu");
		im_gun[3]=Tools.createBitmapByStream("gun_lei");
		im_gun[4]=Tools.createBitmapByStream("gun_hp");
		im_gun[5]=Tools.createBitmapByStream("equl_back");
		im_gun[6]=Tools.createBitmapByStream("equl_play");
		im_gun[7]=Tools.createBitmapByStream("eq_cj");
		im_gun[8]=Tools.createBitmapByStream("eq_pr");
		im_gun[9]=Tools.createBitmapByStream("xunzhang_0_0");
		im_gun[10]=Tools.createBitmapByStream("xunzhang_1_0");
		im_gun[11]=Tools.createBitmapByStream("xunzhang_2_0");
		im_gun[12]=Tools.createBitmapByStream("xunzhang_3_0");
		im_gun[13]=Tools.createBitmapByStream("xunzhang_4_0");
		
		im_gun[14]=Tools.createBitmapByStream("xunzhang_0_1");
		im_gun[15]=Tools.createBitmapByStream("xunzhang_1_1");
		im_gun[16]=Tools.createBitmapByStream("xunzhang_2_1");
		im_gun[17]=Tools.createBitmapByStream("xunzhang_3_1");
		im_gun[18]=Tools.createBitmapByStream("xunzhang_4_1");
		
		im_gun[19]=Tools.createBitmapByStream("jiahao");
		im_gun[20]=Tools.createBitmapByStream("every_but");

		//初始化枪枝选择坐标
		gun_x[G_ZHU]=300;
		gun_y[G_ZHU]=200;
		
		gun_x[G_FU]=550;
		gun_y[G_FU]=200;
		
		gun_x[G_LEI]=300;
		gun_y[G_LEI]=366;
		
		gun_x[G_HP]=550;
		gun_y[G_HP]=366;
		
		gun_x[G_BACK]=0;
		gun_y[G_BACK]=0;	
		
		gun_x[G_CJ]=150;
		gun_y[G_CJ]=0;
		
		gun_x[G_PRIZE]=743;
		gun_y[G_PRIZE]=400;
		
		gun_x[G_BUYMONEY]=200;
		gun_y[G_BUYMONEY]=420;
		
		gun_x[G_XYBMONEY]=400;
		gun_y[G_XYBMONEY]=420;	
		
		gun_x[G_EVERY]=300;
		gun_y[G_EVERY]=0;
				
		// Right-aligns the play button, so it must follow loading im_gun[6].
		gun_x[G_PLAY]=MC.SCREEN_W-im_gun[6].getWidth();
		gun_y[G_PLAY]=0;
		
		for(int i=0;i<gun_sx.length;i++){
			gun_sx[i]=0;
		}	
		lb_sx=1;
		lb_sleep=0;
	}
	/**
	 * Passes all GZBMAX slots to Tools.closeimage, including slots 21 to 39 that the constructor
	 * never fills.
	 */
	public void closeBitmap(){
		for(int i=0;i<im_gun.length;i++)
		{
			Tools.closeimage(im_gun[i]);
		}
	}
	public void onDraw(Canvas g,Paint paint){
		Tools.drawImageME( g,im_gun[0],0, 0, paint);
		
		// The weapon id stored in PACK_WOOFD picks the bitmap from the level menu's weapon images,
		// drawn at 0.4 scale at the zbData corner.
		Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WOOFD[0]], zbData[0][0], zbData[0][1], 0, 0.4f, 0.4f, 0, 0, paint);	
		Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WOOFD[1]], zbData[1][0], zbData[1][1], 0, 0.4f, 0.4f, 0, 0, paint);	
		
		Tools.drawButton( g, im_gun[1],gun_x[G_ZHU],gun_y[G_ZHU], gun_sx[G_ZHU], paint);//枪枝1
		// A SaveZDMax flag of 1 for this weapon replaces its SaveWepDZd ammo count with a fixed
		// label in a smaller font.
		if(GameData.SaveZDMax[FullVar.PACK_WOOFD[0]]==1){
			Tools.drawStringME( g, gun_x[G_ZHU]+100,gun_y[G_ZHU]+28, 15, "无限", Color.WHITE, 0, paint); 
		}else{
			Tools.drawStringME( g, gun_x[G_ZHU]+95,gun_y[G_ZHU]+28, 28, ""+GameData.SaveWepDZd[FullVar.PACK_WOOFD[0]], Color.WHITE, 0, paint); 
		}
	
		Tools.drawButton( g, im_gun[2],gun_x[G_FU],gun_y[G_FU], gun_sx[G_FU], paint);//枪枝2
		if(GameData.SaveZDMax[FullVar.PACK_WOOFD[1]]==1){
			Tools.drawStringME( g, gun_x[G_FU]+100,gun_y[G_FU]+28, 15, "无限", Color.WHITE, 0, paint); 
		}else{
			Tools.drawStringME( g, gun_x[G_FU]+95,gun_y[G_FU]+28, 28, ""+GameData.SaveWepDZd[FullVar.PACK_WOOFD[1]], Color.WHITE, 0, paint); 
		}
		
		Tools.drawButton( g, im_gun[3],gun_x[G_LEI],gun_y[G_LEI], gun_sx[G_LEI], paint);//手雷
		Tools.drawStringME( g, gun_x[G_LEI]+90,gun_y[G_LEI]+28, 28, ""+GameData.SaveLeiNumData, Color.WHITE, 0, paint); 
		
		Tools.drawButton( g, im_gun[4],gun_x[G_HP],gun_y[G_HP], gun_sx[G_HP], paint);//药包
		Tools.drawStringME( g, gun_x[G_HP]+100,gun_y[G_HP]+28, 28, ""+GameData.SaveHpNumData, Color.WHITE, 0, paint); 
		
		// The level is shown one-based: Lvv 0 prints 1.
		Tools.drawStringME( g, 237,405, 28, ""+(GameData.Lvv+1), Color.WHITE, 0, paint); 
		
		
		Tools.drawButton( g, im_gun[5],gun_x[G_BACK],gun_y[G_BACK], gun_sx[G_BACK], paint);//返回按钮
		Tools.drawButton( g, im_gun[6],gun_x[G_PLAY],gun_y[G_PLAY], gun_sx[G_PLAY], paint);//开始游戏
		//勋章
		for(int i=0;i<5;i++){
			if(i<GameData.SaveXunZhangNum){
				Tools.drawImageME( g,im_gun[14+i],(i*45)+500, 419, paint);
			}else{
				Tools.drawImageME( g,im_gun[9+i],(i*45)+500, 419, paint);
			}
		}
		
		Tools.drawButton( g, im_gun[7],gun_x[G_CJ],gun_y[G_CJ], gun_sx[G_CJ], paint);//抽奖按钮
		Tools.drawButton( g, im_gun[20],gun_x[G_EVERY],gun_y[G_EVERY], gun_sx[G_EVERY], paint);//每日任务
		
		Tools.drawButton( g, im_gun[8],gun_x[G_PRIZE],gun_y[G_PRIZE], gun_sx[G_PRIZE], paint);//商店
		
		Tools.drawStringME( g, 85,460, 27, ""+GameData.SaveMoneyData, Color.WHITE, 0, paint); 
	
	
	
	// Both plus icons scale by lb_sx about their own centre, the pivot being half the bitmap size.
	Tools.drawRoScImage_S( g, im_gun[19],gun_x[G_BUYMONEY], gun_y[G_BUYMONEY], 0, lb_sx, lb_sx, im_gun[19].getWidth()/2, im_gun[19].getHeight()/2, paint);//购买金钱加号
    Tools.drawRoScImage_S( g, im_gun[19],gun_x[G_XYBMONEY],gun_y[G_XYBMONEY], 0, lb_sx, lb_sx, im_gun[19].getWidth()/2, im_gun[19].getHeight()/2 , paint);//购买信用币 
    
    Tools.drawStringME( g, 300,460, 27, ""+GameData.g_SaveXinYunMoney, Color.WHITE, 0, paint); //信用币

	}
	/**
	 * Called per frame, it shrinks lb_sx by 0.018 until it reaches 0.9 or below, then grows it by
	 * 0.05 until it reaches 1.1 or above. From 1 it takes 6 calls down to about 0.892, then 5 up
	 * to about 1.142, then 14 down.
	 */
	public void upData(){
		if(lb_sleep%2==0){
			lb_sx=lb_sx-0.018f;
			if(lb_sx<=0.9f){
				lb_sleep++;
			}
		}else{
			lb_sx=lb_sx+0.05f;
			if(lb_sx>=1.1f){
				lb_sleep++;
			}
		}
	}
	/**
	 * Id 0 buys a grenade for 1000 and id 1 a med kit for 500; funds are checked before
	 * subtracting, and the count is raised and saved only on success. Any other id does nothing.
	 */
	public void buyEqul(int id){
		switch(id){
		case 0:
			if(Gdata.g_getAnyMoney(1000)){
				Gdata.g_subMoney(1000);
				GameData.SaveLeiNumData++;
				Gdata.SaveData();
			}else{
				Tools.ToastMoneyNull();  
			}
			break;
		case 1:
			if(Gdata.g_getAnyMoney(500)){
				Gdata.g_subMoney(500);
				GameData.SaveHpNumData++;
				Gdata.SaveData();
			}else{
				Tools.ToastMoneyNull();  
			}
			break;
		}
	}
	
	/**
	 * Only sets press flags so buttons look held; no action runs until penUp.
	 */
	public void penDown(){
		
		if(Tools.getPenDownRect(im_gun[19],gun_x[G_XYBMONEY], gun_y[G_XYBMONEY])){
			gun_sx[G_XYBMONEY]=1;												
		}
		if(Tools.getPenDownRect(im_gun[19],gun_x[G_BUYMONEY], gun_y[G_BUYMONEY])){
			gun_sx[G_BUYMONEY]=1;												
		}
		
		// Only the first two zbData rows are tested, so only the two weapon buttons are marked
		// here.
		for(int i=0;i<2;i++){
			if(Tools.getPenDownRect(zbData[i][0],zbData[i][1],zbData[i][2],zbData[i][3])){
				switch(i){
				case 0:
					gun_sx[G_ZHU]=1;
					break;
				case 1:
					gun_sx[G_FU]=1;
					break;
				case 2:
					gun_sx[G_LEI]=1;
					break;
				case 3:
					gun_sx[G_HP]=1;
					break;
				}
			}	
		}
		if(Tools.getPenDownRect(im_gun[3], gun_x[G_LEI], gun_y[G_LEI])){
			gun_sx[G_LEI]=1;												
		}
		
		if(Tools.getPenDownRect(im_gun[4], gun_x[G_HP], gun_y[G_HP])){
			gun_sx[G_HP]=1;												
		}
		
		if(Tools.getPenDownRect(im_gun[5], gun_x[G_BACK], gun_y[G_BACK])){
			gun_sx[G_BACK]=1;													
		}
		
		if(Tools.getPenDownRect(im_gun[6], gun_x[G_PLAY], gun_y[G_PLAY])){
			gun_sx[G_PLAY]=1;													
		}
		
		if(Tools.getPenDownRect(im_gun[7],gun_x[G_CJ] ,gun_y[G_CJ])){
			gun_sx[G_CJ]=1;													
		}
		
		if(Tools.getPenDownRect(im_gun[20],gun_x[G_EVERY] ,gun_y[G_EVERY])){
			gun_sx[G_EVERY]=1;													
		}
		
		if(Tools.getPenDownRect(im_gun[8], gun_x[G_PRIZE], gun_y[G_PRIZE])){
			gun_sx[G_PRIZE]=1;													
		}
		
	}
	/**
	 * Every button is tested independently, so one release fires each region it falls in, whatever
	 * was pressed in penDown.
	 */
	public void penUp(){
		
		if(Tools.getPenDownRect(im_gun[19],gun_x[G_XYBMONEY], gun_y[G_XYBMONEY])){
			gun_sx[G_XYBMONEY]=1;
			// Both plus icons raise the same flag, so either opens the same money purchase.
			FullVar.Index_BUYMONEY=true;													
		}
		if(Tools.getPenDownRect(im_gun[19],gun_x[G_BUYMONEY], gun_y[G_BUYMONEY])){
			gun_sx[G_BUYMONEY]=1;
			FullVar.Index_BUYMONEY=true;													
		}
		
		for(int i=0;i<2;i++){
			if(Tools.getPenDownRect(zbData[i][0],zbData[i][1],zbData[i][2],zbData[i][3])){
				switch(i){
				case 0:
					// Opens the equipment screen and records in PACK_ID which carried slot, 0 or
					// 1, is being changed.
					FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
					FullVar.PACK_ID=0;
					break;
				case 1:
					FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
					FullVar.PACK_ID=1;
					break;
				case 2:
					FullVar.fullVar.setWindows(1,"是否花费1000购买手雷一颗");
					break;
				case 3:
					FullVar.fullVar.setWindows(2,"是否花费500购买一个医疗包");
					break;
				}
			}	
		}
		// Tapping the grenade or med-kit button buys at once through buyEqul, with no
		// confirmation.
		if(Tools.getPenDownRect(im_gun[3], gun_x[G_LEI], gun_y[G_LEI])){
			buyEqul(0);													
		}
		
		if(Tools.getPenDownRect(im_gun[4], gun_x[G_HP], gun_y[G_HP])){
			buyEqul(1);													
		}
		
		if(Tools.getPenDownRect(im_gun[5], gun_x[G_BACK], gun_y[G_BACK])){
			FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);													
		}
		
		if(Tools.getPenDownRect(im_gun[6], gun_x[G_PLAY], gun_y[G_PLAY])){
			 // Picks GameMooIndex at random between 0 and 2, plays sound 39 and starts loading
			 // from the level screen into the game.
			 GameData. GameMooIndex=Tools.math_random(random, 0, 2);
				Gdata.sound_creat(39); 
				FullVar.fullVar.loading.creatLoad(Loading.LEVEL_TO_GAME);
		}
		if(Tools.getPenDownRect(im_gun[7],gun_x[G_CJ] ,gun_y[G_CJ])){
			FullVar.fullVar.creatIndex(FullVar.Index_CJ);
			gun_sx[G_CJ]=1;													
		}
		if(Tools.getPenDownRect(im_gun[20],gun_x[G_EVERY] ,gun_y[G_EVERY])){
			FullVar.fullVar.creatIndex(FullVar.Index_EVERY);
			gun_sx[G_EVERY]=1;													
		}
		if(Tools.getPenDownRect(im_gun[8], gun_x[G_PRIZE], gun_y[G_PRIZE])){
			FullVar.fullVar.creatIndex(FullVar.Index_PRIZE);
			gun_sx[G_PRIZE]=1;													
		}
		
		// Resets every press flag on each release, hit or not, so no button stays drawn as held.
		for(int i=0;i<gun_sx.length;i++){
			gun_sx[i]=0;
		}	
	}
}
