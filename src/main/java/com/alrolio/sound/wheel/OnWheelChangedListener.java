package com.alrolio.sound.wheel;

/**
 * 轮盘改变的监听器接口
 */
public interface OnWheelChangedListener {
	/**
	 * 数值更改时调用
	 * @param wheel		轮盘
	 * @param oldValue	旧值
	 * @param newValue	新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
