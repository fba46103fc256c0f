package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh header. The library constructor inflates R.layout.srl_classics_header,
 * which the app's layout of the same name overrides, and takes its texts from the library's
 * static REFRESH_HEADER_* fields that BaseActivity fills in.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
