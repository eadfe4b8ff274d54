/*
 * FullVar acts as the game's screen dispatcher. It holds one instance of each screen layer, and
 * MC.canvasIndex chooses which of them is drawn, updated each tick and sent touch and back events.
 * creatIndex builds the objects a screen needs and then switches the index, so every switch should
 * go through it. Before any screen runs, init sets default save values, loads stored data, updates
 * the daily-login streak and saves. Two static flags change the routing: Index_BUYMONEY lets the
 * buyMoney overlay take input, and Index_InGameBuy halts updates while a purchase dialog is open.
 * Purchases flow from setWindows to creatSIM, and buySuccess grants the goods for a purchase
 * index.
 */
package com.belvevik.shwqxszr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tellerex.tx.TXManager;

import java.util.Calendar;

/**
 * The constructor publishes the live instance in the static fullVar so that dialog listeners and
 * other classes can reach it.
 */
public class FullVar {
	public NPCManager nm;
	public TXManager tm;
	/**
	 * penDown sets this to true and penUp clears it, so it is true only while a touch is held.
	 */
	public static boolean PENDOWN;
	public RoleNode role;
	public static FullVar fullVar;  
	public static int   PACK_ID=0;//打开背包的ID
	/**
	 * While true, the add-life layer is drawn over the game scene and takes the game screen's
	 * updates and touches.
	 */
	public static boolean m_addLifeData=false;//是否补充生命,默认false
	/**
	 * While true, the game screen skips all of its updates; buyFull and buySuccess(9) clear it.
	 */
	public static boolean m_enterSimLB=false;
	Loading loading;
	GameMenu gameMenu;
	LevelLayer levelMenu;
	GunZBLayer gunZBLayer;
	EqutLayer equtMenu;
	PauseLayer pauseMenu;
	GameData gameData;
	BG bg;
	Pent pent;
	ZBuf zBuf;
	OverLayer overMenu;
	PrizeLayer prizeLayer;
	CJLayer cjLayer;
	BuyMoney buyMoney;
	AddLifeLayer addLifeLayer;
	LianXuEnter lianXuEnter;
	EveryDay everyDay;
	
	Bitmap im_num;
	
	
	/**
	 * Starts on the loading screen through Loading.CG_TO_MENU; init is not called here.
	 */
	public FullVar() {
		fullVar = this;
		loading = new Loading();
		loading.creatLoad(Loading.CG_TO_MENU);
	}
	public static final int Index_EVERY=68;
		
