/*
 * Binds the top banner row for an ArticleBean, adding nothing beyond the base binding.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

/**
 * @Describe:Rollimg图集
 */

public class ItemTopBannerProvider extends BaseNewsItemProvider {

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);

    }

    @Override
    public int viewType() {
        // Uses -1 as its view-type key.
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.item_top_banner;
    }
}
