/*
 * Lets the user pick interest tags from a list supplied by the server and saves the ids of the
 * chosen tags. initData reads the interest names the user already holds and calls getData; on
 * success, getData hands the list to refreshView. refreshView preselects matching tags, stores the
 * names and ids of the whole list, and installs an adapter on the flow view. The save button in
 * the top bar reads the adapter's selection and sends it through changeInterest, which closes the
 * screen on success.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.InterestListBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.InterestTagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonTagsActivity extends BaseActivity {

    @Bind(R.id.ftv_tags)
    FlowTagView ftvTags;
    /**
     * adapter stays null until getData succeeds with a non-empty list, and save does nothing until
     * then.
     */
    private InterestTagAdapter adapter;
    private TextView tvSave;
    /**
     * interests holds tag names, not ids; refreshView preselects the list entries whose name
     * equals one of them.
     */
    private String[] interests;
    /**
     * isSave blocks a second save while one is in flight. It is cleared on every failure path but
     * left set on success, because finish follows.
     */
    private boolean isSave = false;

    @Override
    public void initView() {
        // The cast requires the top-bar view at index 2 to be a TextView.
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.ge_ren_biao_qian));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        interests = getIntent().getStringArrayExtra("interest");
        getData();
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_tags;
    }

    @Override
    public void refresh() {

    }

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null || adapter.getData().size() <= 0) {
                    return;
                }
                ArrayList<ITagModel> data = adapter.getData();

                // Each selected tag adds a comma before its id, so the result starts with a comma;
                // for example, selected ids 3 and 7 give ",3,7".
                boolean isCheck = false;
                String s = "";
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    if (data.get(i).isSelect()) {
                        if (!isCheck) {
                            isCheck = true;
                        }
                        s += "," + data.get(i).getId();
                    }
                }
                // With nothing selected a toast is shown and no request is made.
                if (!isCheck) {
                    ToastUtils.showToast(getString(R.string.dan_qian_no_check));
                    return;
                }
                changeInterest(s);
            }
        };
    }

    private void changeInterest(String s) {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        HttpParams params = new HttpParams();
        // The only parameters are the user id and the joined id string built in save.
        params.put("id", userid, new boolean[]{});
        params.put("lables", s, new boolean[]{});
        OkGo.post("http://api.example//api/InformationPerfect")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (null != response) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(s, BaseBean.class);
                                // Success closes the activity without clearing isSave. A success
                                // field other than "true" shows the server's message and allows
                                // another try.
                                if ("true".equals(bean.getSuccess())) {
                                    finish();
                                } else {
                                    isSave = false;
                                    ToastUtils.showToast(bean.getMsg());
                                }

                            } catch (Exception e) {
                                isSave = false;
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    private void getData() {
        // This request takes the user id from UserInfoUtils rather than the userid field used by
        // the save request, and it has no busy flag and no loading dialog.
        OkGo.post("http://api.example//api/interestList")
                .params("id",UserInfoUtils.getUserId(mInstance))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (null != response) {
                            try {
                                Gson gson = new Gson();
                                InterestListBean bean = gson.fromJson(s, InterestListBean.class);
                                if (bean.isSuccess()) {
                                    List<ITagModel> list = bean.getObj();
                                    // A missing or empty list returns before refreshView, so
                                    // adapter stays null and the save button keeps doing nothing.
                                    if (list == null || list.size() <= 0) {return;}
                                    refreshView(list);
                                } else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void refreshView(List<ITagModel> list) {

        // Preselection and storing of the name and id strings happen only when interest names were
        // passed in. Otherwise every tag starts unselected and nothing is stored.
        if (interests != null && interests.length > 0) {
            String test1 = "";
            String test2 = "";
            // Names and ids are collected for every tag in the list, not only for the matching
            // ones, and each is followed by a comma. For example, tags (Music, 2) and (Art, 5)
            // give "Music,Art," and "2,5,", which are trimmed below to "Music,Art" and "2,5".
            for (int i = 0, size = list.size(); i < size; i++) {
                test1 += list.get(i).getName() + ",";
                test2 += list.get(i).getId() + ",";
                for (int y = 0, y_size = interests.length; y < y_size; y++) {
                    // Names are compared exactly with equals, so any difference in case or spacing
                    // leaves a tag unselected; a duplicate name in interests just sets the same
                    // flag again.
                    if (interests[y].equals(list.get(i).getName())) {
                        list.get(i).setSelect(true);
                    }
                }
            }
            if (test1.length()>0 && test2.length()>0){
                test1 = test1.substring(0,test1.length()-1);
                test2 = test2.substring(0,test2.length()-1);
                // store interest names and ids in the user info slots 8 and 9
                UserInfoUtils.setUserInfo(mInstance,test1,8);
                UserInfoUtils.setUserInfo(mInstance,test2,9);
            }
        }
        // Every call builds a fresh adapter, which replaces any earlier one held by the activity
        // and by the view.
        adapter = new InterestTagAdapter(mInstance);

        adapter.setData(list);

        ftvTags.setAdapter(adapter);
    }
}
