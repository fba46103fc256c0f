/*
 * Shows a video article as a left-image row under view type 4. It reuses the plain left-image
 * layout, makes the bottom-left play badge visible and colors the title by the bean's choose flag.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.foundao.library.utils.ResourceUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class LeftImgVideoProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_left_image_right_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
        // Forced visible on each bind; this same layout is also used by LeftImgRightTextProvider.
        ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        ivLeftBottomPlay.setVisibility(View.VISIBLE);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Chosen beans get the 1788D7 title color and all others get 414141, so a reused row never
        // keeps a stale highlight.
        if (data.isChoose()){
            tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_1788D7));
        }else {
            tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_414141));
        }
    }

    @Override
    public int viewType() {
        return 4;
    }
}
