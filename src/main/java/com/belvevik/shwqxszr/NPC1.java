/*
 * NPC1 drives an ordinary monster that walks toward the player. It does this by growing its scale
 * and sliding down the screen, then alternates waiting and attacking, and plays a death animation
 * when its HP runs out. The constructor picks a frame set from fsData by fs_id and reads HP and
 * growth speed from GameData tables for the current level and sub-level. Each tick, upData fades
 * alph, may play a shared ambient sound, and advances the animation. ID 8 then runs its own
 * stationary attack loop, and every other ID runs npc1AI. Once the death animation or fall
 * finishes, deadState is set so NPCManager can drop the object.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 
 * 怪物类
 *
 */
public class NPC1 extends NPC {
	Random random = new Random();
	public final float NPC_SX = 0.00133f;
	/**
	 * Sideways drift picked once in the constructor from Tools.math_random(-1, 1); each walking
	 * tick adds rand_x * 0.6 to x.
	 */
	int rand_x;
	
	// 每种怪物的帧序列：0 攻击，1 死亡，2 行走
	static int[][][] fsData = {
			{       //0
				{0,1,2,3},
				{4,5,6,7,8},
				{9,10,11,12},
				{0},
			},             
			{  //1
				{0,1,2,3},
				{4,5,6,7,8,9,10},
				{11,12,13,14,15,16},
				{0},
			},
			{   //2
				{0,1,2,3},
				{4,5,6,7,8,9},
				{10,11,12,13,14},
			},
			{   //3
				{0,1,2},
				{3,4,5,6,7},
				{8,9,10},
				{0},
			},
			{   //4
				{0,1,2,3,4},
				{5,6,7,8,9,10,11},
				{12,13,14,15,16,17},
				{0},
			},
			{   //5
				{0,1,2,3},
				{4,5,6,7,8},
				{9,10,11,12,13},
				{0},
			},
			{   //6
				{0,1,2,3},
				{4,5,6,7,8,9,10},
				{11,12,13,14,15,16,17},
				{0},
			},
			{   //7
				{0,1,2,3,4,5},
				{0},
				{0},
				{0},
			},
			{     //8
				{0,1,2,3,4,5},
				{6,7,8,9,10,11,12},
				{0},
				{0},
			},
			{      //9
				{0,1,2,3,4,5},
				{14,15,16,17,18,19,20,21},
				{6,7,8,9,10,11,12,13},
				{0},
			},
			{      //10
				{7,8,9,10,11},
				{12,13,14,15,16,17},
				{0,1,2,3,4,5,6},
				{0},
			},
			{       //11
				{0,1,3,4,5,6,7},
				{8,9,10,11,12,13},
				{14,15,16,17,18,19},
				{0},
			},
			{     //12
				{0,1,2,3,4,5},
				{6,7,8,9,10,11},
				{12,13,14,15,16,17,18,19,20,21,22},
				{0},
			},
			{       //13
				{5,6,7,8,9},
				{10,11,12,13,14},
				{0,1,2,3,4},
				{0},
			},
	};
	/**
	 * Starts in Move with npc_t 0. On the first tick npc_t drops below zero, so the state checks
	 * in upData or npc1AI run right away.
	 */
	public NPC1(Bitmap[] im, int x, int y,int fs_id) {
		super(im, x, y,fsData[fs_id]);
		this.setFrame(2, true);
		//状态
		NPC_State = NPC_State_Move;
		//生命值
		if(fs_id == 11){
			// The row index GameLevel * LEVEL_SML + GameSmalLevel flattens level and sub-level
			// into one row of otherZLData. fs_id 11 takes a third of column 4; every other fs_id
			// takes column 2 plus the saved star value for that sub-level.
			NPC_HP = GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][4] / 3;
		}else{
			NPC_HP = GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][2] + GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel];
		}
		center_id = 2;
		npc_t = 0;
		//图片ID
		ID = fs_id;
		// Starting scale: 0.6 for IDs 8 and 10, 0.4 otherwise.
		if(ID == 8){
			sx = 0.6f;
		}else if(ID == 10){
			sx = 0.6f;
		}else{
			sx = 0.4f;
		}
		if(ID == 9){
			// Per-tick scale growth is column 3 / 10 times 0.01 for IDs 9 and 10, or times 0.005
			// for the rest. For example, a column value of 20 gives asX 0.02 or 0.01.
			asX = ((float)GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][3] / 10) * 0.01f;
		}else if(ID == 10){
			asX = ((float)GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][3] / 10) * 0.01f;
		}else{
			asX = ((float)GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][3] / 10) * 0.005f;
		}
		// These counters are undone by NPCManager.npcNull when it clears the pool.
		GameData.GameNpcSum--;
		GameData.GameScreenNum++;
		rand_x = Tools.math_random(random, -1, 1);
		alph = 255;
	}
	@Override
	public void onDrawX(Canvas g, Paint paint) {
		onDraw(g, paint);
		// Draws a fixed 100x6 red bar centred on x, 20 px above the top of the scaled sprite; its
		// width does not depend on NPC_HP.
		Tools.drawRectFill(g, (int)x - 50, (int)(y - im[0].getHeight() * sx - 20), 100, 6, Color.RED, 255, paint);
	}
	@Override
	public void upData() {
		// The fade runs from 255 to 0 in 17 ticks and then stays at 0.
		alph -= 15;
		if(alph <= 0){
			alph = 0;
		}
		// npcTock is shared and incremented once per NPCManager tick. When it passes 25, each NPC
		// has a roll above 12 out of 1..15 to play a sound and reset it, which spaces these sounds
		// out across all monsters.
		if(GameData.npcTock > 25 ){
			if(Tools.math_random(random, 1, 15) > 12){
				Gdata.sound_creat(Tools.math_random(random, 35, 38));
				GameData.npcTock = 0;
			}
		}
		this.Update();
		// ID 8 never walks or grows. It alternates Stop and Hit, and each finished attack spawns
		// effect 14 instead of damaging the role.
		if(ID == 8){
			if (NPC_HP <= 0 && NPC_State != NPC_State_Dead) {
				FullVar.fullVar.gameData.creatComboSound();//连击
				NPC_State = NPC_State_Dead;// 改变状
				setFrame(1, true);// 设置死亡帧
				Gdata.sound_creat(Tools.math_random(random, 10, 12));
				// Death drop for ID 8 needs a roll above 7 out of 0..10.
				if(Tools.math_random(random, 0, 10) > 7){
					GameData.GameHightAbcds++;
					FullVar.fullVar.tm.create(5, (int)x, (int)(y - im[0].getHeight() / 2 * sx), sx);
				}
			} else {
				// A Move state is turned into Stop as soon as the timer runs out. On the first
				// tick this happens immediately, and the same tick then rolls for an attack.
				npc_t--;
				if (NPC_State == NPC_State_Move && npc_t <= 0) {
					NPC_State = NPC_State_Stop;
				}
				if (NPC_State == NPC_State_Stop && npc_t <= 0) {
					if (Tools.math_random(random, 0, 10) > 6) {
						NPC_State = NPC_State_Hit;
						setFrame(0, true);
					}else{
						NPC_State = NPC_State_Stop;
						npc_t = Tools.math_random(random, 10, 30);
					}
				}
			}
			switch (NPC_State) {
			case NPC_State_Hit://攻击
				SetDelay(70);
				// Attack animation finished: wait 10..30 ticks in Stop before the next roll.
				if(actOver){
					NPC_State = NPC_State_Stop;
					npc_t = Tools.math_random(random, 10, 30);
					FullVar.fullVar.tm.create(14, (int)x, (int)(y - im[0].getHeight() / 2 * sx), 1f);
				}
				break;
			case NPC_State_Dead://死亡
				if(actOver){
					// Death animation finished: count the kill and raise deadState for
					// NPCManager.upData to remove this object.
					GameData.SaveEveryDay[EveryDay.EVERY_KILLNPC_500][1]++;
					GameData.SaveDeadNpcSum++;
					deadState = true;
				}
				break;
			}
		}else{
			npc1AI();
		}
	}

	/**
	 * The HP check comes first, so a monster at 0 HP dies from any state. After that, npc_t counts
	 * down the Hit and Stop phases, and the switch applies the per-state motion or damage.
	 */
	public void npc1AI() {
		if (NPC_HP <= 0 && NPC_State != NPC_State_Dead) {
			FullVar.fullVar.gameData.creatComboSound();//连击
			NPC_State = NPC_State_Dead;// 改变状
			setFrame(1, true);// 设置死亡帧
			Gdata.sound_creat(Tools.math_random(random, 10, 12));
			// Death drop here needs a roll above 5 out of 0..10.
			if(Tools.math_random(random, 0, 10) > 5){
				GameData.GameHightAbcds++;
				FullVar.fullVar.tm.create(5, (int)x, (int)(y - im[0].getHeight() / 2 * sx), sx);
			}
		} else {
			npc_t--;
			// Hit lasts 5..15 ticks, then falls back to Stop for 10..30 ticks.
			if (NPC_State == NPC_State_Hit && npc_t <= 0) {
				NPC_State = NPC_State_Stop;
				npc_t = Tools.math_random(random, 10, 30);
			}
			if (NPC_State == NPC_State_Stop && npc_t <= 0) {
				// These limits match the walk cutoff in case NPC_State_Move. An NPC that reached full
				// size keeps alternating wait and attack and never walks again.
				if(ID == 10){
					if (sx < 4f) {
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
				}else{
					if (sx < 2f) {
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
		}
		switch (NPC_State) {
		case NPC_State_Hit:
			// Each completed attack cycle restarts frame set 0 and deals 0.08 to the role, so
			// damage repeats for as long as Hit lasts.
			SetDelay(40);
			if (actOver) {
				this.setFrame(0, true);
				FullVar.fullVar.role.RoleOnHit(0.08f);
			}
			break;
		case NPC_State_Dead:
			// IDs 1, 5 and 6 stay in place and end when the death animation finishes.
			if (ID == 1||ID == 5||ID == 6) {
				if(actOver){
					GameData.SaveEveryDay[EveryDay.EVERY_KILLNPC_500][1]++;
					GameData.SaveDeadNpcSum++;
					deadState = true;
				}
			}else if(ID == 9){
				
				// ID 9 falls 20 px per tick and is finished once y passes 550, whatever the
				// animation is doing.
				y += 20;
				if(y > 550){
					GameData.SaveEveryDay[EveryDay.EVERY_KILLNPC_500][1]++;
					GameData.SaveDeadNpcSum++;
					deadState = true;
				}
			} else {
				// Other IDs shrink by 0.01 per tick and rise 2.1 px per tick until the death
				// animation ends.
				sx -= 0.01f;
				y -= 2.1f;
				if(actOver){
					GameData.SaveEveryDay[EveryDay.EVERY_KILLNPC_500][1]++;
					GameData.SaveDeadNpcSum++;
					deadState = true;
				}
			}
			break;
		case NPC_State_Move:
			if(ID == 10){
				SetDelay(60);
				sx+=asX;
				// Dividing by the same factor used to build asX makes the y step equal to column 3
				// / 10. For example, a column value of 20 gives asX 0.02 and y += 2 per tick.
				y+=(asX / 0.01f);
				x += (rand_x * 0.6f);
				if (actOver)
					this.setFrame(2, true);
				// Reaching full size ends walking. With the defaults, ID 10 grows from 0.6 to 4;
				// at asX 0.02 that takes 170 ticks.
				if (sx >= 4) {
					NPC_State = NPC_State_Hit;
					npc_t = Tools.math_random(random, 5, 15);
				}
			}else{
				SetDelay(60);
				sx+=asX;
				// Same relation as the ID 10 branch: asX 0.01 gives y += 2 per tick. Growth from
				// 0.4 to 2 at that rate takes 160 ticks.
				y+=(asX / 0.005f);
				x += (rand_x * 0.6f);
				if (actOver)
					this.setFrame(2, true);
				if (sx >= 2) {
					NPC_State = NPC_State_Hit;
					npc_t = Tools.math_random(random, 5, 15);
				}
			}
			break;
		case NPC_State_Stop:
			break;
		}
	}
	@Override
	public boolean isHit(int _x, int _y) {
		// The NPC position is shifted by MC.CX - Pent.vx and MC.CY - Pent.vy before it is compared
		// with the tap point. The hit box half-width is 0.22 of the frame width times sx. For ID
		// 10 the box centre sits 0.32 of the scaled height above y, with a half-height of 0.26;
		// other IDs are centred at half the scaled height with a half-height of 0.4.
		if(ID == 10){
			return Math.abs((x + MC.CX - Pent.vx  - _x)) < (im[0].getWidth() * 0.22f) * sx 
					&& Math.abs((y + MC.CY - Pent.vy- (im[0].getHeight() * 0.32f) * sx  - _y)) < (im[0].getHeight() * 0.26f) * sx;
		}else{
			return Math.abs((x + MC.CX - Pent.vx  - _x)) < (im[0].getWidth() * 0.22f) * sx 
					&& Math.abs((y + MC.CY - Pent.vy - (im[0].getHeight() / 2) * sx  - _y)) < (im[0].getHeight() * 0.4f) * sx;
		}
		
	}

}
