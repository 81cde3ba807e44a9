package com.alrolio.sound.wheel;

/**
 * Notified when a wheel item is tapped, with the tapped index.
 */
public interface OnWheelClickedListener {
	
	/**
	 * 项目被点击时调用的接口
	 * 
	 * @param wheel	轮盘
	 * @param itemIndex 	item索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
