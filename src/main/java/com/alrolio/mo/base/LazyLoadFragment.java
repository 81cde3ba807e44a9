/*
 * Calls fetchData once per created view, as soon as the view exists, the fragment is the visible
 * page and it is not hidden. Every lifecycle and visibility callback funnels into one check,
 * because these callbacks can arrive in either order.
 */
package com.alrolio.mo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载的Fragment：第一次对用户可见时（ViewPager 里被选中，或 show/hide 切换到它）才调用 fetchData
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /** 视图已创建 */
    private boolean isViewInitiated;
    /** 数据已加载 */
    private boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            prepareFetchData();
        }
    }

    private void prepareFetchData() {
        // The view flag holds back a hint that arrives before onActivityCreated, which then
        // retries the check. The data flag is set first, so a nested callback cannot fetch twice.
        if (isViewInitiated && getUserVisibleHint() && !isHidden() && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }

    /**
     * 第一次可见时加载数据
     */
    public abstract void fetchData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a rebuilt view load its data again.
        isViewInitiated = false;
        isDataInitiated = false;
    }
}
