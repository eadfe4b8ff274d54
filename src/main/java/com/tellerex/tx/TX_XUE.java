/*
 * Base for play-once effects on TX: subclasses pass their own frame table through the package
 * constructor, and upData ends the effect with the animation, while isHit always answers false and
 * onDrawX draws nothing.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Blood where a shot hits a zombie, in world coordinates: plays its frames once and ends.
 */
public class TX_XUE extends TX{
	static int[][] fsData = { { 0, 1, 2, 3, 4, 5, 6, 7 } };
	public TX_XUE(Bitmap[] images, int x, int y,float _sx) {
		this(images, x, y, _sx, fsData);
	}
	TX_XUE(Bitmap[] images, int x, int y,float _sx, int[][] frames) {
		 super(x, y, images, frames);
		 center_id = 1;
		 sx=_sx;
	}

	public boolean isHit(int _x,int _y){
		return false;
		}

	public void upData() {
			Update();
		// Dies when the animation finishes.
		if(this.actOver)deadState=true;
	}

	public void onDrawX(Canvas g, Paint p){
	}
}
