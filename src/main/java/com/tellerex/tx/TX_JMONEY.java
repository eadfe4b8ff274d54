/*
 * Floating "-num" text, where num is the truncated _sx, drawn in the onDrawX pass: each tick it
 * rises 5 px and alph grows by 20, and it ends once alph passes 200. Sound 20 plays on every
 * creation.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.Tools;

public class TX_JMONEY  extends TX{
	
	  int num;

	static int[][] fsData = { { 0 } };

	public TX_JMONEY(Bitmap[] images, int x, int y,float _sx) {
		super( x, y, images, fsData);
		
		ID = TX_ID_STARTTIAO;
		num=(int)_sx;
		Gdata.sound_creat(20);
	}

	@Override
	public void upData() {
		
		
		
		Update();
		y -=5;
		
		
		alph+=20;
		if(alph>200)deadState=true;
	}

	@Override
	public boolean isHit(int _x, int _y) {
	
		return false;
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {
		
	
		p.setAlpha(255-alph);
		Tools.drawStringME(g, (int)x, (int)y, 30, "-"+num, Color.WHITE,0, p);
		p.setAlpha(255);
	}


}
