package com.alrolio.sound.wheel;

/**
 * Called as a pair, once when a wheel starts scrolling and once when it finishes.
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始后的回调
	 * 
	 * @param wheel 当前的滚动轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束后的回调
	 * 
	 * @param wheel 当前的滚动轮
	 */
	void onScrollingFinished(WheelView wheel);
}
