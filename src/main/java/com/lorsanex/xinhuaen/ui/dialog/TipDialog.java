/*
 * Message dialog with an optional loading spinner on the dialog_version_view layout; chainable
 * setters change the text and show or hide the spinner.
 */
package com.lorsanex.xinhuaen.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;

public class TipDialog extends BaseDialog {

    private TextView mTvMessage;
    private ProgressBar mPbLoading;

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void init(View view) {
        // Bound from the BaseDialog constructor, so the setters work right after construction.
        mPbLoading = view.findViewById(R.id.pb_loading);
        mTvMessage = view.findViewById(R.id.tv_message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_view;
    }


    public TipDialog setMessage(String text) {
        mTvMessage.setText(text);
        return this;
    }

    public TipDialog setProgressVisible(boolean b) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
        mPbLoading.setVisibility(b ? View.VISIBLE : View.GONE);
        return this;
    }
}
