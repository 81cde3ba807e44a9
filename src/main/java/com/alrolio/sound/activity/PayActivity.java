/*
 * Shows a pay screen with six options, and tapping one opens a PayBottomDialog listing payment
 * methods. onClick is wired by the view binder: the back button finishes the activity, and pay_v1
 * to pay_v6 call payDialog with 1 to 6. The dialog reports the chosen row through onItemClick, and
 * each handled row closes the dialog.
 */
package com.alrolio.sound.activity;

import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;
import com.alrolio.sound.view.PayBottomDialog;

public class PayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
    removeTopView();

    }

    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.pay_back_iv, R.id.pay_v1, R.id.pay_v2, R.id.pay_v3, R.id.pay_v4, R.id.pay_v5, R.id.pay_v6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_back_iv:
                PayActivity.this.finish();
                break;
            case R.id.pay_v1:
                payDialog(1);
                break;
            case R.id.pay_v2:
                payDialog(2);
                break;
            case R.id.pay_v3:
                payDialog(3);
                break;
            case R.id.pay_v4:
                payDialog(4);
                break;
            case R.id.pay_v5:
                payDialog(5);
                break;
            case R.id.pay_v6:
                payDialog(6);
                break;
        }
    }

    private void payDialog(int Index) {
        PayBottomDialog payBottomDialog = new PayBottomDialog();

        // The listener captures payBottomDialog so it can close its own dialog; each tap creates a
        // fresh dialog and listener.
        payBottomDialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Row 0 only closes the dialog. Rows 1 and 2 show a toast naming a payment method
                // and then close it. Any other index is ignored and the dialog stays open.
                switch (index)
                {
                    case 0:
                        payBottomDialog.dismiss();
                        break;
                    case 1:
                        ToastUtils.showShort("微信支付");
                        payBottomDialog.dismiss();
                        break;
                    case 2:
                        ToastUtils.showShort("支付宝");
                        payBottomDialog.dismiss();
                        break;
                }
            }
        });
        payBottomDialog.show(getSupportFragmentManager(),"pay");
    }

}
