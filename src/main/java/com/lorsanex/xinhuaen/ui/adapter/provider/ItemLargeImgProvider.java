/*
 * Binds a default large-image row built from an ArticleBean and makes its collection and share
 * buttons clickable.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

/**
 * 默认大图
 */
public class ItemLargeImgProvider extends BaseNewsItemProvider {

    @Override
    public void convert(BaseViewHolder holder, ArticleBean data, int position) {
        super.convert(holder, data, position);
        // Registers both buttons so the adapter's child-click listener receives their taps.
        holder.addOnClickListener(R.id.iv_collection);
        holder.addOnClickListener(R.id.iv_share);
    }
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_large_image;
    }

}
