/*
 * Runs the weapon shop and equipment screen. It shows a scrolling column of 13 weapons and a
 * detail panel for the selected one, and lets the player buy a weapon, buy ammo, upgrade it, buy
 * unlimited ammo or put it into a pack slot. Touch handling is split into three steps. penDown
 * marks the button under the finger in equt_sx so drawButton shows it pressed and starts a list
 * drag. penMove updates the drag offset. penUp performs the action, settles the list and clears
 * every pressed mark. Ownership, money, levels and pack contents live in the static fields of
 * GameData and FullVar, and Gdata.SaveData persists them after each change.
 */
package com.belvevik.shwqxszr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

public class EqutLayer
{
	/**
	 * Holds the screen's images. Index 0 is the background. Slot 8 is never loaded, so nothing
	 * here may draw it.
	 */
	Bitmap[] im_equt = new Bitmap[30];// 背景==0

	/**
	 * Scale used for the weapon thumbnails in the list. penUp multiplies the image size by it to
	 * get each row's tap box.
	 */
	public final float WEPSX = 0.30f;

	/**
	 * vy is how far the list has been dragged since the finger went down. dentY is the finger's y
	 * at that moment.
	 */
	public int vy, dentY;

	public static final int WEPMAX = 13;
	public int wepID;
	/**
	 * One row per weapon, indexed by wepID. Columns: name, coin price, ammo-pack price in coins,
	 * and a price in g_SaveXinYunMoney that is used only when the coin price parses to zero.
	 */
	public static String[][] equlStrings = {
			{ "UPS", "200", "0", "0" },
			{ "Dester-Eagle", "70000", "100", "0" },
			{ "MP5", "1000", "50", "0" },
			{ "UMP", "20000", "60", "0" },
			{ "P90", "50000", "80", "0" },
			{ "STD", "80000", "60", "0" },
			{ "AK47", "110000", "70", "0" },
			{ "M4A1", "140000", "100", "0" },
			{ "SCAR", "170000", "150", "0" },
			{ "QBZ95", "200000", "200", "0" },
			{ "AUGA2", "230000", "300", "0" },
			{ "XM8", "260000", "300", "0" },
			{ "FNM249", "300000", "500", "0" },
	};

	/**
	 * Indexes into the equt_x, equt_y and equt_sx arrays. G_BUYMONEY, G_BUYSIM, G_QHLB_BG,
	 * G_QHLB_EXIT and G_WEPLEV also index the matching image in im_equt. The W_ constants and
	 * G_XYBMONEY do not; G_XYBMONEY is drawn with the G_BUYMONEY image.
	 */
	public final int W_BACK = 0, W_TAPWEP = 1, W_TAPZD = 2, W_TAPLUCK = 3,
			G_BUYMONEY = 12, G_BUYSIM = 13, G_XYBMONEY = 14,
			G_QHLB_BG = 15, G_QHLB_EXIT = 16, G_WEPLEV = 17;

	/**
	 * Resting positions of the list rows. Drawing adds vy on top, and penUp folds vy into them
	 * once a drag ends.
	 */
	public int[] wep_x = new int[WEPMAX];
	public int[] wep_y = new int[WEPMAX];
	public int[] equt_x = new int[30];
	public int[] equt_y = new int[30];
	/**
	 * A value of 1 marks a button as held down, which drawButton shows as pressed. penDown sets
	 * these entries and penUp resets all of them to 0.
	 */
	public int[] equt_sx = new int[30];
	/**
	 * Set by penDown when a touch starts in the list column. penMove and penUp act on the drag
	 * only while it is set.
	 */
	public boolean dentData;
	/**
	 * The screen that was active when this layer was built. The back button returns to it, and it
	 * decides between direct equipping and the pack-choice dialog.
	 */
	public int backSaveIndex = 0;

	/**
	 * Static, so while it is true the popup stays open for any instance. onDraw then dims the
	 * screen and shows the popup, and penDown and penUp handle only the popup.
	 */
	public static boolean equl_qh_lb = false;
	/**
	 * Current scale of the two pulsing coin buttons, stepped by upData.
	 */
	public double lb_sx;
	/**
	 * Its parity picks the pulse phase: even shrinks and odd grows.
	 */
	public int lb_sleep;

