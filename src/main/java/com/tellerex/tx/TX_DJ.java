/*
 * Item thrown up and to the right: sx grows from 0 to 0.8, and it falls under gravity 4 until it
 * rests at y 430. After more than 20 ticks there, it asks tm.create for type 17 with a random
 * value from 0 to 3, which TX_DJ_Top uses as its reward index, and then ends.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Tools;

import java.util.Random;

public class TX_DJ extends TX{
	static 	int[][] fsData={{0}};
	protected int vy;

	protected int dead_t;
	 public Random random=new Random();
	public TX_DJ(Bitmap[] images, int x, int y,int _mapY) {
		
		super( x, y,images,fsData);
		center_id=1;
		actionID=0;
		vy=-45;
		
		sx=0f;
	}

	@Override
	public void upData() {
		
			sx+=0.05f;
			if(sx>=0.8f) sx=0.8f;
			 y +=vy;
			 vy +=4;
			 if(y>=430){
				 y=430;
				 dead_t++;
				 if(dead_t>20){
					 
					 FullVar.fullVar.tm.create(17, 400, 125, Tools.math_random(random, 0, 3));
					 
					 deadState=true;
					 dead_t=0;
				 }
			 }else{
				 x+=6;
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
