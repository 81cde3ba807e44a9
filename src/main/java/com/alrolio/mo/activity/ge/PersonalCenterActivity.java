/*
 * Shows and edits the signed-in user's profile: name, phone, gender, sign, avatar and interest
 * tags. initData first fills the views from the locally stored user info. It then POSTs for the
 * member record and, on success, saves it locally and redraws the views and tag list. Avatar and
 * gender are changed here by upload or POST requests that also update the IM profile. Name, phone,
 * sign, password and tags are edited in other screens, and onActivityResult rereads the local
 * store or refetches when they return.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.personal.ChangeNickActivity;
import com.alrolio.mo.activity.ge.personal.ChangePhoneActivity;
import com.alrolio.mo.activity.ge.personal.ChangeSignActivity;
import com.alrolio.mo.activity.ge.personal.PersonTagsActivity;
import com.alrolio.mo.activity.ge.personal.ResetPwdActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.bottomdialog.BottomDialog;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.InterestTagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalCenterActivity extends BaseActivity {
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.ftv_tags)
    FlowTagView ftvTags;
    /**
     * Latest tag list from the server, set in refreshObj. It stays null until the first successful
     * fetch; while null, the tags screen opens without the interest extra.
     */
    private List<String> interest;
    private InterestTagAdapter adapter;
    
    /**
     * Request codes for the child screens. onActivityResult matches each REFRESH_CACHE code to the
     * one view it rereads from the local store, while REFRESH_NET triggers a full refetch.
     */
    private final int REFRESH_CACHE1 = 10086;
    private final int REFRESH_CACHE2 = 10087;
    private final int REFRESH_CACHE3 = 10088;
    private final int REFRESH_NET = 10089;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }
    
    @Override
    public void initView() {
        
    }
    
    @Override
    public void initData() {
        setPageTitle(getString(R.string.ge_ren_zi_liao));
        // Cached values appear at once; getData replaces them when the server answers.
        loadCache();
    
        getData();
    }
    
    @Override
    public void initListeners() {
    
    }
    
    @Override
    public void refresh() {
    
    }
    
    @OnClick({R.id.ll_header, R.id.ll_name, R.id.ll_phone, R.id.ll_gender, R.id
            .ll_sign, R.id.tv_pwd, R.id.tv_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the image picker for one compressed image. The result comes back under
            // PictureConfig.CHOOSE_REQUEST in onActivityResult, which uploads it through
            // changeAvatar.
            case R.id.ll_header:
                //更换头像
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .compress(true)// 是否压缩 true or false
                        .maxSelectNum(1)//最大选择个数
                        .cropCompressQuality(70)// 裁剪压缩质量
                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
                break;
            case R.id.ll_name:
                Intent ni = new Intent(this, ChangeNickActivity.class);
                startActivityForResult(ni, REFRESH_CACHE1);
                break;
            case R.id.ll_phone:
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), REFRESH_CACHE2);
                break;
            case R.id.tv_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.ll_gender:
                // tvGender is handed to the dialog, and choseFinish receives the chosen label,
                // which changeGender sends to the server.
                DialogUtils.choseItem(this, new String[]{getString(R.string.sex_nan), getString(R.string.sex_nv)},
                        getString(R.string.xuan_ze_xing_bie), tvGender, choseFinish());
                break;
            case R.id.ll_sign:
                Intent smi = new Intent(this, ChangeSignActivity.class);
                startActivityForResult(smi, REFRESH_CACHE3);
                break;
            case R.id.tv_tags:
                //个人标签
                Intent intent = new Intent(this, PersonTagsActivity.class);
                // Copies the current tags into a String array extra so the tags screen starts from
                // them; when there are none, the extra is left out.
                if (interest != null && interest.size() > 0) {
                    String[] tags = new String[interest.size()];
                    for (int i = 0, size = interest.size(); i < size; i++) {
                        tags[i] = interest.get(i);
                    }
                    intent.putExtra("interest", tags);
                }
                // Any return from this screen that is not RESULT_OK refetches the whole record.
                startActivityForResult(intent, REFRESH_NET);
                break;
        }
    }
    
    private void loadCache() {
        LoginBean.ObjBean bean = UserInfoUtils.getUserInfo(mInstance);
        tvName.setText(bean.getName());
        String img = bean.getPortrait();
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mInstance.getApplicationContext()).load(CommonUtil.imageHttp(img,
                    "http://api.server.example/")).apply(OptionsUtils.circleHeadCrop()).into(ivHeader);
        }
        tvPhone.setText(bean.getPhone());
        // Stored sex codes map to labels: "1" gives sex_nan, "2" gives sex_nv, and anything else,
        // including null, gives an empty label.
        tvGender.setText("1".equals(bean.getSex()) ? getString(R.string.sex_nan) : "2".equals(bean.getSex()) ?
                getString(R.string.sex_nv) : "");
        tvSign.setText(bean.getSign());
    }
    
    
    private void getData() {
        // Fetches the member record for userid. A failure only shows a toast, so the cached values
        // stay on screen.
        PostRequest request = OkGo.post("http://api.server.example//api/memberInfo")
                .params("id", userid);
        
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
            
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        VipInfoBean infoBean = gson.fromJson(s, VipInfoBean.class);
                        if (infoBean.isSuccess()) {
                            VipInfoBean.ObjBean bean = infoBean.getObj();
                            if (bean != null) {
                                // Joins the tags with commas. Example: [a, b] builds "a,b," and
                                // the trailing comma is cut to give "a,b", which setUserInfo
                                // stores.
                                if (bean.getInterest().size() > 0) {
                                    String interSt = "";
                                    for (String tag : bean.getInterest()) {
                                        interSt += tag + ",";
                                    }
                                    if (interSt.length() > 0) {
                                        interSt = interSt.substring(0,
                                                interSt.length() - 1);
                                        UserInfoUtils.setUserInfo(mInstance, interSt, 6);
                                    }
                                }
                                // The local store is updated before refreshObj, so later rereads
                                // in onActivityResult see these values.
                                UserInfoUtils.saveUserInfo(mInstance, bean);
                                refreshObj(bean);
                            }
                        } else {
                            ToastUtils.showToast(infoBean.getMsg());
                        }
                        
                    } catch (Exception e) {
                        // Any parse or view error is printed and swallowed, leaving the previous
                        // display.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    
    private void refreshObj(VipInfoBean.ObjBean bean) {
        tvName.setText(bean.getName());
        String img = bean.getPortrait();
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mInstance.getApplicationContext()).load(CommonUtil.imageHttp(img,
                    "http://api.server.example/")).apply(OptionsUtils.circleHeadCrop()).into(ivHeader);
        }
        tvPhone.setText(bean.getPhone());
        tvGender.setText("1".equals(bean.getSex()) ? getString(R.string.sex_nan) : "2".equals(bean.getSex()) ?
                getString(R.string.sex_nv) : "");
        tvSign.setText(bean.getSign());
        
        // If the new list is empty, the tag view keeps whatever adapter and data it had before.
        interest = bean.getInterest();
        if (interest.size() > 0) {
            List<ITagModel> list = new ArrayList<>();
            for (int i = 0, size = interest.size(); i < size; i++) {
                ITagModel tagModel = new ITagModel();
                // Tag ids are list positions as strings ("0", "1" and so on), not server ids.
                tagModel.setId(i + "");
                tagModel.setName(interest.get(i));
                list.add(tagModel);
            }
            
            // One adapter is created and reused across refreshes; setUnClick(true) is applied only
            // when it is created.
            if (adapter == null) {
                adapter = new InterestTagAdapter(mInstance);
                adapter.setUnClick(true);
            }
            adapter.setData(list);
            ftvTags.setAdapter(adapter);
        }
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK only the picker result is handled. The edit screens' codes are handled in
        // the else branch, that is, for any other result such as a back press.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Takes the compressed path, since the picker was opened with
                        // compress(true), and reads only the first item because maxSelectNum is 1.
                        String pic = selectList.get(0).getCompressPath();
                        changeAvatar(pic);
                    }
                    break;
            }
        } else {
            // Each of these rereads only its own field from the local store.
            if (requestCode == REFRESH_CACHE1) {
                tvName.setText(UserInfoUtils.getUserInfo(mInstance).getName());
            } else if (requestCode == REFRESH_CACHE2) {
                tvPhone.setText(UserInfoUtils.getUserInfo(mInstance).getPhone());
            } else if (requestCode == REFRESH_CACHE3) {
                tvSign.setText(UserInfoUtils.getUserInfo(mInstance).getSign());
            } else if (requestCode == REFRESH_NET) {
                getData();
            }
        }
    }
    
    private void changeAvatar(final String picPath) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
    
        File pic = new File(picPath);
        
        HttpParams params = new HttpParams();
        params.put("id", userid);
        // Putting a File into HttpParams makes OkGo send the request as a multipart upload along
        // with id.
        params.put("img", pic);
        PostRequest request = OkGo.post("http://api.server.example//api/uploadAvatar")
                .params(params);
        
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
            
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean2 baseBean = gson.fromJson(s, BaseBean2.class);
                        ToastUtils.showToast(baseBean.getMsg());
                        // Success is the string "true" in BaseBean2. The message is toasted
                        // whether or not the upload succeeded.
                        if ("true".equals(baseBean.getSuccess())) {
                            //修改头像
                            HashMap<String, Object> profileMap = new HashMap<>();
                            // The IM avatar URL is the server base plus the path returned in obj.
                            // The IM update runs alongside the UI change, and its outcome is only
                            // logged.
                            profileMap.put("Tag_Profile_IM_Image", "http://api.server.example/" + baseBean.getObj());
                            TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack(){

                                @Override
                                public void onError(int code, String desc){
                                    Log.e("AAAAA", "modifySelfProfile failed: " + code + " desc" + desc);
                                }

                                @Override
                                public void onSuccess(){
                                    Log.e("AAAAA", "modifySelfProfile success");
                                }
                            });


                            
                            // The view shows the local picked file rather than the uploaded URL,
                            // so it updates without a second download.
                            Glide.with(mInstance.getApplicationContext()).load(picPath).apply(OptionsUtils
                                    .circleHeadCrop())
                                    .into(ivHeader);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    
    private BottomDialog.OnChoseFinishListener choseFinish() {
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String txt, int position) {
                changeGender(txt);
                
            }
        };
    }
    
    private void changeGender(final String txt) {
        // Maps the label to a code: sex_nan gives 1, sex_nv gives 2, and anything else gives 0.
        // The same mapping is repeated below for the stored string and the IM gender field.
        int sex = 0;
        if (getString(R.string.sex_nan).equals(txt)) {
            sex = 1;
        } else if (getString(R.string.sex_nv).equals(txt)) {
            sex = 2;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        
        HttpParams params = new HttpParams();
        params.put("id", userid);
        params.put("sex", sex);
        PostRequest request = OkGo.post("http://api.server.example//api/InformationPerfect")
                .params(params);
        
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
            
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            String sexStr = "0";
                            if (getString(R.string.sex_nan).equals(txt)) {
                                sexStr = "1";
                            } else if (getString(R.string.sex_nv).equals(txt)) {
                                sexStr = "2";
                            }
                            
                            // Stores the code as a string, for example "2" for sex_nv, matching
                            // the codes loadCache turns back into labels.
                            UserInfoUtils.setUserInfo(mInstance, sexStr, 3);
    
                            HashMap<String, Object> profileMap = new HashMap<>();
                            // The IM gender is set without waiting for a reply, and both of its
                            // callbacks ignore the outcome.
                            profileMap.put("Tag_Profile_IM_Gender", getString(R.string.sex_nan).equals(txt) ? 1 : getString(R.string.sex_nv).equals(txt) ? 2 : 0);
                            TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack(){

                                @Override
                                public void onError(int code, String desc){
                                }

                                @Override
                                public void onSuccess(){

                                }
                            });

                            
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
