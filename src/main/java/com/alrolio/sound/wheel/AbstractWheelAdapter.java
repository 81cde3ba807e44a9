/*
 * Gives wheel adapters a shared list of data set observers and a null empty item, so a subclass
 * only supplies its items and calls notifyDataChangedEvent when they change. A WheelView registers
 * its observer here when it takes the adapter, and rebuilds on every onChanged.
 */
package com.alrolio.sound.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: no empty item, and the data set observers that a WheelView registers.
 * A subclass supplies getItemsCount and getItem.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /**
     * Created on the first registration, so an adapter that no wheel has shown holds no list. An
     * observer registered twice is kept twice and notified twice.
     */
    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Null makes WheelView put in a plain View of its own for the positions before the first
        // item and after the last.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            // List.remove drops only the first matching entry.
            datasetObservers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter that the items changed.
     */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            // Observers run in registration order. With none registered this does nothing.
            for (DataSetObserver observer : datasetObservers) {
                observer.onChanged();
            }
        }
    }
}
