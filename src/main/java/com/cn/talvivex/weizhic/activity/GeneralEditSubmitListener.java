/*
 * Checks the edited text against the screen's title before sending it back.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;

final class GeneralEditSubmitListener
  implements View.OnClickListener
{
  final GeneralEditTextActivity2 activity;

  GeneralEditSubmitListener(GeneralEditTextActivity2 paramGeneralEditTextActivity2)
  {
    this.activity = paramGeneralEditTextActivity2;
  }

  public final void onClick(View paramView)
  {
    String str = this.activity.currentEdit.getText().toString().trim();
    // Empty input shows a message for the four known titles only; any other title does nothing,
    // and the screen stays open in all these cases.
    if (TextUtils.isEmpty(str))
    {
      if (this.activity.title.equals("商户名称"))
        ToastUtils.show(this.activity, "商户名称不能为空");
      else if (this.activity.title.equals("联系人"))
        ToastUtils.show(this.activity, "联系人不能为空");
      else if (this.activity.title.equals("业务手机"))
        ToastUtils.show(this.activity, "业务手机不能为空");
      else if (this.activity.title.equals("经营地址"))
        ToastUtils.show(this.activity, "经营地址不能为空");
    }
    else if ((this.activity.title.equals("联系人")) && (!str.matches("^[a-zA-Z. 一-龥]{0,20}+$")))
    {
      this.activity.showToast("联系人格式不正确只能输入中文，英文，空格和.");
    }
    else if ((this.activity.title.equals("业务手机")) && (!StringUtils.isMobileNumber(str)))
    {
      ToastUtils.show(this.activity, "手机格式不正确");
    }
    else
    {
      // The trimmed input is returned with RESULT_OK under "result".
      Intent localIntent = new Intent();
      localIntent.putExtra("result", str);
      this.activity.setResult(Activity.RESULT_OK, localIntent);
      this.activity.finish();
    }
  }
}