		/**
		 * The defaults are written before Gdata.readData, so any field the read leaves untouched
		 * keeps them.
		 */
		public void init(){
			buyMoney = new BuyMoney();
			Gdata.Sound_init(0);
			for(int i=0; i<GameData.SaveWepData.length; i++){
				GameData.SaveWepData[i] = 1;
			}
			im_num = Tools.createBitmapByStream("menu_num");
			Index_InGameBuy = false;
			GameData.SaveLevelData[0][0] = 1;//第一次图打开1关卡
			GameData.SaveZDMax[0] = 1;//武器0默认购买
			GameData.g_SaveXinYunMoney = 8;
			GameData.SaveMoneyData = 1500;
			GameData.t_MoneyOne = GameData.SaveMoneyData*2;
			GameData.t_MoneyTwo = GameData.SaveMoneyData*4;
			for(int i=0; i<GameData.SaveWepDZd.length; i++){
				GameData.SaveWepDZd[i] = 0;//初始化武器点数
			}
			GameData.SaveRoleExp = 0;
			GameData.Lvv = 0;
			PACK_WOOFD[0]=0;
			PACK_WOOFD[1]=0;
			GameData.g_LianXuEnterDay=0;
			GameData.g_SaveSIM_Money=0;//记录付费金额
			Gdata.readData();
			// After the read, 1 means the first level is open, and a backup copy is taken; 0
			// restores from the copy instead.
			if(GameData.SaveLevelData[0][0] == 1){//存档1
				Gdata.SaveDataCopy();
			}else if(GameData.SaveLevelData[0][0] == 0){
				Gdata.readDataCopy();
			}
			Calendar c = Calendar.getInstance();
			// The key is YEAR*10000 plus zero-based MONTH*100 plus DAY_OF_MONTH, e.g. 5 March 2026
			// gives 20260205, so a date held in the ring from a year earlier is another day.
			if(!getEveryLeat(c.get(Calendar.YEAR)*10000+c.get(Calendar.MONTH)*100+c.get(Calendar.DAY_OF_MONTH))){
				// Writes today's key at slot g_EveryT and advances it, wrapping after 48, so slots
				// 0 to 48 are reused in turn.
				GameData.SaveEveryMax[ GameData.g_EveryT ] =c.get(Calendar.YEAR)*10000+c.get(Calendar.MONTH)*100+c.get(Calendar.DAY_OF_MONTH);
				GameData.g_EveryT++;
				
				if(GameData.g_EveryT > 48){
					GameData.g_EveryT = 0;
				}
				// Clears every daily counter pair and then marks the enter counter as 1 for the
				// new day.
				for(int i=0; i<GameData.SaveEveryDay.length; i++){
				  GameData.SaveEveryDay[i][0]=0;
				  GameData.SaveEveryDay[i][1]=0;//初始化每日功能
				}
				GameData.SaveEveryDay[EveryDay.EVERY_ENTER][1]=1;
				// With g_YesNoDay false, the menu draws the LianXuEnter panel and sends touches to
				// it instead of the menu.
				GameData.g_EverSimLB=false;
				GameData.g_YesNoDay = false;
				// A streak of 0 means no launch has been recorded yet.
				if(GameData.g_LianXuEnterDay==0){
					GameData.g_LianXuEnterDay+=1;
				}else{//不是首次打开
					if(c.get(Calendar.MONTH)==GameData.g_SaveMonth){//同月份
						// Example: saved day 14 and today 15 give 1, so the streak grows; today 17
						// gives 3 and resets it to 1.
						if( (c.get(Calendar.DAY_OF_MONTH)-GameData.g_SaveDay) == 1){
							//今天 比 存储时间大1 说明是连续打开触发连续签到事件
							GameData.g_LianXuEnterDay+=1;
						}else {//今天 非比 存储时间大1 说明是间隔打开重置
							GameData.g_LianXuEnterDay=1;
						}
					}else {//不是同月份
						// Only a one-month step (December to January too) with today being the 1st
						// and the saved day the last of the month before keeps the streak.
						Calendar y = (Calendar) c.clone();
						y.add(Calendar.DAY_OF_MONTH, -1);
						// Example: saved month 11 and current month 0 give (0-11+12)%12 = 1; saved
						// 31 and today 1, with yesterday being day 31, extends the streak.
						if( (c.get(Calendar.MONTH)-GameData.g_SaveMonth+12)%12 == 1){
							//今天 等于1号 说明是 跳月打开
							if(c.get(Calendar.DAY_OF_MONTH)==1&&GameData.g_SaveDay==y.get(Calendar.DAY_OF_MONTH)){
								GameData.g_LianXuEnterDay+=1;
							}else {
								GameData.g_LianXuEnterDay=1;
							}
						}else {
							GameData.g_LianXuEnterDay=1;
						}
						
					}
				}
				// Storing today's day and month lets the next day's launch compare against them.
				GameData.g_SaveDay = c.get(Calendar.DAY_OF_MONTH);//存储当前日期
				GameData.g_SaveMonth = c.get(Calendar.MONTH);//存储当前月份
			}else{//等于期间包含 当天
				// A repeat launch on the same day only adds to that day's enter count.
				GameData.SaveEveryDay[EveryDay.EVERY_ENTER][1] +=1;
			}
			// The save comes before the reset check below, so the streak update is always written.
			Gdata.SaveData();
			// A value still 0 here means neither the main save nor the copy opened the first
			// level. Progress is reset with 30000 money, so t_MoneyOne is 60000 and t_MoneyTwo is
			// 120000, and PACK_WOOFD becomes 0,2.
			if(GameData.SaveLevelData[0][0] == 0){
				for(int i=0; i<GameData.SaveWepData.length; i++){
					GameData.SaveWepData[i] = 0;
				}
				Index_InGameBuy = false;
				GameData.SaveLevelData[0][0] = 1;//第一次图打开1关卡
				GameData.SaveZDMax[0] = 1;//武器0默认购买
				GameData.SaveMoneyData = 30000;
				GameData.t_MoneyOne = GameData.SaveMoneyData*2;
				GameData.t_MoneyTwo = GameData.SaveMoneyData*4;
				for(int i=0; i<GameData.SaveWepDZd.length; i++){
					GameData.SaveWepDZd[i] = 0;//初始化武器点数
				}
				GameData.SaveRoleExp = 0;
				GameData.Lvv = 0;
				PACK_WOOFD[0]=0;
				PACK_WOOFD[1]=2;
				// Message 0 is queued to mHandler, so the repair dialog is shown from
				// handleMessage rather than inside init.
				mHandler.sendEmptyMessage(0);
			}
		
		}
		/**
		 * Scans the whole ring and stops at the first match; an empty array returns false.
		 */
		boolean getEveryLeat(int key){
			boolean b=false;
			for (int i=0;i<GameData.SaveEveryMax.length;i++) {
				if(GameData.SaveEveryMax[i]==key){
					b=true;
					break;
				}else {
					b=false;
				}
			}
			return b;
		}
		
