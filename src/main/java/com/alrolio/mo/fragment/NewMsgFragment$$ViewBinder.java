package com.alrolio.mo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;
import com.alrolio.mo.view.sessionpannel.DefineSessionPannel;

public class NewMsgFragment$$ViewBinder<T extends NewMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvGuanTip = finder.castView((View) finder.findRequiredView(source, R.id.msg_guan_tip_tv, "field 'tvGuanTip'"), R.id.msg_guan_tip_tv, "field 'tvGuanTip'");
        target.tvGuanRed = finder.castView((View) finder.findRequiredView(source, R.id.msg_guan_red_v, "field 'tvGuanRed'"), R.id.msg_guan_red_v, "field 'tvGuanRed'");
        target.tvHuDongTip = finder.castView((View) finder.findRequiredView(source, R.id.msg_wx_tip_tv, "field 'tvHuDongTip'"), R.id.msg_wx_tip_tv, "field 'tvHuDongTip'");
        target.tvHuDongRed = finder.castView((View) finder.findRequiredView(source, R.id.msg_wx_red_v, "field 'tvHuDongRed'"), R.id.msg_wx_red_v, "field 'tvHuDongRed'");
        target.tvMessageListTip = finder.castView((View) finder.findRequiredView(source, R.id.msg_list_tip_tv, "field 'tvMessageListTip'"), R.id.msg_list_tip_tv, "field 'tvMessageListTip'");
        target.sessionPanel = finder.castView((View) finder.findRequiredView(source, R.id.session_panel, "field 'sessionPanel'"), R.id.session_panel, "field 'sessionPanel'");
        View view = (View) finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
        target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.v_guan, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.v_hu_dong, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.v_list, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvGuanTip = null;
        target.tvGuanRed = null;
        target.tvHuDongTip = null;
        target.tvHuDongRed = null;
        target.tvMessageListTip = null;
        target.sessionPanel = null;
        target.rl1 = null;
    }
}
