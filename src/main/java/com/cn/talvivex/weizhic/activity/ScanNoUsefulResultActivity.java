/*
 * Shows a fixed screen for a scanned QR code that is not a recognised coupon or packet. The back
 * control is wired to NoUsefulResultClickListener.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.os.Bundle;

import com.cn.talvivex.weizhic.base.RootActivity;

/**
 * 
 * <p>ClassName：ScanNoUsefulResultActivity</P>
 * <p>Description：</P>
 * <p>无用二维码扫描结果</P>
 */
public class ScanNoUsefulResultActivity extends RootActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_useful_result);
		
		// 默认初始化
		findViewById(R.id.back).setOnClickListener(new NoUsefulResultClickListener(this));
	}
	
}
