/*
 * Wraps each subclass layout in one shared shell: a status-bar spacer, a title bar, a loading or
 * error overlay and a notice view. onCreateView inflates the shell once and caches it in rootView,
 * detaches it from any old parent, registers with EventBus, looks up the shell's views and adds
 * the subclass layout only on the first inflation. It then binds ButterKnife and calls initView,
 * initData and initListeners, in that order. onLoad fires once per view creation, when the
 * fragment is both created and visible. The remaining helpers toggle header parts by integer
 * index, show loading states and wrap fragment transactions on the host activity's manager.
 */
package com.alrolio.mo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onViewCreated and cleared once onLoad has fired. Whichever of onResume or
     * setUserVisibleHint first sees the fragment visible triggers onLoad, and the other then skips
     * it.
     */
    private boolean created;
    public BaseActivity mInstance;
    //loading
    private LinearLayout loadLayout;

    //页面基本要素联动
    //布局
    private RelativeLayout layout;
    public boolean isLoadShow = false;
    //整个页面跟布局
    private View rootView;
    //顶部view
    private View topView;
    private ImageView backImage, ivMenu, ivKeFu;
    private LinearLayout souLayout;

    /**
     * 标题（页面标题跟随页面变化，可自己调用setPageTitle方法设置）
     */
    private TextView titleText,leftText;
    private RelativeLayout rl_title;
    /**
     * 顶部title和mune整体布局（可不使用）
     */
    private LinearLayout topLayout;

    /**
     * 右侧文字（按照实际需求赋值）
     */
    private TextView menuText, hintText;
    private View lineView;
    private ImageView ivLoad;
    /**
     * Guards firstShow so that it runs only the first time the visible hint turns true. Nothing in
     * this class resets it.
     */
    private boolean isFirst = true;

     ConstraintLayout vNotice;

    //--------生命周期相关 -----------start
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity. mInstance is later
        // used for the status-bar height, for inflating the child layout and for the fragment
        // manager in forward.
        mInstance = (BaseActivity) context;
    }

    private boolean isDestory = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        created = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这个方法的重点在于 将activity中的需要的元素抽离出来，变成了成员变量
        //给子类提供 创建view对象的方法 getLayout(); 然后将这个子类的view对象 添加到  布局中rl_base_content
        //考虑到Fragment中 view绑定到其父view上 会在回退加载时出现问题，所以 提供了rootview 和 判断parent，然后removeview的过程，保证viewpager加载fragment的时候 正常显示


        boolean newRoot = rootView == null;
        // newRoot is captured before inflating so that the child-layout add further down also
        // happens only once. When the fragment comes back from the back stack, the cached rootView
        // already holds the child.
        if (newRoot) {
            rootView = inflater.inflate(R.layout.activity_base, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        //订阅广播（回退重建view时已订阅则不再重复订阅）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //页面各个元素的初始化
        layout = rootView.findViewById(R.id.rl_base_content);
        loadLayout = rootView.findViewById(R.id.ll_base_loadding);
        ivLoad = rootView.findViewById(R.id.iv_load);
        hintText = rootView.findViewById(R.id.tv_base_hint);
        vNotice = rootView.findViewById(R.id.full_notice_fl);
        // The notice view is hidden again every time the view is recreated, even when rootView is
        // reused.
        vNotice.setVisibility(View.GONE);

        // Calls this class's findViewById, which reads rootView and throws if it is null, so it
        // must come after the inflate above.
        topView = findViewById(R.id.view_base_top);
        int height = ScreenUtils.getStatusBarHeight(mInstance);
        // -1 is MATCH_PARENT for the width. The height equals the status-bar height, so the title
        // bar starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, height);
        topView.setLayoutParams(layoutParams);
        backImage = rootView.findViewById(R.id.iv_base_back);
        leftText = rootView.findViewById(R.id.tv_left_title);
        titleText = rootView.findViewById(R.id.tv_base_title);
        rl_title = rootView.findViewById(R.id.rl_title);
        menuText = rootView.findViewById(R.id.tv_base_menu);
        ivMenu = rootView.findViewById(R.id.iv_base_menu);
        ivKeFu = rootView.findViewById(R.id.iv_base_kefu);
        lineView = rootView.findViewById(R.id.view_top_line);
        souLayout = rootView.findViewById(R.id.ll_base_sou_suo);
        topLayout = rootView.findViewById(R.id.ll_base_top);

        //添加子布局（缓存的rootView已含子布局时不再重复添加）
        if (newRoot) {
            // Inflated with a null root, so the XML root's layout params are dropped. The addView
            // below replaces them with MATCH_PARENT on both axes at index 0, beneath the overlay
            // views.
            View childView = View.inflate(mInstance, getLayout(), null);
            //第一个位置，约束四边
            layout.addView(childView, 0, new RelativeLayout.LayoutParams(-1, -1));
        }

        //Fragment UI初始化
        ButterKnife.bind(this, rootView);

        //顶部view 初始隐藏  按照页面隐藏显示
        backImage.setVisibility(View.GONE);
        //子类的dataandlistener操作初始化
        initView(rootView);
        // Runs after initView, and initListeners runs last. All three run again on every view
        // recreation, even against a cached rootView whose views kept their previous state.
        initData();
        initListeners();


        //loading 点击事件 无论是否被重写，都执行重新加载接口的方法
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载接口
                refresh();
            }
        });
        // Returns the same rootView instance on every call after the first.
        return rootView;
    }

    /**
     * Must return a layout resource id. It is read only when rootView is first inflated.
     */
    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListeners();

    /**
     * Called whenever the loading or error overlay is tapped, whatever state that overlay is
     * showing.
     */
    public abstract void refresh();

    /**
     * Hook with an empty default. It is called at most once per onViewCreated, when the fragment
     * is also visible.
     */
    public void onLoad() {

    }

    protected void defaultShow() {

    }

    /**
     * Triggered only from setUserVisibleHint. A fragment whose visible hint is never set to true
     * never gets this call.
     */
    protected void firstShow() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
        // Pairs with the guarded register in onCreateView, which can run several times while this
        // runs once.
        EventBus.getDefault().unregister(this);
    }

    public boolean isDestory() {
        return isDestory;
    }

    public String getPageTitle() {
        return null;
    }

    //页面顶部title可被子类重写
    public void setPageTitle(String title) {
        // titleText is assigned only in onCreateView, so calling this earlier throws
        // NullPointerException.
        titleText.setText(title);
    }
    public void setTitleColot(int color) {
        titleText.setTextColor(color);
    }
    public void setPageTitle(int titleRes) {
        setPageTitle(getString(titleRes));
    }

    //设置顶部view 显示
    public void setTopVis(int pos, int visibility) {
        // Index mapping: 0 back icon, 1 bottom line, 2 title block, 3 status spacer, 4 menu icon,
        // 5 service icon. Any other value is ignored. This numbering differs from getTopView's.
        switch (pos) {
            case 0:
                backImage.setVisibility(visibility);
                break;
            case 1:
                lineView.setVisibility(visibility);
                break;
            case 2:
                topLayout.setVisibility(visibility);
                break;
            case 3:
                topView.setVisibility(visibility);
                break;
            case 4:
                ivMenu.setVisibility(visibility);
                break;
            case 5:
                ivKeFu.setVisibility(visibility);
                break;
        }
    }
    public void setTitleBackGround(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id, not an ARGB
        // color value.
        rl_title.setBackgroundResource(color);
    }


    //移除topview 和 sou索栏
    protected void removeTopView() {
        // Hides both the status spacer and the title block. removeTitleView below hides only the
        // title block and keeps the spacer height.
        topView.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
    }

    //移除顶部标题栏
    protected void removeTitleView() {
        topLayout.setVisibility(View.GONE);
    }

    //view  顶部view控制
    public View getTopView(int type) {
        View view = null;
        // The indices do not match setTopVis. For example, 3 returns the search layout here but
        // means the status spacer there. An unmatched value returns null.
        switch (type) {
            case 0:
                //后退图片
                view = backImage;
                break;
            case 1:
                //标题
                view = titleText;
                break;
            case 2:
                //menu文字
                view = menuText;
                break;
            case 3:
                //搜素栏
                view = souLayout;
                break;
            case 4:
                //顶部线
                view = lineView;
                break;
            case 5:
                //顶部tile和sou layout
                view = topLayout;
                break;
            case 6:
                //顶部 左侧标题
                view = leftText;
                break;
            case 7:
                //顶部 整体布局
                view = topView;
                break;
            case 8:
                //顶部 menu
                view = ivMenu;
                break;
            case 9:
                //顶部 客服
                view = ivKeFu;
                break;
        }
        return view;
    }

    //loading初始显示
    public void setLoadShow(String msg) {
        // Leaves the icon and top margin as they were set by the last three-argument call.
        loadLayout.setVisibility(View.VISIBLE);
        hintText.setText(msg);
        isLoadShow = true;

    }

    /**
     * 加载视图
     *
     * @param msg  提示文字
     * @param type 类型
     *             1、没有数据
     *             2、服务器异常
     *             3、请求失败
     *             其他、默认
     * @param start_type 为1时设置顶部边距65dp
     */
    public void setLoadShow(String msg, int type, int start_type) {
        // The margin is only ever set here, never reset. Once a call passes 1, later calls keep
        // the 65dp offset that UIUtils converts to pixels.
        if (start_type == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadLayout.getLayoutParams();
            int pxByDp = UIUtils.getPxByDp(65);
            lp.topMargin= pxByDp;
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.setVisibility(View.VISIBLE);
        // A default message is used only when msg is empty. For example, ("", 2, 0) shows the
        // server-error string, while ("x", 2, 0) shows "x" but still the server-error icon.
        if (TextUtils.isEmpty(msg)) {
            switch (type) {
                case 1:
                    msg = getString(R.string.zan_wu_shu_ju);
                    break;
                case 2:
                    msg = getString(R.string.fu_wu_yi_chang);
                    break;
                case 3:
                    msg = getString(R.string.qing_qiu_fail);
                    break;
                default:
                    msg = "";
                    break;
            }
        }
        hintText.setText(msg);
        isLoadShow = true;
        // Any type other than 1, 2 or 3 keeps whatever icon was shown before.
        switch (type) {
            case 1:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            case 2:
                ivLoad.setImageResource(R.mipmap.servererror);
                break;
            case 3:
                ivLoad.setImageResource(R.mipmap.error4);
                break;
        }
    }

    //loading隐藏
    public void setLoadGone() {
        loadLayout.setVisibility(View.GONE);
        isLoadShow = false;
    }

    //关键字搜索，子类按需重写
    public void searchWithKeyword(String keyword) {
    }

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
    }

    /**
     * Searches only inside rootView, and throws before onCreateView has inflated it.
     */
    public View findViewById(@IdRes int id) {
        if (rootView == null) throw new NullPointerException("rootView is null, run getLayout() is ture ?");
        return rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments that are visible by default. Their visible hint stays true, so this is
        // the path that fires onLoad for them.
        if (getUserVisibleHint() && created) {
            onLoad();
            created = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pager-style fragments whose view already exists when they are swiped into view.
        if (isVisibleToUser && created) {
            onLoad();
            created = false;
        }

        if (isVisibleToUser && isFirst) {
            isFirst = false;
            firstShow();
        }
    }



    public boolean isCreated() {
        return created;
    }

    /**
     * Setting this to true re-arms onLoad, which then runs on the next visible onResume or
     * visible-hint change.
     */
    public void setCreated(boolean created) {
        this.created = created;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens on every view destruction. onCreateView binds again against the cached
        // rootView.
        ButterKnife.unbind(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs defaultShow each time onActivityCreated is delivered, after onCreateView has built
        // the views.
        super.onActivityCreated(savedInstanceState);
//        默认加载
        defaultShow();
    }



    //--------生命周期相关 -----------end
    protected String text(TextView textView) {
        // Returns the text with leading and trailing whitespace removed.
        return textView.getText().toString().trim();
    }

    //--------fragment切换相关 -----------start


    public void forward(int resourseid, Fragment fragment, String tag, boolean b) {
        FragmentManager supportFragmentManager = mInstance.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // When b is true, this fragment is hidden and kept while the new one is added, so its
        // views survive. When false, whatever is in the container is replaced. Either way the
        // transaction is pushed under tag, so backward() undoes it.
        if (b) {
            transaction.hide(this);
            transaction.add(resourseid, fragment);
        } else {
            transaction.replace(resourseid, fragment);
        }
        transaction.addToBackStack(tag);
        // Commits even after the activity's state is saved. The transaction may then be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void forward(Fragment fragment, String tag) {
        //创建管理者
        FragmentManager manager = mInstance.getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with no container id, so the fragment gets no place in the view hierarchy.
        transaction.add(fragment, tag);
        //把改交易记录 添加到回退中
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }


    public void backward() {
        // Pops the latest back-stack entry of the manager this fragment belongs to. forward pushes
        // its entries on the activity's support manager.
        getFragmentManager().popBackStack();
    }
}
