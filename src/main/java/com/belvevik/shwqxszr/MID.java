/*
 * Activity that records the screen's pixel size in the static SW and SH, keeps the screen on,
 * forces landscape, then builds Demo and the MC surface as its content. onPause and onResume
 * switch MC.isPause and close or reopen music when Gdata.MUSIC_MOUNT is 0.
 */
package com.belvevik.shwqxszr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

public class MID extends Activity{
	
	public MC mc;
	public Demo chinaMM;
	
	public static MID mid;
	
	public static int SW, SH;
	
	public MID(){
		// Set in the constructor so that MID.mid is available before onCreate runs.
		mid = this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// This must happen before new MC, whose constructor divides by SW and SH.
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏方式
		chinaMM = new Demo(this);
		mc = new MC(this);
		setContentView(mc);
	}
	
	@Override
	public void onPause() {
		if(Gdata.MUSIC_MOUNT == 0) {
			Gdata.close_Music();
		}
		MC.isPause = true;
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resumes what onPause halted; the first resume after onCreate finds nothing halted.
		if(!MC.isPause) {
			return;
		}
		if(Gdata.MUSIC_MOUNT == 0) {
			Gdata.open_Music(Gdata.music_id);
		}
		MC.isPause = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the process, which also stops MC's endless loop thread.
		System.exit(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and handed to FullVar.onBack, which opens the exit menu on canvasIndex 5.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			FullVar.fullVar.onBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