	public EqutLayer()
	{
		// Rows stack 120 pixels apart starting at y 0. Row 12 therefore rests at 1440, below the
		// screen until the list is dragged.
		for (int i = 0; i < WEPMAX; i++)
		{
			wep_x[i] = 588;
			wep_y[i] = i * 120;
		}

		im_equt[0] = Tools.createBitmapByStream("equl_bg", "jpg");
		im_equt[1] = Tools.createBitmapByStream("equl_sim");
		im_equt[2] = Tools.createBitmapByStream("equl_back");
		im_equt[3] = Tools.createBitmapByStream("equt_p_zb");
		im_equt[4] = Tools.createBitmapByStream("equt_p_zb_1");
		im_equt[5] = Tools.createBitmapByStream("equt_p_zd");
		im_equt[6] = Tools.createBitmapByStream("equt_p_js_0");
		im_equt[7] = Tools.createBitmapByStream("equt_p_js");
		im_equt[9] = Tools.createBitmapByStream("luck");
		im_equt[10] = Tools.createBitmapByStream("equt_p_zb_no");
		im_equt[11] = Tools.createBitmapByStream("eq_yzb");
		im_equt[12] = Tools.createBitmapByStream("jiahao");
		im_equt[13] = Tools.createBitmapByStream("wuxian_danjia");
		im_equt[14] = Tools.createBitmapByStream("gun_hot");
		im_equt[15] = Tools.createBitmapByStream("game_open");
		im_equt[16] = Tools.createBitmapByStream("game_open_2");
		im_equt[17] = Tools.createBitmapByStream("equt_levelup");
		im_equt[18] = Tools.createBitmapByStream("equt_a");
		im_equt[19] = Tools.createBitmapByStream("equt_b");

		equt_x[W_BACK] = -5;
		equt_y[W_BACK] = 0;
		equt_x[W_TAPWEP] = 0;
		equt_y[W_TAPWEP] = 280;
		equt_x[W_TAPZD] = 240;
		equt_y[W_TAPZD] = 360;
		equt_x[W_TAPLUCK] = 55;
		equt_y[W_TAPLUCK] = 340;
		equt_x[G_BUYMONEY] = 310;
		equt_y[G_BUYMONEY] = 430;
		equt_x[G_XYBMONEY] = 525;
		equt_y[G_XYBMONEY] = 430;
		equt_x[G_BUYSIM] = 450;
		equt_y[G_BUYSIM] = 270;
		// Centres the popup image. Image 15 must already be loaded, so this has to run after the
		// bitmap loads above.
		equt_x[G_QHLB_BG] = (MC.SCREEN_W - im_equt[G_QHLB_BG].getWidth()) / 2;
		equt_y[G_QHLB_BG] = (MC.SCREEN_H - im_equt[G_QHLB_BG].getHeight()) / 2;
		equt_x[G_QHLB_EXIT] = 600;
		equt_y[G_QHLB_EXIT] = 120;
		equt_x[G_WEPLEV] = 403;
		equt_y[G_WEPLEV] = 360;

		wepID = 0;

		for (int i = 0; i < equt_sx.length; i++)
		{
			equt_sx[i] = 0;
		}

		dentData = false;
		lb_sx = 1.0;
		lb_sleep = 0;

		equl_qh_lb = false;
		backSaveIndex = MC.canvasIndex;
	}

	public void closeBitmap()
	{
		for (int i = 0; i < im_equt.length; i++)
		{
			Tools.closeimage(im_equt[i]);

		}
	}

