/*
 * Shows a frameless, cancellable user card in a live room. It displays avatar, name, follow and
 * fan counts, signature and follow state, all read from the arguments "model", "userid",
 * "userLevel" and "zhu". onCreate sets the style and caches the activity, then onCreateView binds
 * the views and calls setData, which fills them and registers the click handlers. Clicks toggle
 * the follow state through a POST request, open the user's page or chat, or forward fixed codes to
 * the listener. The model's isLove flag is the shared state that decides which follow request the
 * next click sends.
 */
package com.alrolio.mo.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class YongHuDialog extends DialogFragment implements View.OnClickListener {

    private ImageView touImage, iv_more;
    private TextView niText, guanText, fenText, qianText, tv_jubao;
    private TextView zhuangText;// 关注
    private TextView zhuText;

    private TextView siText;// 私信

    private Activity context;

    private AdapterClickListener listener;

    // 是否主播本身
    private boolean zhu;

    /**
     * Deserialized from the arguments in setData; its isLove value picks the follow or unfollow
     * request and is flipped after a successful request.
     */
    private LiveUserInfoBean.DataBean model;

    /**
     * Sent as "id" in both follow requests, next to the model's id sent as "mid".
     */
    private String userid;

    /**
     * Read with getInt, so a missing argument gives 0, which falls into the branch that shows the
     * report button.
     */
    private int userLevel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.si_xin_dialog_style);
        // Cached activity used by Glide, the intents, the toasts and the loading dialog.
        context = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is shown without a dialog, so the cancel
        // settings apply only when one exists.
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yong_hu, container, false);
        touImage = (ImageView) view.findViewById(R.id.iv_zb_yh_tou);
        niText = (TextView) view.findViewById(R.id.tv_zb_yh_ming);
        guanText = (TextView) view.findViewById(R.id.tv_zb_yh_guan);
        fenText = (TextView) view.findViewById(R.id.tv_zb_yh_fen);
        tv_jubao = (TextView) view.findViewById(R.id.tv_jubao);
        qianText = (TextView) view.findViewById(R.id.tv_zb_yh_qian);
        zhuangText = (TextView) view.findViewById(R.id.tv_zb_yh_zhuang);
        zhuText = (TextView) view.findViewById(R.id.tv_zb_yh_zhu);
        siText = (TextView) view.findViewById(R.id.tv_zb_yh_si);
        iv_more = (ImageView) view.findViewById(R.id.iv_more);
        // setData writes into the views and attaches listeners, so it must run after every
        // findViewById above.
        setData();
        return view;
    }

    public void setData() {
        // Needs arguments and a non-null model, because every line below dereferences the model.
        model = (LiveUserInfoBean.DataBean) getArguments().getSerializable("model");
        userid = getArguments().getString("userid");
        userLevel = getArguments().getInt("userLevel");
        zhu = getArguments().getBoolean("zhu");
        // Replaces any listener passed earlier through setListener with the parent fragment. The
        // cast throws if the parent does not implement AdapterClickListener, and it gives null
        // when there is no parent.
        listener = (AdapterClickListener) getParentFragment();
        Glide.with(context).load(CommonUtil.imageHttp(model.getPortrait(), "http://app.example/")).apply(OptionsUtils.circleHeadCrop())
                .into(touImage);
        niText.setText(model.getName());
        guanText.setText(getString(R.string.guan_zhu) + ":" + model.getAt());
        fenText.setText(getString(R.string.fen_si) + ":" + model.getFuns());
        // A null or empty signature shows the is_lasy string instead.
        if (TextUtils.isEmpty(model.getSign())) {
            qianText.setText(getString(R.string.is_lasy));
        } else {
            qianText.setText(model.getSign());
        }
        // Only the exact string "1" counts as followed; null or any other value shows the plain
        // follow label.
        if ("1".equals(model.getIsLove())) {
            zhuangText.setText(getString(R.string.haved_guan_zhu));
        } else {
            zhuangText.setText(getString(R.string.guan_zhu));
        }
        Log.i("AAAA", "userlevel   ：  " + userLevel);

        // 根据用户等级显示更多按钮或举报按钮
        if (zhu) {
            iv_more.setVisibility(View.GONE);
            tv_jubao.setVisibility(View.VISIBLE);
        } else {
            // For example, userLevel 2 or 3 shows the more button and hides report, while
            // userLevel 5 hides more and shows report.
            if (1 == userLevel || 2 == userLevel) {
                iv_more.setVisibility(View.VISIBLE);
                tv_jubao.setVisibility(View.GONE);
            } else if (3 == userLevel) {
                iv_more.setVisibility(View.VISIBLE);
                tv_jubao.setVisibility(View.GONE);
            } else {
                iv_more.setVisibility(View.GONE);
                tv_jubao.setVisibility(View.VISIBLE);
            }
        }
        initListeners();
    }

    /**
     * Takes effect only if called after setData, since setData reassigns the field.
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    private void initListeners() {
        zhuangText.setOnClickListener(this);
        zhuText.setOnClickListener(this);
        siText.setOnClickListener(this);
        tv_jubao.setOnClickListener(this);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zb_yh_zhuang:
                // The dialog stays open for the follow toggle so the label can update when the
                // response arrives.
                if ("1".equals(model.getIsLove())) {
                    qxGuanZhu();
                } else {
                    guanZhu();
                }
                break;
            case R.id.tv_zb_yh_zhu:
                // Opens DynamicActivity with the model's id under "id" and closes the card.
                Intent itZhu = new Intent(context, DynamicActivity.class);
                itZhu.putExtra("id", model.getId());
                startActivity(itZhu);
                dismiss();
                break;
            case R.id.tv_zb_yh_si:
                // With zhu set, fixed codes go to the listener instead of opening a chat; listener
                // is not null-checked here.
                if (zhu) {
                    listener.onAdapterClick(0, null, 1);
                } else {
                    ChatActivity.startC2CChat(context, model.getId(), CommonUtil.getImgPath(model.getPortrait()), model.getName());
                }
                dismiss();
                break;
            case R.id.tv_jubao://举报
                // Forwards a fixed code pair to the listener and dismisses; listener must be
                // non-null.
                listener.onAdapterClick(44, null, 45);
                dismiss();
                break;
            case R.id.iv_more:
                listener.onAdapterClick(3, null, 66);
                dismiss();
                break;
        }
    }

    /**
     * Shows a loading dialog and posts the viewer id and the shown user's id. On success with
     * "true", it sets isLove to "1", changes the label and calls the listener with (1, null, 0).
     * On error it hides the loader and toasts a failure.
     */
    private void guanZhu() {
        ViewUtils.createLoadingDialog(context, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/Like/iliketo").params("id", userid).params("mid", model.getId()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(context, context.getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // The loader is already cancelled, so a null response ends the request with no
                // toast and no state change.
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        // A malformed body throws inside the try, so it is only logged and the
                        // model keeps its old isLove.
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(context, bean.getMsg());
                        // Only the exact string "true" updates the state, and the listener hears
                        // about it after the model and label change.
                        if ("true".equals(bean.getSuccess())) {
                            model.setIsLove("1");
                            zhuangText.setText(getString(R.string.haved_guan_zhu));
                            if (listener != null) {
                                listener.onAdapterClick(1, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Mirror of guanZhu against the delete endpoint. On success it sets isLove to "0", restores
     * the follow label and calls the listener with (0, null, 0).
     */
    private void qxGuanZhu() {
        ViewUtils.createLoadingDialog(context, getString(R.string.loading));
        OkGo.<String>post("http://app.example//api/Like/delilike").params("id", userid).params("mid", model.getId()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(context, context.getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(context, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            model.setIsLove("0");
                            zhuangText.setText(getString(R.string.guan_zhu));
                            if (listener != null) {
                                listener.onAdapterClick(0, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
