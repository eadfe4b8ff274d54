/*
 * Holds the game's shared static state (save arrays, mode, wave and spawn counters) and drives
 * enemy waves. The constructor starts wave 0 with its enemy count from npcZLData and a 40-tick
 * delay. upData lowers that delay by one per call, picks an enemy type when it reaches 1, then
 * spawns one enemy every 21 calls while GameNpcSum is positive. NextBoo lowers GameScreenNum per
 * call and, depending on GameMooIndex, advances the wave, opens the over screen or refills the
 * enemy count. creatTore shows the opening hint for the current mode.
 */
package com.belvevik.shwqxszr;

import com.tellerex.tx.TX_Sleep;

import java.util.Random;

public class GameData {
	public static int GameRoleonHitTop = 0;
	public static int GameCreatOver = 0;
	public static int GameHightAbcds = 0;
	public static int creatSleep = 0;	
	public static int GameNpcSum = 0;
	/**
	 * NextBoo and creatTore switch on GameMooIndex against these three values.
	 */
	public static final int BOO_NONE = 0;
	public static final int BOO_KILL = 1;
	public static final int BOO_TIME = 2;
	public static int GameScreenNum =0;
	public static int GameCreatBo = 0;
	public static int GameMooIndex;
	/**
	 * Remaining kills in BOO_KILL mode; NextBoo lowers it per call and opens the over screen when
	 * it reaches 0.
	 */
	public static int GameMooKill;
	public static int GameMooTime;
	public static int GameOpenSIM;
	/**
	 * Ticks before spawning resumes: upData picks the enemy type at 1 and holds it at 0, and
	 * NextBoo adds 40 or 30 to start the next batch.
	 */
	public static int GameNextTime = 0;
	public static boolean MOUNT_SOUND;
	public static float Mount_Hua = 0.5f;
	public static final int LEVEL_MAX = 12;
	public static final int LEVEL_SML = 6 ;
	public static int GameLevel ;
	public static int GameSmalLevel ;
	public static int GameRandBg;
	public static int Lvv;
	public static int npcTock;
	public static int SaveLeiNumData = 0;
	public static int SaveHpNumData = 0;
	public static int SaveMoneyData = 0;
	public static final int BUY_HP_MONEY  = 500;
	public static final int BUY_LEI_MONEY = 1000;
	public static final int BUYPRIZEMONEY = 300;
	public static int t_MoneyOne  = 0;
	public static int t_MoneyTwo  = 0;
	public static int SavePrizeNumData = 0;//奖励记录
	/**
	 * These three tables are indexed [GameLevel][GameSmalLevel], so both must stay below LEVEL_MAX
	 * and LEVEL_SML.
	 */
	public static int[][] SaveLevelData = new int[LEVEL_MAX][LEVEL_SML];
	public static int[][] SaveScoreData = new int[LEVEL_MAX][LEVEL_SML];
	public static int[][] SaveStarData  = new int[LEVEL_MAX][LEVEL_SML];
	public static int[] SaveWepData     = new int[LEVEL_SML+7];//武器开关
	public static int[] SaveWepLvData   = new int[LEVEL_SML+7];//武器等级
	public static int[] SaveZDMax       = new int[LEVEL_SML+7];
	public static int[] SaveWepDZd      = new int[LEVEL_SML+7];
	public static int[] SaveCjSum       = new int[LEVEL_SML+7];
	public static int SaveDeadNpcSum    = 0;
	public static int SaveDeadBossSum   = 0;
	public static int SaveRoleExp       = 0;
	public static int SaveXunZhangNum   = 0;//勋章
	public static int SaveFirstHelp     = 0;
	public static int[][] SaveTimeData  = new int[LEVEL_MAX+1][LEVEL_SML+26];

