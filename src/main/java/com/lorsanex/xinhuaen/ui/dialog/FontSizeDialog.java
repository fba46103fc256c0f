/*
 * Bottom sheet for picking one of three font sizes. On first show it inflates the layout,
 * pre-selects the stored size and builds a dimmed popup anchored to the activity's decor view,
 * then reuses it on later shows. A selection is reported as "small", "middle" or "large" to the
 * listener and closes the popup; nothing here saves the choice.
 */
package com.lorsanex.xinhuaen.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.example.zhouwei.library.CustomPopWindow;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xinhuaen.utils.ColorlessUtils;
import com.lorsanex.xinhuaen.R;

public class FontSizeDialog {

    private Context mContext;
    private final Activity mActivity;
    private CustomPopWindow mCustomPopWindow;
    private OnFontSizeChangeListener mListener;

    public FontSizeDialog(Context context, OnFontSizeChangeListener listener) {
        mContext = context;
        // The context must be an Activity, since the popup is shown over its window; any other
        // context fails this cast.
        mActivity = (Activity) context;
        mListener = listener;
    }

    public void showPopupWindow() {

        // The view is built once, so the stored size is read only on the first show; later shows
        // keep whichever button was last checked.
        if (mCustomPopWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_font_size, null);
            handleLogic(view);
            ColorlessUtils.changeColorless(view);
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(view)
                    .setAnimationStyle(R.style.BottomAnimationStyle)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.3f)
                    .enableOutsideTouchableDissmiss(true)
                    .create();

        }
        mCustomPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    private void handleLogic(View contentView) {

        RadioGroup radioGroupFont = contentView.findViewById(R.id.radio_group_font);
        String fontSize = DataStorage.defaultDataStorage().getString("font_size");
        // A missing or unrecognised stored value falls back to the middle button.
        if ("large".equals(fontSize)) {
            radioGroupFont.check(R.id.rb_large);
        } else if ("small".equals(fontSize)) {
            radioGroupFont.check(R.id.rb_small);
        } else {
            radioGroupFont.check(R.id.rb_middle);
        }

        // Attached after the initial check, so the pre-selection reports no change; tapping the
        // already checked button fires nothing. The listener is called without a null check, so it
        // must be non-null.
        radioGroupFont.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_small:
                    mListener.onFontSizeChange("small");
                    break;
                case R.id.rb_middle:
                    mListener.onFontSizeChange("middle");
                    break;
                case R.id.rb_large:
                    mListener.onFontSizeChange("large");
                    break;
            }
            mCustomPopWindow.dissmiss();
        });

        contentView.findViewById(R.id.tv_close).setOnClickListener((view) -> {
            mCustomPopWindow.dissmiss();
        });
    }

    public interface OnFontSizeChangeListener {
        void onFontSizeChange(String fontSize);
    }

}