	public void onDraw(Canvas canvas, Paint paint)
	{
		Tools.drawImageME(canvas, im_equt[0], 0, 0, paint);
		// For each row it draws a frame, a scaled thumbnail and the name. It then adds marks for a
		// weapon not yet bought (SaveWepData 1), for a weapon held in either pack slot, and for
		// unlimited ammo on weapons 3, 7 and 10.
		for (int i = 0; i < wep_y.length; i++)
		{
			Tools.drawImageME(canvas, im_equt[1], wep_x[i], wep_y[i] + vy, paint);
			Tools.drawRoScImage_S(canvas, FullVar.fullVar.levelMenu.im_wep[i], wep_x[i] + 15,
					wep_y[i] + vy + 24, 0, WEPSX, WEPSX, 0, 0, paint);
			Tools.drawStringME(canvas, wep_x[i] + 50, wep_y[i] + vy + 110, 16, equlStrings[i][0], Color.YELLOW, 0, paint);
			if (GameData.SaveWepData[i] == 1)
			{
				Tools.drawImageME(canvas, im_equt[9], wep_x[i] + 30, wep_y[i] + vy + 40, paint);
			}

			if (FullVar.PACK_WOOFD[0] == i || FullVar.PACK_WOOFD[1] == i)
			{
				Tools.drawImageME(canvas, im_equt[11], MC.SCREEN_W - im_equt[11].getWidth() - 25, wep_y[i] + vy + 10, paint);
			}
			if (i == 3 || i == 7 || i == 10)
			{
				if (GameData.SaveZDMax[i] == 1)
				{
					Tools.drawImageME(canvas, im_equt[14], wep_x[i] + 119, wep_y[i] + vy - 6, paint);
				}
			}
		}

		// The detail panel reads wepID. It draws the weapon full size, then its ammo count or the
		// unlimited label, the ammo price, coin balances, upgrade level and the buy/equip button.
		Tools.drawRoScImage_S(canvas, FullVar.fullVar.levelMenu.im_wep[wepID], 0, 40, 0, 1.0f,
				1.0f, 0, 0, paint);
		if (wepID == 3 || wepID == 7 || wepID == 10)
		{
			if (GameData.SaveZDMax[wepID] == 0)
			{
				Tools.drawButton(canvas, im_equt[G_BUYSIM], equt_x[G_BUYSIM],
						equt_y[G_BUYSIM], equt_sx[G_BUYSIM], paint);
			}
		}
		if (GameData.SaveZDMax[wepID] == 1)
		{
			Tools.drawStringME(canvas, 300, 350, 24, "无限", Color.YELLOW, 0, paint);
		} else
		{
			Tools.drawStringME(canvas, 300, 350, 28, GameData.SaveWepDZd[wepID] + "", Color.YELLOW, 0, paint);
		}

		Tools.drawButton(canvas, im_equt[2], equt_x[W_BACK],
				equt_y[W_BACK], equt_sx[W_BACK], paint);// 返回

		Tools.drawButton(canvas, im_equt[5], equt_x[W_TAPZD],
				equt_y[W_TAPZD], equt_sx[W_TAPZD], paint);// 弹药
		Tools.drawStringME(canvas, equt_x[W_TAPZD] + 10, equt_y[W_TAPZD] + 33, 24,equlStrings[wepID][2] + "", Color.WHITE, 0, paint);

		Tools.drawStringME(canvas, 200, 468, 27, GameData.SaveMoneyData + "", Color.WHITE, 0, paint);

		// Both coin buttons scale around their own centre by lb_sx. The fixed-size hit tests in
		// penDown and penUp ignore this pulse.
		Tools.drawRoScImage_S(canvas, im_equt[G_BUYMONEY], equt_x[G_BUYMONEY],equt_y[G_BUYMONEY], 0, lb_sx, lb_sx,im_equt[G_BUYMONEY].getWidth() / 2, im_equt[G_BUYMONEY].getHeight() / 2,paint);

		Tools.drawStringME(canvas, 410, 468, 27, GameData.g_SaveXinYunMoney + "", Color.WHITE, 0, paint);// 信运币

		Tools.drawRoScImage_S(canvas, im_equt[G_BUYMONEY], equt_x[G_XYBMONEY],equt_y[G_XYBMONEY], 0, lb_sx, lb_sx,im_equt[G_BUYMONEY].getWidth() / 2, im_equt[G_BUYMONEY].getHeight() / 2,paint);

		// 等级
		for (int i = 0; i < 5; i++)
		{
			if (i <= GameData.SaveWepLvData[wepID])
				Tools.drawImageME(canvas, im_equt[18], 403 + (im_equt[18].getWidth() + 3) * i, 325, paint);
			else
				Tools.drawImageME(canvas, im_equt[19], 403 + (im_equt[18].getWidth() + 3) * i, 325, paint);
		}
		Tools.drawButton(canvas, im_equt[G_WEPLEV], equt_x[G_WEPLEV],
				equt_y[G_WEPLEV], equt_sx[G_WEPLEV], paint);
		// 增强消耗
		if (GameData.SaveWepLvData[wepID] >= 4)
		{
			Tools.drawStringME(canvas, equt_x[G_WEPLEV]+63, equt_y[G_WEPLEV]+33, 24,"MAX", Color.WHITE, 0, paint);
		} else
		{
			// Upgrade cost is gunHit for the current level times 5. For example, a gunHit entry of
			// 20 shows 100. From level 4 the label reads MAX instead.
			Tools.drawStringME(canvas, equt_x[G_WEPLEV]+63, equt_y[G_WEPLEV]+33, 24,RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]* 5 + "", Color.WHITE, 0, paint);
		}

