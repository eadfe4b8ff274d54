/*
 * Runs the title screen as a small state machine keyed by Index, with four states: opening, main
 * menu, help page and settings panel. The constructor loads bitmaps into fixed slots of im_menu
 * and lays out their positions in the parallel menu_x and menu_y arrays. menu_sx holds each
 * button's look. upData advances timers and animations one step per call, and onDraw paints the
 * current state from the same fields. penDown marks buttons and changes some states, while penUp
 * acts on the release and then clears every menu_sx entry.
 */
package com.belvevik.shwqxszr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameMenu {
	/**
	 * Sizes all four parallel arrays. Slots are addressed by the B_ constants and by the literal
	 * indices 0, 4, 16, 17 and 21; any slot never assigned stays null.
	 */
	public final int MENUMAX=40;
	public Bitmap[] im_menu;//文件资源
	public int []menu_x;
	public int []menu_y;
	public int []menu_sx;// 0正常 1指向  2按下
	/**
	 * Holds one of the Index_ constants and selects the branch in onDraw, upData, penDown and
	 * penUp; it starts at Index_Enter.
	 */
	public int Index;
	public final int Index_Menu=-1;//主菜单
	public final int Index_Enter=0;//开场
	public final int Index_Help=1;//帮助
	public final int Index_Mount=2;//音乐接口
	public final int Index_About=3;//关于界面
	
	/**
	 * Scale factor for the slot-4 image in the main menu, grown from 0 to 1 by upData.
	 */
	public double m_xue_sx;
	public double m_wei_sx;//尾巴飞舞
	/**
	 * Only its parity matters: even shrinks m_wei_sx and odd grows it, and each turnaround adds
	 * one.
	 */
	public int m_wei_sleep;
	
	public final int B_PLAY=1;//开始游戏
	public final int B_HELP=2;//游戏帮助
	public final int B_MOUNT=3;//音乐设置
	public final int B_ABOUT=6;//关于界面
	public final int B_MOUNT_BG=7;//设置
	public final int B_MOUNT_MUSIC=8;//音乐开关
	public final int B_MOUNT_SOUND=9;//音效开关
	public final int B_MOUNT_JUCHI=10;//窒息开关
	public final int B_MOUNT_BACK=11;//音乐设置返回按钮
	public final int B_HELP_BACK=12;//游戏帮助返回按钮
	public final int B_S_RED=13;//红
	public final int B_S_BLO=14;//蓝
	public final int B_S_YQSIM=15;//邀请模拟按钮

	
	
	
	public int enter_alph;//开场渐变淡入
	public int enter_time;// 整体时间设定
	
	/**
	 * Starts at -1000 and rises by 20 per menu-state update, reaching 0 after 50 updates.
	 */
	public int menu_vx;//加速度
	
	public GameMenu(){
		Index=Index_Enter;
		
		menu_vx=-1000;
		
		im_menu=new Bitmap[MENUMAX];
		menu_x=new int[MENUMAX];
		menu_y=new int[MENUMAX];
		menu_sx=new int[MENUMAX];

		// Slot 0 is the full-screen background and is drawn under every state.
		im_menu[0]=Tools.createBitmapByStream("menu_bg","jpg");
		im_menu[B_PLAY]=Tools.createBitmapByStream("m_play");
		im_menu[B_HELP]=Tools.createBitmapByStream("m_help");
		im_menu[B_MOUNT]=Tools.createBitmapByStream("m_mount");
		im_menu[4]=Tools.createBitmapByStream("m_play_bg");
		im_menu[B_ABOUT]=Tools.createBitmapByStream("m_about");//6
		im_menu[B_MOUNT_BG]=Tools.createBitmapByStream("mount_bg");//7
		im_menu[B_MOUNT_MUSIC]=Tools.createBitmapByStream("mm_open");//8 b
		im_menu[B_MOUNT_SOUND]=Tools.createBitmapByStream("mm_close");//9 b
		im_menu[B_MOUNT_JUCHI]=Tools.createBitmapByStream("sm_close");//10 b
		im_menu[B_MOUNT_BACK]=Tools.createBitmapByStream("m_entr");//11 b
		im_menu[B_HELP_BACK]=Tools.createBitmapByStream("m_wei");//12 b
		im_menu[B_S_RED]=Tools.createBitmapByStream("ms_open");//13 b
		im_menu[B_S_BLO]=Tools.createBitmapByStream("ms_close");//14 b
		im_menu[B_S_YQSIM]=Tools.createBitmapByStream("menu_button");
		im_menu[16]=Tools.createBitmapByStream("help_bg","jpg");	
		im_menu[Index_Help+16]=Tools.createBitmapByStream("help_back");
		im_menu[21]=Tools.createBitmapByStream("im_yaoqing");

		// The play button sits flush in the bottom-right corner, and help, settings and about sit
		// on the bottom edge at fixed x positions.
		menu_x[B_PLAY]=MC.SCREEN_W-im_menu[B_PLAY].getWidth();
		menu_y[B_PLAY]=MC.SCREEN_H-im_menu[B_PLAY].getHeight();	
		menu_x[B_HELP]=300;
		menu_y[B_HELP]=MC.SCREEN_H-im_menu[B_HELP].getHeight();
		menu_x[B_MOUNT]=380;
		menu_y[B_MOUNT]=MC.SCREEN_H-im_menu[B_MOUNT].getHeight();
		menu_x[B_ABOUT]=460;
		menu_y[B_ABOUT]=MC.SCREEN_H-im_menu[B_ABOUT].getHeight();
		
		menu_x[B_MOUNT_BG]=(MC.SCREEN_W-im_menu[B_MOUNT_BG].getWidth())/2;
		menu_y[B_MOUNT_BG]=(MC.SCREEN_H-im_menu[B_MOUNT_BG].getHeight())/2;
		
		menu_x[B_MOUNT_MUSIC]=menu_x[B_MOUNT_BG]+85;
		menu_y[B_MOUNT_MUSIC]=menu_y[B_MOUNT_BG]+50;
		
		menu_x[B_MOUNT_SOUND]=menu_x[B_MOUNT_BG]+85;
		menu_y[B_MOUNT_SOUND]=menu_y[B_MOUNT_BG]+125;
		
		menu_x[B_MOUNT_JUCHI]=200;
		menu_y[B_MOUNT_JUCHI]=350;
		
		menu_x[B_MOUNT_BACK]=menu_x[B_MOUNT_BG]+268;
		menu_y[B_MOUNT_BACK]=menu_y[B_MOUNT_BG]+2;
		
		// Lets the help back image hang 5 pixels past the right edge; for example, an 800-pixel
		// screen and a 100-pixel image give x = 705.
		menu_x[B_HELP_BACK]=MC.SCREEN_W-im_menu[Index_Help+16].getWidth()+5;
		menu_y[B_HELP_BACK]=420;
		
		menu_x[B_S_RED]=350;
		menu_y[B_S_RED]=15;

		menu_x[B_S_BLO]=500;
		menu_y[B_S_BLO]=23;
		
		menu_x[B_S_YQSIM]=5;
		menu_y[B_S_YQSIM]=5;
		
		for(int i=0;i<menu_sx.length;i++)
		menu_sx[i]=0;
		
		enter_alph=0;
		enter_time=0;
		
		m_xue_sx=0;
		m_wei_sx=1.1f;
		
		m_wei_sleep=0;
	}
	
	// 关闭所有的图片
	public void closeBitmap() {
		// Walks all 40 slots, so slots never loaded are passed to Tools.closeimage as null.
		for (int i = 0; i < im_menu.length; i++) {
			Tools.closeimage(im_menu[i]);
		}
	}
	
	public void onDraw(Canvas g,Paint paint){
		Tools.drawImageME(g, im_menu[0],0,0,paint);
		switch(Index){
		case Index_Menu:
			// m_xue_sx is passed for both axes, so this image follows the 0-to-1 growth from
			// upData.
			Tools.drawRoScImage_S(g, im_menu[4],MC.SCREEN_W-im_menu[4].getWidth(),MC.SCREEN_H-im_menu[4].getHeight(),0, m_xue_sx,m_xue_sx,im_menu[4].getWidth(),im_menu[4].getHeight(),paint);
			// The paint is shared, so alpha is restored to 255 after the play button; otherwise
			// the other buttons would fade too.
			paint.setAlpha(enter_alph);
			Tools.drawButton(g, im_menu[B_PLAY], menu_x[B_PLAY], menu_y[B_PLAY], menu_sx[B_PLAY],paint);
			paint.setAlpha(255);
			
			Tools.drawButton(g, im_menu[B_HELP], menu_x[B_HELP], menu_y[B_HELP], menu_sx[B_HELP],paint);
			Tools.drawButton(g, im_menu[B_MOUNT], menu_x[B_MOUNT], menu_y[B_MOUNT], menu_sx[B_MOUNT],paint);
			Tools.drawButton(g, im_menu[B_ABOUT], menu_x[B_ABOUT], menu_y[B_ABOUT], menu_sx[B_ABOUT],paint);
			break;
		case Index_Help:
			Tools.drawImageME(g, im_menu[16],0,0,paint);
			Tools.drawButton(g, im_menu[Index_Help+16], menu_x[B_HELP_BACK], menu_y[B_HELP_BACK], menu_sx[B_HELP_BACK],paint);
			break;
		case Index_Enter:
			// The opening shows every menu button except play, which only appears once the state
			// becomes Index_Menu.
			Tools.drawButton(g, im_menu[B_HELP], menu_x[B_HELP], menu_y[B_HELP], menu_sx[B_HELP],paint);
			Tools.drawButton(g, im_menu[B_MOUNT], menu_x[B_MOUNT], menu_y[B_MOUNT], menu_sx[B_MOUNT],paint);
			Tools.drawButton(g, im_menu[B_ABOUT], menu_x[B_ABOUT], menu_y[B_ABOUT], menu_sx[B_ABOUT],paint);
			break;
		case Index_Mount:
			// Dims the whole screen with black at alpha 100 before the settings panel is drawn.
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W,MC.SCREEN_H,Color.BLACK,100, paint); 
			Tools.drawImageME(g, im_menu[B_MOUNT_BG], menu_x[B_MOUNT_BG], menu_y[B_MOUNT_BG],paint);
			// The music slot shows image 8 when Gdata.MUSIC_MOUNT is 0 and image 9 otherwise, both
			// at the music position.
			if(Gdata.MUSIC_MOUNT == 0)
			Tools.drawButton(g, im_menu[B_MOUNT_MUSIC], menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC], menu_sx[B_MOUNT_MUSIC],paint);
			else
			Tools.drawButton(g, im_menu[B_MOUNT_SOUND], menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC], menu_sx[B_MOUNT_MUSIC],paint);
			
			
			if(!GameData.MOUNT_SOUND)
			Tools.drawButton(g, im_menu[B_S_RED], menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND], menu_sx[B_MOUNT_SOUND],paint);
			else
			Tools.drawButton(g, im_menu[B_S_BLO], menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND], menu_sx[B_MOUNT_SOUND],paint);
			Tools.drawButton(g, im_menu[10], menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK], menu_sx[B_MOUNT_BACK],paint);
			break;
		}
	}
	
	public void upData(){
		// From 1.1, steps of 0.018 take about twelve updates to reach 0.9, then steps of 0.05 take
		// about four to return to 1.1, and the cycle repeats.
		if(m_wei_sleep%2==0){
			m_wei_sx-=0.018f;
			if(m_wei_sx<=0.9f)m_wei_sleep++;
		}else{
			m_wei_sx+=0.05f;
			if(m_wei_sx>=1.1f)m_wei_sleep++;
		}
		switch(Index){
		case Index_Menu:
			// The scale goes 0.4, 0.8, then 1.2 clamped to 1 on the third update. From that update
			// on, alpha adds 30 each time and is capped at 255 on the eleventh menu update.
			m_xue_sx+=0.4f;
			if(m_xue_sx>=1){
				m_xue_sx=1;
				enter_alph+=30;
				if(enter_alph>=255)enter_alph=255;
			}
			
			menu_vx+=20;
			if(menu_vx>=0)menu_vx=0;
			break;
		case Index_Enter:
			enter_time ++;
			// After 30 updates the opening switches to the menu once and plays sound 46. A pen
			// release skips the wait the same way.
			if(enter_time>=30){
				Index=Index_Menu;
				Gdata.sound_creat(46);
			}
			break;
		}
		
	}
	
	public void penDown(){
		switch(Index){
		case Index_Menu:
			// Runs on every press in the menu, using the first touch coordinates, before any
			// button is tested.
			FullVar.fullVar.tm.create(9, MC.tx[0],MC.ty[0],1);
			Tools.VibratorOpen();

			//开始游戏
			if(Tools.getPenDownRect(im_menu[B_PLAY], menu_x[B_PLAY], menu_y[B_PLAY]))
				menu_sx[B_PLAY]=2;
			// These are separate ifs, not else-ifs, so each test below still runs after Index has
			// changed within this call.
			if(Tools.getPenDownRect(im_menu[B_HELP], menu_x[B_HELP], menu_y[B_HELP])){
				menu_sx[B_HELP]=1;
				Index=Index_Help;
				}
			if(Tools.getPenDownRect(im_menu[B_HELP], menu_x[B_MOUNT], menu_y[B_MOUNT]))
				{Index=Index_Mount;menu_sx[B_MOUNT]=1;}
			//关于
			if(Tools.getPenDownRect(im_menu[B_HELP], menu_x[B_ABOUT], menu_y[B_ABOUT])){
				menu_sx[B_ABOUT]=1;
				// The listener is empty, so pressing the button only closes the dialog, which
				// AlertDialog does by default.
				AlertDialog.Builder builder = new AlertDialog.Builder(MID.mid);
				builder.setTitle("关于"); 
				builder.setMessage("示例游戏工作室"); 
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){ 
				
				public void onClick(DialogInterface dialog,int which){ 
				} 
		}); 
		builder.create().show(); 	
			}
			break;
		case Index_Help:
			//返回
			if(Tools.getPenDownRect(im_menu[Index_Help+16], menu_x[B_HELP_BACK], menu_y[B_HELP_BACK]))
			menu_sx[B_HELP_BACK]=1;
			break;
		case Index_Mount:
			
			if(Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC], menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC]))
			 menu_sx[B_MOUNT_MUSIC]=1;
			
			if(Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC], menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND]))
			menu_sx[B_MOUNT_SOUND]=1;
			
			if(Tools.getPenDownRect(im_menu[10], menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK]))
				menu_sx[B_MOUNT_BACK]=1;
			break;
		// A press during the opening only vibrates.
		case Index_Enter:
			Tools.VibratorOpen();
			break;

		}
	}
	
	public void penUp(){
		switch(Index){
		// Play is triggered by the release position alone, handing control to FullVar's level
		// state.
		case Index_Menu:
			//开始游戏
			if(Tools.getPenDownRect(im_menu[B_PLAY], menu_x[B_PLAY], menu_y[B_PLAY]))
			FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
			
			break;
		case Index_Enter:
			Index=Index_Menu;
			Gdata.sound_creat(46);
			break;
		case Index_Help:
			if(Tools.getPenDownRect(im_menu[Index_Help+16], menu_x[B_HELP_BACK], menu_y[B_HELP_BACK])){
				menu_sx[B_HELP_BACK]=1;
				Index=Index_Menu;
			}
			break;
		// Behaves like the help page, leaving through the help back button's area.
		case Index_About:
			if(Tools.getPenDownRect(im_menu[Index_Help+16], menu_x[B_HELP_BACK], menu_y[B_HELP_BACK])){
				menu_sx[B_HELP_BACK]=1;
				Index=Index_Menu;
			}
			break;
		case Index_Mount:	
			// Gdata.MusicMount changes the music setting that onDraw reads through
			// Gdata.MUSIC_MOUNT.
			if(Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC], menu_x[B_MOUNT_MUSIC], menu_y[B_MOUNT_MUSIC])){
				Gdata.MusicMount();			 
			 menu_sx[B_MOUNT_MUSIC]=1;
			}
			if(Tools.getPenDownRect(im_menu[B_MOUNT_MUSIC], menu_x[B_MOUNT_SOUND], menu_y[B_MOUNT_SOUND])){
				// Flips the flag that onDraw uses to pick between images 13 and 14.
				GameData.MOUNT_SOUND=!GameData.MOUNT_SOUND;	
				menu_sx[B_MOUNT_SOUND]=1;
			}
				
			if(Tools.getPenDownRect(im_menu[10], menu_x[B_MOUNT_BACK], menu_y[B_MOUNT_BACK])){
				
				Index=Index_Menu;
				menu_sx[B_MOUNT_BACK]=1;
			}
			break;	
		}
		// Clears every button's look, including the ones set to 1 above, so a press only shows
		// between pen down and pen up.
		for(int i=0;i<menu_sx.length;i++)
			menu_sx[i]=0;
	}
}
