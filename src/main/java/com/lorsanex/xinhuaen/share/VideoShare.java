/*
 * Share popup shown at the centre of the screen, built only from a ShareModel. It uses the video
 * share layout with no extra view logic and no animation style.
 */
package com.lorsanex.xinhuaen.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ShareModel;

public class VideoShare extends BaseShare {

    public VideoShare(Context context, ShareModel shareModel) {
        super(context, shareModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_share;
    }

    @Override
    public void handleLogic(View contentView) {

    }

    public void showPopupWindow(){
        // Always shows the popup centred on the activity window.
        super.showPopupWindow(Gravity.CENTER);
    }
}
