/*
 * Favorites row for component entities in the left-image layout under view type 0, with the play
 * badge hidden. Edit and selection state come from the entity's collect component. The choose
 * area, the only child click target, shows while isEditable holds, and the check icon is checked
 * only when isEditable and isChoose are both true.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class MyFavoritesLeftImgRightTextProvider2 extends BaseNewsItemProvider2 {

    @Override
    public int layout() {
        return R.layout.item_favories_left_image_right_text_ja;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.rl_choose);
        ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        ivLeftBottomPlay.setVisibility(View.GONE);
        RelativeLayout rlChoose = helper.getView(R.id.rl_choose);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // 256: collect component
        CollectComponent component = (CollectComponent) data.getComponent(ComponentTagEntity.TAG_COLLECT);
        if (component.isEditable){
            rlChoose.setVisibility(View.VISIBLE);
        }else {
            rlChoose.setVisibility(View.GONE);
        }
        if (component.isEditable && component.isChoose){
            ivChoose.setImageResource(R.mipmap.ic_checked);
        }else {
            ivChoose.setImageResource(R.mipmap.ic_unchecked);
        }
    }

    @Override
    public int viewType() {
        return 0;
    }
}
