/*
 * Shows a purchase panel over a dimmed screen. On release, a tap inside any of four hotspots calls
 * creatSIM with a fixed code for that hotspot. The close button clears FullVar.Index_BUYMONEY to
 * hide the panel and, if LevelLayer.m_reatMoney was set, opens the gun screen.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 购买元宝；
 * */
public class BuyMoney {
	Bitmap []im_buy										=	new Bitmap[10];
	public final int B_EXIT								=	1;
	public int []buy_x									=	new int[20];
	public int []buy_y									=	new int[20];
	public int []buy_sx									=	new int[20];
	/**
	 * Each row is x, y, width, height relative to the panel's top-left; rows 0–3 map to creatSIM
	 * codes 8, 3, 2 and 1.
	 */
	public int [][]penData								=	{
			{29,29,195,266},
			{240,29,235,124},
			{240,167,114,126},
			{363,167,111,126}
	};
	
	public BuyMoney(){
		im_buy[0]	=	Tools.createBitmapByStream("buy_money_2");
		im_buy[1]	=	Tools.createBitmapByStream("buy_money_1");
		im_buy[2]	=	Tools.createBitmapByStream("shop_ym");
		
		// The panel is centred on a fixed 800×480 area rather than on MC.SCREEN_W/H.
		buy_x[0]	=	(800-im_buy[0].getWidth())/2;
		buy_y[0]	=	(480-im_buy[0].getHeight())/2;
		
		// Places the close button near the panel's top-right corner, hanging half its height above
		// the top edge.
		buy_x[B_EXIT]	=	buy_x[0]+ im_buy[0].getWidth() - im_buy[B_EXIT].getWidth()/2-10;
		buy_y[B_EXIT]	=	buy_y[0]-im_buy[B_EXIT].getHeight()/2;
		
		for(int i = 0;i<buy_sx.length;i++){
			buy_sx[i]	=	0;
		}
	}
	
	public void onDraw(Canvas g, Paint paint){
		Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 180, paint);
		Tools.drawImageME(g, im_buy[0], buy_x[0], buy_y[0], paint);
		Tools.drawButton(g, im_buy[B_EXIT], buy_x[B_EXIT], buy_y[B_EXIT], buy_sx[B_EXIT], paint);
	}
	
	public void upData(){
		
	}
	
	public void PenDown(){
		// The hit box is twice the button size, starting half a button up and to the left; for
		// example, a 40 px button accepts taps in an 80 px square.
		if(Tools.getPenDownRect(buy_x[B_EXIT]-im_buy[B_EXIT].getWidth()/2, 
				buy_y[B_EXIT]-im_buy[B_EXIT].getHeight()/2,
				im_buy[B_EXIT].getWidth()*2,im_buy[B_EXIT].getHeight()*2)){
			Gdata.sound_creat(50);
			buy_sx[B_EXIT]	=	1;
		}
	}
	
	public void penUp(){
		for(int i = 0;i<4;i++){
			if(Tools.getPenDownRect(buy_x[0]+penData[i][0], buy_y[0]+penData[i][1], penData[i][2], penData[i][3])){
				
				switch (i) {
				case 0:
					FullVar.fullVar.creatSIM(8);
					break;
				case 1:
					FullVar.fullVar.creatSIM(3);
					break;
				case 2:
					FullVar.fullVar.creatSIM(2);
					break;
				case 3:
					FullVar.fullVar.creatSIM(1);
					break;
				}
				
				// After a hotspot is chosen the panel closes, except when canvasIndex is 20.
				if(MC.canvasIndex != 20){
					FullVar.Index_BUYMONEY		=	false;
				}
			}
		}
		
		if(Tools.getPenDownRect(buy_x[B_EXIT]-im_buy[B_EXIT].getWidth()/2, 
				buy_y[B_EXIT]-im_buy[B_EXIT].getHeight()/2,
				im_buy[B_EXIT].getWidth()*2,im_buy[B_EXIT].getHeight()*2)){
			FullVar.Index_BUYMONEY	=	false;
			buy_sx[B_EXIT]	=	0;
			//显示关卡；
			if(LevelLayer.m_reatMoney == 1){
				LevelLayer.m_reatMoney	=	0;
				FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
			}
		}
		for(int i = 0;i<buy_sx.length;i++){
			buy_sx[i]	=	0;
		}
	}
}
