package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;

/**
 * The library's standard player drawn with the app's own layout, R.layout.item_new_std. That
 * layout keeps every id the library looks up and adds a grey cover (rl_gray), a hint text
 * (tv_video_hint) and a size label (tv_size).
 */
public class JzvdStd extends cn.jzvd.JzvdStd {

    // No initializers here: the super constructor runs init before field initializers would, so
    // an initializer would wipe the views found there.
    public RelativeLayout rlGray;
    public TextView tvVideoHint;
    public TextView tvSize;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the library's constructor, after it inflated getLayoutId() into this view.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        rlGray = findViewById(R.id.rl_gray);
        tvVideoHint = findViewById(R.id.tv_video_hint);
        tvSize = findViewById(R.id.tv_size);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_std;
    }

    /**
     * Shows the already formatted file size, e.g. "1.50M".
     */
    public void setVideoSize(String size) {
        tvSize.setText(size);
    }
}
