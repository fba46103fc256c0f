/*
 * Component-entity form of the left-image, right-text row, using the _ja layout under view type 0.
 * It adds collection and share child clicks on top of the base binding.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class LeftImgRightTextProvider2 extends BaseNewsItemProvider2 {



    @Override
    public int layout() {
        return R.layout.item_left_image_right_text_ja;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        return 0;
    }
}
