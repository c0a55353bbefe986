/*
 * Displays the rule extra as plain text, with a back button that removes the activity.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

/**
 * 红包使用规则：显示 extra "rule" 的文字
 */
public class UsageRuleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usage_rule);
		((TextView) findViewById(R.id.usage_rule_text)).setText(getIntent().getStringExtra("rule"));
		findViewById(R.id.usage_rule_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Calls super first, then closes only when the tapped view is the back button; other ids
		// are left to BaseActivity.
		super.onClick(v);
		if (v.getId() == R.id.usage_rule_back) {
			removeActivity(this);
		}
	}
}
