/*
 * Short flash drawn in the onDrawX pass: sx drops 3 per tick from 15 and stops at 1 while alph
 * falls 50 per tick, so the drawn alpha rises. It then holds for 41 ticks and fades out at 30 alph
 * per tick until it ends.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.MC;

public class TX_DanKong extends TX{

	public TX_DanKong(Bitmap[] images, int x, int y, float _sx) {
		 super(x, y, images, fsData);
		center_id = 1;
		sx=15;
		actionID=0;
		alph=200;
		sleep=0;
		 ID = TX_ID_STARTTIAO;
		// Sound 51 plays everywhere except when canvasIndex is FullVar.Index_LOAD.
		if(MC.canvasIndex!=FullVar.Index_LOAD){
			Gdata.sound_creat(51);
		}
	}
	
	static int[][] fsData = { { 0 }, { 1}};
	public int sleep;
	public boolean isHit(int _x,int _y){
		return false;
		}

	public void upData() {
			Update();
			 sx-=3;
			// From 15 the ticks give 12, 9, 6, 3, then 0 clamped to 1, so the hold starts on tick
			// five.
			if(sx<=1){
				sx=1;
				sleep++;
				if(sleep>40){
					
					 alph+=30;
					 if(alph>=255){
							 deadState=true;
				}
					}
				else alph = 0;
				
			}else alph -= 50;
		
	
	}
	public void onDrawX(Canvas g, Paint p){
		
		p.setAlpha(255-alph);
		 paint(g, p,0,0);
	}
	
}
