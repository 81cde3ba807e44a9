/*
 * Shows the user's saved posts with text, date, time and an image. A row tap opens the post
 * detail, and the star button toggles the saved state through a POST request. dealCollect sends
 * the user id and post id, parses the reply as BaseBean and reports success to a DealListener.
 * Only on success does the row's collected flag flip and the list refresh. The request reads the
 * user id by casting mContext to CollectionActivity, so the adapter must be created with that
 * activity as context.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.CollectionActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CollectionBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ObjBean, BaseViewHolder> {

    public CollectionAdapter(int layoutResId, List<CollectionBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionBean.ObjBean collectionObj) {

        if (collectionObj != null) {
            helper.setText(R.id.tv_name, collectionObj.getZoneContent())
                    .setText(R.id.tv_date, collectionObj.getDate())
                    .setText(R.id.tv_time, collectionObj.getTime());
            // With no image the icon is cleared, so a recycled view does not show another
            // row's picture.
            if (!TextUtils.isEmpty(collectionObj.getImg())) {
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(collectionObj.getImg(), "http://app.example/"))
                        .apply(OptionsUtils.defaultOptions())
                        .into((ImageView) helper.getView(R.id.iv_icon));
            } else {
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_icon));
            }

            // The detail screen receives the post's zone_id under the key "zone_id".
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("zone_id", collectionObj.getZone_id());
                    mContext.startActivity(intent);
                }
            });

            TextView cbCollection = helper.getView(R.id.cb_collection);
            // The star drawable is set from the bean on every bind, so it follows the collected
            // flag after notifyDataSetChanged.
            cbCollection.setBackgroundResource(collectionObj.isCollected() ? R.mipmap.bg_collection_star1 : R.mipmap.bg_collection_star);
            cbCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag picks the remove or add endpoint. The bean changes only after the
                    // server confirms, so a failed request leaves the star as it was.
                    if (collectionObj.isCollected()) {
                        //已收藏.取消收藏
                        dealCollect("http://app.example//api/Collect/del", collectionObj.getZone_id(), new DealListener() {
                            @Override
                            public void dealListener(boolean isSuccess) {
                                if (isSuccess) {
                                    collectionObj.setCollected(false);
                                    // Rebinding all rows redraws this row's star from the updated
                                    // flag.
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    } else {
                        //收藏
                        dealCollect("http://app.example//api/Collect/add", collectionObj.getZone_id(), new DealListener() {
                            @Override
                            public void dealListener(boolean isSuccess) {
                                if (isSuccess) {
                                    collectionObj.setCollected(true);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });


        }

    }

    /**
     * Posts the current user's id and the post id to url. The listener receives false on network
     * errors or a non-"true" success field, and true when success is "true".
     */
    private void dealCollect(String url, String zoneId, final DealListener listener) {
        OkGo.post(url)
                .params("id", ((CollectionActivity) mContext).userid)
                .params("zone_id", zoneId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure toast is shown before the listener is told false.
                        ToastUtils.showToast(mContext.getString(R.string.request_server_fail));
                        listener.dealListener(false);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // With a null response, or if parsing throws, the listener is never
                        // called, so the star simply stays as it was.
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                // Success is compared as the string "true". The server message is
                                // shown only on success, after the listener has updated the row.
                                if ("true".equals(bean.getSuccess())) {
                                    listener.dealListener(true);
                                    ToastUtils.showToast(bean.getMsg());
                                } else {
                                    listener.dealListener(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Carries a single success flag back to the click handler that started the request.
     */
    private interface DealListener {
        void dealListener(boolean isSuccess);
    }
}
