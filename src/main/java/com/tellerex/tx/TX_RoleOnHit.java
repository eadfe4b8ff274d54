/*
 * Overlay drawn in the onDraw pass with frame 0 or 1 at random; alph grows by 10 per tick from 0,
 * and the overlay ends on tick 26 at 260.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.Tools;

import java.util.Random;

public class TX_RoleOnHit extends TX{
	static int[][] fsData = { { 0 }, { 1 }};
	public TX_RoleOnHit(Bitmap[] images, int x, int y,float _sx) {
		 super(x, y, images, fsData);
		 center_id=1;
		 sx=_sx;
		actionID=Tools.math_random(random, 0, 1);
		alph=0;
	}
	/**
	 * Field initialisers run before the constructor body, so random is ready when actionID is
	 * chosen, even though it is declared later.
	 */
	Random random=new Random();
	@Override
	public boolean isHit(int x, int y) {
		return false;
	}

	@Override
	public void upData() {
	
		Update();
		alph+=10;
		if(alph>=255)deadState=true;
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {
	}




}
