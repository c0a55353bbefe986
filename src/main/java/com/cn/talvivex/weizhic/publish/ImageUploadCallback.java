/*
 * Receives the result of uploading one description image and keeps the activity's image list and
 * map in step with it. On failure it removes the image just added (the last entry) or the one
 * being edited (editIndex) and refreshes the grid. On success with code 1 it stores the returned
 * "filepath". The key is this upload's local path for an addition, or extraTag for a replacement.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadCallback implements UploadListener {

    final Upload3HourCouponActivity activity;
    private final String localPath;


    ImageUploadCallback(Upload3HourCouponActivity activity, String localPath) {
        this.activity = activity;
        this.localPath = localPath;
    }

    @Override
    public final void onFailure(int statusCode, String content) {
        activity.hideLoading();
        // Relies on editIndex still holding the value set when the picker was opened. A value of
        // -1 removes the last entry, which is the image being added.
        if (activity.editIndex == -1) { // 添加图片失败
            activity.descImages.remove(activity.descImages.size() - 1);
        } else {
            activity.descImages.remove(activity.editIndex);
        }
        activity.couponImageAdapter.setImagePaths(activity.descImages);

    }

    @Override
    public final void onSuccess(String content) {

        activity.hideLoading();
        try {

            JSONObject object = new JSONObject(content);
            int code = object.optInt("code");
            // Any other code, or a body that is not JSON, leaves the map unchanged while the image
            // stays in the list.
            if (code == 1) {

                String filePath = object.optString("filepath");

                if (activity.editIndex == -1) { // 添加图片成功,暂时用图片的本地路径作为Map的key
                    activity.descImageMap.put(localPath, filePath);

                } else { // 修改图片成功
                    // extraTag holds the local path of the image chosen for replacement, set by
                    // ModifyImageClickListener, so the new server path overwrites the old path's
                    // entry.
                    activity.descImageMap.put(activity.extraTag, filePath);

                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
