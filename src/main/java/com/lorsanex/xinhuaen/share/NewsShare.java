/*
 * Share sheet anchored to the bottom of the screen that slides in with the bottom animation style.
 * It accepts either a ShareModel or an entity, and its layout adds a close button that dismisses
 * the popup.
 */
package com.lorsanex.xinhuaen.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ShareModel;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class NewsShare extends BaseShare {

    public NewsShare(Context context, ShareModel shareModel) {
        super(context, shareModel);
    }
     public NewsShare(Context context, BaseEntity entity) {
        super(context,entity);
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_news_share;
    }

    @Override
    public void handleLogic(View contentView) {
        // The popup already exists when handleLogic runs, so this close button can dismiss it
        // directly.
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
        });
    }

    /**
     * Shorthand that always shows the sheet at the bottom.
     */
    public void showPopupWindow(){
        super.showPopupWindow(Gravity.BOTTOM);
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.BottomAnimationStyle;
    }

}
