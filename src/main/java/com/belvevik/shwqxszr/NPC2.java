/*
 * NPC2 is a single larger monster type with fixed ID 20. It starts at scale 0.7 and walks forward
 * by growing 0.01 and moving 4 px down per tick until its scale reaches 2.5. After that it
 * alternates waiting and attacks that play sound 40 and deal 0.1 to the role. Its HP comes from
 * column 4 of the current otherZLData row, and its death counts toward SaveDeadBossSum as well as
 * the daily kill count.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 
 * 怪物类
 *
 */
public class NPC2 extends NPC {

	Random random = new Random();
	/**
	 * Sideways drift chosen once from -1..1; each walking tick adds rand_x * 0.8 to x.
	 */
	int rand_x;
	// 帧序列：0 攻击，1 死亡，2 行走
	static int[][][] fsData = {
			{      
				{12,0,1},
				{2,3,4,5,6},
				{7,8,9,10,11,12},
				{0},
			},       
	};
	public NPC2(Bitmap[] im, int x, int y) {
		super(im, x, y,fsData[0]);
		sx = 0.7f;
		this.setFrame(2, true);
		//状态
		NPC_State = NPC_State_Move;
		//生命值
		NPC_HP = GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][4];
		center_id = 2;
		npc_t = 0;
		//图片ID
		ID = 20;
		// Reversed by NPCManager.npcNull when the pool is cleared.
		GameData.GameNpcSum--;
		GameData.GameScreenNum++;
		rand_x = Tools.math_random(random, -1, 1);
	}
	@Override
	public void onDrawX(Canvas g, Paint paint) {
		onDraw(g, paint);
	}
	@Override
	public void upData() {
		this.Update();
	
			// Unlike NPC1 ID 8, Move has no timeout here. It lasts until sx reaches 2.5, which
			// from 0.7 at 0.01 per tick is 180 ticks and 720 px down.
			if (NPC_HP <= 0 && NPC_State != NPC_State_Dead) {
				FullVar.fullVar.gameData.creatComboSound();//连击
				NPC_State = NPC_State_Dead;// 改变状
				setFrame(1, true);// 设置死亡帧
			} else {
				npc_t--;
				if (NPC_State == NPC_State_Hit && npc_t <= 0) {
					NPC_State = NPC_State_Stop;
					npc_t = Tools.math_random(random, 10, 30);
				}
				if (NPC_State == NPC_State_Stop && npc_t <= 0) {
					// Matches the walk cutoff below, so once full size is reached the monster only
					// alternates Stop and Hit.
					if (sx < 2.5f) {
						NPC_State = NPC_State_Move;
						setFrame(2, true);
					} else {
						if (Tools.math_random(random, 0, 10) > 6) {
							NPC_State = NPC_State_Hit;
							npc_t = Tools.math_random(random, 5, 15);
						} else {
							NPC_State = NPC_State_Stop;
							npc_t = Tools.math_random(random, 10, 30);
						}
					}
				}
			}
			switch (NPC_State) {
			case NPC_State_Hit://攻击
				SetDelay(40);
				// Each finished attack cycle plays the sound, restarts frame set 0 and damages the
				// role again.
				if (actOver) {
					Gdata.sound_creat(40);
					setFrame(0, true);
					FullVar.fullVar.role.RoleOnHit(0.1f);
				}
				break;
			case NPC_State_Dead://死亡
				// While dying, the monster keeps growing and rises 2.1 px per tick until the death
				// animation ends.
				sx += 0.01f;
				y -= 2.1f;
				if(actOver){
					deadState = true;
					GameData.SaveDeadBossSum++;
					GameData.SaveEveryDay[EveryDay.EVERY_KILLNPC_500][1]++;
				}
				break;
			case NPC_State_Move:
				SetDelay(40);
				sx += 0.01f;
				y += 4;
				x += (rand_x * 0.8f);
				if (actOver)
					this.setFrame(2, true);
				if (sx >= 2.5f) {
					NPC_State = NPC_State_Hit;
					npc_t = Tools.math_random(random, 5, 15);
				}
				break;
			case NPC_State_Stop:
				break;
			}
	}

	@Override
	public boolean isHit(int _x, int _y) {
		// The vertical centre is offset by half the unscaled frame height, while both half-extents
		// scale with sx.
		return Math.abs((x + MC.CX - Pent.vx -_x)) < (im[0].getWidth() / 4) * sx 
				&& Math.abs((y + MC.CY - Pent.vy- (im[0].getHeight() / 2) - _y)) < (im[0].getHeight() / 2) * sx;
	}

}
