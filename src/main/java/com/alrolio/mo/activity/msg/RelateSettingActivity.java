/*
 * Settings screen for one user, chosen by the intent extra "id", which may be the signed-in user.
 * initView starts four independent asynchronous lookups: blacklist membership, the user's profile,
 * follow state from an HTTP endpoint, and the friend list. Each callback updates its own widget
 * and flag whenever it returns, so they can finish in any order. All taps arrive at onClick. The
 * follow and blacklist actions choose add or remove from the flags isYourGuan and isYourBlackAdd,
 * then query again to refresh those flags, so each flag reflects the server's last answer rather
 * than the switch position.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.uikit.common.utils.GlideRoundTransform;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CheckFriendBean;
import com.alrolio.mo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RelateSettingActivity extends BaseActivity {
    /**
     * 聊天设置
     */

    @Bind(R.id.user_set_head_iv)
    ImageView ivHead;

    @Bind(R.id.user_set_sex_iv)
    ImageView ivSex;

    @Bind(R.id.set_top_chat_sb)
    SwitchButton sbTopChat;

    @Bind(R.id.set_message_off_sb)
    SwitchButton sbCloseMessage;

    @Bind(R.id.set_no_see_ta_sb)
    SwitchButton sbNoSee;

    @Bind(R.id.set_gz_sb)
    SwitchButton sbOpenGZ;

    @Bind(R.id.relate_lh_sb)
    SwitchButton sbLaBlack;

    @Bind(R.id.user_set_name_tv)
    TextView tvName;

    @Bind(R.id.relate_level_tv)
    TextView tvLevel;

    @Bind(R.id.set_add_friend_tv)
    TextView tvAdd;


    /**
     * Written only by checkFriend. It decides whether guanZhua posts a follow or an unfollow.
     */
    boolean isYourGuan = false;
    /**
     * Written only by getBlackList. It decides whether laBlack adds this user to the blacklist or
     * removes them.
     */
    boolean isYourBlackAdd = false;
    /**
     * The viewed user's id from the intent. It must not be null, because several callbacks call
     * id.equals.
     */
    String id;
    /**
     * Reused by deleteFriend, which clears it first so each call sends just this id.
     */
    List<String> idList = new ArrayList<>();
    /**
     * Single-element list holding id, built in initView for the profile lookup.
     */
    ArrayList<String> listId;
    /**
     * Set by either profile callback just before setData reads it.
     */
    TIMUserProfile userProfile;


    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.about_set));
        id = getIntent().getStringExtra("id");
        listId = new ArrayList<>();
        listId.add(id);
        // The blacklist request is started first, but every request here is asynchronous, so its
        // result may still arrive after the others.
        getBlackList();
        getData();
    }

    private void getData() {
        // For the signed-in user the self-profile call is used. For anyone else the profile list
        // is fetched for listId, and only its first entry is kept. On error or an empty result
        // setData is never called, and the layout's defaults stay visible.
        if (id.equals(userid)) {
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {

                }
                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    if (timUserProfile != null) {
                        userProfile = timUserProfile;
                        setData();
                    }
                }
            });
        } else {
            TIMFriendshipManager.getInstance().getUsersProfile(listId, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }
                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null && timUserProfiles.size() > 0) {
                        userProfile = timUserProfiles.get(0);
                        setData();
                    }
                }
            });
        }
        // The follow-state and friend-list checks run whether or not the profile lookup succeeds.
        checkFriend();
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                if (timFriends == null) {
                    return;
                } else {
                    // The first friend whose identifier equals id switches the button label to the
                    // delete text and stops the scan. With no match, tvAdd keeps its layout text,
                    // which onClick compares against add_friend2.
                    for (int i = 0; i < timFriends.size(); i++) {
                        TIMFriend timFriend = timFriends.get(i);
                        TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
                        String id1 = timUserProfile.getIdentifier();
                        if (id.equals(id1)) {
                            tvAdd.setText(getString(R.string.delete_hao_you));
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断是否关注对方
     */
    private void checkFriend() {
        ((PostRequest) OkGo.post("http://app.example//api/checkFriend").params("id", userid).params("lid", id)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Posts the signed-in id as "id" and the viewed id as "lid".
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        CheckFriendBean checkFriendBean = gson.fromJson(s, CheckFriendBean.class);
                        // The switch and flag turn on only when msg equals exactly the literal
                        // compared here, and any other message turns both off. A null msg or
                        // unparsable JSON throws inside the try and leaves both unchanged.
                        if(checkFriendBean.getMsg().equals("您已关注对方")){
                            sbOpenGZ.setChecked(true);
                            isYourGuan = true;
                        }else {
                            sbOpenGZ.setChecked(false);
                            isYourGuan = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setData() {
        if (null != userProfile) {
            // Every field comes from userProfile, so this runs only after a profile callback has
            // stored it.
            long level = userProfile.getLevel();
            String name = userProfile.getNickName();
            String head = userProfile.getFaceUrl();
            // Gender 1 shows the man icon. Any other value, including an unset one, shows the
            // woman icon.
            if (userProfile.getGender() == 1) {
                Glide.with(getApplicationContext()).load(R.mipmap.ic_sex_man)
                        .into(ivSex);
            } else {
                Glide.with(getApplicationContext()).load(R.mipmap.ic_sex_woman)
                        .into(ivSex);
            }
            tvName.setText(name);
            // default_head is shown while the face URL loads and also when it fails, for example
            // when the URL is empty.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .circleCrop()
                    .transform(new GlideRoundTransform(this, 25));
            //Glide加载图片简单用法
            Glide.with(getApplicationContext()).load(head)
                    .apply(options)
                    .into(ivHead);
            // A level of 3 is displayed as "LV3".
            String l = String.valueOf(level);
            tvLevel.setText("LV" + l);
        }
    }

    /*-----------------------------事件功能-------------------------------*/
    /**
     * 获取黑名单列表
     */
    private void getBlackList() {
        // An error clears the flag but leaves the switch as it was. A null list returns with both
        // unchanged.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                isYourBlackAdd = false;
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                if (timFriends == null) {
                    return;
                } else {
                    // On a match the flag is set and the switch is checked. When nothing matches,
                    // only the flag is cleared, and the switch keeps whatever position it already
                    // had.
                    for (int i = 0; i < timFriends.size(); i++) {
                        TIMFriend timFriend = timFriends.get(i);
                        TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
                        String id1 = timUserProfile.getIdentifier();
                        if (id.equals(id1)) {
                            isYourBlackAdd = true;
                            if (isYourBlackAdd) {
                                sbLaBlack.setChecked(true);
                            } else {
                                sbLaBlack.setChecked(false);
                            }
                            return;
                        }
                    }
                    isYourBlackAdd = false;
                }
            }
        });
    }

    @OnClick({R.id.set_top_chat_sb, R.id.set_message_off_sb, R.id.set_no_see_ta_sb,
            R.id.set_gz_sb, R.id.v_head,R.id.set_relate_v6,R.id.relate_lh_sb,R.id.set_add_friend_tv})
    public void onClick(View view) {
        // Every bound view arrives here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.set_top_chat_sb://置顶聊天
                topChat();
                break;
            case R.id.set_message_off_sb://消息免打扰

                break;
            case R.id.set_no_see_ta_sb://不看他

                break;
            case R.id.set_gz_sb://关注对方
                guanZhua();
                break;
            // The head opens DynamicActivity with the extra "id".
            case R.id.v_head://点击头像进入关系页
                Intent intent = new Intent(this, DynamicActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.set_relate_v6://进入举报
                // The report screen receives the viewed id under the extra "uid", not "id".
                Intent intentTip = new Intent(this, TipOffsActivity.class);
                intentTip.putExtra("uid",id);
                startActivity(intentTip);
                break;
                case R.id.relate_lh_sb://拉黑
                laBlack();
                break;
            case R.id.set_add_friend_tv://加好友/删好友
                // The action is chosen from the button's current label. Text that matches neither
                // add_friend2 nor delete_hao_you does nothing.
                String s = tvAdd.getText().toString();
                if (s.equals(getString(R.string.add_friend2))) {
                    addFriend();
                } else if (s.equals(getString(R.string.delete_hao_you))) {
                    deleteFriend();
                }
                break;
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        idList.clear();
        idList.add(id);
        // A non-null result list counts as success without its entries being checked, and the
        // screen then closes.
        TIMFriendshipManager.getInstance().deleteFriends(idList, 2, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                if (timFriendResults == null) {
                    return;
                } else {
                    ToastUtils.showToast("success");
                    finish();
                }
            }
        });
    }

    /*关注*/
    private void guanZhua() {
        // Both branches post the signed-in id as "id" and the viewed id as "mid". A network error,
        // or a success field equal to the string "true", re-runs checkFriend so the switch and
        // isYourGuan are reset from the server.
        if (isYourGuan) {
            /*点击取消关注*/
            ((PostRequest) OkGo.post("http://app.example//api/Like/delilike").params("id", userid).params("mid", id)).execute(new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    checkFriend();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response != null) {
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            // Only the unfollow branch shows the server's message. The follow
                            // branch stays silent.
                            ToastUtils.showToast(mInstance, baseBean.getMsg());
                            if ("true".equals(baseBean.getSuccess())) {
                                checkFriend();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            /*点击关注*/
            ((PostRequest) OkGo.post("http://app.example//api/Like/iliketo").params("id", userid).params("mid", id)).execute(new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    checkFriend();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The try also covers a null body or missing field. In that case checkFriend
                    // is skipped, and the switch keeps the position the user tapped.
                    try {
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            if ("true".equals(baseBean.getSuccess())) {
                                checkFriend();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void laBlack() {
        List<String> list = new ArrayList<>();
        list.add(id);
        // The direction comes from isYourBlackAdd, not from the switch state. Success either way
        // re-runs getBlackList to refresh the flag, and an error leaves the flag unchanged.
        if (isYourBlackAdd) {
            TIMFriendshipManager.getInstance().deleteBlackList(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMFriendResult> timFriendResults) {
                    getBlackList();
                }
            });
        } else {
            TIMFriendshipManager.getInstance().addBlackList(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                @Override
                public void onSuccess(List<TIMFriendResult> timFriendResults) {
                    getBlackList();
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * 加好友
     */
    private void addFriend() {
        // A request error toasts the message text passed to onError.
        TIMFriendRequest timFriendRequest = new TIMFriendRequest(id);
        TIMFriendshipManager.getInstance().addFriend(timFriendRequest, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                if (timFriendResult == null) {
                    return;
                } else {
                    // Code 0 shows "success". For 30001 a toast appears only when the result info
                    // matches the literal compared there. Each other listed code shows its own
                    // string resource, and unlisted codes show nothing. The screen closes whenever
                    // the result is not null.
                    int code = timFriendResult.getResultCode();
                    switch (code) {
                        case 0:
                            ToastUtils.showToast("success");
                            break;
                        case 30001:
                            if (TextUtils.equals(timFriendResult.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist"))
                                ToastUtils.showToast(getString(R.string.is_your_hao_you));
                            break;
                        case 30539:
                            ToastUtils.showToast(getString(R.string.deng_dai_shen));
                            break;
                        case 30525:
                            ToastUtils.showToast(getString(R.string.you_in_hei_min_dan));
                            break;
                        case 30515:
                            ToastUtils.showToast(getString(R.string.bei_jia_la_hei));
                            break;
                        case 30010:
                            ToastUtils.showToast(getString(R.string.hao_you_shu_shang_xian));
                            break;
                    }
                    finish();
                }
            }
        });
    }

    private void topChat() {
    }


    @Override
    public void refresh() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_relate_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


}
