/*
 * Banner showing the shared static str_sleep over an image, drawn in the onDrawX pass. For the
 * first 40 ticks of a 70-tick countdown, the text shrinks from size 240 to 50 with str_x held at
 * 0; then it slides left 80 px per tick and ends once str_x reaches -800.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.MC;
import com.belvevik.shwqxszr.Tools;

public class TX_Sleep extends TX{
	int v_t;
	int sizeStr;
	int str_x;
	static int[][] fsData = { { 0 } };
	public static String str_sleep;
	public TX_Sleep(Bitmap[] images, int _x, int _y,int t) {
		 // The image always starts at x 0; _x only sets str_x, which upData overwrites with 0 on
		 // its first tick.
		 super(0, _y, images, fsData);
		center_id=0;
		v_t=70;
		str_x=_x;
		ID = TX_ID_STARTTIAO;
		if(MC.canvasIndex==FullVar.Index_GAME)Gdata.sound_creat(47);
		sizeStr=240;
		
	}
	public boolean isHit(int _x,int _y){
		return false;
		}

	
	public void onDrawX(Canvas g, Paint p){
		
		paint(g, p,0,0);
		// centre the text on the 800px wide screen
		int w_j=(MC.SCREEN_W-Tools.getStrWidth(str_sleep, sizeStr, p))/2;
		
			Tools.drawStringME(g, str_x+w_j, (int)y+60, sizeStr, str_sleep, Color.WHITE, 0, p);
	
	
	}

	@Override
	public void upData() {
		
		v_t--;
		if(v_t>30){
			sizeStr-=25;
			if(sizeStr<=50){
				sizeStr=50;
			}
			str_x=0;
		}else{
			str_x-=80;
			if(str_x<=-800)deadState=true;
		}
	
	}



}
