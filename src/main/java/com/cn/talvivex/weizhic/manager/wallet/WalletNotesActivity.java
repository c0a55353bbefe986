/*
 * Shows the details of one withdrawal record, such as the one WalletWithdrawActivity passes: its
 * amount, its withdrawal code and a list of operation records. WalletBaseActivity's hooks build
 * it: setupLayout reads the bean from the intent, bindViews finds the views, bindListeners wires
 * the back button, and initData fills the views from the bean. setupLayout must set the content
 * view before bindViews looks views up.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.WalletNotesAdapter;
import com.cn.talvivex.weizhic.bean.WalletNotesBean;
import com.cn.talvivex.weizhic.bean.WalletWithdrawBean;

import java.text.DecimalFormat;
import java.util.List;

public class WalletNotesActivity extends WalletBaseActivity {

    private TextView moneyText;
    WalletWithdrawBean withdrawBean;
    private WalletNotesAdapter notesAdapter;
    private ListView notesList;
    private List<WalletNotesBean> notes;
    private TextView withdrawCodeText;
    private ImageView backView;

    @Override
    final void setupLayout() {
        setContentView(R.layout.activity_wallet_notes);
        // The intent must carry a bean under this key; without it withdrawBean is null and the
        // next line throws.
        this.withdrawBean = (WalletWithdrawBean) getIntent().getSerializableExtra("WalletWithdrawBean");
        this.notes = this.withdrawBean.getOperatelist();
    }

    @Override
    final void bindViews() {
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.moneyText = (TextView) findViewById(R.id.note_money_tv);
        this.withdrawCodeText = (TextView) findViewById(R.id.note_withdraw_code_tv);
        this.notesList = (ListView) findViewById(R.id.opreate_note_list);
    }

    @Override
    final void bindListeners() {
        this.backView.setOnClickListener(this);
    }

    @Override
    final void initData() {
        String money = this.withdrawBean.getMoney();
        // A null or empty amount falls back to "0" and is shown as ¥0.00.
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        // The amount is stored in cents
        String format = new DecimalFormat("#0.00").format(Integer.parseInt(money) / 100.0d);
        this.moneyText.setText("¥" + format);
        this.withdrawCodeText.setText(this.withdrawBean.getWithdraw_code());
        this.notesAdapter = new WalletNotesAdapter(this, this.notes);
        this.notesList.setAdapter(this.notesAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv /* 2131099675 */:
                // Back removes this screen through the base activity.
                removeActivity(this);
                return;
            default:
                return;
        }
    }
}
