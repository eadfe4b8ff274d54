/*
 * Background piece that drifts left each tick at a speed from Tools.math_random between 7 and 20,
 * shows frame 0 or 1 at random, and ends once it is 200 px past the left edge; its ID stays 0, so
 * TXManager's onDraw pass draws it.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.Tools;

import java.util.Random;

public class TX_BgYun extends TX{
	static int fsData[][]={{0},{1}};
	Random random=new Random();
	int moveSpeed;
	public TX_BgYun( Bitmap[] images,int x,int y,float _sx) {
		super( x,y,images,fsData);
		center_id=1;
		sx=_sx;
		 moveSpeed = Tools.math_random(random, 7, 20) ;
		  
		   actionID = Tools.math_random(random, 0, 1) ;

	}
	@Override
	public void upData() {
		x-=moveSpeed;

			if(x<=-im[actionID].getWidth()-200){
				deadState=true;
			}

		}
	@Override
	public boolean isHit(int x, int y) {
	return false;
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {
	}

}
