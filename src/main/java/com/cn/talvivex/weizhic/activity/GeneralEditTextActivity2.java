/*
 * Edits one text value in one of three EditTexts, chosen by the "type" extra (1, 2 or 3) and
 * prefilled from "key". The "title" extra becomes the header and also picks the length limit and,
 * for "业务手机", a text watcher. Closing and saving are delegated to GeneralEditCloseListener and
 * GeneralEditSubmitListener, which are built with this activity.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;

public class GeneralEditTextActivity2 extends BaseActivity {

    private TextView saveButton,titleText;
    private ImageView clearIcon;
    private EditText firstEdit,secondEdit,thirdEdit;
    /**
     * This is the one field every later step in onCreate works on, and it stays null unless type
     * is 1, 2 or 3.
     */
    EditText currentEdit;
    private String key = "";
    String title="";
	private int inputType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_edit_text2);
        Intent intent = getIntent();
        intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        // A missing "type" yields 0, which matches no case below.
        inputType = intent.getIntExtra("type", 0);
        thirdEdit = (EditText) findViewById(R.id.et_input_phone_num);
        firstEdit = (EditText) findViewById(R.id.et_input_user_name);
        secondEdit = (EditText) findViewById(R.id.et_input_contacts_tel);
        clearIcon = (ImageView) findViewById(R.id.top_left_back);
        saveButton = (TextView) findViewById(R.id.save_account_data);
        titleText = (TextView) findViewById(R.id.account_central_title);
        saveButton.setVisibility(View.VISIBLE);
        titleText.setText(title);
        
        // Each case makes one field visible and points currentEdit at it, so exactly one input is
        // active.
        switch (inputType) {
        case 1:
        	
        	 firstEdit.setVisibility(View.VISIBLE);
        	 currentEdit = firstEdit;
        	currentEdit.setText(key);
			break;
        case 2:
        	
        	secondEdit.setVisibility(View.VISIBLE);
        	currentEdit = secondEdit;
        	currentEdit.setText(key);
        	break;
        case 3:
        	
        	thirdEdit.setVisibility(View.VISIBLE);
        	currentEdit = thirdEdit;
        	currentEdit.setText(key);
        	break;

		default:
			break;
		}
        
        // title must be non-null. setFilters replaces any filters set in the layout, limiting
        // input to 25, 11 or 20 characters by title; other titles keep the layout's filters.
        if(title.equals("商户名称")) {
        	currentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        } else if(title.equals("密码")) {
        	currentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (title.equals("联系人")) {
        	currentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		}
        
		// The keyboard is raised for whichever field currentEdit points to.
		KeyboardUtil.showKeyboardDelayed(this, currentEdit);
		clearIcon.setOnClickListener(new GeneralEditCloseListener(this));
		//业务手机输入时监听文本变化
		if (title.equals("业务手机")) {
			// Only the "业务手机" title gets a watcher on its text; every other title has none.
			currentEdit.addTextChangedListener(new GeneralEditPhoneWatcher(this));
		}
		saveButton.setOnClickListener(new GeneralEditSubmitListener(this));
    }
}
