/*
 * Projectile that spins 30 per tick, shrinks sx from 3 by 0.07, and arcs from vy -50 under gravity
 * 3. Once it is descending (vy above 1, tick 18) and below y 260, it asks tm.create for type 3
 * with 2f and ends.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;

public class TX_LEI extends TX{
	static 	int[][] fsData={{0,1,2,3,4}};
	protected int vy;
	public TX_LEI(Bitmap[] images, int x, int y,int _mapY) {
		
		
		super( x, y,images,fsData);
		center_id=1;
		actionID=0;
		vy=-50;
		
		sx=3;
		setFrame(0, true);
	}
	

	@Override
	public void upData() {
			Update();
			SetDelay(60);
			 sx-=0.07f;
			 roat+=30;
			 y +=vy;
			 vy +=3;
			 if(vy>1){
				 if(y>260){
					 FullVar.fullVar.tm.create(3,(int)x,( int)y,2f);
			 deadState=true;
			 }
			 }
	}

	@Override
	public boolean isHit(int _x, int _y) {

		return false;
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {

	}
}
