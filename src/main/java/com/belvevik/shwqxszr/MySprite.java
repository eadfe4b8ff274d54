/*
 * Frame-animated sprite. fs[actionID] lists frame indices into im, and Update advances fi once
 * delay+40 ms have passed. Stepping past the last frame wraps fi to 0 and sets actOver, which
 * stops any further advance until setFrame. paint either composes a frame from several pieces
 * listed in fd, or draws one image through Tools.drawRoScImage_S, anchored according to center_id.
 * mirro -1 flips the sprite horizontally, and z is added to y.
 */
package com.belvevik.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MySprite {
	public float x, y; // 基点坐标
	public float z; // 与Y轴坐标相关的参数
	public float sx; // 尺寸
	public int mirro; // 水平镜像
	public int[][] fs;
	public int center_id;

	public int[][] fd; // 帧偏移
	public Bitmap[] im;
	public int fi;
	public boolean actOver;
	public int roat;
	public int actionID;
	public int lastUpdateTime;
	public int delay;
	
	public int alph;
	public int cent_vy;  //中心点偏移   只用于center值为2 时

	public MySprite(int _x, int _y, Bitmap[] _im, int[][] _fs, int _center_id) {
		x = _x;
		y = _y;
		fs = _fs;
		this.mirro = 1;
		center_id = _center_id;
		im = _im;
		sx = 1;
		cent_vy = 0;
		roat = 0;
		// Masked to 31 bits so the value stays non-negative; Update masks the clock the same way,
		// so the differences compare correctly.
		lastUpdateTime = (int) (System.currentTimeMillis()&0x7fffffff);
	}

	public void onDraw(Canvas g, Paint paint) {
		
		// alph 0 is fully opaque and 255 is invisible.
		paint.setAlpha(255-alph);
		// The screen position is the world position minus MC.CX/CY plus Pent.vx/vy.
		paint(g, paint, -MC.CX + Pent.vx, -MC.CY + Pent.vy);

	}
	
	public void paint(Canvas g, Paint paint, int cx, int cy) {
		if (mirro == -1) {
			if (fd != null) {
				// Each fd entry holds groups of four ints; the first three are the image index and
				// the x and y offsets.
				for (int i = 0; i < fd[fs[actionID][fi]].length / 4; i++) {
					// The x offset and the image width are both subtracted, so a 50-wide piece at
					// offset 10 starts 60 left of x, mirroring it around the base point.
					Tools.paintMirrorImage(g, im[fd[fs[actionID][fi]][i * 4]],
							x - cx - (im[fd[fs[actionID][fi]][i * 4]].getWidth() + fd[fs[actionID][fi]][i * 4 + 1]),
							z + y - cy + fd[fs[actionID][fi]][i * 4 + 2], paint);
				}
			} else if (sx != 0) {
				switch (center_id) {
				case 0:
					// The negative x scale flips the image; in mode 0, x and y are passed as
					// given.
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx, y + z - cy, roat, -sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2 , paint); // 0
					break;
				case 1:
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth()/2,
							y + z - cy - im[fs[actionID][fi]].getHeight()/2, roat, -sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2, paint); // 1
					break;
				case 2:
					// Mode 2 places the image's bottom centre at the base point, raised or lowered
					// by cent_vy.
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth()/2,
							y + z - cy - im[fs[actionID][fi]].getHeight() + cent_vy, roat, -sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight(), paint); // 2
					break;
				case 3:
					// In mirrored mode 3, x is shifted left by the full width; the unmirrored
					// branch does not shift it.
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x  - cx - im[fs[actionID][fi]].getWidth(),
							y + z - cy - im[fs[actionID][fi]].getHeight()/2, roat, -sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2, paint); // 3
					break;
				}
			}
		} else {
			if (fd != null) {
				for (int i = 0; i < fd[fs[actionID][fi]].length / 4; i++) {
					g.drawBitmap(im[fd[fs[actionID][fi]][i * 4]], x - cx + fd[fs[actionID][fi]][i * 4 + 1], z + y - cy + fd[fs[actionID][fi]][i * 4 + 2], paint);
				}
			} else if (sx != 0) {
				switch (center_id) {
				case 0:
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx, y + z - cy, roat, sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2, paint); // 0
					break;
				case 1:
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth()/2,
							y + z - cy - im[fs[actionID][fi]].getHeight()/2, roat, sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2, paint); // 1
					break;
				case 2:
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth()/2,
							y + z - cy - im[fs[actionID][fi]].getHeight()+ cent_vy, roat, sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight(), paint); // 2
					break;
				case 3:
					Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x  - cx,
							y + z - cy - im[fs[actionID][fi]].getHeight()/2, roat, sx, sx, im[fs[actionID][fi]].getWidth()/2, im[fs[actionID][fi]].getHeight()/2, paint); // 3
					break;
				}
			}
		}
		// Restores full opacity so that later users of the shared Paint are unaffected.
		paint.setAlpha(255);
	}

	public void Update() {
		Update((int)(System.currentTimeMillis()&0x7fffffff));
	}

	public void Update(int nowTime) {
		// With delay 60, the frame advances at most once every 100 ms.
		if (nowTime - lastUpdateTime >= delay+40) {
			nextFream();
			lastUpdateTime = nowTime;
		}
	}

	public void SetDelay(int _delay) {
		delay = _delay;
	}

	public void nextFream() {
		// Once actOver is set, fi stays at 0 until setFrame restarts the action.
		if (!actOver) {
			fi++;
			if (fi >= fs[actionID].length) {
				fi = 0;
				actOver = true;
			}
		}
	}

	public boolean setFrame(int _actionID, boolean mustChange) {
		boolean changed = false;
		// The animation restarts only for a new action, a finished one, or a forced change, so
		// calling this every tick with the same action does not reset it halfway.
		if (_actionID != actionID || actOver || mustChange) {
			actionID = _actionID;
			actOver = false;
			fi = 0;
			changed = true;
		}
		return changed;
	}

}
