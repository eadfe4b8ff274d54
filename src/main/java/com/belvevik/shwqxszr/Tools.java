/*
 * Static helpers for an Android game, all sharing static state and using MID.mid as the context,
 * so MID.mid must be set before any loader, sensor, toast or dialog call. The loaders decode
 * bitmaps from raw resources or from the assets folder as RGB_565, and the asset loaders count
 * each opened image in imageCount, which closeimage lowers again when it recycles one. The drawing
 * helpers work on a caller-supplied Canvas and Paint and change that Paint's color, alpha, size or
 * style as they go. Hit tests compare points against MC's camera origin, screen size and first
 * touch point. Accelerometer readings, a pending in-game toast and a dialog action id are also
 * kept in static fields.
 */
package com.belvevik.shwqxszr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Tools {
	/**
	 * Caps the parallel name and bitmap tables; closeAllImage walks every slot up to this size and
	 * sets SpxMaxIndex back to -1.
	 */
	public final static int spxImageMax = 200;
	public static String[] Spxstring = new String[spxImageMax];
	public static Bitmap[] Spxbitmap = new Bitmap[spxImageMax];
	public static int SpxMaxIndex = -1;

	/**
	 * Decodes a raw resource without alpha at 2 bytes per pixel and closes the stream afterwards;
	 * unlike the asset loaders it does not raise imageCount, though closeimage on its result still
	 * lowers it.
	 */
	public static Bitmap createBitmap(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = MID.mid.getResources().openRawResource(id);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * Draws the source through a zero-saturation color matrix onto a new bitmap of the same size,
	 * leaving the source unchanged; the caller holds both bitmaps.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		int height = bmpOriginal.getHeight();
		int width = bmpOriginal.getWidth();
		// 创建一个灰阶图
		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// 设置饱和度0，即 修改颜色矩阵，将饱和度设置为0  
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	// number of images currently loaded and not yet recycled
	public static int imageCount;

	/**
	 * Tries the PNG first and falls back to the JPG, e.g. "hero" opens Image/hero.png, then
	 * Image/hero.jpg; imageCount rises once a file opens, before decoding, and null comes back
	 * when neither opens.
	 */
	public static Bitmap createBitmapByStream(String fileName) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + ".png";
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			imageCount++;
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
		} catch (IOException e) {
			try {
				bis = MID.mid.getAssets().open("Image/" + fileName + ".jpg");
				imageCount++;
				bmp = BitmapFactory.decodeStream(bis, null, opt);
				bis.close();
			} catch (IOException e1) {
				Log.v("Image<" + fileName + ">creat Wrong", "Image Creat Wrong WING");
				if (bmp != null) {
					bmp = null;
				}
			}
		}
		return bmp;
	}

	/**
	 * Same as the one-argument loader but opens only the given extension, with no fallback;
	 * returns null if the asset cannot be opened.
	 */
	public static Bitmap createBitmapByStream(String fileName, String extension) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + "." + extension;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			imageCount++;
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
		} catch (IOException e) {
			Log.v("Image<" + fileName + ">creat Wrong", "Image Creat Wrong WING");
			if (bmp != null) {
				bmp = null;
			}
		}
		return bmp;
	}

	public static void closeAllImage() {
		for (int i = 0; i < spxImageMax; i++) {
			if (Spxbitmap[i] != null)
				closeimage(Spxbitmap[i]);
			Spxstring[i] = null;
		}
		SpxMaxIndex = -1;
	}

	public static void closeimage(Bitmap im) {
		// The isRecycled check keeps imageCount from dropping twice when the same bitmap is closed
		// again.
		if (im != null && !im.isRecycled()) {
			imageCount--;
			im.recycle();
		}
	}

	public static int GetTimeMillis() {
		// Keeping the low 31 bits makes the int cast non-negative; the value wraps back to 0 about
		// every 24.8 days (2^31 ms).
		return (int) (System.currentTimeMillis() & 0X7FFFFFFF);
	}

	public static boolean inScreen(float x, float y, int w, int h) {
		// The visible box starts at MC.CX, MC.CY and is widened by half the object's size on each
		// side with integer division, so w 5 pads by 2; points exactly on the edge count as
		// outside.
		return (x > MC.CX - w / 2 && y > MC.CY - h / 2) && (x < MC.CX + MC.SCREEN_W + w / 2 && y < MC.CY + MC.SCREEN_H + h / 2);
	}

	public static int getLength(float x1, float y1, float x2, float y2) {
		// Truncates toward zero, e.g. (0,0) to (3,4) gives 5.
		return (int) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}

	public static int getV(int x, int y, int px, int py) {//x,y,p1.x,p1.y
		// Angle from (px,py) to (x,y) in degrees, 0 straight up (lower y), 90 to the right, 180
		// straight down, negative to the left, truncated to an int.
		return (int) (Math.atan2(x - px, py - y) * 180 / 3.1415);
	}

	public static int getTime() {
		// Hour of the day in local time, 0 to 23.
		Time t = new Time();
		t.setToNow(); // 取得系统时间。  
		return t.hour;
	}

	public static int math_random(Random random, int min, int max) {
		// Remainder of nextInt by the span, made positive and shifted, e.g. min 3 max 5: span 3,
		// remainder -2..2, abs 0..2, result 3..5.
		return Math.abs(random.nextInt() % (max - min + 1)) + min;
	}

	public static boolean isHit(int x1, int y1, int x2, int y2, int w, int h) {
		return Math.abs(x1 - x2) < w && Math.abs(y1 - y2) < h;
	}

	/**
	 * State 0 draws at x,y; state 1 ignores x and centres on MC.SCREEN_W; state 2 parses the text
	 * as an int and pads below 10 with a zero, e.g. "7" becomes "07", throwing
	 * NumberFormatException for non-numbers; other states draw nothing.
	 */
	public static void drawStringME(Canvas g, int x, int y, int _size, String _str, int _color, int state, Paint paint) {
		if (_str == null)
			return;
		switch (state) {
		case 0:
			paint.setColor(_color);
			paint.setTextSize(_size);
			g.drawText(_str, x, y, paint);
			break;
		case 1:
			paint.setColor(_color);
			paint.setTextSize(_size);
			g.drawText(_str, (MC.SCREEN_W - paint.measureText(_str)) / 2, y, paint);
			break;
		case 2:
			paint.setColor(_color);
			paint.setTextSize(_size);
			if (Integer.parseInt(_str) < 10)
				g.drawText("0" + _str, x, y, paint);
			else
				g.drawText(_str, x, y, paint);
			break;
		}
	}

	public static int getStrWidth(String str, int size, Paint paint) {
		// Size 0 measures with the Paint's current text size; any other size is set on the Paint
		// and stays there afterwards.
		if (size == 0) {
			return (int) paint.measureText(str);
		} else {
			paint.setTextSize(size);
			return (int) paint.measureText(str);
		}
	}

	public static void drawImageME(Canvas g, Bitmap im, int x, int y, Paint paint) {
		if (im != null) {
			g.drawBitmap(im, x, y, paint);
		}
	}

	/**
	 * With f -1 the flip mirrors the image around its left edge before the move, so it spans x
	 * minus its width up to x, making x the right edge; f values other than 1 and -1 draw nothing.
	 */
	public static void drawImageME(Canvas g, Bitmap im, int x, int y, int f, Paint paint) {//正负(正,负,不参与镜)
		if (im != null) {
			if (f == 1) {
				g.drawBitmap(im, x, y, paint);
			} else if (f == -1) {
				Matrix m = new Matrix();
				m.postScale(-1, 1);
				m.postTranslate(x, y);
				g.drawBitmap(im, m, paint);
				m.reset();
			}
		}
	}

	public static SensorManager sm;
	public static SensorEventListener mySensorListener;
	public static Sensor sensor;
	/**
	 * Stay 0 until the first accelerometer event after SenMan_XYZ registers its listener.
	 */
	public static float SenMan_X = 0, SenMan_Y = 0, SenMan_Z = 0;

	public static void SenMan_XYZ() {
		// Each call builds and registers a new listener and overwrites the stored reference.
		sm = (SensorManager) MID.mid.getSystemService(Context.SENSOR_SERVICE);
		sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mySensorListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				SenMan_X = event.values[0];
				SenMan_Y = event.values[1];
				SenMan_Z = event.values[2];
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}
		};
		sm.registerListener(mySensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public static void drawRectFill(Canvas g, int x, int y, int w, int h, int color, int alph, Paint paint) {
		// Alpha is set after color because setColor replaces the alpha too; only alpha is
		// restored, so the Paint's current style decides fill or outline.
		paint.setColor(color);
		paint.setAlpha(alph);
		g.drawRect(x, y, x + w, y + h, paint);
		paint.setAlpha(255);
	}

	public static void drawCir(Canvas g, int x, int y, int r, int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		g.drawCircle(x, y, r, paint);
		paint.setAlpha(255);
	}

	public static int getStringToInt(String string) {
		return Integer.parseInt(string);
	}

	/**
	 * Leaves the Paint in STROKE style with this stroke width, so a later drawRectFill on the same
	 * Paint draws an outline until the style is set back.
	 */
	public static void drawRect(Canvas g, int x, int y, int w, int h, int lineWidth, int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		paint.setStrokeWidth(lineWidth);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, paint);
		paint.setAlpha(255);
	}

	/**
	 * Corner radius is 10; paint.reset() afterwards clears every Paint setting, including color,
	 * text size and style.
	 */
	public static void drawRoundRect(Canvas g, int x, int y, int w, int h, int lineWidth, int color, int alph, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alph);
		paint.setStrokeWidth(lineWidth);
		paint.setStyle(Paint.Style.STROKE);
		RectF r = new RectF(x, y, x + w, y + h);
		g.drawRoundRect(r, 10, 10, paint);
		paint.reset();
	}

	public static void drawRectKt(Canvas g, int x, int y, int w, int h, int lineWidth, int color, int alph, Paint paint) {
		// The border lies outside the w x h box. Top and bottom bars are 2*lineWidth wider to fill the
		// corners, e.g. w 100 and lineWidth 2 give 104-wide bars from x - 2.
		drawRectFill(g, x - lineWidth, y - lineWidth, 2 * lineWidth + w, lineWidth, color, alph, paint);
		drawRectFill(g, x - lineWidth, y + h, 2 * lineWidth + w, lineWidth, color, alph, paint);
		drawRectFill(g, x - lineWidth, y, lineWidth, h, color, alph, paint);
		drawRectFill(g, x + w, y, lineWidth, h, color, alph, paint);
	}

	public static void paintImage(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, Paint paint) {
		// Copies the w x h region at (ix,iy) to (x,y) without scaling.
		g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y, x + w, y + h), paint);
	}

	/**
	 * Skips the Matrix when there is no rotation or scaling; otherwise scales, then rotates by a
	 * degrees, both about (dx,dy) in bitmap coordinates, then moves to x,y.
	 */
	public static void drawRoScImage_S(Canvas g, Bitmap im, float x, float y, int a, double sx, double sy, int dx, int dy, Paint paint) {
		if (a == 0 && sx == 1 && sy == 1) {
			g.drawBitmap(im, x, y, paint);
		} else {
			Matrix m = new Matrix();
			m.postScale((float) sx, (float) sy, dx, dy);
			m.postRotate(a, dx, dy);
			m.postTranslate(x, y);
			g.drawBitmap(im, m, paint);
			m.reset();
		}
	}

	public static void drawButton(Canvas g, Bitmap im, int x, int y, int sx, Paint paint) {
		// Shrinks around the image centre by sx tenths, e.g. sx 2 gives 0.8 size, sx 10 gives
		// nothing, and a negative sx enlarges.
		if (im != null) {
			Matrix m = new Matrix();
			m.postScale(1 - (float) sx / (float) 10, 1 - (float) sx / (float) 10, im.getWidth() / 2, im.getHeight() / 2);
			m.postTranslate(x, y);
			g.drawBitmap(im, m, paint);
			m.reset();
		}
	}

	// n and sx are one-element holders, so the caller keeps the changed state.
	public static void gDongupData(int[] n, int[] sx) {
		// Subtracting 1.5 from an int truncates toward zero, so from 3 the steps are 1, 0, -1, -2,
		// -3; at -3 sx resets to 0 and n becomes 2. In state 0 sx grows by 3 per call and state 2
		// leaves both unchanged.
		if (n[0] == 1) {
			sx[0] -= 1.5;
			if (sx[0] < -2) {
				sx[0] = 0;
				n[0] = 2;
			}
		}
		if (n[0] == 0) {
			sx[0] += 3;
		}
	}

	public static void drawRoScImage_D(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, int a, double sx, double sy, Paint paint) {
		// The transformed path copies the region into a new bitmap on every call, then rotates and
		// scales it about that copy's centre.
		if (a == 0 && sx == 1 && sy == 1) {
			paintImage(g, im, x, y, ix, iy, w, h, paint);
		} else {
			Matrix m = new Matrix();
			Bitmap vBitmap = Bitmap.createBitmap(im, ix, iy, w, h);
			m.postRotate(a, vBitmap.getWidth() / 2, vBitmap.getHeight() / 2);
			m.postScale((float) sx, (float) sy, vBitmap.getWidth() / 2, vBitmap.getHeight() / 2);
			m.postTranslate(x, y);
			g.drawBitmap(vBitmap, m, paint);
			m.reset();
		}
	}

	/**
	 * im holds ten equal cells, digit d taken from x offset width*d/10. Only values below 1000000
	 * get digits counted; larger ones draw nothing. Digits go from least significant, digit p
	 * landing at x + (num_l - p) cell widths times sx, e.g. 345 with 20-pixel cells and sx 1 puts
	 * 5 at x+40, 4 at x+20 and 3 at x.
	 */
	public static void paintNumImage(Canvas g, Bitmap im, int num, int x, int y, double sx, Paint paint) {
		int num_l = 0;
		int num_d = num, num_t, num_p = 0;
		if (num_d < 10) {
			num_l = 1;
		} else if (num_d < 100) {
			num_l = 2;
		} else if (num_d < 1000) {
			num_l = 3;
		} else if (num_d < 10000) {
			num_l = 4;
		} else if (num_d < 100000) {
			num_l = 5;
		} else if (num_d < 1000000) {
			num_l = 6;
		}
		while (num_p < num_l) {
			num_p += 1;
			num_t = num_d % 10;
			drawRoScImage_D(g, im, (int) ((x + (num_l * (im.getWidth() / 10 * sx)) - (num_p * (im.getWidth() / 10 * sx)))), y, im.getWidth() * num_t / 10, 0, im.getWidth() / 10, im.getHeight(), 0, sx, sx, paint);
			num_d /= 10;
		}
	}

	public static void renderNUM(Canvas g, Bitmap im, int num, int m, int x, int y, int dx, Paint paint) {
		// Always draws m digits, padding with zeros, digit i (units first) at x + (m-1-i) cell
		// widths + i*dx, e.g. num 7, m 3, 20-pixel cells and dx 0 gives "007" starting at x.
		for (int i = 0; i < m; i++) {
			paintQSBitmap(g, im, x - im.getWidth() / 10 * (i + 1) + i * dx + im.getWidth() * m / 10, y, num % 10 * im.getWidth() / 10, 0, im.getWidth() / 10, im.getHeight(), 1, 1, paint);
			num /= 10;
		}
	}

	private static Vibrator vibrator = null;

	public static void VibratorOpen() {
	}

	public static void VibratorClose() {
		// Cancels only once a Vibrator has been assigned.
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	public static void ToastXinYunMoneyNull() {
		// The flag is set before the message is shown.
		FullVar.Index_BUYMONEY = true;
		Toast.makeText(MID.mid, "幸运币不足可通过充值或抽奖获得", 1000).show();
	}

	public static void ToastMoneyNull() {
		FullVar.Index_BUYMONEY = true;
		Toast.makeText(MID.mid, "金币不足，请充值", 1000).show();
	}

	/**
	 * Pending in-game toast text, length and a bitmap flag; creatToast uses 30 by default,
	 * creatToastStr 40 with GetBitmap true.
	 */
	public static String ToastString = null;
	public static int ToastTime = 0;
	public static boolean GetBitmap = false;

	public static void creatToast(String str) {
		ToastString = str;
		ToastTime = 30;
		GetBitmap = false;
	}

	public static void creatToast(String str, int t) {
		ToastString = str;
		ToastTime = t;
		GetBitmap = false;
	}

	public static void creatToastStr(String str) {
		ToastString = str;
		ToastTime = 40;
		GetBitmap = true;
	}

	public static void systemToast(String _string, int _bitmap) {
		// A nonzero _bitmap is used as a drawable resource id and put above the text in the
		// toast's view, which is cast to LinearLayout; 0 shows text only. Both variants appear
		// centred.
		if (_bitmap != 0) {
			Toast toast = Toast.makeText(MID.mid.getApplicationContext(), _string, Toast.LENGTH_SHORT);//(Context context, CharSequence text, int duration)
			toast.setGravity(Gravity.CENTER, 0, 0);
			LinearLayout toastView = (LinearLayout) toast.getView();
			ImageView imageView = new ImageView(MID.mid.getApplicationContext());
			imageView.setImageResource(_bitmap);
			toastView.addView(imageView, 0);
			toast.show();
		} else if (_bitmap == 0) {
			Toast toast = Toast.makeText(MID.mid, _string, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * One id is shared by every systemMenu dialog.
	 */
	public static int systemMenu_id = 0;

	public static void systemMenu(int id, String _str1) {
		// The id is read when "确定" is clicked, so a later call before then changes the action. 0
		// saves and quits, 1 opens Index_MENU, and other ids do nothing.
		systemMenu_id = id;
		new AlertDialog.Builder(MID.mid).setTitle("是否确认" + _str1).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (systemMenu_id) {
				case 0:
					Gdata.SaveData();
					MID.mid.finish();
					break;
				case 1:
					FullVar.fullVar.creatIndex(FullVar.Index_MENU);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	/**
	 * Bounds are strict, so a touch exactly on an edge misses.
	 */
	public static boolean getPenDownRect(int tx, int ty, int x, int y, int w, int h) {//矩形判断
		if (tx > x && ty > y && tx < x + w && ty < y + h) {
			return true;
		} else
			return false;
	}

	/**
	 * Tests the first touch point in MC.tx/ty and plays sound 50 on a hit while FullVar.PENDOWN is
	 * set.
	 */
	public static boolean getPenDownRect(int x, int y, int w, int h) {//矩形判断
		if (MC.tx[0] > x && MC.ty[0] > y && MC.tx[0] < x + w && MC.ty[0] < y + h) {
			if (FullVar.PENDOWN)
				Gdata.sound_creat(50);
			return true;
		} else
			return false;
	}

	public static boolean getPenDownRect(Bitmap im, int x, int y) {//图片范围判断
		if (MC.tx[0] > x && MC.ty[0] > y && MC.tx[0] < im.getWidth() + x && MC.ty[0] < im.getHeight() + y) {
			if (FullVar.PENDOWN)
				Gdata.sound_creat(50);
			return true;
		} else
			return false;
	}

	/**
	 * Same image-bounds test as the three-argument version but plays no sound; nul is not read.
	 */
	public static boolean getPenDownRect(Bitmap im, int x, int y, int nul) {
		//图片范围判断
		if (MC.tx[0] > x && MC.ty[0] > y && MC.tx[0] < im.getWidth() + x && MC.ty[0] < im.getHeight() + y) {
			return true;
		} else {
			return false;
		}
	}

	public static void paintQSBitmap(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, double sx, double sy, Paint p) {//改变图片的比例
		// The region keeps its top-left at x,y and is stretched by sx and sy, e.g. a 40-wide
		// region with sx 1.5 fills 60 pixels.
		Rect src = new Rect(ix, iy, ix + w, iy + h);
		RectF dst = new RectF(x, y, (float) (x + w * sx), (float) (y + h * sy));
		g.drawBitmap(im, src, dst, p);// 画出位图
	}

	public static void paintMirrorImage(Canvas g, Bitmap im, float x, float y, Paint paint) {
		Matrix m = new Matrix();
		m.postScale(-1, 1);
		// Moving by x plus the width after the flip puts the mirrored image at x to x+width, so
		// here x is the left edge.
		m.postTranslate(x + im.getWidth(), y);
		g.drawBitmap(im, m, paint);
		m.reset();
	}

	/**
	 * Alpha goes back to 255 afterwards, but the Paint's color is not reset.
	 */
	public static void paintAlphImage(Canvas g, Bitmap im, int x, int y, int alph, Paint paint) {//绘制含有alpha通道的图片s
		paint.setAlpha(alph);
		g.drawBitmap(im, x, y, paint);
		paint.setAlpha(255);

	}

	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float a, float dx, float dy, Paint paint) {//dx,dy旋转中心点的坐标
		// Rotates a degrees about (dx,dy) in bitmap coordinates before moving the image to x,y.
		Matrix m = new Matrix();
		m.postRotate(a, dx, dy);
		m.postTranslate(x, y);
		g.drawBitmap(im, m, paint);
		m.reset();
	}

	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float a, float dx, float dy, boolean f, Paint paint) {
		Matrix m = new Matrix();
		if (f == false) {
			m.postRotate(a, dx, dy);
			m.postTranslate(x, y);
			g.drawBitmap(im, m, paint);
		} else {
			// After the flip the shift by the width puts the image back at 0 to width, and the
			// pivot becomes width minus dx so it sits on the same pixel as in the unflipped
			// branch.
			m.postScale(-1, 1);
			m.postTranslate(im.getWidth(), 0);
			m.postRotate(a, im.getWidth() - dx, dy);//dx,dy旋转中心点的坐标
			m.postTranslate(x, y);

			g.drawBitmap(im, m, paint);
		}
	}

	public static int SW;
	public static int h;
	public static int l;
	public static String[][] talk;

	public static void getTxtWidth(Canvas g, int x, int y, int _SW, int size, String s, int _color, Paint paint) {
		if (s == null || s.length() == 0)
			return;
		// Characters per line come from the width divided by the font size, e.g. width 200, size
		// 20 gives 10, so 25 characters split into chunks 0-10, 10-20 and 20-25. The first chunk
		// is drawn at y, the second at y+size and each later one size+5 further down.
		SW = _SW / size;
		talk = new String[s.length()][];
		h = 0;
		l = 0;

		for (int i = 0; i < s.length(); i++) {
			talk[i] = new String[(s.length() / SW) + 1];
			for (int j = 0; j < talk[i].length; j++) {
				if (j < (talk[i].length - 1)) {
					talk[i][j] = s.substring((SW * j), (SW * (j + 1)));
				} else {
					talk[i][j] = s.substring(SW * j, s.length());
				}
			}
		}

		drawStringME(g, x, y, size, talk[h][l], _color, 0, paint);
		if (l + 1 < talk[h].length) {
			for (int i = 0; i < talk[h].length - 1; i++) {
				drawStringME(g, x, y + size + (size + 5) * i, size, talk[h][l + 1 + i], _color, 0, paint);
			}
		}
	}

	/**
	 * The flip and shift map column ix to x+w and ix+w to x, so the region lands mirrored on x to
	 * x+w; the clip hides the rest of the bitmap, and save/restore undoes the clip.
	 */
	public static void paintMirrorImage(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, boolean f, Paint paint) {
		if (f) {
			Matrix m = new Matrix();
			m.postScale(-1, 1);
			m.postTranslate(x + ix + w, y - iy);
			g.save();
			g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(im, m, paint);
			g.restore();

		} else {
			g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new Rect(x, y, x + w, y + h), paint);
		}

	}

	/**
	 * Builds a new transformed bitmap from the region on every call and draws it with its top-left
	 * at x,y.
	 */
	public static void paintRegion(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, double sx, double sy, float dx, float dy, int a, Paint paint) {
		Matrix m = new Matrix();
		m.postRotate(a, dx, dy);
		m.postScale((float) sx, (float) sy, dx, dy);
		m.postTranslate(x, y);
		Bitmap tempimg = Bitmap.createBitmap(im, ix, iy, w, h, m, true);
		g.drawBitmap(tempimg, x, y, paint);

	}

	/**
	 * Rotation is about the origin, then scaling; when sx is 0.05 or less both axes use 0.05 and
	 * sy is ignored.
	 */
	public static void paintQSBitmap_1(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, double sx, double sy, int a, Paint p) {//改变图片的比例和全式角度
		Matrix m = new Matrix();
		m.postRotate(a);
		if (sx > 0.05) {
			m.postScale((float) sx, (float) sy);
		} else {
			m.postScale(0.05f, 0.05f);
		}

		Bitmap vimBitmap = Bitmap.createBitmap(im, ix, iy, w, h, m, true);
		g.drawBitmap(vimBitmap, x, y, p);
	}

}
