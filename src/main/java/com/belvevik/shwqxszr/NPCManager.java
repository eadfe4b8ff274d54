/*
 * NPCManager keeps all monsters in a fixed pool of 50 slots and loads each monster type's frames
 * only once. create fills the first empty slot, loading bitmap row id - 1 on first use, then
 * builds an NPC1 or NPC2. upData ticks every live monster, counts kills, sometimes drops an item,
 * and frees the slot of any monster whose deadState is set. npcNull preloads a level's sprites by
 * spawning monsters off screen and then empties the pool; closeBitmap releases every loaded frame.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 怪物管理类
 */
public class NPCManager {

	public static final int NPC_1 = 90;
	public static final int NPC_2 = 110;
	public static final int NPC_3 = 100;

	/**
	 * Slot array of NPCMAX entries; null means free, and create does nothing when no slot is free.
	 */
	public NPC[] npc = null;

	protected static final int NPCMAX = 50;
	/**
	 * Number of sprite rows. create indexes row id - 1, so id must be between 1 and 25.
	 */
	protected final int NPCSTYSTATE = 25;
	/**
	 * Frames per row; the largest set loaded by create uses 20.
	 */
	protected final int NPC_ONENUM = 40;
	protected Bitmap[][] im_npc = null;
	/**
	 * Per-row flag: a nonzero value means row id already holds its frames.
	 */
	protected int[] npcGmaxSprImg = null;
	Random random = new Random();
	/**
	 * Ticks since the last item drop, checked in upData.
	 */
	public int creatDJSleep;
	/**
	 * 初始化对象
	 */
	public NPCManager() {
		npc = new NPC[NPCMAX];
		npcGmaxSprImg = new int[NPCSTYSTATE];
		im_npc = new Bitmap[NPCSTYSTATE][NPC_ONENUM];
	}

	public void onDraw(Canvas g, int i, Paint paint) {
		if (npc[i] != null)
			npc[i].onDraw(g, paint);
	}

	/**
	 * Each preload create also lowers GameNpcSum and raises GameScreenNum, and the clearing loop
	 * reverses that once for every occupied slot. If fewer than five slots are free, later preload
	 * calls find none and load nothing.
	 */
	public void npcNull() {
		// 预加载所需怪物图片后清空所有怪物
		create(12, -1000, -1000);
		for (int k = 0; k < 4; k++) {

			create(GameData.npcAID[GameData.GameLevel][GameData.GameSmalLevel][k], -1000, -1000);
		}
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				GameData.GameNpcSum++;
				GameData.GameScreenNum--;
				npc[i] = null;// 删除
			}
		}
	}

	/**
	 * Resetting the flags makes the next getBitmapID reload frames. Slots are cleared without
	 * adjusting GameNpcSum or GameScreenNum.
	 */
	public void closeBitmap() {
		// 释放图片并清空
		for (int j = 0; j < im_npc.length; j++) {
			for (int i = 0; i < im_npc[0].length; i++) {
				Tools.closeimage(im_npc[j][i]);
			}
			npcGmaxSprImg[j] = 0;
		}
		for (int i = 0; i < npc.length; i++) {
			npc[i] = null;
		}
	}

	/**
	 * Both counters advance once per manager tick, and NPC1.upData reads npcTock.
	 */
	public void upData() {
		creatDJSleep ++;
		GameData.npcTock++;
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].upData();
				// A dead monster is removed in the same tick it sets deadState.
				if (npc[i].deadState) {
					if(MC.canvasIndex == FullVar.Index_GAME){
						// An item drops only on Index_GAME, on a roll below 4 out of 0..100, and at
						// least 150 ticks after the last drop.
						if(Tools.math_random(random, 0, 100) < 4 && creatDJSleep > 150){
							creatDJSleep = 0;
							FullVar.fullVar.tm.create(16, (int)npc[i].x, (int)npc[i].y, 1f);
						}
					}
					
					RoleNode.killNPC++;
					FullVar.fullVar.gameData.NextBoo();
					npc[i] = null;// 删除
				}
			}
		}
	}

	/**
	 * Loads files sprite_name + 0 through sprite_name + (Imagemax - 1). For example, "npc_3_" with
	 * 11 loads npc_3_0 to npc_3_10, which covers the highest frame 10 in fsData[3].
	 */
	public void getBitmapID(int id, String sprite_name, int Imagemax) {
		if (npcGmaxSprImg[id] == 0) {
			npcGmaxSprImg[id]++;
			for (int j = 0; j < Imagemax; j++) {
				im_npc[id][j] = Tools.createBitmapByStream(sprite_name + j);
			}
		}
	}

	/**
	 * 在第一个空位创建指定类型的怪物
	 */
	public void create(int id, int x, int y) {

		for (int k = 0; k < npc.length; k++) {
			if (npc[k] == null) {
				// For NPC1 types, id picks bitmap row id - 1 and frame set id - 1; id 8 builds
				// NPC2. Any other id fills row id - 1 with the npc_0_ frames and uses frame set 0.
				switch (id) {
				case 1:
					getBitmapID(id - 1, "npc_0_", 13);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 0);
					break;
				case 2:
					getBitmapID(id - 1, "npc_1_", 17);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 1);
					break;
				case 3:
					getBitmapID(id - 1, "npc_2_", 15);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 2);
					break;
				case 4:
					getBitmapID(id - 1, "npc_3_", 11);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 3);
					break;
				case 7:
					getBitmapID(id - 1, "npc_6_", 18);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 6);
					break;
				case 8:
					getBitmapID(id - 1, "npc_7_", 17);
					npc[k] = new NPC2(im_npc[id - 1], x, y);
					break;
				case 9:
					getBitmapID(id - 1, "npc_8_", 13);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 8);
					break;
				case 12:
					getBitmapID(id - 1, "npc_11_", 20);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 11);
					break;
				case 14:
					getBitmapID(id - 1, "npc_13_", 15);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 13);
					break;
				default:
					getBitmapID(id - 1, "npc_0_", 13);
					npc[k] = new NPC1(im_npc[id - 1], x, y, 0);
					break;
				}
				// Stops after the first free slot, so one call spawns at most one monster.
				break;/* 跳出 */
			}
		}
	}

}