		// A weapon not yet bought shows the coin-price or the other-currency button. A weapon
		// already in a pack shows the in-use button, and any other weapon shows the equip button.
		if (GameData.SaveWepData[wepID] == 1)
		{
			if (Tools.getStringToInt(equlStrings[wepID][1]) > 0)// 购买
			{
				Tools.drawButton(canvas, im_equt[7], equt_x[W_TAPLUCK],
						equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
				Tools.drawStringME(canvas, equt_x[W_TAPLUCK] + 10, equt_y[W_TAPLUCK] + 50, 23,equlStrings[wepID][1] + "", Color.WHITE, 0, paint);
			} else
			{
				Tools.drawButton(canvas, im_equt[6],
						equt_x[W_TAPLUCK], equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK],
						paint);
				Tools.drawStringME(canvas, equt_x[W_TAPLUCK] + 10, equt_y[W_TAPLUCK] + 50, 23,equlStrings[wepID][3] + "", Color.WHITE, 0, paint);
			}

		} else if (FullVar.PACK_WOOFD[0] == wepID
				|| FullVar.PACK_WOOFD[1] == wepID)// 已经使用
		{
			Tools.drawButton(canvas, im_equt[4], equt_x[W_TAPLUCK],
					equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
		} else
		// 装备
		{
			Tools.drawButton(canvas, im_equt[3], equt_x[W_TAPLUCK],
					equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
		}

		// Drawn last so the translucent black fill, alpha 150, covers the whole panel beneath the
		// popup.
		if (equl_qh_lb)// 遮罩
		{
			Tools.drawRectFill(canvas, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 150, paint);
			Tools.drawImageME(canvas, im_equt[G_QHLB_BG], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG], paint);
			Tools.drawButton(canvas, im_equt[G_QHLB_EXIT], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT], equt_sx[G_QHLB_EXIT], paint);
		}

	}

	/**
	 * Tick-driven pulse. Starting at 1.0 it shrinks 0.018 per call for 6 calls to about 0.892. It
	 * then grows 0.05 per call for 5 calls to about 1.142, and each time a bound is crossed,
	 * lb_sleep steps to flip the phase.
	 */
	public void upData()
	{
		if (lb_sleep % 2 == 0)
		{
			lb_sx -= 0.018f;
			if (lb_sx <= 0.9f)
				lb_sleep++;
		} else
		{
			lb_sx += 0.050f;
			if (lb_sx >= 1.1f)
				lb_sleep++;
		}
	}

	public void penDown()
	{
		// While the popup is open, only its exit button gets a pressed mark. Touches on the popup
		// body are taken, but nothing happens until penUp.
		if (equl_qh_lb)
		{
			if (Tools.getPenDownRect(im_equt[G_QHLB_EXIT], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT]))
			{
				equt_sx[G_QHLB_EXIT] = 1;
			} else if (Tools.getPenDownRect(im_equt[G_QHLB_BG], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG]))
			{

			}
		} else
		{
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_BUYMONEY], equt_y[G_BUYMONEY]))
			{
				equt_sx[G_BUYMONEY] = 1;
			}
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_XYBMONEY], equt_y[G_XYBMONEY]))
			{
				equt_sx[G_XYBMONEY] = 1;
			}

			// Any touch right of x 580 starts a list drag, including touches that also land on a
			// button.
			if (MC.tx[0] > 580)
			{
				dentData = true;
				dentY = MC.ty[0];
			}

			if (wepID == 3 || wepID == 7 || wepID == 10)
			{
				if (GameData.SaveZDMax[wepID] == 0)
				{
					if (Tools.getPenDownRect(im_equt[G_BUYSIM], equt_x[G_BUYSIM],
							equt_y[G_BUYSIM]))
					{
						equt_sx[G_BUYSIM] = 1;
					}
				}
			}

			if (Tools.getPenDownRect(im_equt[2], equt_x[W_BACK],
					equt_y[W_BACK]))
			{
				equt_sx[W_BACK] = 1;
			}

			if (Tools.getPenDownRect(im_equt[5], equt_x[W_TAPZD],
					equt_y[W_TAPZD]))
			{
				equt_sx[W_TAPZD] = 1;
			}

			if (Tools.getPenDownRect(im_equt[7], equt_x[W_TAPLUCK],
					equt_y[W_TAPLUCK]))
			{
				equt_sx[W_TAPLUCK] = 1;
			}

			if (Tools.getPenDownRect(im_equt[4], equt_x[G_WEPLEV],
					equt_y[G_WEPLEV]))
			{
				equt_sx[G_WEPLEV] = 1;
			}
		}
	}

	public void penUp()
	{
		if (equl_qh_lb)
		{
			if (Tools.getPenDownRect(im_equt[G_QHLB_EXIT], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT]))
			{
				equl_qh_lb = false;
				equt_sx[G_QHLB_EXIT] = 1;
			} else if (Tools.getPenDownRect(im_equt[G_QHLB_BG], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG]))
			{
				equl_qh_lb = false;
				FullVar.fullVar.creatSIM(0);
			}

		} else
		{
			// A tap selects a weapon only if the finger moved less than 6 pixels. This keeps a
			// scroll from changing the selection. Every row whose unscrolled box contains the
			// touch is tested, and the last match wins.
			if (Math.abs(vy) < 6)
			{
				for (int i = 0; i < wep_y.length; i++)
				{
					if (Tools.getPenDownRect(wep_x[i], wep_y[i],(int) (FullVar.fullVar.levelMenu.im_wep[i].getWidth() * WEPSX),(int) (FullVar.fullVar.levelMenu.im_wep[i].getHeight() * WEPSX))) 
					{
						wepID = i;
						Gdata.sound_creat(48);
					}
				}

			}

			if (wepID == 3 || wepID == 7 || wepID == 10)
			{
				if (GameData.SaveZDMax[wepID] == 0)
				{
					if (Tools.getPenDownRect(im_equt[G_BUYSIM], equt_x[G_BUYSIM],
							equt_y[G_BUYSIM]))
					{
						// Unlimited ammo can be offered only for a bought weapon (SaveWepData 0).
						// Each of the three weapons passes its own id to creatSIM.
						if (GameData.SaveWepData[wepID] == 0)
						{
							switch (wepID)
							{
							case 3:
								FullVar.fullVar.creatSIM(5);
								break;
							case 7:
								FullVar.fullVar.creatSIM(6);
								break;
							case 10:
								FullVar.fullVar.creatSIM(7);
								break;

							}
						} else
						{
							Toast.makeText(MID.mid,"当前武器未解锁", 500).show();
						}

					}
				}
			}

			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_XYBMONEY], equt_y[G_XYBMONEY]))
			{
				FullVar.Index_BUYMONEY = true;
				equt_sx[G_XYBMONEY] = 1;
			}

			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_BUYMONEY], equt_y[G_BUYMONEY]))
			{
				equt_sx[G_BUYMONEY] = 1;
				FullVar.Index_BUYMONEY = true;
			}

			if (Tools.getPenDownRect(im_equt[4], equt_x[G_WEPLEV], equt_y[G_WEPLEV]))
			{
				// Upgrading stops at level 4. The price comes from the same formula the panel
				// shows and is paid in g_SaveXinYunMoney. The new level is saved right away.
				if(GameData.SaveWepLvData[wepID]<4){
				if (GameData.g_SaveXinYunMoney >= (RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]* 5))
				{
					GameData.g_SaveXinYunMoney -= RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]* 5;
					GameData.SaveWepLvData[wepID] += 1;
					Gdata.SaveData();
				} else
				{
					Tools.ToastXinYunMoneyNull();
				}
				}
			}

			if (Tools.getPenDownRect(im_equt[5], equt_x[W_TAPZD],
					equt_y[W_TAPZD]))// 购买弹夹
			{
				// Ammo can be bought only for a bought weapon that does not have unlimited ammo.
				// Paying the column-2 price adds gunData[wepID][3] rounds.
				if (GameData.SaveWepData[wepID] == 0)// 已经解锁
				{
					if (GameData.SaveZDMax[wepID] == 1)
					{

						Toast.makeText(MID.mid,"当前武器弹药无限", 500).show();
					} else
					{
						if (Gdata.g_getAnyMoney(Tools.getStringToInt(equlStrings[wepID][2])))
						{
							Gdata.g_subMoney(Tools.getStringToInt(equlStrings[wepID][2]));
							GameData.SaveWepDZd[wepID] += RoleNode.gunData[wepID][3];
							Gdata.SaveData();
						} else
						{
							Gdata.sound_creat(41);
							Tools.ToastMoneyNull();
						}
					}

				} else
				{
					Toast.makeText(MID.mid,"当前武器未解锁", 500).show();
				}
			}

			if (Tools.getPenDownRect(im_equt[7], equt_x[W_TAPLUCK],
					equt_y[W_TAPLUCK]))
			{
				if (GameData.SaveWepData[wepID] == 1)// 未解锁
				{
					// A positive coin price opens confirmation window 0, whose handling lies
					// outside this class. Otherwise the column-3 price is paid at once, the weapon
					// is marked bought, and it comes with four ammo packs.
					if (Tools.getStringToInt(equlStrings[wepID][1]) > 0)
					{

						FullVar.fullVar.setWindows(
								0,
								"是否花费" + equlStrings[wepID][1] + "购买"
										+ equlStrings[wepID][0]);
					} else// 洵运点
					{
						if (GameData.g_SaveXinYunMoney >=Tools.getStringToInt(equlStrings[wepID][3]))
						{
							GameData.g_SaveXinYunMoney -= Tools.getStringToInt(equlStrings[wepID][3]);
							GameData.SaveWepData[wepID] = 0;
							GameData.SaveWepDZd[wepID] += RoleNode.gunData[wepID][3] * 4;
							Gdata.SaveData();
						} else
						{
							Tools.ToastXinYunMoneyNull();
						}

					}

				}
				else if (FullVar.PACK_WOOFD[0] == wepID
						|| FullVar.PACK_WOOFD[1] == wepID)// 已经使用
				{

				} else
				// 装备
				{
					// When the screen was opened from FullVar.Index_GUNZB, the weapon goes
					// straight into the current pack slot. Otherwise the player picks a pack in a
					// dialog. Weapons 3, 7 and 10 without unlimited ammo first get an offer window
					// instead, with ids 8 to 10 or 5 to 7 depending on the origin.
					switch (backSaveIndex)
					{
					case FullVar.Index_GUNZB:
						if (wepID == 3 || wepID == 7 || wepID == 10)
						{
							if (GameData.SaveZDMax[wepID] == 0)
							{
								switch (wepID)
								{
								case 3:
									FullVar.fullVar.setWindows(8, "是否开启无限弹夹");
									break;
								case 7:
									FullVar.fullVar.setWindows(9, "是否开启无限弹夹");
									break;
								case 10:
									FullVar.fullVar.setWindows(10, "是否开启无限弹夹");
									break;
								}
							} else
							{
								setPack();
							}
						} else
						{
							setPack();
						}
						break;
					default:

						if (wepID == 3 || wepID == 7 || wepID == 10)
						{
							if (GameData.SaveZDMax[wepID] == 0)
							{
								switch (wepID)
								{
								case 3:
									FullVar.fullVar.setWindows(5, "是否开启无限弹夹");
									break;
								case 7:
									FullVar.fullVar.setWindows(6, "是否开启无限弹夹");
									break;
								case 10:
									FullVar.fullVar.setWindows(7, "是否开启无限弹夹");
									break;
								}
							} else
							{
								setEqul("请选择要装备的背包");
							}
						} else
						{
							setEqul("请选择要装备的背包");
						}
						break;
					}
				}

			}
			if (Tools.getPenDownRect(im_equt[2], equt_x[W_BACK],
					equt_y[W_BACK]))// 返回
			{
				// Returns to the screen saved at construction, not to a fixed screen.
				FullVar.fullVar.creatIndex(backSaveIndex);
			}

			if (dentData)
			{
				// Makes the drag permanent by adding vy to each row and then clearing vy. This
				// also keeps a later tap from counting as a drag.
				for (int i = 0; i < wep_y.length; i++)
				{
					wep_y[i] += vy;
				}
				vy = 0;
				dentData = false;
				// Dragged down past the top: the list snaps back to its starting layout.
				if (wep_y[0] > 0)
				{
					for (int i = 0; i < wep_y.length; i++)
					{
						wep_y[i] = i * 120;
					}
				}
				// Dragged up until the last row's top is above the bottom of the screen: every row
				// moves to i*120-1080, which puts row 12 at y 360.
				if (wep_y[wep_y.length - 1] < MC.SCREEN_H)
				{
					for (int i = 0; i < wep_y.length; i++)
					{
						wep_y[i] = i * 120 - 1080;
					}
				}
			}
		}

		// Runs for both branches, so no button stays drawn as pressed once the finger lifts.
		for (int i = 0; i < equt_sx.length; i++)
		{
			equt_sx[i] = 0;
		}
	}

	public void penMove()
	{
		if (dentData)
		{
			// The offset is measured from where the drag began, not from the last move, so vy is
			// the total drag distance.
			vy = MC.ty[0] - dentY;
		}
	}

	/**
	 * Completes a coin purchase of the selected weapon. It checks the balance again, takes the
	 * column-1 price, marks the weapon bought with four ammo packs, and saves. If coins are short
	 * it only shows the no-money notice.
	 */
	public void BuySuccess()
	{
		if (Gdata.g_getAnyMoney(Tools.getStringToInt(equlStrings[wepID][1])))
		{
			Gdata.g_subMoney(Tools.getStringToInt(equlStrings[wepID][1]));
			GameData.SaveWepData[wepID] = 0;
			GameData.SaveWepDZd[wepID] += RoleNode.gunData[wepID][3] * 4;
			Gdata.SaveData();
		} else
		{
			Tools.ToastMoneyNull();
		}

	}

	public void setPack()
	{
		// The other slot is abs(PACK_ID - 1), so slot 0 pairs with 1 and slot 1 with 0. If the
		// weapon already sits in the other slot, that slot takes the current slot's old weapon.
		// This keeps one weapon out of both slots, for example {2,5} with PACK_ID 0 and wepID 5
		// becomes {5,2}.
		if (wepID == FullVar.PACK_WOOFD[Math.abs(FullVar.PACK_ID - 1)])
		{
			FullVar.PACK_WOOFD[Math.abs(FullVar.PACK_ID - 1)] = FullVar.PACK_WOOFD[FullVar.PACK_ID];
		}
		FullVar.PACK_WOOFD[FullVar.PACK_ID] = wepID;

		Gdata.SaveData();
		// After equipping, the screen switches to the FullVar.Index_GUNZB screen.
		MC.canvasIndex = FullVar.Index_GUNZB;
	}

	public void setEqul(String str)
	{
		// The dialog callbacks run later, on the dialog's click. They read wepID at that time, not
		// when the dialog was opened.
		new AlertDialog.Builder(MID.mid)
				.setTitle(str)
				.setPositiveButton("副背包", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Puts the weapon in slot 1. If it was already in slot 0, that slot first
						// takes slot 1's old weapon so the two slots never hold the same weapon.
						if (wepID == FullVar.PACK_WOOFD[0])
						{
							FullVar.PACK_WOOFD[0] = FullVar.PACK_WOOFD[1];
						}
						FullVar.PACK_WOOFD[1] = wepID;
						Gdata.SaveData();
					}
				})
				.setNegativeButton("主背包", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Mirror of the slot-1 case: it fills slot 0 and moves slot 0's old weapon
						// to slot 1 if the selected weapon was already there.
						if (wepID == FullVar.PACK_WOOFD[1])
						{
							FullVar.PACK_WOOFD[1] = FullVar.PACK_WOOFD[0];
						}
						FullVar.PACK_WOOFD[0] = wepID;
						Gdata.SaveData();
					}
				}).show();
	}

}
