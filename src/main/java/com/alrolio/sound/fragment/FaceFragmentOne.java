/*
 * Fragment for the first page of a face picker, showing fifteen tappable face views. Each tap is
 * turned into onFaceItemClick(page, index), with page fixed at 1 and index running from 1 to 15
 * according to the view's id. The caller supplies the listener through setClickListener. If no
 * listener is set, taps are dropped without any effect.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.OnClick;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.myinterface.OnBottomFaceClickListener;

public class FaceFragmentOne extends BaseFragment {

    /**
     * Receives face selections. It may be null, and onClick checks for that before every call.
     */
    OnBottomFaceClickListener clickListener;

    /**
     * Can be called before or after the view exists, because onClick reads the field only at click
     * time.
     */
    public void setClickListener(OnBottomFaceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_face_one;
    }

    @Override
    public void initView(View v) {
        // removeTopView is the only setup step. The click wiring comes from the @OnClick binding
        // rather than from initListeners.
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
     * The id list is not in numeric order, but that has no effect: dispatch happens by id in the
     * switch below.
     */
    @OnClick({R.id.face_v1_1, R.id.face_v1_10, R.id.face_v1_11, R.id.face_v1_12, R.id.face_v1_13, R.id.face_v1_14, R.id.face_v1_15,
    R.id.face_v1_2, R.id.face_v1_3, R.id.face_v1_4, R.id.face_v1_5, R.id.face_v1_6, R.id.face_v1_7, R.id.face_v1_8, R.id.face_v1_9})
    public void onClick(View t){
        // Maps the clicked id to its face index. For example, a tap on face_v1_10 reaches the
        // face_v1_10 case and reports (1, 10). Any id outside the fifteen cases falls through the
        // switch and nothing happens.
        switch (t.getId()) {
            case R.id.face_v1_1:
                // Each case repeats the null check, so a tap on a fragment without a listener
                // returns without error.
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 1);
                }
                break;
            case R.id.face_v1_10:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 10);
                }
                break;
            case R.id.face_v1_11:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 11);
                }
                break;
            case R.id.face_v1_12:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 12);
                }
                break;
            case R.id.face_v1_13:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 13);
                }
                break;
            case R.id.face_v1_14:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 14);
                }
                break;
            case R.id.face_v1_15:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 15);
                }
                break;
            case R.id.face_v1_2:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 2);
                }
                break;
            case R.id.face_v1_3:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 3);
                }
                break;
            case R.id.face_v1_4:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 4);
                }
                break;
            case R.id.face_v1_5:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 5);
                }
                break;
            case R.id.face_v1_6:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 6);
                }
                break;
            case R.id.face_v1_7:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 7);
                }
                break;
            case R.id.face_v1_8:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 8);
                }
                break;
            // The case order is irrelevant because each id matches exactly one case.
            case R.id.face_v1_9:
                if(clickListener!=null){
                    clickListener.onFaceItemClick(1, 9);
                }
                break;
        }
    }

}
