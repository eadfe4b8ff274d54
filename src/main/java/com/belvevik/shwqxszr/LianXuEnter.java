/*
 * Shows the consecutive-login reward panel and pays the reward for GameData.g_LianXuEnterDay when
 * its OK button is released. The constructor loads the panel art and places the button. upData
 * pulses an alpha value that onDraw uses for a marker over the current day's cell. penDown and
 * penUp track the button press, and penUp grants the reward, sets g_YesNoDay and saves.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

public class LianXuEnter {
	public final int B_OK=0;
	Bitmap[] im_lq=new Bitmap[10];
	public int[] ui_x=new int[10],ui_y=new int[10],ui_sx=new int[10];
	public int alph_sleep=0,alph_sleep_t=0,alph_bg=0;
	String LianXuData[]={"恭喜获得500金币",
			"恭喜获得1500金币",
			"恭喜获得武器UMP",
			"恭喜获得5000金币",
			"恭喜获得5次抽奖机会",
			"恭喜获得全武器弹药+200",
			"恭喜获得武器M4A1",
			"恭喜获得幸运币+20"
			};
	/**
	 * Row n-1 belongs to day n. Columns 0 and 1 are the x and y offsets from the panel's top-left
	 * corner where the marker is drawn.
	 */
	public int[][] zcData=new int[][]{
			{53,120,89,84},
			{166,120,90,84},
			{281,120,89,84},
			{394,120,89,84},
			{52,221,90,86},
			{168,221,89,86},
			{281,221,89,86},
			{394,221,88,86}
	};
    public LianXuEnter(){
    	im_lq[0]=Tools.createBitmapByStream("e_lq_bg");
    	im_lq[1]=Tools.createBitmapByStream("e_lq_ok");
    	im_lq[2]=Tools.createBitmapByStream("e_lq_this");
    	
    	ui_x[B_OK]=(MC.SCREEN_W-im_lq[1].getWidth())/2;
    	ui_y[B_OK]=365;
    	
    	alph_sleep=0;
    	alph_sleep_t=0;
    	alph_bg=0;
    }
    public void onDraw(Canvas g, Paint paint){
    	Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 180, paint);
    	
    	Tools.drawImageME(g, im_lq[0],(MC.SCREEN_W-im_lq[0].getWidth())/2,(MC.SCREEN_H-im_lq[0].getHeight())/2, paint);
    	
    	
    	Tools.drawButton(g, im_lq[1], ui_x[B_OK], ui_y[B_OK], ui_sx[B_OK],paint);
    	
    	// Only the marker uses the pulsing alpha; resetting the shared Paint to 255 afterwards
    	// keeps later drawing opaque.
    	paint.setAlpha(alph_bg);
    	// From day 9 on, the marker stays on the eighth cell, matching the reward penUp gives from
    	// day 8.
    	if(GameData.g_LianXuEnterDay<=8){
    		Tools.drawImageME(g, im_lq[2],(MC.SCREEN_W-im_lq[0].getWidth())/2+zcData[GameData.g_LianXuEnterDay-1][0],(MC.SCREEN_H-im_lq[0].getHeight())/2+zcData[GameData.g_LianXuEnterDay-1][1], paint);
    	}else{
    		Tools.drawImageME(g, im_lq[2],(MC.SCREEN_W-im_lq[0].getWidth())/2+zcData[7][0],(MC.SCREEN_H-im_lq[0].getHeight())/2+zcData[7][1], paint);
    	}
    	paint.setAlpha(255);
    }
    public void upData(){
    	
    	// The direction flips every 21 frames at 10 per frame. From 0 the first rise reaches 200
    	// and later rises end at 210, so the 255 clamp is not hit, while each fall reaches the 0
    	// clamp.
    	alph_sleep_t++;
    	if(alph_sleep_t>20){
    		alph_sleep++;
    		alph_sleep_t=0;
    	}
    	if(alph_sleep%2==0){
    		alph_bg+=10;
    		if(alph_bg>=255){
    			alph_bg=255;
    		}
    	}else{
    		alph_bg-=10;
        	if(alph_bg<=0){
        		alph_bg=0;
        	}
    	}
    	
    }
    public void penDown(){
    	if(Tools.getPenDownRect(im_lq[1], ui_x[B_OK], ui_y[B_OK])){
    		ui_sx[B_OK]=1;
    	}
    }
    public void penUp(){
    	if(Tools.getPenDownRect(im_lq[1], ui_x[B_OK], ui_y[B_OK])){
    		ui_sx[B_OK]=1;
    		GameData.g_YesNoDay=true;

    		// Days 1 to 7 pay the reward whose message is LianXuData[day-1]; setting SaveWepData
    		// to 0 marks the weapon owned, as Loading's purchase does. Every other day value gets
    		// 20 luck coins and the eighth message.
    		if(GameData.g_LianXuEnterDay<8&&GameData.g_LianXuEnterDay>0){
    		switch(GameData.g_LianXuEnterDay){
    		case 1:
    			Gdata.g_addMoney(500);
    			break;
    		case 2:
    			Gdata.g_addMoney(1500);
    			break;
    		case 3:
    			GameData.SaveWepData[3]=0;
    			break;
    		case 4:
    			Gdata.g_addMoney(5000);
    			break;
    		case 5:
    			GameData.SavePrizeNumData+=5;
    			break;
    		case 6:
    			for(int i=0;i<GameData.SaveWepDZd.length;i++){
    				GameData.SaveWepDZd[i]+=200;
    			}
    			break;
    		case 7:
    			GameData.SaveWepData[7]=0;
    			break;
    		}
    		Gdata.sound_creat(42);
			Toast.makeText(MID.mid, LianXuData[GameData.g_LianXuEnterDay-1], 500).show();
    		}else{
    			GameData.g_SaveXinYunMoney+=20;
    			Gdata.sound_creat(42);
    			Toast.makeText(MID.mid, LianXuData[7], 500).show();
    		}
			
    	}
    	// Saves on every release, whether or not it hit the button, then clears all pressed
    	// states.
    	Gdata.SaveData();
    	for(int i=0;i<ui_sx.length;i++){
    		ui_sx[i]=0;
    	}
    }
}
