/*
 * Handles the player's two carried guns in a shooting screen: magazine rounds, fire rate, hits at
 * the screen-centre crosshair, reloading from the saved reserve, and damage taken. penDown and
 * penUp set gunFireData. Each upDate tick then fires if the magazine has rounds and gun_t is 0,
 * damages the first NPC under the crosshair, and starts a reload effect when empty. Weapon stats
 * come from the gunData and gunHit rows that FullVar.PACK_WOOFD picks for slot gunId, 0 or 1. Many
 * fields are static, so all instances share them; the constructor resets most of them.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class RoleNode {
public static final int ID_BUQIANG=0;
public static final int ID_SHOUQIANG=1;
 /**
  * While above 0, RoleOnHit ignores damage; upDate lowers it by one per tick and holds it at 0.
  */
 public static int WD_Time=0;//被打时间

 /**
  * gun_t is 0 when a shot may fire and counts up after each shot; shouqiang_t counts ticks for
  * type 1 guns; thatTime is the time of the last shot, used for the type 0 rate.
  */
 public int gun_t;          //枪发射时间
 private int shouqiang_t;
 private int thatTime=0;


 public static boolean onShangDan;//正在上弹
 public static int gunId;//目前武器
 public static float roleHp;//血量
 public float gun_sx;
 /**
  * Lets a shot damage only the first NPC found under the crosshair.
  */
 public  boolean FireOnly=false;//防止子弹连续发射
 public boolean gunFireData;//枪子弹发射
 /**
  * Gun frame offset: 0 when idle, 1 or 2 alternating on firing ticks.
  */
 public int m_fi=0;
 /**
  * Rounds in each slot's magazine; -1 marks a reload already started.
  */
 public static int[] Role_ZD=new int[2];//子弹弹匣个数
 Random random=new Random();
 public int m_rand;

 public static int killNPC;//杀死僵尸数
 public boolean hitRight;
 public int abcdSum;

	Bitmap imGun[]=new Bitmap[20];
	/**
	 * One row per weapon. Column 2 is 0 for timed automatic fire or 1 for one shot per press,
	 * column 3 is the magazine size, and column 5 is the image number.
	 */
	public static int[][] gunData={//第2列:射击类型  第3列:弹匣容量  第5列:枪械图片编号
		{85,15,1,7,2,1},
		{85,15,1,10,20,1},
	  {77,33,0,25,2,2},
	  {140,40,0,30,4,3},
	  {140,56,0,50,6,4},
	  {132,46,0,30,8,5},
	  {114,11,0,30,10,6},
	  {142,104,0,30,12,7},
	  {140,48,0,30,18,8},
	  {114,122,0,35,22,9},
	  {108,133,0,35,24,10},
	  {112,123,0,45,26,5},
	  {161,41,0,100,34,12},
	};
	/**
	 * Damage per weapon row, indexed by the upgrade level in GameData.SaveWepLvData, 0 to 4.
	 */
	public static int[][] gunHit={//攻击力等级
		{1,2,3,4,5},
		{20,23,26,29,32},
	  {2,3,4,5,6},
	  {4,5,5,5,5},
	  {6,7,8,9,10},
	  {8,9,10,11,12},
	  {10,12,14,16,18},
	  {12,15,18,21,24},
	  {18,20,22,24,26},
	  {24,26,28,30,32},
	  {28,30,32,34,36},
	  {32,34,36,38,40},
	  {36,38,40,42,44},
	};
	
	public void closeBitmap(){
		for(int i=0;i<imGun.length;i++)
		{
			Tools.closeimage(imGun[i]);
		}
	}

