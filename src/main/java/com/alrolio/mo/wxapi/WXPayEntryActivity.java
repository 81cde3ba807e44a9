/*
 * Activity that on creation only displays the pay_result layout; it reads no intent data and holds
 * no other logic.
 */
package com.alrolio.mo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alrolio.mo.R;

public class WXPayEntryActivity extends Activity {
	private static final String TAG = ".WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

	}

}
