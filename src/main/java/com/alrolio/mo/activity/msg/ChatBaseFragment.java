/*
 * Base fragment with helpers that move to another fragment through a back-stacked transaction and
 * return with backward.
 */
package com.alrolio.mo.activity.msg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 功能:普通Fragment
 */
public class ChatBaseFragment extends Fragment {
    public void forward(Fragment toBeShownFragment, boolean needBack) {
        // getId() is the container this fragment sits in, so the new fragment takes its place
        // there.
        forward(getId(), toBeShownFragment, null, needBack);
    }

    public void forward(int layoutId, Fragment toBeShownFragment, String backStackName, boolean needBack) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding and adding keeps this fragment alive under the new one, while replace removes it.
        // Either way, addToBackStack lets backward pop to the previous screen.
        if (needBack) {
            ft.hide(this);
            ft.add(layoutId, toBeShownFragment);
        } else {
            ft.replace(layoutId, toBeShownFragment);
        }
        ft.addToBackStack(backStackName);
        // Unlike commit, this does not throw once state is saved, but the change can be lost if
        // the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public void backward() {
        getFragmentManager().popBackStack();
    }
}
