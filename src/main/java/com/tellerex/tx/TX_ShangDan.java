/*
 * Seven-frame animation drawn in the onDrawX pass; when it finishes, it calls role.getLoaded with
 * endId (the truncated _sx from TXManager), clears RoleNode.onShangDan and ends.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.MC;
import com.belvevik.shwqxszr.RoleNode;

public class TX_ShangDan extends TX{
	int endId;
	public TX_ShangDan( Bitmap[] images, int x, int y,int _gunId) {
		 super(x, y, images, fsData);
		center_id = 1;
		 endId=_gunId;
		 ID = TX_ID_STARTTIAO;
		// The flag is set only when canvasIndex is FullVar.Index_GAME, but it is cleared
		// unconditionally when the animation ends.
		if(MC.canvasIndex==FullVar.Index_GAME){
			Gdata.sound_creat(1);
			RoleNode.onShangDan=true;
		}
	}
	static int[][] fsData = { { 0, 1, 2, 3, 4, 5, 6 } };
	@Override
	public boolean isHit(int x, int y) {
		return false;
	}

	@Override
	public void upData() {
		Update();
			SetDelay(80);
			 // deadState is set in the same tick as getLoaded, so TXManager frees the slot right
			 // after and getLoaded runs once per effect.
			 if(this.actOver){
				 deadState=true;
				 FullVar.fullVar.role.getLoaded(endId);
				 RoleNode.onShangDan=false;
				 }
		
	}

	@Override
	public void onDrawX(Canvas g, Paint p) {
		 paint(g, p,0,0);
	
	}


}
