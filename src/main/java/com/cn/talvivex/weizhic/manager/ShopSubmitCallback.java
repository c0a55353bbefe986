/*
 * Processes the server reply after a product is submitted on the add-product screen. On code 1 it
 * stores the returned image url, product id and both prices in the user data, then tells the
 * activity the product was added. Every other outcome only clears uploadStatus, and only the non-1
 * code shows a toast.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the product submit reply. Failure, a non-1 code and a JSONException all hide loading and
 * reset uploadStatus to empty.
 */
final class ShopSubmitCallback implements UploadListener {

    final AddShopsActivity activity;

    ShopSubmitCallback(AddShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        this.activity.hideLoading();
        this.activity.uploadStatus = "";
    }

    @Override
    public final void onSuccess(String result) {
        // Loading is hidden before parsing, so it goes away even when the reply cannot be read.
        this.activity.hideLoading();

        try {
            final JSONObject json = new JSONObject(result);
            // getInt and the getString calls below throw JSONException on a missing key. So a
            // code-1 reply without "imgurl" skips onProductAdded and only clears uploadStatus.
            final int code = json.getInt("code");

            if (1 == code) {
                // With defaultFlag "1", the activity's mark is also stored under
                // "markpositionforshop".
                if (this.activity.defaultFlag.equals("1")) {
                    IApplication.getInstance().putUserString("markpositionforshop", this.activity.mark);
                }

                String imageurl = json.getString("imgurl");
                String productid = json.getString("productid");
                String price = json.getString("price");
                String wzprice = json.getString("wzprice");

                // The four values are saved before onProductAdded runs, so they are already stored
                // when it is called.
                IApplication.getInstance().putUserString("imgurl", imageurl);
                IApplication.getInstance().putUserString("productid", productid);
                IApplication.getInstance().putUserString("price", price);
                IApplication.getInstance().putUserString("wzprice", wzprice);

                this.activity.uploadStatus = "";

                // onProductAdded is skipped when the activity is already finishing.
                if (!this.activity.isFinishing()) {
                    this.activity.onProductAdded();
                }
            } else {
                activity.uploadStatus = "";
                ToastUtils.showToast(this.activity, "商品添加失败");
            }
        } catch (JSONException e) {
            this.activity.uploadStatus = "";
            e.printStackTrace();
        }

    }

}
