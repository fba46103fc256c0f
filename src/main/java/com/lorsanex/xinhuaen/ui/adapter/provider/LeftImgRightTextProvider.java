/*
 * Binds article beans with the left-image, right-text layout under view type 0. The base provider
 * fills the row, and the collection and share icons are registered so their taps reach the
 * adapter's child-click handling.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class LeftImgRightTextProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_left_image_right_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        return 0;
    }
}
