/*
 * Text-only favorites row for article beans under view type 3, with no image or play badge to
 * manage. The choose area is the only child click target and is visible while the bean is
 * editable. Its icon is checked only when the bean is both editable and chosen.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class MyFavoritesOnlyTextProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_favories_only_text_ja;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.rl_choose);
        RelativeLayout rlChoose = helper.getView(R.id.rl_choose);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        if (data.isEditable()){
            rlChoose.setVisibility(View.VISIBLE);
        }else {
            rlChoose.setVisibility(View.GONE);
        }
        // Outside edit mode the icon is reset to unchecked, so a reused holder shows no leftover
        // tick.
        if (data.isEditable() && data.isChoose()){
            ivChoose.setImageResource(R.mipmap.ic_checked);
        }else {
            ivChoose.setImageResource(R.mipmap.ic_unchecked);
        }

    }

    @Override
    public int viewType() {
        return 3;
    }
}
