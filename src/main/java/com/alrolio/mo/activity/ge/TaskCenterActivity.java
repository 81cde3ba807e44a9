/*
 * Shows a task-center screen that fetches the current user's task progress from a server and
 * renders one row per task. initData calls getData, which shows a loading dialog and sends an HTTP
 * GET with the user id. A successful response is parsed into a MyTaskBean and passed to setData; a
 * failed request closes the dialog and shows a toast. setData fills seven rows, each with a reward
 * count, a progress text with a colored number and an action button styled as open or finished.
 * Clicks go through onViewClicked, which closes the screen, opens ShareActivity, posts a sticky
 * InfoEvent and closes the screen, or shows a toast.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyTaskBean;
import com.alrolio.mo.bean.event.InfoEvent;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseActivity {
    @Bind(R.id.view_base_top)
    View viewBaseTop;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_tui_invate_name)
    TextView tvTuiInvateName;
    @Bind(R.id.tv_tui_invate_count)
    TextView tvTuiInvateCount;
    @Bind(R.id.tv_tui_invate_finishcount)
    TextView tvTuiInvateFinishcount;
    @Bind(R.id.tv_tui_doinvate)
    TextView tvTuiDoinvate;
    @Bind(R.id.tv_tui_share_name)
    TextView tvTuiShareName;
    @Bind(R.id.tv_tui_share_count)
    TextView tvTuiShareCount;
    @Bind(R.id.tv_tui_share_finishcount)
    TextView tvTuiShareFinishcount;
    @Bind(R.id.tv_tui_share)
    TextView tvTuiShare;
    @Bind(R.id.tv_day_see_name)
    TextView tvDaySeeName;
    @Bind(R.id.tv_day_see_count)
    TextView tvDaySeeCount;
    @Bind(R.id.tv_day_see_finishcount)
    TextView tvDaySeeFinishcount;
    @Bind(R.id.tv_day_see)
    TextView tvDaySee;
    @Bind(R.id.tv_day_add_name)
    TextView tvDayAddName;
    @Bind(R.id.tv_day_add_count)
    TextView tvDayAddCount;
    @Bind(R.id.tv_day_add_finishcount)
    TextView tvDayAddFinishcount;
    @Bind(R.id.tv_day_add)
    TextView tvDayAdd;
    @Bind(R.id.tv_day_talk_name)
    TextView tvDayTalkName;
    @Bind(R.id.tv_day_talk_count)
    TextView tvDayTalkCount;
    @Bind(R.id.tv_day_talk_finishcount)
    TextView tvDayTalkFinishcount;
    @Bind(R.id.tv_day_talk)
    TextView tvDayTalk;
    @Bind(R.id.tv_day_zan_name)
    TextView tvDayZanName;
    @Bind(R.id.tv_day_zan_count)
    TextView tvDayZanCount;
    @Bind(R.id.tv_day_zan_finishcount)
    TextView tvDayZanFinishcount;
    @Bind(R.id.tv_day_zan)
    TextView tvDayZan;
    @Bind(R.id.tv_day_img_name)
    TextView tvDayImgName;
    @Bind(R.id.tv_day_img_count)
    TextView tvDayImgCount;
    @Bind(R.id.tv_day_img_finishcount)
    TextView tvDayImgFinishcount;
    @Bind(R.id.tv_day_save)
    TextView tvDaySave;

    /**
     * Left empty. In this class getData is called only from initData, so nothing here reloads the
     * task data.
     */
    @Override
    public void refresh() {

    }

    /**
     * Reads tvTitle, so it must run after the views have been bound or it fails with a null
     * reference.
     */
    @Override
    public void initView() {
        removeTopView();
        tvTitle.setText(getResources().getString(R.string.task_center));
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {

    }

    /**
     * 获取任务中心数据
     */
    private void getData() {
        // The dialog opened here is closed in both callbacks. onSuccess closes it before parsing,
        // so a malformed body still leaves no dialog on screen.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The request is asynchronous: getData returns at once, and the result arrives later
        // through the callback below.
        OkGo.get("http://tasks.example//api/user_noob_job")
                .params("id", UserInfoUtils.getUserId(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception from parsing or from filling the views is caught and only
                        // printed. A bad response then leaves the rows at their layout defaults
                        // and shows the user no message.
                        try {
                            ViewUtils.cancelLoadingDialog();
                            Gson gson = new Gson();
                            MyTaskBean bean = gson.fromJson(s, MyTaskBean.class);
                            // Gson returns null for an empty body, and that case is ignored
                            // silently; only a parsed bean whose success flag is false shows the
                            // failure toast.
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    setData(bean);
                                } else {
                                    ToastUtils.showToast(TaskCenterActivity.this.getResources().getString(R.string.request_server_fail));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the library's default error handling first, then does what the
                        // failure branch of onSuccess does: closes the dialog and shows the toast.
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(TaskCenterActivity.this.getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Each of the seven blocks below follows one pattern. The reward goes into the count view, the
     * row's finish flag picks the button's look, and the progress text is the finish label
     * followed by done/full with only the done number colored. A null obj leaves every row
     * unchanged.
     */
    private void setData(MyTaskBean bean) {
        MyTaskBean.ObjBean obj = bean.getObj();
        if (obj != null) {
            tvTuiInvateCount.setText(obj.getDownload_award());
            // A finish flag of 0 keeps the task open, with the do-task label, the base text color
            // and the gradient background. Any other value, negative ones included, shows the
            // finished label in gray on the solid gray background.
            if (obj.getDownload_finish() == 0) {
                tvTuiDoinvate.setText(getString(R.string.do_task));
                tvTuiDoinvate.setTextColor(getResources().getColor(R.color.tv_base));
                tvTuiDoinvate.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvTuiDoinvate.setText(R.string.finishtask);
                tvTuiDoinvate.setTextColor(getResources().getColor(R.color.graytxt));
                tvTuiDoinvate.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            // The text is the finish label, the done count, a slash and the full count, for
            // example the label followed by 3/10.
            SpannableString string = new SpannableString(getString(R.string.finish) + obj.getDownload() + "/" + obj.getDownload_full());
            // This one span object is attached to all seven progress texts. Each SpannableString
            // is a separate object, so sharing the span only shares the color.
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.theme));
            String str = getString(R.string.finish);
            // The colored range starts just after the label and is as long as the done count has
            // digits. For example, with a 4-character label and a done count of 12, characters 4
            // to 6 are colored, which covers 12 and stops before the slash.
            string.setSpan(span, str.length(), str.length() + (obj.getDownload() + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTuiInvateFinishcount.setText(string);

            tvTuiShareCount.setText(obj.getShare_award());
            if (obj.getShare_finish() == 0) {
                tvTuiShare.setText(getString(R.string.do_task));
                tvTuiShare.setTextColor(getResources().getColor(R.color.tv_base));
                tvTuiShare.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvTuiShare.setText(getString(R.string.finishtask));
                tvTuiShare.setTextColor(getResources().getColor(R.color.graytxt));
                tvTuiShare.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string1 = new SpannableString(getString(R.string.finish) + obj.getShare() + "/" + obj.getShare_full());
            String str1 = getString(R.string.finish);
            // Same range rule as the first row, applied to the share count; the other rows repeat
            // it with their own fields.
            string1.setSpan(span, str1.length(), (str1.length() + (obj.getShare() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTuiShareFinishcount.setText(string1);

            tvDaySeeCount.setText(obj.getBrowser_award());
            if (obj.getBrowser_finish() == 0) {
                tvDaySee.setText(getString(R.string.do_task));
                tvDaySee.setTextColor(getResources().getColor(R.color.tv_base));
                tvDaySee.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvDaySee.setText(getString(R.string.finishtask));
                tvDaySee.setTextColor(getResources().getColor(R.color.graytxt));
                tvDaySee.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string2 = new SpannableString(getString(R.string.finish) + obj.getBrowser() + "/" + obj.getBrowser_full());
            int spanEnd = obj.getBrowser();
            Log.i("AAAAA", "dasdas  :   " + (obj.getBrowser() + "").length());
            Log.i("AAAAA", "browser 值 ：  " + (obj.getBrowser() + "").length());
            Log.i("AAAAA", "span 值 ：  " + (spanEnd + 2 + 0 + 1));
            String str2 = getString(R.string.finish);
            string2.setSpan(span, str2.length(), (str2.length() + (obj.getBrowser() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDaySeeFinishcount.setText(string2);

            tvDayAddCount.setText(obj.getAnnounce_award());
            if (obj.getAnnounce_finish() == 0) {
                tvDayAdd.setText(getString(R.string.do_task));
                tvDayAdd.setTextColor(getResources().getColor(R.color.tv_base));
                tvDayAdd.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvDayAdd.setText(getString(R.string.finishtask));
                tvDayAdd.setTextColor(getResources().getColor(R.color.graytxt));
                tvDayAdd.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string3 = new SpannableString(getString(R.string.finish) + obj.getAnnounce() + "/" + obj.getAnnounce_full());
            String str3 = getString(R.string.finish);
            string3.setSpan(span, str3.length(), (str3.length() + (obj.getAnnounce() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDayAddFinishcount.setText(string3);

            tvDayTalkCount.setText(obj.getNoisy_award());
            if (obj.getNoisy_finish() == 0) {
                tvDayTalk.setText(getString(R.string.do_task));
                tvDayTalk.setTextColor(getResources().getColor(R.color.tv_base));
                tvDayTalk.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvDayTalk.setText(getString(R.string.finishtask));
                tvDayTalk.setTextColor(getResources().getColor(R.color.graytxt));
                tvDayTalk.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string4 = new SpannableString(getString(R.string.finish) + obj.getNoisy() + "/" + obj.getNoisy_full());
            String str4 = getString(R.string.finish);
            string4.setSpan(span, str4.length(), (str4.length() + (obj.getNoisy() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDayTalkFinishcount.setText(string4);

            tvDayZanCount.setText(obj.getLike_award());
            if (obj.getLike_finish() == 0) {
                tvDayZan.setText(getString(R.string.do_task));
                tvDayZan.setTextColor(getResources().getColor(R.color.tv_base));
                tvDayZan.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvDayZan.setText(getString(R.string.finishtask));
                tvDayZan.setTextColor(getResources().getColor(R.color.graytxt));
                tvDayZan.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string5 = new SpannableString(getString(R.string.finish) + obj.getLike() + "/" + obj.getLike_full());
            String str5 = getString(R.string.finish);
            string5.setSpan(span, str5.length(), (str5.length() + (obj.getLike() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDayZanFinishcount.setText(string5);

            // The img row's button is tvDaySave, and the qrcode fields drive this row.
            tvDayImgCount.setText(obj.getQrcode_award());
            if (obj.getQrcode_finish() == 0) {
                tvDaySave.setText(getString(R.string.do_task));
                tvDaySave.setTextColor(getResources().getColor(R.color.tv_base));
                tvDaySave.setBackground(getResources().getDrawable(R.drawable.c20_gradient));
            } else {
                tvDaySave.setText(getString(R.string.finishtask));
                tvDaySave.setTextColor(getResources().getColor(R.color.graytxt));
                tvDaySave.setBackground(getResources().getDrawable(R.drawable.c20_soild_gray));
            }
            SpannableString string6 = new SpannableString(getString(R.string.finish) + obj.getQrcode() + "/" + obj.getQrcode_full());
            String str6 = getString(R.string.finish);
            string6.setSpan(span, str6.length(), (str6.length() + (obj.getQrcode() + "").length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDayImgFinishcount.setText(string6);
        }
    }


    /**
     * These eight ids are the views that TaskCenterActivity$$ViewBinder gives click listeners to;
     * all of them arrive here, and the switch tells them apart.
     */
    @OnClick({R.id.iv_back, R.id.tv_tui_doinvate, R.id.tv_tui_share, R.id.tv_day_see, R.id.tv_day_add, R.id.tv_day_talk, R.id.tv_day_zan, R.id.tv_day_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens ShareActivity and leaves this screen open beneath it.
            case R.id.tv_tui_doinvate: //推广
                startActivity(new Intent(ContextUitls.getContext(), ShareActivity.class));
                break;
            case R.id.tv_tui_share: //分享
                // Posts a sticky InfoEvent with value 1 and then closes this screen. The see and
                // add rows do exactly the same.
                sendData(1);
                finish();
                break;
            case R.id.tv_day_see: //看视频
                sendData(1);
                finish();
                break;
            case R.id.tv_day_add:  //发布信息
                sendData(1);
                finish();
                break;
            // The talk and zan rows only show a toast and leave the screen open.
            case R.id.tv_day_talk://发表言论
                ToastUtils.showToast(getResources().getString(R.string.huozan));
                break;
            case R.id.tv_day_zan://点赞
                ToastUtils.showToast(getResources().getString(R.string.pinglun));
                break;
            // Same action as the invite row: opens ShareActivity without closing this screen.
            case R.id.tv_day_save://保存图片
                startActivity(new Intent(ContextUitls.getContext(),ShareActivity.class));
                break;


        }
    }

    /**
     * postSticky keeps the latest InfoEvent in EventBus, replacing any earlier sticky InfoEvent. A
     * subscriber that registers after this screen has closed still receives it.
     */
    private void sendData(int number) {
        InfoEvent event = new InfoEvent(number);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * This layout must contain every id in TaskCenterActivity$$ViewBinder, because each one is
     * looked up as required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }
}
