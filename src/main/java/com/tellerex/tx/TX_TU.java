/*
 * Reuses TX_XUE's play-once-and-end behaviour, passing a seven-frame sequence through the package
 * constructor.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;

/**
 * A shot that hits nothing, in world coordinates: plays its 7 frames once and ends.
 */
public class TX_TU extends TX_XUE{
	static int[][] fsData = { { 0, 1, 2, 3, 4, 5, 6 } };
	public TX_TU(Bitmap[] images, int x, int y,float _sx) {
		super(images, x, y, _sx, fsData);
	}
}
