/*
 * Runs an endless game-loop thread on this SurfaceView. On each tick that is not paused, it
 * updates FullVar, then draws it onto a locked canvas scaled from the 800x480 design space to the
 * real screen, and sleeps so the tick lasts at least 46 ms. Touch events are converted from screen
 * pixels into the same design coordinates, stored per pointer id in the static arrays, and
 * forwarded to FullVar as penDown, penMove or penUp. MID must set SW, SH and mid before
 * construction, because the constructor divides by them and loads a font from MID's assets. MID's
 * lifecycle callbacks write isPause.
 */
package com.belvevik.shwqxszr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MC extends SurfaceView implements Runnable {

	public static final int SCREEN_W = 800; // 这个参数是相对真实的宽度
	public static final int SCREEN_H = 480; // 这个参数是相对真实的高度

	public static MC mc;
	
	public static boolean isPause = false;
	
	public Paint paint;
	/**
	 * Real screen size divided by design size; a 1600-pixel-wide screen gives 2.0, so drawing at
	 * x=400 lands on pixel 800.
	 */
	protected float scale_sx;
	protected float scale_sy;
	public static int canvasIndex;
	
	/**
	 * Reset to 0 here; MySprite.onDraw subtracts them from every sprite position, so they shift
	 * the whole drawn scene.
	 */
	public static int CX;
	public static int CY;
	
	public Typeface tf;

	// 多点触控状态
	public static int[] tx = new int[10]; // 多点触控 X数组
	public static int[] ty = new int[10]; // 多点触控 Y数组
	public static boolean[] touched = new boolean[10]; // 多点触控 判断 数组

	SurfaceHolder sh;
	FullVar fullVar;

	// 创建画布并启动游戏线程
	public MC(Context context) {
		super(context);
		setFocusable(true);
		mc = this;
		sh = this.getHolder();
		paint = new Paint();
		// 获取屏幕缩放比例
		scale_sx = MID.SW / (float) SCREEN_W;
		scale_sy = MID.SH / (float) SCREEN_H;
		tf = Typeface.createFromAsset(MID.mid.getAssets(), "fonts/fot1.ttf");
		
		CX = CY = 0;
		
		isPause = false;
		fullVar = new FullVar();
		// The thread starts inside the constructor, so every field that run() reads must already
		// be assigned above this line.
		new Thread(this).start();
	}

	public void paint(Canvas g, Paint paint) {
		if (fullVar != null) {
			fullVar.FullVar_Draw(g, paint);
		}
	}

	/**
	 * Minimum tick length in milliseconds, about 21 ticks per second.
	 */
	public final int WAIT_TIME = 46;
	@Override
	public void run() {
		
		long st;
		long et;
		
		paint.setTypeface(tf);
		
		while (true) {
			try {
				
				st = System.currentTimeMillis();
				if(!isPause) {
					if (fullVar != null) {
						fullVar.FullVar_upData();
					}
					synchronized (sh) {
						Canvas canvas = sh.lockCanvas(null);
						// lockCanvas returns null while the surface is not available, and that
						// frame is then skipped.
						if (canvas != null) {
							canvas.scale(scale_sx, scale_sy);
							paint(canvas, paint);
							sh.unlockCanvasAndPost(canvas);
						}
					}
				}

				et = System.currentTimeMillis();
				// If update and draw took 30 ms, the thread sleeps 16 ms; if they took 46 ms or
				// more, it does not sleep.
				if(et-st < WAIT_TIME) {
					Thread.sleep(WAIT_TIME-(et-st));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	// 触碰
	public boolean onTouchEvent(MotionEvent event) {
		float x;
		float y;
		int pointerID = event.getPointerId(0);
		int action = event.getAction();
		if(event.getPointerCount() > 1) {
			// When several pointers are down, bits 8-15 of the action hold the acting pointer's
			// index, which is turned into its id.
			pointerID = event.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		}
		action = action & MotionEvent.ACTION_MASK;
		// 第二个触点的按下/抬起 转为 按下/抬起
		if(action < 7 && action > 4) {
			action -= 5;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// Pointer ids are used directly as indexes, so they must stay below 10.
			for (int i = 0; i < event.getPointerCount(); i++) {
				x = event.getX(i);
				y = event.getY(i);
				tx[event.getPointerId(i)] = (int) x;
				ty[event.getPointerId(i)] = (int) y;
				// Integer math; a touch at x=1200 on a 1600-wide screen gives 1200*800/1600 = 600.
				tx[event.getPointerId(i)] = tx[event.getPointerId(i)] * SCREEN_W / MID.SW; // 把实际点击点变成参数点击点
				ty[event.getPointerId(i)] = ty[event.getPointerId(i)] * SCREEN_H / MID.SH;
			}
			// Only the acting pointer is flagged, even though every pointer's position was
			// refreshed.
			MC.touched[pointerID] = true;
			fullVar.penDown();
		}

		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				x = event.getX(i);
				y = event.getY(i);
				tx[event.getPointerId(i)] = (int) x;
				ty[event.getPointerId(i)] = (int) y;
				tx[event.getPointerId(i)] = tx[event.getPointerId(i)] * SCREEN_W / MID.SW; // 把实际点击点变成参数点击点
				ty[event.getPointerId(i)] = ty[event.getPointerId(i)] * SCREEN_H / MID.SH;
			}
			fullVar.penMove();
		}

		if (action == MotionEvent.ACTION_UP) {
			MC.touched[pointerID] = false;
			// When the last pointer lifts, every flag is cleared.
			if(event.getPointerCount() == 1) {
				for (int i = 0; i < MC.tx.length; i++) {
					MC.touched[i] = false;
				}
			}
			fullVar.penUp();
		}

		// Cancel clears the flags like ACTION_UP does but does not call penUp.
		if (action == MotionEvent.ACTION_CANCEL) {
			MC.touched[pointerID] = false;
			if(event.getPointerCount() == 1) {
				for (int i = 0; i < MC.tx.length; i++) {
					MC.touched[i] = false;
				}
			}
			return true;
		}
		
		return true;
	}
	
}
