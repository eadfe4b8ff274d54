/*
 * Twelve-frame burst, drawn in the onDraw pass, that ends when its animation reports actOver.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.FullVar;
import com.belvevik.shwqxszr.Gdata;
import com.belvevik.shwqxszr.MC;

public class TX_LEI_BALL extends TX{
	public TX_LEI_BALL(Bitmap[] images, int x, int y,float _sx) {
		 super(x, y, images, fsData);
	sx=_sx;
		center_id = 1;
		 ID = TX_ID_LEI;
		// Sound and damage apply only when canvasIndex is FullVar.Index_GAME.
		if(MC.canvasIndex==FullVar.Index_GAME){
			Gdata.sound_creat(45);
			// sx is compared exactly, so only the literal values 2f and 2.5f trigger effects. With
			// 2, every non-null npc loses 15 NPC_HP once, at creation; with 2.5,
			// role.RoleOnHit(0.05f) is called; any other size only plays the sound.
			if(sx==2){
			
				for(int j=0;j<FullVar.fullVar.nm.npc.length;j++) if(FullVar.fullVar.nm.npc[j]!=null){
					FullVar.fullVar.nm.npc[j].NPC_HP-=15;
				}
				
				
			}
			
			if(sx==2.5f){
				
				FullVar.fullVar.role.RoleOnHit(0.05f);
				
			}
		}

	}
	
	static int[][] fsData = { { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 } }; 
	
	public boolean isHit(int _x,int _y){
		return false;
		}

	public void upData() {
			Update();
		if(this.actOver)deadState=true;
	
	}
	public void onDrawX(Canvas g, Paint p){
	}

}
