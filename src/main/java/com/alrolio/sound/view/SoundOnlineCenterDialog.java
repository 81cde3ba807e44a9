/*
 * Shows a centered, screen-wide dialog that lists a room's online audience in a vertical
 * RecyclerView. The caller passes the list through setBeans and a callback through setListener
 * before the view is created. onCreateView then binds the list to the adapter and sends close-icon
 * taps to onClickClose. Tapping a row opens DynamicActivity, and onStart styles the window.
 */
package com.alrolio.sound.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.sound.adapter.MyRoomOnlineAudienceAdapter;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.myinterface.OnCenterOnlineClickListener;

import java.util.List;

public class SoundOnlineCenterDialog extends DialogFragment {

    RecyclerView rv;

    ImageView ivBack;

    MyRoomOnlineAudienceAdapter audienceAdapter;

    /**
     * A tap's adapter position indexes straight into this list, so it must be the same list given
     * to the adapter.
     */
    List<RoomOnlineBean.PersonBean> beans;

    OnCenterOnlineClickListener listener;

    public void setListener(OnCenterOnlineClickListener listener) {
        this.listener = listener;
    }


    public void setBeans(List<RoomOnlineBean.PersonBean> beans) {
        this.beans = beans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent is null, so the root view's layout_ attributes are not applied and onStart
        // sizes the window instead.
        View view = inflater.inflate(R.layout.room_online_parent_lay, null);
        ivBack = view.findViewById(R.id.dialog_close_iv);
        rv = view.findViewById(R.id.dialog_online_rv);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onClickClose();
                }
            }
        });

        audienceAdapter = new MyRoomOnlineAudienceAdapter(R.layout.room_online_item_lay);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(audienceAdapter);
        // The list is read only here, so setBeans must be called before the view is created for
        // its rows to appear.
        audienceAdapter.setNewData(beans);

        audienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing unless a listener has been set.
                if(listener!=null) {
                    Intent intent = new Intent(getActivity(), DynamicActivity.class);
                    // The id goes into the extra as a string, e.g. an id of 42 becomes "42".
                    intent.putExtra("id",beans.get(position).getId()+"");
                    startActivity(intent);
                }
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080-pixel-wide display gives a 1080-pixel dialog width.
        params.width = getResources().getDisplayMetrics().widthPixels; //宽度填充
        window.setAttributes(params);
    }
}
