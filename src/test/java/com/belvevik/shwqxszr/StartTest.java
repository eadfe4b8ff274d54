package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches MID with MC's own render thread running, waits for the logo screen to reach
 * the main menu and saves the frame the game draws as target/start-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startReachesMenuAndSavesFrame() throws Exception {
		MID mid = Robolectric.buildActivity(MID.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Demo's billing progress dialog closes once billing init has answered.
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		long end = System.currentTimeMillis() + 60000;
		while (MC.canvasIndex != FullVar.Index_MENU && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		// The opening fades into the menu over about 40 frames.
		Thread.sleep(3000);
		ShadowLooper.idleMainLooper();
		Bitmap b = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setTypeface(mid.mc.tf);
		FullVar.fullVar.FullVar_Draw(new Canvas(b), p);
		File out = new File("target/start-menu.png").getAbsoluteFile();
		try (FileOutputStream f = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Main menu frame saved: " + out);
	}
}