public RoleNode(){
	//=======================枪===========================

	imGun[0]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[0]][5]+"_0");
	// Slots 0..2 hold the slot 0 gun's three frames and slots 3..5 the slot 1 gun's, so onDraw
	// reads m_fi+gunId*3.
	imGun[1]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[0]][5]+"_1");
	imGun[2]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[0]][5]+"_2");
	imGun[3]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[1]][5]+"_0");
	imGun[4]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[1]][5]+"_1");
	imGun[5]=Tools.createBitmapByStream("gun_"+gunData[FullVar.PACK_WOOFD[1]][5]+"_2");
	//=======================准星===========================
	imGun[6]=Tools.createBitmapByStream("zhunxing");
	imGun[7]=Tools.createBitmapByStream("gun_dd");
	//=======================其他===========================

	gun_sx=1;
	gunFireData=false;
	FireOnly=false;
	onShangDan=false;

	
	// Fills both magazines from the reserve at start.
	getLoaded(0);
	getLoaded(1);
	// Health starts at 1, so damage values are fractions of full health.
	roleHp=1;//血量
	m_fi=0;
	m_rand=0;
	WD_Time=0;
	hitRight=false;
	GameData.GameCreatOver=0;
	GameData.GameNpcSum=0;
	GameData.GameScreenNum=0;
	killNPC=0;
	abcdSum=0;
	gunId=0;
}
public void RoleOnHit(float _hp){//人物受到攻击
 if(WD_Time<=0)
  {
	 roleHp-=_hp;
	 GameData.GameHightAbcds--;
	 GameData.GameRoleonHitTop+=20;
	 Gdata.sound_creat(30+Tools.math_random(random, 0, 2));
	 // A random screen point is offset by -MC.CX+Pent.vx and -MC.CY+Pent.vy, like the other effect
	 // positions in this class.
	 FullVar.fullVar.tm.create(8, Tools.math_random(random, 50, 750)-MC.CX+Pent.vx, 
			                         (Tools.math_random(random, 50, 720)-MC.CY+Pent.vy), 1);
	 Tools.VibratorOpen();
  }
}



