/*
 * Shows one level's offer: the level code passed as param1 picks the logo, title and card label in
 * initView, and getData requests price and payment status for that level and the current user and
 * fills the price lines and pay button when the reply arrives. onCreate must read the arguments
 * before onCreateView, because both initView and the request use mParam1. The reply is kept in
 * data and sent to the payment screen on a tap; until it arrives, data is null.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.PayJueActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.JueBean;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;

public class JueLayout extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Level code "1" to "4"; it selects the artwork, is sent as the request's level and is passed
     * on as the payment screen's type.
     */
    private String mParam1;
    private String mParam2;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_addmoney)
    TextView tvAddmoney;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.hui_zhang_card_tv)
    TextView tvCardHui;// 会长卡
    private JueBean.ObjBean data;

    public JueLayout() {
    }

    /**
     * Arguments go through a Bundle instead of a constructor, so a fragment that the system
     * recreates with the empty constructor still finds its level code.
     */
    public static JueLayout newInstance(String param1, String param2) {
        JueLayout fragment = new JueLayout();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_jue_layout, container, false);
        ButterKnife.bind(this, view);
        // initView sets title, which the reply handler later places in the name line.
        initView();
        getData();
        return view;
    }

    private void getData() {
        ((GetRequest) OkGo.get(Constants.JUEWEI)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("level", mParam1))
                .execute(new ResultCallBack<BaseObjBean<JueBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<JueBean.ObjBean> response) {
                        data = response.obj;
                        // The reply can arrive after the fragment has been removed or its views
                        // unbound; the data is then still stored for the pay tap, but no view is
                        // touched.
                        if (!isAdded() || tvAddmoney == null) return;
                        tvAddmoney.setText(getString(R.string.wang_hou_xu_fei) + data.getRenewal() + getString(R.string.yuan));
                        tvMoney.setText(data.getPrint() + getString(R.string.yuan));
                        // Example: for level "2" the name line is kai_tong, then the jue_level2
                        // text, then shou_yue.
                        tvName.setText(getString(R.string.kai_tong) + title + getString(R.string.shou_yue));
                        int isPay = data.getIs_pay();
                        // is_pay 0 and 1 only change the button text; 2 also disables the button
                        // and greys it; any other value leaves the button as laid out.
                        if (isPay == 0) {
                            tvPay.setText(getString(R.string.liji_chong_zhi));
                        } else if (1 == isPay) {

                            tvPay.setText(getString(R.string.liji_jiao_fei));
                        } else if (2 == isPay) {

                            tvPay.setText(getString(R.string.liji_xu_fei));
                            tvPay.setEnabled(false);
                            tvPay.setBackground(getResources().getDrawable(R.drawable.c20_gray));
                        }
                    }
                });
    }

    /**
     * Stays empty if the level code matches none of the four cases.
     */
    String title = "";

    private void initView() {
        // getString needs an attached fragment, so nothing is set before attachment.
        if (!isAdded()) return;
        // An unknown code leaves the logo, the card label and the title as they are.
        if ("1".equals(mParam1)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jian, ivLogo);
            title = getString(R.string.jue_level1);
            tvCardHui.setText(getString(R.string.jiashixuzhangka));

        } else if ("2".equals(mParam1)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_qi, ivLogo);
            title = getString(R.string.jue_level2);
            tvCardHui.setText(getString(R.string.qishixuzhangka));
        } else if ("3".equals(mParam1)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jue, ivLogo);
            title = getString(R.string.jue_level3);
            tvCardHui.setText(getString(R.string.gongjuexuzhangka));
        } else if ("4".equals(mParam1)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_wang, ivLogo);
            title = getString(R.string.jue_level4);
            tvCardHui.setText(getString(R.string.wangzhexuzhangka));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so that a reply arriving later sees tvAddmoney as null and stops.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // Sends the level code and the last reply; a tap before the reply arrives passes a null
        // info extra.
        Intent intent = new Intent(ContextUitls.getContext(), PayJueActivity.class);
        intent.putExtra("type", mParam1);
        intent.putExtra("info", data);
        startActivity(intent);
    }
}
