/*
 * Behaves exactly as TX_XUE with its eight frames; only the class differs.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;

/**
 * Blood where a zombie dies, at its middle and its scale: plays its frames once and ends.
 */
public class TX_XUE2 extends TX_XUE{
	public TX_XUE2(Bitmap[] images, int x, int y,float _sx) {
		super(images, x, y, _sx);
	}
}
