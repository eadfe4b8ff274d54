/*
 * Shows the revive dialog over a dimmed screen. It plays an eight-frame countdown, shows the
 * lucky-coin balance and shows one of two hint lines, chosen by whether the player can afford a
 * revive. upData advances the countdown; when it runs out, the dialog closes and the shared
 * GameCreatOver flag starts the game-over sequence. Tapping OK with at least five coins spends
 * them, restores full health, spawns effects around the player and saves. FullVar.m_addLifeData
 * marks the dialog as open, and both outcomes clear it.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class AddLifeLayer {
	public final int B_OK				=	0;
	Bitmap []im_lq						=	new Bitmap[20];
	public int []ui_x					=	new int [10];
	public int []ui_y					=	new int [10];
	public int []ui_sx					=	new int [10];
	public int dead_sleep;
	public int o_str_one				=	0;
	public int o_str_two				=	0;
	
	Random random						=	new Random();
	String []OverTsOne					=	new String[]{"抽奖可获得幸运币","大额充值可得幸运币","连续登陆领取幸运币"};
	String []OverTsTwo				=	new String[]{"复活进入暴怒状态","幸运币可用于复活","您可复活继续战斗"};
	
	public AddLifeLayer(){
		// Countdown frames fh_0..fh_7 go into slots 0–7; slot 10 holds the panel background and
		// slot 11 the OK button.
		for(int i = 0;i<=7;i++){
			im_lq[i]	=	Tools.createBitmapByStream("fh_"+i);
		}
		im_lq[10]		=	Tools.createBitmapByStream("fh_bg");
		im_lq[11]		=	Tools.createBitmapByStream("life_ok");
		ui_x[B_OK]		=	(MC.SCREEN_W-im_lq[11].getWidth())/2+7;
		ui_y[B_OK]		=	315;
		dead_sleep		=	0;
		// Each hint index is picked once per dialog and then reused on every frame.
		o_str_one		=	Tools.math_random(random, 0, 2);
		o_str_two		=	Tools.math_random(random, 0, 2);
	}
	
	public void onDraw(Canvas g, Paint paint){
		Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 180, paint);
		Tools.drawImageME(g, im_lq[10], (MC.SCREEN_W-im_lq[10].getWidth())/2, (MC.SCREEN_H-im_lq[10].getHeight())/2, paint);
		Tools.drawButton(g, im_lq[11], ui_x[B_OK], ui_y[B_OK], ui_sx[B_OK], paint);
		Tools.drawStringME(g, (MC.SCREEN_W-im_lq[10].getWidth())/2+45, 136, 17, ""+GameData.g_SaveXinYunMoney,Color.WHITE,0, paint);
		
		if(GameData.g_SaveXinYunMoney < 5){//幸运币；
			Tools.drawStringME(g, 350, 285, 18, OverTsOne[o_str_one], Color.WHITE,1, paint);
		}else{
			Tools.drawStringME(g, 350, 285, 18, OverTsTwo[o_str_two], Color.WHITE,1, paint);
		}
		
		// dead_sleep runs 0..78, so dead_sleep/10 picks frames 0..7; for example 45/10 = 4 shows
		// fh_4, centred and raised 37 px.
		Tools.drawImageME(g, im_lq[dead_sleep/10], (MC.SCREEN_W-im_lq[0].getWidth())/2, (MC.SCREEN_H-im_lq[0].getHeight())/2 -37, paint);
	}
	
	public void getLife(){
		dead_sleep		=	0;
		FullVar.m_addLifeData	=	true;
	}
	
	public void upData(){
		dead_sleep += 1;
		// Only moves GameCreatOver from 0 to 1; BG.upData then counts it up to the game-over
		// screen.
		if(dead_sleep >= 79){
			dead_sleep		=	0;
			if(GameData.GameCreatOver == 0){
				GameData.GameCreatOver++;
			}
			FullVar.m_addLifeData	=	false;
		}
	}
	
	public void penDown(){
		if(Tools.getPenDownRect(im_lq[11], ui_x[B_OK], ui_y[B_OK])){
			ui_sx[B_OK]		=	1;
		}
	}
	
	public void penUp() {
		
		if (Tools.getPenDownRect(im_lq[11], ui_x[B_OK], ui_y[B_OK])) {
			
			// A revive costs five coins, which is the same threshold onDraw uses to choose the
			// hint set.
			if(GameData.g_SaveXinYunMoney >= 5){
				GameData.g_SaveXinYunMoney	-=	5;
				
				for(int k = 0;k<5;k++){
					// Five type-11 effects scatter around the player's world position: screen
					// point 400,480 shifted by camera and Pent offsets, x ±150, y −100..+40.
					FullVar.fullVar.tm.create(11, 400-MC.CX+Pent.vx+Tools.math_random(random, -150, 150), 480-MC.CY+Pent.vy + Tools.math_random(random, -100, 40), 3);
				}
				
				FullVar.m_addLifeData	=	false;
				dead_sleep				=	0;
				// roleHp 1 is full health, which BG draws as the full 110 px bar.
				RoleNode.roleHp			=	1;
				RoleNode.WD_Time		=	40;
				Gdata.SaveData();
			}else{
				Tools.ToastXinYunMoneyNull();
			}
			
			ui_sx[B_OK]		=	1;
		}
		for (int i = 0; i < ui_sx.length; i++) {
			ui_sx[i]	=	0;
		}
	}

}
