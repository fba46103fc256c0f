/*
 * Video form of the article-bean favorites row: it has the same layout and edit logic as the text
 * form, but uses view type 4 and shows the play badge. The choose area shows only in edit mode,
 * and its icon is checked only for a bean that is both editable and chosen.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class MyFavoritesLeftImgVideoProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_favories_left_image_right_text_ja;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.rl_choose);
        ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        ivLeftBottomPlay.setVisibility(View.VISIBLE);
        RelativeLayout rlChoose = helper.getView(R.id.rl_choose);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        if (data.isEditable()){
            rlChoose.setVisibility(View.VISIBLE);
        }else {
            rlChoose.setVisibility(View.GONE);
        }
        // When the bean is not editable, or is editable but not chosen, the icon falls back to
        // unchecked.
        if (data.isEditable() && data.isChoose()){
            ivChoose.setImageResource(R.mipmap.ic_checked);
        }else {
            ivChoose.setImageResource(R.mipmap.ic_unchecked);
        }
    }

    @Override
    public int viewType() {
        return 4;
    }
}
