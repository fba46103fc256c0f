/*
 * A two-button alert dialog whose views are looked up once, when the base constructor calls init;
 * chainable setters then fill in the title and button labels, and a listener is wired to the two
 * buttons.
 */
package com.lorsanex.xinhuaen.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;

public class AlertDialog extends BaseDialog {

    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected TextView mTVLeft;
    protected TextView mTvRight;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void init(View view) {
        // init runs inside the BaseDialog constructor, so these fields are set before any setter
        // can be called, and with no initializers nothing resets them afterwards.
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTVLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_view;
    }

    public AlertDialog setLeftBtn(String str) {
        mTVLeft.setText(str);
        return this;
    }

    public AlertDialog setRightBtn(String str) {
        mTvRight.setText(str);
        return this;
    }

    public AlertDialog setTitle(String str) {
        mTvTitle.setText(str);
        return this;
    }

    public AlertDialog setMessage(String str) {
        return this;
    }

    /**
     * A null listener leaves any earlier click handlers in place; the handlers only forward the
     * click and never dismiss the dialog.
     */
    public AlertDialog setOnDialogListener(OnDialogListener onDialogListener) {
        if (onDialogListener != null) {
            mTVLeft.setOnClickListener((v) -> onDialogListener.onLeftLClick());
            mTvRight.setOnClickListener((v) -> onDialogListener.onRightClick());
            return this;
        } else {
            return this;
        }
    }

}
