/*
 * Handles the delete choice for one image in the description grid. It drops the image's local path
 * from descImageMap, removes the image from descImages by position and passes the shorter list to
 * the grid adapter.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class DeleteImageClickListener implements View.OnClickListener {

    final ImageItemClickListener outer;
    private final int position;

    DeleteImageClickListener(ImageItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The path is read before the removal by index, because afterwards the same position would
        // point at the next image.
        String localPath = outer.activity.descImages.get(position);
        if (outer.activity.descImageMap.containsKey(localPath)) {
            outer.activity.descImageMap.remove(localPath);
        }
        outer.activity.descImages.remove(position);
        outer.activity.couponImageAdapter.setImagePaths(outer.activity.descImages);
    }
}
