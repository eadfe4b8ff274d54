/*
 * Reward popup drawn in the onDrawX pass: it fades in, holds, then grants its reward and ends,
 * with actionID choosing both the frame row and the reward.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.GameData;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.RoleNode;

public class TX_DJ_Top extends TX{
	static 	int[][] fsData={{0},{1},{2},{3},{0}};

	protected int dead_t;
	public TX_DJ_Top(Bitmap[] images, int x, int y,int _reward) {
		
		super( x, y,images,fsData);
		
		center_id=1;
		actionID=_reward;
		alph=255;
		sx=1f;
		ID = TX_ID_STARTTIAO;
	}

	@Override
	public void upData() {
		// alph runs 255, 235 ... 15, then -5, which is clamped to 0 on tick 13; dead_t then passes
		// 20 on tick 33, when the reward is granted. An actionID outside 0 to 3 ends the popup
		// with no reward.
		alph-=20;

			 if(alph<=0){
				 alph=0;
				 dead_t++;
				 if(dead_t>20){
					 switch(actionID){
					 case 0:
						 Gdata.g_addMoney(100);
						break;
					 case 1:
						 GameData.SaveLeiNumData++;
					break;
					 case 2:
						 GameData.SaveHpNumData++;
					 break;
					 case 3:
						 GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]]+=50;
						 break;
					 }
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
		p.setAlpha((255-alph));
		paint(g, p, 0, 0);
	
	}
}
