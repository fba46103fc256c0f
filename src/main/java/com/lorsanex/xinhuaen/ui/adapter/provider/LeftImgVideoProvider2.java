/*
 * Component-entity video row on the left-image _ja layout under view type 4. It adds collection
 * and share child clicks and shows the play badge when the layout has one.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class LeftImgVideoProvider2 extends BaseNewsItemProvider2 {


    @Override
    public int layout() {
        return R.layout.item_left_image_right_text_ja;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
        ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        // getView returns null when the layout lacks this id, so the badge is shown only if it is
        // present.
        if (ivLeftBottomPlay != null){
            ivLeftBottomPlay.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
    }

    @Override
    public int viewType() {
        return 4;
    }
}