public void onDraw(Canvas canvas,Paint p){
   // The gun is anchored to the bottom-right corner; the crosshair is centred on 400,240, the same
   // point used for hit tests.
   Tools.drawImageME(canvas, imGun[m_fi+gunId*3], MC.SCREEN_W-imGun[m_fi+gunId*3].getWidth(), MC.SCREEN_H-imGun[m_fi+gunId*3].getHeight(), p);
   Tools.drawRoScImage_S(canvas, imGun[6], 400-imGun[6].getWidth()/2, 240-imGun[6].getHeight()/2, 0, gun_sx, gun_sx, imGun[6].getWidth()/2, imGun[6].getHeight()/2, p);
  if(gunFireData)//开枪
  {
  // The muzzle flash only appears on a tick that can fire.
  if(gun_t==0&&Role_ZD[gunId]>0)
  Tools.drawImageME(canvas, imGun[7], 400, 240, p);
  }
}
public void upDate(NPCManager npcManager){
 WD_Time--;
 if(WD_Time<=0)
 WD_Time=0;
 // ==================人物生命安全判断======================
	if(roleHp<=0&&GameData.GameCreatOver==0)
	 {
      // At zero health the add-life layer takes over, and health is clamped to 0.
      FullVar.fullVar.addLifeLayer.getLife();
	  roleHp=0;
	 }
	 // ==================枪子弹判断============================
	  if(gunFireData)//开枪
      {
	   if(Role_ZD[gunId]>0&&gun_t==0)
	   {
		   // Flips m_rand between 0 and 1, so m_fi runs 1, 2, 1, 2 over successive shots.
		   m_rand=Math.abs(1-m_rand);
		   m_fi=1+m_rand;
		 }else
		 {
			 m_fi=0; 
		 }
	  }else
	  {
		 m_fi=0;
	  }
	 // ==================枪射击时间============================
	 if(gunData[FullVar.PACK_WOOFD[gunId]][2]==1)//快速增加时间
	 {
		 shouqiang_t++;
		 if(shouqiang_t>100)
		 shouqiang_t=100;
	 }
	  if(gunFireData)//开枪
      {
		  if(Role_ZD[gunId]>0)
		  {
			  if(gun_t==0)//开枪
			  {
                   thatTime=Tools.GetTimeMillis();
				  // Enlarges the crosshair for this shot; the following ticks set it back to 1.
				  gun_sx=1.3f;
                  FullVar.fullVar.tm.create(4, 400-MC.CX+Pent.vx+210, 240-MC.CY+Pent.vy+110, 0);
                  Gdata.sound_creat(0+gunId*2);
				  Role_ZD[gunId]--;
				  if(Role_ZD[gunId]<=0)
				  Role_ZD[gunId]=0;
			  //======================射击====================
				  for(int i=0;i<npcManager.npc.length;i++){
                   // The first hit clears FireOnly, so later NPCs in the loop take nothing. An NPC
                   // with actionID 1 also clears it but takes no damage. Example: weapon row 2 at
                   // level 0 removes 2 from NPC_HP.
                   if(npcManager.npc[i]!=null&&npcManager.npc[i].isHit(400, 240))//是否射击到人
                   {
                	if(FireOnly)
                	{
                    if(npcManager.npc[i].actionID!=1)
                    {
    					Gdata.sound_creat(53);
    					hitRight=true;
    					npcManager.npc[i].NPC_HP-=gunHit[FullVar.PACK_WOOFD[gunId]][GameData.SaveWepLvData[FullVar.PACK_WOOFD[gunId]]];
    			         // ID 8 takes damage without being pushed; ID 20 shrinks and rises more
    			         // per hit than other IDs.
    			         if(npcManager.npc[i].ID!=8)
    				     {
                          if(npcManager.npc[i].ID==20)
                          {
                         npcManager.npc[i].sx-=0.03f;
                         npcManager.npc[i].y-=12;
                          }
                          else
                          {
                          npcManager.npc[i].sx-=0.01f;
                          npcManager.npc[i].y-=2;
                          }
    				     }
    			         FullVar.fullVar.tm.create(1, 400-MC.CX+Pent.vx, 240-MC.CY+Pent.vy, npcManager.npc[i].sx-0.2f);
                    }
                	 FireOnly=false;
                	}
  				 } 
			    }
  				  // Each sixth counted miss takes 2 from GameHightAbcds. abcdSum is not reset by a
  				  // hit.
  				  if(!hitRight)
				  {
  					  abcdSum++;
  					  if(abcdSum>5)
  					  {
  					  abcdSum=0;
  				      GameData.GameHightAbcds-=2;
  					  }
  					  FullVar.fullVar.tm.create(15, 400-MC.CX+Pent.vx, 240-MC.CY+Pent.vy+40, 1);
				  }
			  }else
			  {
				  // Ticks between shots clear hitRight, so each shot's miss check sees only its
				  // own hit.
				  hitRight=false; 
				  gun_sx=1;
			  }
			  // Nothing here resets gun_t for type 1 guns, so each press fires once until penUp.
			  gun_t++;
			//=============射速度=================
					 switch(gunData[FullVar.PACK_WOOFD[gunId]][2])
					 { 
					   case 0:
						   // Type 0 re-arms 85 ms after the last shot, which sets its automatic
						   // rate.
						   if(Tools.GetTimeMillis()-thatTime>=85)
						   {
                             gun_t=0;
                             FireOnly=true;
						   }
						   break;
					 }
		        }else if(Role_ZD[gunId]==0)//子弹不足
				{
					// With infinite ammo or rounds in reserve, this starts the reload effect and
					// sets -1. This branch needs exactly 0, so it does not repeat next tick.
					if(GameData.SaveZDMax[FullVar.PACK_WOOFD[gunId]]==1)
				    {
					  FullVar.fullVar.tm.create(2, 400, 240,gunId);
					  Role_ZD[gunId]=-1;
				    }else
				    {
					if(GameData.SaveWepDZd[FullVar.PACK_WOOFD[gunId]]>0)
					{
                      FullVar.fullVar.tm.create(2, 400, 240,gunId);
                      Role_ZD[gunId]=-1;
					}else
					{
					// With no reserve, only the out-of-ammo hint timer is set.
					BG.help_sleep=25;//子弹不足提示
					}
                    }
				}
           }else
           {
        	   gun_sx=1;
           }
}
/**
 * Infinite ammo fills to capacity without using the reserve; otherwise it moves the smaller of the
 * gap and the reserve. With capacity 30 and 5 loaded, a reserve of 100 gives 30 loaded and 75
 * left; a reserve of 10 gives 15 loaded and 0 left.
 */
