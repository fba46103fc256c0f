package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's load-more footer. The library constructor inflates R.layout.srl_classics_footer, which
 * the app's layout of the same name overrides, and takes its texts from the library's static
 * REFRESH_FOOTER_* fields that BaseActivity fills in.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
