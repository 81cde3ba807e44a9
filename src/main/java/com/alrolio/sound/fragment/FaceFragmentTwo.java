/*
 * Fragment for the second page of the face picker, with six faces. Each tap reports
 * onFaceItemClick(2, index), with index from 1 to 6 taken from the view id. When no listener has
 * been set, taps do nothing.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.OnClick;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.myinterface.OnBottomFaceClickListener;

public class FaceFragmentTwo extends BaseFragment {

    /**
     * Optional receiver for selections, read only at click time, so it can be set at any point in
     * the fragment's life.
     */
    OnBottomFaceClickListener faceClickListener;

    public void setFaceClickListener(OnBottomFaceClickListener faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_face_two;
    }

    @Override
    public void initView(View v) {
        // Only removeTopView runs here; click wiring comes from the @OnClick binding.
        removeTopView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }

    /**
     * All six ids route to one method, and the switch below tells them apart.
     */
    @OnClick({R.id.face_v2_1, R.id.face_v2_2, R.id.face_v2_3, R.id.face_v2_4, R.id.face_v2_5, R.id.face_v2_6})
    public void onClick(View t){
        // For example, a tap on face_v2_3 matches the third case and reports (2, 3). The page
        // number 2 separates these faces from the first page's (1, n) calls on the same listener
        // type.
        switch (t.getId()) {
            case R.id.face_v2_1:
                // Each case guards against a missing listener, so taps before setFaceClickListener
                // are ignored.
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 1);
                }
                break;
            case R.id.face_v2_2:
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 2);
                }
                break;
            case R.id.face_v2_3:
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 3);
                }
                break;
            case R.id.face_v2_4:
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 4);
                }
                break;
            case R.id.face_v2_5:
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 5);
                }
                break;
            case R.id.face_v2_6:
                if(faceClickListener!=null){
                    faceClickListener.onFaceItemClick(2, 6);
                }
                break;
        }
    }
}
