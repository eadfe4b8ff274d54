/*
 * Pools up to 400 effects in tx and runs them each frame: create fills the first free slot with
 * one of 17 effect types, upData advances each live effect and frees its slot once deadState is
 * set, and the two draw passes split effects by ID. Each type's frames are loaded once, on first
 * use, into row type-1 of im_tx.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevik.shwqxszr.Tools;

public class TXManager {
	
	public static final int TXMAX=400;
	
	public static final int TX_ID_LEI = 101;
	public static final int TX_ID_SHANGDAN = 102;
	public static final int TX_ID_STARTTIAO  = 103;
	protected final int TXSTYSTATE=40;
	
	
	/**
	 * Frames per row; a type asking getBitmapID for more than 40 frames would index past the end
	 * of its row.
	 */
	protected final int TX_ONENUM=40;
	protected Bitmap [][]im_tx;
	
	/**
	 * Per row, 0 means the frames are not loaded yet; getBitmapID sets it and closeBitmap resets
	 * it, so the next create loads the frames again.
	 */
	protected int []txGmaxSprImg;
	
	
	public TXManager(){
		tx=new TX[TXMAX];
		txGmaxSprImg=new int[TXSTYSTATE];
		im_tx=new Bitmap[TXSTYSTATE][TX_ONENUM];

	}
	
	public void closeBitmap() {
		int i,j;
		for(i=0;i<im_tx.length;i++){
			for(j=0;j<im_tx[0].length;j++){
				Tools.closeimage(im_tx[i][j]);
			}
			txGmaxSprImg[i]=0;
		}
		for(i=0;i<tx.length;i++) tx[i]=null;
	}

	
	/**
	 * Creating one effect of every type at -1000,-1000 forces all frame rows to load before the
	 * pool is emptied; the constructors still run, so their sounds and game-state changes happen
	 * here too.
	 */
	public void TX_NULL(){
		int i;
		for(i=1;i<18;i++){
		create(i,-1000,-1000,1);
		}

	
		for (i = 0; i < tx.length; i++) if(tx[i]!=null)  tx[i]=null;
		}
	
	public void onDraw(Canvas g, Paint p) {
		for (int i = 0; i < tx.length; i++) 
			if (tx[i]!=null &&tx[i].ID!=TX_ID_STARTTIAO) tx[i].onDraw(g, p);
	}
	
	
	public void onDrawX(Canvas g, Paint p) {
		for (int i = 0; i < tx.length; i++) 
			if (tx[i]!=null &&tx[i].ID==TX_ID_STARTTIAO)  tx[i].onDrawX(g, p);
	}

	/**
	 * deadState is checked right after that effect's own upData, so a finished effect gets its
	 * last update but is never drawn again.
	 */
	public void upData() {
			for (int i = 0; i < tx.length; i++) {
			if (tx[i]!=null){
						tx[i].upData();
							if (tx[i].deadState)
						tx[i]=null;
		}
			}
		}
	
	/**
	 * Only the first null slot is used: the outer break ends the scan whether or not tx_N matched,
	 * so an unknown type creates nothing and a full pool drops the request. _sx goes on as a float
	 * or truncated to int depending on the type, e.g. create(12, x, y, 30.7f) builds TX_addHP with
	 * 30.
	 */
	public void create(int tx_N,int x,int y,float _sx){
	
		for(int i=0;i<tx.length;i++) if(tx[i]==null){
		switch(tx_N){
		case 1:
				getBitmapID(tx_N-1,   "tx_xue_1_", 8);
				tx[i]=new TX_XUE(im_tx[tx_N-1],x,y,_sx);
		break;	
			
			
		case 2:
				getBitmapID(tx_N-1,   "end_up_", 7);
			tx[i]=new TX_ShangDan(im_tx[tx_N-1],x,y,(int)(_sx));
			
			
		break;
		
		case 3:
				getBitmapID(tx_N-1,   "tx_ball_0_", 12);
				tx[i]=new TX_LEI_BALL(im_tx[tx_N-1],x,y,_sx);
		break;
		
		
		case 4:
				getBitmapID(tx_N-1,   "tx_dk_", 1);
				 tx[i]=new TX_DK(im_tx[tx_N-1],x,y,680);
		break;
		
		
		case 5:
				getBitmapID(tx_N-1,   "tx_xue_0_", 8);
			tx[i]=new TX_XUE2(im_tx[tx_N-1],x,y,_sx);
		break;
		
		case 6:
				getBitmapID(tx_N-1,   "time_", 1);	
				tx[i]= new TX_Sleep(im_tx[tx_N-1], x, y,0);
		break;
		case 7:
				getBitmapID(tx_N-1,   "time_", 1);	
				tx[i]= new TX_JMONEY(im_tx[tx_N-1], x, y,_sx);
		break;
		case 8:
				getBitmapID(tx_N-1,   "tx_role_onhit_", 2);	
				tx[i]=new TX_RoleOnHit(im_tx[tx_N-1],x,y,_sx);
		break;		
		
		
		case 9:
			getBitmapID(tx_N-1,   "kong_", 1);
				tx[i]= new TX_DanKong(im_tx[tx_N-1], x, y,_sx);
		break;	
		
		
		
		
		
		case 10:
			getBitmapID(tx_N-1,   "love_ts_", 5);
		 	tx[i]= new TX_GameTS(im_tx[tx_N-1], x, y,0);
		break;
			
		case 11:
			getBitmapID(tx_N-1,   "lei", 5);
			tx[i]= new TX_LEI(im_tx[tx_N-1], x, y,0);
		break;


		case 12:
			getBitmapID(tx_N-1,   "add_hp_", 7);
			tx[i]= new TX_addHP(im_tx[tx_N-1], x, y,(int) _sx);
			break;
		case 13:
			getBitmapID(tx_N-1,   "bg_yan_", 2);
			tx[i]= new TX_BgYun(im_tx[tx_N-1], x, y,(int)_sx);
		break;		
			
		case 14:
			getBitmapID(tx_N-1,   "zhadan_", 7);
			tx[i]= new TX_ZhaDan(im_tx[tx_N-1], x, y,0);
		break;	
		
		case 15:
			getBitmapID(tx_N-1,   "tx_t_", 7);
			tx[i]=new TX_TU(im_tx[tx_N-1],x,y,_sx);
		break;
		case 16:
			getBitmapID(tx_N-1,   "game_dj_", 1);
			tx[i]= new TX_DJ(im_tx[tx_N-1], x, y,(int)_sx);
		break;
		case 17:
			getBitmapID(tx_N-1,   "top_dj_", 4);
			tx[i]= new TX_DJ_Top(im_tx[tx_N-1], x, y,(int)_sx);
		break;
		
		
		}break;
		}
				
	}
	
	
			public void getBitmapID(int fileIndex, String sprite_name, int Imagemax) {
			
				if (txGmaxSprImg[fileIndex] == 0) {
							txGmaxSprImg[fileIndex]++;
							for (int j = 0; j < Imagemax; j++) 
								{
								im_tx[fileIndex][j]=Tools.createBitmapByStream(sprite_name+""+j);
								}
				}
			}
	
	public  TX []tx;
	
	}
