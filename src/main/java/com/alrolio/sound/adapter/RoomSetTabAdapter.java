/*
 * Shows each room tab's name and marks the checked tab by disabling its label. Both branches set
 * the enabled state, so a recycled row never keeps the previous item's state.
 */
package com.alrolio.sound.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveTabBean;

public class RoomSetTabAdapter extends BaseQuickAdapter<LiveTabBean.ObjBean, BaseViewHolder> {
    public RoomSetTabAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTabBean.ObjBean item) {
        if(item!=null){
            helper.setText(R.id.set_room_lab_tv,item.getName());
            if(item.isCheck()){
                ((TextView)helper.getView(R.id.set_room_lab_tv)).setEnabled(false);//选中时为 false
            }else{
                ((TextView)helper.getView(R.id.set_room_lab_tv)).setEnabled(true);
            }
        }

    }
}
