/*
 * Object flung sideways that spins while falling and bounces on a ground line at mapY with
 * shrinking rebounds. After its fifth landing it lies still for 60 more ticks and then ends;
 * TXManager passes 680 as _mapY, which is then shifted by a random -10 to 5.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.Tools;

import java.util.Random;

public class TX_DK extends TX{
	static 	int[][] fsData={{0},{1},{2},{3},{4}};
	protected int r;
	protected int vy;
	protected int dead_t;
	 public Random random=new Random();
	public TX_DK(Bitmap[] images, int x, int y,int _mapY) {
		
		super( x, y,images,fsData);
		vy=-21;
		 r = Tools.math_random(random, 20, 40) ;
		mirro=-1;
		roat=mirro*(-30);
		mapY=_mapY+Tools.math_random(random, -10, 5);
	}

	@Override
	public void upData() {
		if(vy_t>4){
			
			
			
			dead_t++;
			
			
			if(dead_t>60)deadState=true;
			
		}else{
		x-=r/4*mirro;
		if(vy>0)roat-=r*mirro;

			 y +=vy;
			 vy +=3;
			 if(y>=mapY){
				 vy_t++;
				 // Integer division shrinks the rebound speed: -22, -11, -7, -5, -4 for landings
				 // one to five.
				 vy=-22/vy_t;
				 if(vy_t<=1){
					if(! FullVar.fullVar.role.gunFireData)
					 Gdata.sound_creat(5);
				 }
				 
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
