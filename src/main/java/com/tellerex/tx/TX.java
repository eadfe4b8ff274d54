/*
 * Abstract base for the effects that TXManager pools: subclasses move themselves in upData and set
 * deadState to have their slot freed, while ID decides whether the onDraw or onDrawX pass draws
 * them.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.MySprite;

public abstract  class TX extends MySprite{
	public int vy_t;
	public boolean deadState;
	public int ID;
	static final int TX_ID_LEI = TXManager.TX_ID_LEI, TX_ID_STARTTIAO = TXManager.TX_ID_STARTTIAO;
	int mapY;
	public TX( int x,int y,Bitmap[] images,
									int[][] frameSequence) {
		super( x, y, images, frameSequence, 1);
	}
	
	abstract public void  upData();
	abstract public boolean  isHit(int _x,int _y);
	abstract public void 	onDrawX(Canvas g, Paint p);


}
