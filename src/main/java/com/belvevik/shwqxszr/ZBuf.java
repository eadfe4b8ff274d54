/*
 * Sorts NPC slot indices by each NPC's y so onDraw draws lower-y NPCs first and higher-y ones over
 * them; empty slots get key -100 and so sort first. upData must run before onDraw to refresh the
 * order.
 */
package com.belvevik.shwqxszr;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ZBuf {
	int order[][] = new int[NPCManager.NPCMAX][2];
	
	public ZBuf(){
		for(int i =0;i<order.length;i++){
			order[i][0]=i;
		}	
	}
	
	public void upData(FullVar fullVar){
		for(int i =0;i<order.length;i++){
			if(order[i][0]<=NPCManager.NPCMAX){
				if(fullVar.nm.npc[order[i][0]]!=null)
					order[i][1]= (int) fullVar.nm.npc[order[i][0]].y;	
				else
					order[i][1]=-100;
			}			
		}
		
		for(int i =0;i<order.length-1;i++){
			for(int j=i+1;j<order.length;j++){
				if(order[i][1]>order[j][1]){
					int t=order[i][1];
					order[i][1]=order[j][1];
					order[j][1]=t;
					t=order[i][0];
					order[i][0]=order[j][0];
					order[j][0]=t;
				}
			}
		}
		
		// The sort uses positions from before this NPC update.
		fullVar.nm.upData();
	}
	
	public void onDraw(Canvas g,FullVar fullVar,Paint paint){	
		for(int i =0;i<order.length;i++){
			if(order[i][0]<=NPCManager.NPCMAX)
				fullVar.nm.onDraw(g, order[i][0],paint);
		}
		
	}

}