public void getLoaded(int _I){//装弹
 // A -1 reload mark holds no rounds, so it must not take one more from the reserve.
 if(Role_ZD[_I]<0)
  Role_ZD[_I]=0;
 if(GameData.SaveZDMax[FullVar.PACK_WOOFD[_I]]==1)
 {
  Role_ZD[_I]=gunData[FullVar.PACK_WOOFD[_I]][3];
 }else
 {
	 if(gunData[FullVar.PACK_WOOFD[_I]][3]-Role_ZD[_I]>=GameData.SaveWepDZd[FullVar.PACK_WOOFD[_I]])
	 {
      Role_ZD[_I]+=GameData.SaveWepDZd[FullVar.PACK_WOOFD[_I]];
      GameData.SaveWepDZd[FullVar.PACK_WOOFD[_I]]=0;
	 }else
	 {
	   GameData.SaveWepDZd[FullVar.PACK_WOOFD[_I]]-=gunData[FullVar.PACK_WOOFD[_I]][3]-Role_ZD[_I];//需要多少个子弹
	   Role_ZD[_I]=gunData[FullVar.PACK_WOOFD[_I]][3];
	 }
 }
}
/**
 * Returns both magazines to the reserve, counting negative marks as 0.
 */
public void backZD(){
 if(Role_ZD[0]<=0)
  Role_ZD[0]=0;
 if(Role_ZD[1]<=0)
  Role_ZD[1]=0;

  GameData.SaveWepDZd[FullVar.PACK_WOOFD[0]]+=Role_ZD[0];//包裹中还有多少个子弹
  Role_ZD[0]=0;
  GameData.SaveWepDZd[FullVar.PACK_WOOFD[1]]+=Role_ZD[1];//包裹中还有多少个子弹
  Role_ZD[1]=0;
}

public void keyFireDown(){//开枪
                 // Type 0 starts firing on any press. Type 1 also needs shouqiang_t above 3 and
                 // resets it.
                 switch(gunData[FullVar.PACK_WOOFD[gunId]][2])
				 {//开枪速度限告
				 case 0:
					 if(!gunFireData)
				     {
					 gunFireData=true;
					 gun_t=0;
					 FireOnly=true;
				     }
					 break;
				 case 1:
					 if(shouqiang_t>3)//限制射击速度
					   if(!gunFireData)
				      {
					 gunFireData=true;
					 gun_t=0;
					 FireOnly=true;
      		          shouqiang_t=0;
				      }
					   break;
				 }
		
}



public void penDown(Pent pent){
	   // Keys are checked in order: fire, then switch, then reload; onShangDan blocks all three.
	   if(pent.key_index[2]==1)//攻击
       {
	   if(!onShangDan)//开枪
        {
	      keyFireDown();
        }
	  }else
	  if(pent.key_index[3]==1)//换枪
      {
       if(!onShangDan)
       {
        // Toggles between slots 0 and 1.
        gunId=Math.abs(gunId-1);
        Gdata.sound_creat(6);
       }
      }else
      if(pent.key_index[4]==1)//子弹
      {
         // A reload only starts when the magazine is below capacity.
         if(Role_ZD[gunId]<gunData[FullVar.PACK_WOOFD[gunId]][3])
         if(!onShangDan)
         {
               FullVar.fullVar.tm.create(2, 400, 240,gunId);//创建上弹
         }
      }
}
public void penMove(Pent pent){

}
public void penUp(Pent pent){
	 // Firing stops only when both the fire and switch keys are up.
	 if(pent.key_index[2]==0&&
		pent.key_index[3]==0)//攻击与换枪键都已松开
		{
                gunFireData=false;
                gun_t=0;
		}
}
}
