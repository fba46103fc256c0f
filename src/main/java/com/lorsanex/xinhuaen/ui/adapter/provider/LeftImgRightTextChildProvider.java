/*
 * Binds a child row with the large-image child layout for component entities under view type 0. It
 * reuses the base provider's binding and registers the collection and share icons as child click
 * targets.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class LeftImgRightTextChildProvider extends BaseNewsItemProvider2 {

    public static final String TAG = "LeftImgRightTextChildProvider";

    @Override
    public int layout() {
        return R.layout.item_large_image_child;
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