	public static int SavePrizeNum      = 0;//奖励领取次数
	/**********集中奖励***********/
    public static int[] SaveEveryMax    = new int[50];
    public static int [][]SaveEveryDay  = new int[5][2];
    public static int g_EveryT          = 0;
    public static int g_LianXuEnterDay  = 0; //记录连续登录天数
    public static int g_SaveMonth       = 0; //记录领取月份
    public static int g_SaveDay         = 0; //记录领取天数
    public static boolean g_YesNoDay    = false; //做是否当天记录
    /********限时抢购玩法************/
    public static boolean g_EverSimLB   = false;
    public static int g_SaveXinYunMoney = 0;     //剩余幸运账户金额    
    public static int g_SaveSIM_Money   = 0;
    
    
    public static int CreatRandNpcID;
    /**
     * One row per GameRandBg, so GameRandBg must be 0 to 3; upData spawns at a random x between
     * columns 0 and 1 and at y from column 3.
     */
    public    int[][] mapL = new int[][]{
        {300,500,0,240},
        {450,600,240,270},
        {300,630,160,270},
        {180,360,360,250},
    };
    public int randCreat;
    public static int combo_sum = 0;
    public static int combo_sleep = 0;
    public static double combo_sx = 2;

    /**
     * Sound id is 52 plus the combo count, so counts 1 to 7 play 53 to 59 and any longer combo
     * stays on 59.
     */
    public void creatComboSound(){
    	 combo_sum++;
    	 combo_sx = 3;
    	 combo_sleep = 50;
    	 if(combo_sum>7){
    		 Gdata.sound_creat(59); 
    	 }else{
    		 Gdata.sound_creat(52+combo_sum);
    	 }
    	 
    }
    
