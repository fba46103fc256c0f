/*
 * Shows a full-width dialog along the bottom of the screen with three text-size options and a
 * cancel button. The option that matches the current size passed to the constructor starts
 * highlighted. Tapping an option highlights it alone, sends a code of 1, 2 or 3 to the listener
 * and closes the dialog. The caller supplies the current size and the listener up front, and
 * onCreate builds the views before any click can arrive.
 */
package com.lorsanex.xinhuaen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.databinding.DialogTextSizeBinding;
import com.lorsanex.xinhuaen.utils.ColorlessUtils;

public class DialogTextSize extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnSelectTextSizeListener mListener;
    private DialogTextSizeBinding mBinding;
    /**
     * 当前的字体大小
     */
    private int mTextSize;

    /**
     * The textSize is only compared with 80, 100 and 120 in onCreate, so any other value leaves
     * every option unhighlighted. The listener is called directly on selection, so it must be
     * non-null.
     */
    public DialogTextSize(@NonNull Context context, int textSize, OnSelectTextSizeListener listener) {
        super(context, R.style.BottomUpDialogStyle);
        mContext = context;
        mTextSize = textSize;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated with no parent, and its root becomes the dialog content.
        mBinding = DialogTextSizeBinding.inflate(LayoutInflater.from(mContext));
        ColorlessUtils.changeColorless(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        // Bottom gravity, together with the MATCH_PARENT width below, makes the dialog sit flush
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);//底部;


        WindowManager.LayoutParams lp = window.getAttributes();
        //弹出框的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //弹出框的高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mBinding.tvSmall.setOnClickListener(this);
        mBinding.tvMiddle.setOnClickListener(this);
        mBinding.tvLarge.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        // The incoming scale (80/100/120) is not the scale reported back (1/2/3), so the caller
        // translates between them. For example, opening with 100 paints the middle option white on
        // the centre blue shape.
        if (mTextSize == 80) {
            mBinding.tvSmall.setTextColor(Color.parseColor("#FFFFFF"));
            mBinding.tvSmall.setBackgroundResource(R.drawable.shape_left_blue);
        } else if (mTextSize == 100) {
            mBinding.tvMiddle.setTextColor(Color.parseColor("#FFFFFF"));
            mBinding.tvMiddle.setBackgroundResource(R.drawable.shape_centre_blue);
        } else if (mTextSize == 120) {
            mBinding.tvLarge.setTextColor(Color.parseColor("#FFFFFF"));
            mBinding.tvLarge.setBackgroundResource(R.drawable.shape_right_blue);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch repaints all three options, so only one stays highlighted, and it notifies
        // the listener before dismissing.
        switch (v.getId()) {
            case R.id.tv_small:
                mBinding.tvSmall.setTextColor(Color.parseColor("#FFFFFF"));
                mBinding.tvSmall.setBackgroundResource(R.drawable.shape_left_blue);
                mBinding.tvMiddle.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvMiddle.setBackgroundResource(0);
                mBinding.tvLarge.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvLarge.setBackgroundResource(0);
                //监听
                mListener.onSelect(1);
                dismiss();
                break;
            case R.id.tv_middle:
                mBinding.tvSmall.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvSmall.setBackgroundResource(0);
                mBinding.tvMiddle.setTextColor(Color.parseColor("#FFFFFF"));
                mBinding.tvMiddle.setBackgroundResource(R.drawable.shape_centre_blue);
                mBinding.tvLarge.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvLarge.setBackgroundResource(0);
                //监听
                mListener.onSelect(2);
                dismiss();
                break;
            case R.id.tv_large:
                mBinding.tvSmall.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvSmall.setBackgroundResource(0);
                mBinding.tvMiddle.setTextColor(Color.parseColor("#1787d9"));
                mBinding.tvMiddle.setBackgroundResource(0);
                mBinding.tvLarge.setTextColor(Color.parseColor("#FFFFFF"));
                mBinding.tvLarge.setBackgroundResource(R.drawable.shape_right_blue);
                //监听
                mListener.onSelect(3);
                dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog without calling the listener, so the caller's size is
                // unchanged.
                dismiss();
                break;
        }
    }

    /**
     * The type is 1, 2 or 3, matching the small, middle and large options.
     */
    public interface OnSelectTextSizeListener {
        void onSelect(int type);
    }
}
