package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Abstract base for game characters built on MySprite, always using center mode 2, which anchors
 * them at their bottom centre. It adds state constants, HP, an x acceleration and a death flag,
 * and leaves hit testing, drawing and the per-tick update to subclasses.
 */
public abstract class NPC extends MySprite {
	
	public static final int NPC_SPEED = 4;
	
	public static final int NPC_State_Hit = 0;   //攻击
	public static final int NPC_State_Dead = 1;    //死亡
	public static final int NPC_State_Move = 2;    //移动
	public static final int NPC_State_Stop = 3;    //静止
	
	
	public int ID;
	public float asX;    //X加速度
	public boolean deadState;  //死亡状态
	public int npc_t;
	
	public int NPC_State;   //npc状态
	
	public int NPC_HP;

	public NPC(Bitmap[] _images, int _x, int _y, int[][] _frameSequence) {
		super(_x, _y, _images, _frameSequence, 2);
	}
	
	/** 碰撞检测 */
	public abstract boolean isHit(int hitX, int hitY);

	/** 绘制 */
	public abstract void onDrawX(Canvas g, Paint paint);

	/** NPC动作 */
	public abstract void upData();

}
