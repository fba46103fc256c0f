/*
 * Binds a favorites row for article beans in the left-image layout under view type 0, with the
 * play badge hidden. The choose area is the only child click target and appears while the bean is
 * editable. Its check icon reads checked only when the bean is both editable and chosen.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class MyFavoritesLeftImgRightTextProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_favories_left_image_right_text_ja;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.rl_choose);
        ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        ivLeftBottomPlay.setVisibility(View.GONE);
        RelativeLayout rlChoose = helper.getView(R.id.rl_choose);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        if (data.isEditable()){
            rlChoose.setVisibility(View.VISIBLE);
        }else {
            rlChoose.setVisibility(View.GONE);
        }
        // Leaving edit mode therefore always shows the unchecked icon, even if isChoose is still
        // true.
        if (data.isEditable() && data.isChoose()){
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
