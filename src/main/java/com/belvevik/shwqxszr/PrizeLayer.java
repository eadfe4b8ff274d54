/*
 * Runs a ten-prize wheel screen. penDown marks a button as pressed. penUp picks the prize index
 * and a stop angle, then starts a spin. upData turns the wheel each tick until it reaches that
 * angle and calls getPrize, which grants the reward, spends one draw and saves. onDraw shows the
 * wheel, the player's stats and the draws left. The draw limit combines a per-day counter in
 * GameData.SaveTimeData with purchased draws in SavePrizeNumData.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Calendar;
import java.util.Random;

public class PrizeLayer {
	/**
	 * IMMAX sizes every per-slot array; P_ROAT and P_BACK index the spin and back buttons in the
	 * position and press arrays.
	 */
	public final int IMMAX=15;
	public final int P_ROAT=0;
	public final int P_BACK=1;


	/**
	 * p_roat is the current wheel angle and p_SumVar the chosen prize index, used by both prizeStr
	 * and getPrize's switch; roat_seed is the angle a spin stops at, and p_start stays true while
	 * a spin runs.
	 */
	public int p_roat;
	public int p_SumVar;
	public boolean p_start;
	public int roat_seed;
	public Bitmap im_prize[]=new Bitmap[IMMAX];
	public int prize_x[]=new int[IMMAX];
	public int prize_y[]=new int[IMMAX];
	/**
	 * prize_sx is 1 while a button is held and is passed to drawButton; penUp puts every entry
	 * back to 0.
	 */
	public int prize_sx[]=new int[IMMAX];
	Random random=new Random();
    public static String prizeStr[]={"恭喜获得2个幸运币","恭喜获得1200金币",
			           "恭喜获得5个医疗包","恭喜获得2个手雷",
    		           "恭喜获得6个幸运币","恭喜获得3500金币",
    		           "恭喜获得5000金币","恭喜开启MP5弹药无限",
    		           "恭喜获得武器Dester-Eagle","恭喜获得武器AK47"};
    Calendar calendar=Calendar.getInstance(); //获得日期实例


    public int saveCanvas;

	public PrizeLayer(){
		im_prize[0]=Tools.createBitmapByStream("p_role");
		im_prize[1]=Tools.createBitmapByStream("cj_button");
		im_prize[2]=Tools.createBitmapByStream("cj_back");
		im_prize[3]=Tools.createBitmapByStream("cj_bg","jpg");
		im_prize[4]=Tools.createBitmapByStream("p_role_1");
		im_prize[5]=Tools.createBitmapByStream("add_prize");
		
		
		p_roat=0;

		prize_x[P_ROAT]=320;
		prize_y[P_ROAT]=400;
		
		prize_x[P_BACK]=610;
		prize_y[P_BACK]=400;
		
		
		
		p_SumVar=0;
		p_start=false;

		
		// Captured here so the back button can return to the screen that was active when this
		// layer was built.
		saveCanvas=MC.canvasIndex;
	}
	public void closeBitmap(){
		for(int i=0;i<im_prize.length;i++)
		{
			Tools.closeimage(im_prize[i]);
		}
	}
	
	public void onDraw(Canvas canvas,Paint p){
		Tools.drawImageME(canvas, im_prize[3], 0, 0, p);
		Tools.drawRoScImage_S(canvas, im_prize[0], 50,  (MC.SCREEN_H-im_prize[0].getHeight())/2-20, p_roat, 1, 1, im_prize[0].getWidth()/2, im_prize[0].getHeight()/2, p);
		Tools.drawImageME(canvas, im_prize[4], 50, (MC.SCREEN_H-im_prize[0].getHeight())/2-20, p);

		// Draws left are 1 free per day, minus today's used count, plus purchased draws: 0 used
		// and 2 bought shows 3, 1 used and 0 bought shows 0.
		Tools.drawStringME(canvas, 60, MC.SCREEN_H-35, 25,"抽奖次数: "+(1-GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]+GameData.SavePrizeNumData), Color.WHITE, 0, p);
		Tools.drawStringME(canvas, 680, 215, 28,"Lv "+(GameData.Lvv+1), Color.WHITE, 0, p);//玩家等级
		Tools.drawStringME(canvas, 600, 261, 28,""+(GameData.SaveMoneyData), Color.WHITE, 0, p);//标准用户金币
		Tools.drawStringME(canvas, 600, 316, 28,""+(GameData.SaveDeadNpcSum), Color.WHITE, 0, p);//僵尸图腾总数
		Tools.drawStringME(canvas, 600, 366, 28,""+(GameData.g_SaveXinYunMoney), Color.WHITE, 0, p);//幸运币数量

	
		// Same count as above; at 0 or below, the add_prize image replaces the spin button.
		if(1-GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]+GameData.SavePrizeNumData>0)
	      Tools.drawButton(canvas, im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT], prize_sx[P_ROAT], p);
	    else
	      Tools.drawButton(canvas, im_prize[5], prize_x[P_ROAT], prize_y[P_ROAT], prize_sx[P_ROAT], p);

		Tools.drawButton(canvas, im_prize[2], prize_x[P_BACK], prize_y[P_BACK], prize_sx[P_BACK], p);
	
	}
	public void upData(){
		if(p_start==true)
	    {
		 // Each tick advances one 36-unit segment; with roat_seed 3759 the angle passes it on the
		 // 105th tick (3780) and is clamped back.
		 p_roat+=36;
		 // Clamping stops the wheel exactly on the prize segment. Clearing p_start means getPrize
		 // runs once per spin.
		 if(p_roat>=roat_seed)
		 {
			 p_roat=roat_seed;
			 getPrize();
			 p_start=false;
		 }
	    }
	}

	
	public void getPrize()
	{
	// Cases match the same index in prizeStr. Cases 5 and 6 take one from SavePrizeNum and cases 8
	// and 9 zero it before the increment below, so a weapon prize leaves it at 1 and sends the
	// next draws back to the lowest band in penUp.
	switch(p_SumVar)
	{
	case 0://转盘幸运币
		GameData.g_SaveXinYunMoney+=2;
	  break;
   	case 1://转盘获取1200金币
   		Gdata.g_addMoney(1200);
	  break;
   	case 2://得到5个医疗包
   		GameData.SaveHpNumData+=5;
	  break;
   	case 3://得到2个手雷
   		GameData.SaveLeiNumData+=2;
	  break;
   	case 4://得到6个幸运币 
   		GameData.g_SaveXinYunMoney+=6;
	  break;
	case 5://得到3500金币
		Gdata.g_addMoney(3500);
		GameData.SavePrizeNum--;
	  break;
	case 6://得到5000金币
		Gdata.g_addMoney(5000);
		GameData.SavePrizeNum--;
	  break;
	case 7://MP5弹药无限
  		GameData.SaveZDMax[2]=1;
	  break;
	case 8://武器Dester-Eagle
  		GameData.SaveWepData[1]=0;//武器购买信息
  		GameData.SavePrizeNum=0;
	  break;
	case 9://武器AK47
  		GameData.SaveWepData[6]=0;//武器购买信息
  		GameData.SavePrizeNum=0;
	  break;
	}

	 // One draw is then spent: if purchased draws remain, one of them is used; otherwise the
	 // counter for this month and day is raised.
	 Tools.creatToast(prizeStr[p_SumVar]);
	 
	 //免费次数
	 if( calendar.get(Calendar.MONTH)<=12&&
		 calendar.get(Calendar.DAY_OF_MONTH)<=31&&
	     GameData.SavePrizeNumData<=0)
	 GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]++;
	 if(GameData.SavePrizeNumData>0)
	 GameData.SavePrizeNumData--;
	 
	 // Feeds the daily-task tally and the SavePrizeNum history that selects prize bands.
	 GameData.SaveEveryDay[EveryDay.EVERY_PRIZE_5][1]++;//每日任务抽奖次数
	 GameData.SavePrizeNum++;
	 
	 // Saved right after all the changes above are applied.
	 Gdata.SaveData();
	}
	
	public void penDown(){
    // Pressing only enlarges the button and plays a sound; the action itself waits for penUp.
    if(Tools.getPenDownRect(im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT]))
      {
		  Gdata.sound_creat(52);
			prize_sx[P_ROAT]=1;
      }
    
    
	if(Tools.getPenDownRect(im_prize[2], prize_x[P_BACK], prize_y[P_BACK]))
      {
		prize_sx[P_BACK]=1;
      }	
	}
	public void penUp()
	{
	if(Tools.getPenDownRect(im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT]))
    {
		prize_sx[P_ROAT]=1;
      // Ignored while a spin runs, so its target angle is not replaced mid-turn.
      if(p_start==false)
      {
    	  // A free draw is available while today's counter is below 1.
    	  if(GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]<1)//免费次数
          {
        	 p_roat=0;
              	  // SavePrizeNum picks the range given to math_random: under 4 past draws uses
              	  // 0..3, under 16 uses 2..7, and later draws use 5..9.
              	  if(GameData.SavePrizeNum<4)
              	  {
           			  p_SumVar=Tools.math_random(random, 0, 3);
              	  }else if(GameData.SavePrizeNum<16)
              	  {
              		  p_SumVar=Tools.math_random(random, 2, 7);
              	  }else
              	  {
              		  p_SumVar=Tools.math_random(random, 5, 9);
              	  }
        	 p_start=true;
        	 // Each prize spans 36 and 3600, ten times 360, adds extra rotation before the stop,
        	 // plus 15 within the segment; index 4 gives 4*36+3600+15 = 3759.
        	 roat_seed=p_SumVar*36+3600+15;
          }else
          {
        	  // Purchased draws use the same ranges with lower thresholds, 3 and 13.
        	  if(GameData.SavePrizeNumData>0)
        	  {
              	 p_roat=0;
                  	  if(GameData.SavePrizeNum<3)
                  	  {
               			  p_SumVar=Tools.math_random(random, 0, 3);
                  	  }else if(GameData.SavePrizeNum<13)
                  	  {
                  		  p_SumVar=Tools.math_random(random, 2, 7);
                  	  }else
                  	  {
                  		  p_SumVar=Tools.math_random(random, 5, 9);
                  	  }
            	 p_start=true;
            	 roat_seed=p_SumVar*36+3600+15;
        	  }else
        	  {
        		  // With no draws of either kind left, a purchase window opens instead of a spin.
        		  FullVar.fullVar.setWindows(3,"仅需4元即可获得10次抽奖机会");
        	  }
          }
      }
	  
    }
	if(Tools.getPenDownRect(im_prize[2], prize_x[P_BACK], prize_y[P_BACK]))
	{
		// Restores the screen index captured in the constructor.
		MC.canvasIndex=saveCanvas;
	    prize_sx[P_BACK]=1;
	}
	
	 // Release clears every pressed state, even if the pointer ended outside both buttons.
	 for(int i=0;i<prize_sx.length;i++)
	 {
		 prize_sx[i]=0;
	 }
	}
}
