/*
 * Shared static state for the game (sound flag, activity, one Random, ad height), plus a helper
 * that turns grid cells into frame rectangles.
 */
package com.tortetec.diaoyu2.util;

import com.tortetec.diaoyu2.GameActivity;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

public class SystemUtil {

	public static boolean isSoundOpen = true;

	public static GameActivity activity;

	public static final Random RANDOM = new Random();

	// 广告高度
	public static int AD_HEIGHT = 0;

	/**
	 * Cell x=2, y=1 with w=32, h=48 gives a rectangle at (64, 48) of size 32 by 48.
	 */
	public static WYRect frameAt(final int x, final int y, final float w,
			final float h) {
		return WYRect.make(x * w, y * h, w, h);
	}
}
