package com.alrolio.sound.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮子的适配器接口
 */
public interface WheelViewAdapter {

        /**
     * 返回项目的数量
     * 
     * @return 项目的数量
     */
    public int getItemsCount();
    
    /**
     * 返回项目对象
     * 
     * @param index 项目索引
     * @param cachedView 缓存项目视图或者空
     * @param parent 返回的父视图
     * @return 对应的项目视图
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * 返回空项目对象
     * 
     * @param cachedView 缓存项目视图或者空
     * @param parent 返回的父视图
     * @return 空项目视图或null
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
     /**
     * 注册DataSetObserver观察者
     * 
     * @param observer 观察者
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册DataSetObserver观察者
     * 
     * @param observer 观察者
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
