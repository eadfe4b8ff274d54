/*
 * Tip image drawn in the onDrawX pass with a random frame from 0 to 4. It fades in while alph
 * drops 15 per tick during the first 50 ticks of an 80-tick countdown, then fades out as alph
 * rises 20 per tick, ending when alph reaches 255.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.Tools;

import java.util.Random;

public class TX_GameTS extends TX{
int v_t;
	Random random=new Random();
	static int[][] fsData={{0},{1},{2},{3},{4}};
	public TX_GameTS(Bitmap[] images, int _x, int _y,int t) {
		 super(_x, _y,images,fsData);
		center_id=1;
		v_t=80;
		alph=255;
		actionID=Tools.math_random(random, 0, 4);
		ID = TX_ID_STARTTIAO;
		
	}
	public boolean isHit(int _x,int _y){
		return false;
		}

	public void upData() {
		
		v_t--;
		if(v_t>30){
			alph-=15;
			if(alph<=0){
				alph=0;
			}
		}else{
			alph+=20;
			if(alph>=255){
				alph=255;
				deadState=true;
			}
			
			
		}

	
	}
	public void onDrawX(Canvas g, Paint p){
		
		p.setAlpha(255-alph);
		 paint(g, p,0,0);
	
	}
}
