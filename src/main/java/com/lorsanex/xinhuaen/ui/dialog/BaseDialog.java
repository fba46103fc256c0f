/*
 * Base for dialogs that build their content in the constructor: the subclass layout is inflated,
 * passed to ColorlessUtils.changeColorless, set as content, then handed to init.
 */
package com.lorsanex.xinhuaen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsanex.xinhuaen.utils.ColorlessUtils;
import com.lorsanex.xinhuaen.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.AlertDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getLayoutId and init run here, before subclass constructor bodies and field
        // initializers.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ColorlessUtils.changeColorless(view);
        setContentView(view);
        init(view);
    }

    protected abstract void init(View view);

    protected abstract int getLayoutId();

    public interface OnDialogListener {
        void onLeftLClick();
        void onRightClick();
    }

}
