/*
 * Projectile that arcs from vy -30 under gravity 3, spinning 15 and growing sx from 0.3 by 0.08
 * per tick. Once it is descending (tick 11) and below y 480, it asks tm.create for type 3, 50 px
 * above itself, with 2.5f and ends.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;

public class TX_ZhaDan extends TX{
	static 	int[][] fsData={{0,1,2,3,4,5,6}};
	protected int vy;
	public TX_ZhaDan(Bitmap[] images, int x, int y,int _mapY) {
		
		super( x, y,images,fsData);
		center_id=1;
		actionID=0;
		vy=-30;
		
		sx=0.3f;
		setFrame(0, true);
	}
	

	@Override
	public void upData() {
			Update();
			SetDelay(60);
			 sx+=0.08f;
			 roat+=15;
			 y +=vy;
			 vy +=3;
			 if(vy>1){
				 if(y>480){
					 FullVar.fullVar.tm.create(3,(int)x,( int)y-50,2.5f);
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
