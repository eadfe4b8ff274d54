package com.belvevik.shwqxszr;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