    /**
     * Single shared generator for every random spawn roll below.
     */
    public static Random random = new Random();

    
	/**
	 * 72 rows, one per stage at index GameLevel*LEVEL_SML+GameSmalLevel; level 1, small level 2
	 * reads row 8, {120,38,...}.
	 */
	public static int[][] otherZLData = {

	//[0] 坚守秒数 / [1] 击杀数量
	{90,30,2,5,6},
	{95,31,4,5,12},
	{100,32,6,5,18},
	{105,33,8,5,24},
	{110,34,10,5,30},
	{115,35,12,5,36},
	{120,36,14,10,48},
	{120,37,16,10,54},
	{120,38,18,10,60},
	{120,39,20,10,66},
	{120,40,22,10,72},
	{120,41,24,10,78},
	{140,42,26,10,90},
	{140,43,28,10,96},
	{140,44,30,10,102},
	{140,45,32,10,108},
	{140,46,34,10,114},
	{140,47,36,10,120},
	{160,48,38,15,132},
	{160,49,40,15,138},
	{160,50,42,15,144},
	{160,51,44,15,150},
	{160,52,46,15,156},
	{160,53,48,15,162},
	{180,54,50,15,174},
	{180,55,52,15,180},
	{180,56,54,15,186},
	{180,57,56,15,192},
	{180,58,58,15,198},
	{180,59,60,15,204},
	{180,60,62,20,216},
	{180,61,64,20,222},
	{180,62,66,20,228},
	{180,63,68,20,234},
	{180,64,70,20,240},
	{180,65,72,20,246},
	{180,66,74,20,258},
	{180,67,76,20,264},
	{180,68,78,20,270},
	{180,69,80,20,276},
	{180,70,82,20,282},
	{180,71,84,20,288},
	{180,72,86,20,300},
	{180,73,88,20,306},
	{180,74,90,20,312},
	{180,75,92,20,318},
	{180,76,94,20,324},
	{180,77,96,20,330},
	{180,78,98,25,342},
	{180,79,100,25,348},
	{180,80,102,25,354},
	{180,81,104,25,360},
	{180,82,106,25,366},
	{180,83,108,25,372},
	{200,84,110,25,384},
	{200,85,112,25,390},
	{200,86,114,25,396},
	{200,87,116,25,402},
	{200,88,118,25,408},
	{200,89,120,25,414},
	{200,90,122,25,426},
	{200,91,124,25,432},
	{200,92,126,25,438},
	{200,93,128,25,444},
	{200,94,130,25,450},
	{200,95,132,25,456},
	{200,96,134,25,468},
	{200,97,136,25,474},
	{200,98,138,25,480},
	{200,99,140,25,486},
	{200,100,142,25,492},
	{200,101,144,25,498},
	
	
	
	
	};
	/**
	 * Entry 0 is the wave count (6); wave w spawns npcZLData[1+w] enemies, so wave 0 has 9 and
	 * wave 5 has 1.
	 */
	public static int[] npcZLData = {6,9,10,14,15,18,
	1};//第一位为波数
  public  int          creatSmlBossSleep ;
	/**
	 * Indexed [level][small level][slot]; upData reads a random slot from 0 to 3 as the enemy type
	 * for the coming wave.
	 */
	public  static int[][][]   npcAID  =
		{
			{
				{1,1,1,1,1},
				{1,1,2,2,1},
				{1,1,2,2,1},
				{2,2,3,3,1},
				{1,1,3,3,1},
				{1,2,1,2,1}
			},{
				{2,2,3,7,1},
				{1,1,4,4,1},
				{1,1,3,3,1},
				{1,2,3,3,1},
				{2,2,3,4,1},
				{2,2,3,4,1}
			},{
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{2,3,7,4,1},
				{1,3,7,4,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,3,7,1},
				{2,3,4,7,1},
				{1,3,4,7,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,7,3,1},
				{2,3,7,4,1},
				{1,3,4,7,1}
			},{
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{2,3,7,4,1},
				{1,3,7,4,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,3,7,1},
				{2,3,4,7,1},
				{1,3,4,7,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,7,3,1},
				{2,3,7,4,1},
				{1,3,4,7,1}
			},
			{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,7,3,1},
				{2,3,7,4,1},
				{1,3,4,7,1}
			},
			{
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{1,2,7,3,1},
				{2,3,7,4,1},
				{1,3,7,4,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,3,7,1},
				{2,3,4,7,1},
				{1,3,4,7,1}
			},{
				{1,2,7,7,1},
				{1,2,7,7,1},
				{1,2,3,7,1},
				{1,1,7,3,1},
				{2,3,7,4,1},
				{1,3,4,7,1}
			}
		};
	/**
	 * Resets to wave 0 with npcZLData[1] = 9 enemies and a 40-tick delay before the first spawn.
	 */
	public GameData(){
		GameCreatBo = 0;
		GameNpcSum = npcZLData[1+GameCreatBo];
		GameNextTime = 40;
	}
	public void NextBoo(){
		GameScreenNum--;
		// Only the kill that brings the count to 0 opens the result; later kills leave it at 0.
		if(GameMooIndex == BOO_KILL && GameMooKill > 0){
			GameMooKill--;
			if(GameMooKill <= 0){
				OverLayer.Index = 0;
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
			}
		}
		// Only once every counted enemy is gone and none remain to spawn is the wave finished.
		if(GameScreenNum <= 0 && GameNpcSum <= 0){
			switch(GameMooIndex){
			case BOO_NONE:
				// With 6 waves, GameCreatBo 5 is the last; finishing it opens the over screen
				// instead of starting another wave.
				if(GameCreatBo >= npcZLData[0]-1 ){
					OverLayer.Index = 0;
					FullVar.fullVar.creatIndex(FullVar.Index_OVER);
				}else{
					GameCreatBo++;
				    // Shown 1-based: moving from GameCreatBo 0 to 1 displays "Wave: 2/6!".
				    TX_Sleep.str_sleep ="Wave: "+(GameCreatBo+1)+"/"+npcZLData[0]+"!";
				    FullVar.fullVar.tm.create(6, 800, 140, 100);
					GameNextTime+=40;
					GameNpcSum = npcZLData[1+GameCreatBo];
					 FullVar.fullVar.tm.create(10, 400, 120, 1.0f);
				}
				break;
			case BOO_KILL:
			case BOO_TIME:
				 FullVar.fullVar.tm.create(10, 400, 160, 1.0f);
				GameNextTime+=30;
				// In these modes GameCreatBo is not advanced here, so at 0 the count refills with
				// npcZLData[1] = 9; from index 5 on it uses npcZLData[5] = 18.
				if(GameCreatBo < npcZLData[0]-1){
					GameNpcSum = npcZLData[1+GameCreatBo];
				}else{
					GameNpcSum = npcZLData[npcZLData[0]-1];
				}
				break;
			
			}
		}
	}
	
	public void creatTore(){
		 //创建提示语
		   if(SaveFirstHelp !=0){
		    	switch(GameMooIndex){
		    	case BOO_NONE:
		    		  TX_Sleep.str_sleep ="Wave: 1/"+npcZLData[0]+"!";
					    FullVar.fullVar.tm.create(6, 800, 140,100);
					 
					  break;
		    	case BOO_KILL:
		    		//消灭指定数量丧尸
		    		 TX_Sleep.str_sleep ="当前任务：杀死"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][1]+"个丧尸!";
						FullVar.fullVar.tm.create(6, 800, 140,100);
		    	break;
		    	case BOO_TIME:
		    		//存活一段时间
		    			TX_Sleep.str_sleep ="当前任务：坚守"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]/60+"分"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]%60+"秒!";
						FullVar.fullVar.tm.create(6, 800, 140,100);
		    	}			 	   		
			}
	}
	
	public  void upData(){
		creatSmlBossSleep++; 
		GameNextTime--;
		// Choosing at exactly 1, one tick before spawning starts, picks a single type for each
		// delay period rather than re-rolling every tick.
		if(GameNextTime == 1){
			// On the last wave (GameCreatBo 5 with 6 waves) the type is forced to 8, and the spawn
			// branch below then creates only that type.
			if(GameCreatBo+1 - npcZLData[0] == 0){
				CreatRandNpcID  = 8;
			}else
			if(GameLevel>=0&&GameSmalLevel>=0) {
				CreatRandNpcID  = GameData.npcAID[GameLevel][GameSmalLevel][Tools.math_random(random, 0, 3)];
			}else{
				CreatRandNpcID  = Tools.math_random(random, 1, 4);
			}
			
		}
		
		if(GameNextTime <= 0){
			creatSleep ++;
			// creatSleep must pass 20 and is reset after, so an enemy is attempted once per 21
			// calls.
			if(creatSleep > 20){
				 if(GameNpcSum > 0){
					 if(CreatRandNpcID  == 8){
						 FullVar.fullVar.nm.create(CreatRandNpcID, Tools.math_random(random, mapL[GameRandBg][0], mapL[GameRandBg][1]), mapL[GameRandBg][3]);
					 }else
					if(creatSmlBossSleep>200&&Tools.math_random(random, 0, 50)>46){
						FullVar.fullVar.nm.create(12, Tools.math_random(random, mapL[GameRandBg][0], mapL[GameRandBg][1]), mapL[GameRandBg][3]);
						creatSmlBossSleep = 0;
					}else{
					   // Early stages of level 0 narrow the roll: small level 0 rolls up to 15, so
					   // only the chosen type spawns; small level 3 rolls up to 21, so types 14
					   // and 9 become possible.
					   if(GameLevel == 0&&GameSmalLevel<4){
						   randCreat = Tools.math_random(random, 0, GameSmalLevel*2+15);
					   }else{
					       randCreat = Tools.math_random(random, 0, 20);
					   }
					 
					   if(randCreat>19){
						   FullVar.fullVar.nm.create(9, Tools.math_random(random, mapL[GameRandBg][0], mapL[GameRandBg][1]), mapL[GameRandBg][3]);
					   }else if(randCreat>17){
						   // Type 14 spawns 210 above the usual spawn y.
						   FullVar.fullVar.nm.create(14, Tools.math_random(random, mapL[GameRandBg][0], mapL[GameRandBg][1]),mapL[GameRandBg][3]-210);
					   }else{
						   FullVar.fullVar.nm.create(CreatRandNpcID , Tools.math_random(random, mapL[GameRandBg][0], mapL[GameRandBg][1]), mapL[GameRandBg][3]);   
					   } 
					}
					 
				 }
				 creatSleep = 0;
			}
			// Holding at 0 keeps spawning on until NextBoo adds a new delay, which then counts
			// down to 1 and picks the next type.
			GameNextTime = 0;
		}
	}

	
	
}
