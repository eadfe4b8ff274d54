/*
 * Seven-frame play-once effect that tags itself TX_ID_STARTTIAO and draws at offset 0,0 in
 * onDrawX.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The medkit heal, in screen coordinates: plays its 7 frames once and ends.
 */
public class TX_addHP extends TX_TU{
	public TX_addHP(Bitmap[] images, int x, int y,int _sx) {
		super(images, x, y, _sx);
		ID = TX_ID_STARTTIAO;
	}

	public void onDrawX(Canvas g, Paint p){
		 paint(g, p,0,0);
	}
}
