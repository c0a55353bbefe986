package com.cn.talvivex.weizhic.adapter;

import android.view.View;

final class TypeSelectClickListener implements View.OnClickListener {
    private final int position;
    final ProductTypeAdapter owner;

    TypeSelectClickListener(ProductTypeAdapter productTypeAdapter, int i) {
        owner = productTypeAdapter;
        position = i;
    }

    /**
     * clickedPosition and selectedType are set before the activity is told, so the activity can
     * read them during showCategoryDialog.
     */
    @Override
    public final void onClick(View v) {
        owner.clickedPosition = position;
        owner.selectedType = owner.types.get(position);
        owner.activity.showCategoryDialog(0, owner.selectedType.getId(),
                owner.selectedType.getClassname());
    }
}