		public static final int Index_MENU        =  5;
		
		public static final int Index_GAME        =  20;
		public static final int Index_LEVEL       =  19;//进关
		public static final int Index_GUNZB       =  18;//军械库
			public static final int Index_EQUT    =  21;//坐骑
		public static final int Index_PAUSE       =  22;//暂停
		public static final int Index_SLEEP       =  25;//程序被迫暂停
		public static final int Index_OVER        =  40;
		public static final int Index_LOAD        =  60;
		public static final int Index_TALK        =  55;
		public static final int Index_CJ          =  66;
		public static final int Index_PRIZE          =  67;
		public static final int Index_HELP          =  70;
		/**
		 * While true, buyMoney is drawn over the current screen, takes all updates and touches,
		 * and is closed by back.
		 */
		public static boolean Index_BUYMONEY=false;
		public static boolean Index_InGameBuy=false;//触发系统对话框时跳过游戏更新
		
		
		/**
		 * Any index other than pause zeroes Pent.vx/vy and MC.CX/CY, so pausing leaves them as
		 * they are for the resume. Indexes without a case, such as load or sleep, only change
		 * canvasIndex.
		 */
		public void creatIndex(int index){
			if (index != Index_PAUSE) {
				Pent.vx = 0;
				MC.CX = 0;
				Pent.vy = 0;
				MC.CY = 0;
			}
			switch(index){
				case Index_MENU:
					gameMenu = new GameMenu();
					lianXuEnter = new LianXuEnter();
					if(Gdata.MUSIC_MOUNT == 0){
						Gdata.open_Music(1);
					}
					tm = new TXManager();
					break;
				// Entering the level screen also builds the layers reachable from it, because
				// their touch handlers are called without null checks.
				case Index_LEVEL:
					levelMenu = new LevelLayer();
					gunZBLayer = new GunZBLayer();
					prizeLayer = new PrizeLayer();
					equtMenu = new EqutLayer();
					cjLayer   = new CJLayer();
					everyDay  = new EveryDay();
					break;
				case Index_GUNZB:
					gunZBLayer = new GunZBLayer();
					break;
				// The talk screen shares the full game setup, and the game music starts only when
				// MUSIC_MOUNT is 0.
				case Index_GAME:
				case Index_TALK:
					gameData = new GameData();
					bg = new BG();
					pent = new Pent();
					nm = new NPCManager();
					tm = new TXManager();
					role = new RoleNode();
					zBuf = new ZBuf();
					
					addLifeLayer = new AddLifeLayer();
					if(Gdata.MUSIC_MOUNT == 0){
						Gdata.music_id=0;
						Gdata.open_Music(Gdata.music_id);
					}
					break;
				case Index_PAUSE:
					pauseMenu = new PauseLayer();
					break;
				case Index_OVER:
					overMenu = new OverLayer();
					break;
				case Index_EQUT: 
					equtMenu = new EqutLayer();//坐骑
					break;
				case Index_CJ:
					cjLayer   = new CJLayer();
					break;
				case Index_PRIZE:
					prizeLayer = new PrizeLayer();
					break;
				case Index_EVERY:
					everyDay  = new EveryDay();
					break;
			}
			// The index is set last, after the layers it selects exist.
			MC.canvasIndex = index;
		}
		
		
		/**
		 * Rebuilds one group of game state per code without changing canvasIndex: 0 is round data,
		 * 1 is music, 2 is the scene, NPCs and effects, and 3 is the background and role.
		 */
		public void creatGAME(int game){
			Index_InGameBuy = false;
			switch(game){
			case 0:
				role = new RoleNode();
				zBuf = new ZBuf();
				gameData = new GameData();
				addLifeLayer = new AddLifeLayer();
				break;
			case 1://游戏开始音乐
				if(Gdata.MUSIC_MOUNT == 0){
					Gdata.open_Music(0);
				}
				break;
			case 2:
				bg = new BG();
				pent = new Pent();
				nm = new NPCManager();
				tm = new TXManager();
				break;
			case 3:
				bg =  new BG();
				role = new RoleNode();
				break;
			}
		}
		
