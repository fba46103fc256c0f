/*
 * Binds a video child row for component entities with the video child layout under view type 4.
 * Field binding is left to the base provider, and the collection and share icons are registered as
 * child click targets.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class LeftImgVideoChildProvider extends BaseNewsItemProvider2 {

    public static final String TAG = "LeftImgVideoChildProvider";

    @Override
    public int layout() {
        return R.layout.item_video_child_type;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        return 4;
    }
}