		/**
		 * Clears to black, then draws the current screen, then the buyMoney overlay, and last the
		 * toast over a black layer at alpha 160.
		 */
		public void FullVar_Draw(Canvas g,Paint p){
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 255, p);
			switch (MC.canvasIndex) {
			case Index_LOAD:
				loading.onDraw(g, p);
				break;
			case Index_MENU:
				gameMenu.onDraw(g, p);
				tm.onDrawX(g, p);
				if(!GameData.g_YesNoDay){
					lianXuEnter.onDraw(g,p);
				}
				break;
			case Index_GUNZB:
				gunZBLayer.onDraw(g, p);
				break;
			// Pause and talk draw the same game scene as play, in layers from back to front; only
			// pause adds its menu on top.
			case Index_PAUSE:
			case Index_TALK:
			case Index_GAME:
				bg.onDraw(g, p);
				zBuf.onDraw(g,this, p);
				tm.onDraw(g, p);
					role.onDraw(g, p);
				bg.onDrawUI(g, p);
					pent.onDraw(g, p);
				tm.onDrawX(g, p);
				if(MC.canvasIndex == Index_PAUSE){
					pauseMenu.onDraw(g, p);
				}
				if(m_addLifeData){
					addLifeLayer.onDraw(g, p);
				}
				
				break;
			case Index_LEVEL:
				levelMenu.onDraw(g, p);
				tm.onDraw(g, p);
				break;
			case Index_OVER:
				overMenu.onDraw(g, p);
				break;
			case Index_EQUT:
				equtMenu.onDraw(g, p);
				break;
				
			case Index_PRIZE:
				prizeLayer.onDraw(g, p);
				break;
			case Index_CJ:
				cjLayer.onDraw(g, p);
				break;
			case Index_EVERY:
				everyDay.onDraw(g, p);
				break;
			case Index_SLEEP:
				Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 255, p);
				Tools.drawStringME(g, 0, 240, 25, "点击屏幕继续", Color.WHITE, 1, p);
				break;
			}
			if (Index_BUYMONEY) {
				buyMoney.onDraw(g, p);
			}
			
		
			// The toast stays up while ToastTime is positive; FullVar_upData counts it down.
			if(Tools.ToastTime>0){
				
			   Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, Color.BLACK, 160, p);
			   Tools.drawStringME(g, 0, 340, 26, Tools.ToastString, Color.WHITE, 1, p);
			}
		}
		
		/**
		 * Runs once per tick, counting the toast down first and clamping it at 0 so it clears
		 * GetBitmap.
		 */
		public void FullVar_upData(){
			Tools.ToastTime--;
			if(Tools.ToastTime<=0){
				Tools.ToastTime = 0;
				Tools.GetBitmap = false;
			}
			if (Index_BUYMONEY) {
				buyMoney.upData();
			}
			else {
				// A purchase dialog stops screen updates while drawing continues; pause, talk,
				// every and sleep have no case, so nothing updates on those screens.
				if (!Index_InGameBuy) {
					switch (MC.canvasIndex) {
					case Index_LOAD:
						if (loading != null) {
							loading.upData();
						}
						break;
					case Index_MENU:
						if (gameMenu != null) {
							gameMenu.upData();
						}
						if (tm != null) {
							tm.upData();
						}
						if(!GameData.g_YesNoDay){
							lianXuEnter.upData();
						}
						break;
					case Index_GUNZB:
						if (gunZBLayer != null) {
							gunZBLayer.upData();
						}
						break;
					// m_enterSimLB skips everything; m_addLifeData updates only its layer, and the
					// break leaves the switch. Otherwise the world updates only when SaveFirstHelp
					// is 1, with role moved using nm.
					case Index_GAME:
						if(!m_enterSimLB){
							if(m_addLifeData){
								addLifeLayer.upData();
								break;
							}
						if(GameData.SaveFirstHelp==1){
							if (bg != null) {
								bg.upData();
							}
							if (zBuf != null) {
								zBuf.upData(this);
							}
							if (tm != null) {
								tm.upData();
							}
							if (role != null) {
								role.upDate(nm);
							}
							if (gameData != null) {
								gameData.upData();
							}
						}
						}
						break;
					case Index_OVER:
						if (overMenu != null) {
							overMenu.upData();
						}
						break;
					case Index_LEVEL:
						tm.upData();
						if (levelMenu != null) {
							levelMenu.upData();
						}	
						break;
					case Index_EQUT:
						if (equtMenu != null) {
							equtMenu.upData();
						}	
						break;
					case Index_PRIZE:
						if (prizeLayer != null) {
							prizeLayer.upData();
						}
						break;
					case Index_CJ:
						if (cjLayer != null) {
							cjLayer.upData();
						}
						break;
					
					}
				}
			}
		}
		
		/**
		 * Releasing a touch clears PENDOWN and Index_InGameBuy, then goes to the overlay if it is
		 * open, or else to the current screen.
		 */
		public void penUp(){
			FullVar.PENDOWN = false;
			Index_InGameBuy = false;
			if(Index_BUYMONEY){
				buyMoney.penUp();
			}else{
				switch(MC.canvasIndex){
				case Index_LOAD:
					loading.penUp();
					break;
				case Index_MENU:
					// Until g_YesNoDay becomes true, the streak panel takes the menu's touches
					// instead of gameMenu.
					if(!GameData.g_YesNoDay){
						lianXuEnter.penUp();
					}else {
						gameMenu.penUp();
					}
					
					break;
				case Index_GUNZB:
					gunZBLayer.penUp();
					break;
				case Index_LEVEL:
					levelMenu.penUp();
					break;
				case  Index_GAME:
					if(m_addLifeData){
						addLifeLayer.penUp();
						break;
					}
					bg.penUp();
					pent.penUp();
					// role is passed pent so it can read the control state set by the same touch.
					role.penUp(pent);
					break;
				case Index_PAUSE:
					pauseMenu.penUp();
					break;
				case Index_EQUT: 
					equtMenu.penUp();
					break;
				case Index_OVER:
					overMenu.penUp();
					break;
				case  Index_PRIZE:
					prizeLayer.penUp();
					break;
				case  Index_CJ:
					cjLayer.penUp();
					break;
				case Index_EVERY:
					everyDay.penUp();
					break;
				}
			}
		}
		
		/**
		 * A touch also clears MC.isPause; on the sleep screen it resumes through getRestart.
		 */
		public void penDown(){
			FullVar.PENDOWN = true;
			MC.isPause = false;
			Index_InGameBuy = false;
			if(Index_BUYMONEY){
				buyMoney.PenDown();
			}else{
				switch(MC.canvasIndex){
				case Index_LOAD:
					loading.penDown();
					break;
				case Index_MENU:
					if(!GameData.g_YesNoDay){
						lianXuEnter.penDown();
					}else {
						gameMenu.penDown();
					}
				
				break;
				case Index_GUNZB:
					gunZBLayer.penDown();
					break;
				case Index_GAME:
					if(m_addLifeData){
						addLifeLayer.penDown();
						break;
					}
					bg.penDown();
					pent.penDown();
					role.penDown(pent);
					break;
				case Index_PAUSE:
					pauseMenu.penDown();
					break;
				case Index_EQUT:
					equtMenu.penDown();
					break;
				case  Index_LEVEL:
					levelMenu.penDown();
					break;
				case  Index_OVER:
					overMenu.penDown();
					break;
				case  Index_PRIZE:
					prizeLayer.penDown();
					break;
				case  Index_CJ:
					cjLayer.penDown();
					break;
				case Index_SLEEP:
					getRestart();//点击屏幕继续游戏
					break;
				case Index_EVERY:
					everyDay.penDown();
					break;
				}
			}
		}
		
		/**
		 * Only screens with drag handling get moves, and the game gets none while the add-life
		 * layer is up.
		 */
		public void penMove(){
			Index_InGameBuy = false;
			if(Index_BUYMONEY==false){
				switch(MC.canvasIndex){
				case  Index_GAME:
					if(!m_addLifeData){
						pent.penMove();
						role.penMove(pent);
					}
					break;
				case Index_PAUSE:
					pauseMenu.penMove();
					break;
				case Index_EQUT:
					equtMenu.penMove();
					break;
				case  Index_CJ:
					cjLayer.penMove();
					break;
				case Index_EVERY:
					everyDay.penMove();
					break;
				}
			}
		}
		
		
		/**
		 * Plays sound 50 and closes the buyMoney overlay first if it is open. On the menu, Index
		 * -1 is the top page and opens the system exit menu, while any other page goes back to -1;
		 * unlisted screens such as load also open the exit menu.
		 */
		public void onBack(){
			Index_InGameBuy = false;
			Gdata.sound_creat(50);
			if(Index_BUYMONEY){
				Index_BUYMONEY = false;
			}else{
				switch(MC.canvasIndex){
				case Index_MENU:
					switch(gameMenu.Index){
					case -1:
						Tools.systemMenu(0, "退出");
						break;
					default:gameMenu.Index = -1;
					}
					break;
				case Index_GUNZB:
					creatIndex(Index_LEVEL);
					break;
				case Index_PAUSE:
					MC.canvasIndex = Index_GAME;
					break;
				case Index_EQUT:
					// equtMenu.backSaveIndex and each layer's saveCanvas return to the screen the
					// layer was opened from; only the mount screen rebuilds it through creatIndex.
					creatIndex(equtMenu.backSaveIndex);
					break;
				case Index_LEVEL:
					creatIndex(Index_MENU);
					break;
				case Index_GAME:
					creatIndex(Index_PAUSE);
					break;
				case Index_SLEEP:
					getRestart();//点击屏幕继续游戏
					break;
				case Index_TALK :
					MC.canvasIndex = Index_GAME;
					break;
				case Index_CJ:
					MC.canvasIndex = cjLayer.saveCanvas;
					break;
				case Index_PRIZE:
					MC.canvasIndex = prizeLayer.saveCanvas;
					break;
				case Index_EVERY:
					MC.canvasIndex = everyDay.saveCanvas;
					break;
				case Index_OVER:break;
				default:
					Tools.systemMenu(0, "退出");
					break;
				}
			}
		}
		
		
		
		/**
		 * Both dialog listeners read this field when a button is pressed, not when the dialog is
		 * built.
		 */
		public int win_id = 0;
		public void setWindows(int id,String s){
			// Weapon purchases (ids 1 and 2) on the game screen halt game updates until a button,
			// or any touch or back handler, clears Index_InGameBuy.
			if((id==1)||(id==2)){
				if(MC.canvasIndex == Index_GAME){
					FullVar.Index_InGameBuy = true;
				}
			}
			win_id = id;
			new AlertDialog.Builder(MID.mid)
	          .setTitle(s)
	          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	  			@Override
	  			public void onClick(DialogInterface dialog, int which) {
	  				// Ids 5 to 7 pass through to creatSIM and 8 to 10 shift down by 3, so 9
	  				// becomes creatSIM(6); 3 maps to 4. Every press then saves and resumes
	  				// updates.
	  				switch(win_id){
	  				case 0://购买坐骑
	  					equtMenu.BuySuccess();
	  					break;
	  				case 1://军械购买
	  					gunZBLayer.buyEqul(0);
	  					break;
	  				case 2://军械购买
	  					gunZBLayer.buyEqul(1);
	  					break;
	  				case 3:
	  					fullVar.creatSIM(4);
	  					break;
	  				case 5:
	  				case 6:
	  				case 7:
	  					
	  					creatSIM(win_id);
	  					break;
	  				case 8:
	  				case 9:
	  				case 10:
	  					
	  					creatSIM(win_id-3);
	  					break;
	  			 
	  				}
	  				Gdata.SaveData();
	  				Index_InGameBuy = false;
	  			}
	  		})
	  		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	  			@Override
	  			public void onClick(DialogInterface dialog,int which) {
	  				Index_InGameBuy = false;
	  				// Cancelling ids 5 to 7 returns the mount screen to its equip prompt, and ids
	  				// 8 to 10 return it to its pack view.
	  				switch(win_id){
	  				case 5:
					case 6:
					case 7:
						equtMenu.setEqul("请选择要装备的背包");
	  					break;
	  				case 8:
	  				case 9:
	  				case 10:
	  					equtMenu.setPack();
	  					break;
	  				}
	  				Gdata.SaveData();
	  			}
	  		})
	  		.show();		
		}
		
		
		
		/**
		 * Music is closed only when MUSIC_MOUNT is 0, the same condition getRestart uses to reopen
		 * it.
		 */
		public void getPause(){
			if(Gdata.MUSIC_MOUNT == 0){
				Gdata.close_Music();
			}
			MC.isPause=true;
		}
		
		public void getRestart(){
			if(Gdata.MUSIC_MOUNT==0)
				Gdata.open_Music(Gdata.music_id);
			
			MC.isPause=false;
		}
		
		
		
		
		/**
		 * The argument is not read; this only clears the pause and purchase flags.
		 */
		public void buyFull(int i){
			MC.isPause = false;
			Index_InGameBuy = false;
			m_enterSimLB=false;
		
		}
		
		
		
		public static int SIM_ID=0;
		/**
		 * Indexed by the same purchase index as buySuccess and divided by 100 when added to
		 * totals, so index 3 adds 1000/100 = 10.
		 */
		public static double[] SIM_NUM={600,200,400,1000,400,200,400,600,2000,10};
		/**
		 * Stores the id in the static SIM_ID before calling setSmS.
		 */
		public void creatSIM(int id){
			Gdata.sound_creat(50);
			SIM_ID=id;
			MID.mid.chinaMM.setSmS();
		}
		
		/**
		 * Grants the goods for purchase index 0 to 9. Any other value matches no case and then
		 * throws ArrayIndexOutOfBoundsException at SIM_NUM[i].
		 */
		public void buySuccess(int i){
			switch(i){
			case 0:	
				GameData.SaveWepData[7]=0;
				GameData.SaveWepData[11]=0;
				GameData.SaveWepDZd[7]+=1000;
				GameData.SaveWepDZd[11]+=1000;
				
				GameData.SaveLeiNumData+=5; 
				GameData.SaveHpNumData+=5;
				GameData.GameOpenSIM=1;	
				LevelLayer.m_reatMoney=1;
				break;
			case 1:
				Gdata.g_addMoney(10000);
				GameData.g_SaveXinYunMoney+=3;
				Index_BUYMONEY=false;
				break;
			case 2:
				Gdata.g_addMoney(25000);
				GameData.g_SaveXinYunMoney+=5;
				Index_BUYMONEY=false;
				break;
			case 3:Gdata.g_addMoney(100000);
				GameData.g_SaveXinYunMoney+=10;
				Index_BUYMONEY=false;
				break;
			case 4://获得10个奖券
				GameData.SavePrizeNumData+=10;
				break;
			case 5:
				GameData.SaveZDMax[3]=1;
				break;
			case 6:
				GameData.SaveZDMax[7]=1;
				break;
			case 7:
				GameData.SaveZDMax[10]=1;
				break;
			case 8:
				Gdata.g_addMoney(300000);
				GameData.g_SaveXinYunMoney+=20;
				GameData.SavePrizeNumData+=5;//获得5个奖券
				Index_BUYMONEY=false;
				break;
			case 9:
				GameData.g_SaveXinYunMoney+=5;
				GameData.g_EverSimLB=true;
				m_enterSimLB=false;
				break;
			}
			
			// Both totals add SIM_NUM[i]/100 truncated to int, so index 1 adds 2; daily slot 1
			// counts purchases one by one.
			GameData.g_SaveSIM_Money += (int) (SIM_NUM[i]/100);
			GameData.SaveEveryDay[2][1] += (int) (SIM_NUM[i]/100);
			GameData.SaveEveryDay[1][1] += 1;
			
			
			
			Gdata.SaveData();
			// The toast is shown after the save.
			Toast.makeText(MID.mid, "购买成功", 500).show();
		}

		/**
		 * init sets both entries to 0, and the data reset sets them to 0 and 2.
		 */
		public static int []  PACK_WOOFD= new int[2];
		
		/**
		 * Created along with each FullVar; the no-argument Handler binds to the looper of the
		 * thread that makes it. Message 0 shows the repair notice, whose button only dismisses it.
		 */
		public Handler mHandler = new Handler(){//提示异常修复数据的提示 
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case 0:
					
					AlertDialog.Builder build=new AlertDialog.Builder(MID.mid);
					build.setTitle("数据异常报告");
					build.setMessage("检测到您的游戏数据出现异常，可能造成数据丢失，系统已经自动为您做异常补偿：1、解锁武器。2、金币补偿。");
					build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					build.create().show();
					
					
					break;

				default:
					break;
				}
			}
		};
	
}
