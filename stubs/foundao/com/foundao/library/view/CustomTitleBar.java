// Stand-in for the app maker's library (not served by any registry): a title bar built in code.
// Left: back icon (iv_left) or text (tv_left); centre: title (tv_title); right: text (tv_right)
// and icon (iv_right). The children carry the app's ids, which the screens bind and click.
package com.foundao.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;

public class CustomTitleBar extends RelativeLayout {
    public TextView mTvTitle;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvLeft;
    private TextView mTvRight;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        int barHeight = dp(44);
        setMinimumHeight(barHeight);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        mIvLeft = newIcon(context, R.id.iv_left);
        mIvLeft.setImageResource(R.drawable.ic_back);
        left.addView(mIvLeft, new LinearLayout.LayoutParams(barHeight, barHeight));
        mTvLeft = newText(context, R.id.tv_left);
        left.addView(mTvLeft, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        mTvRight = newText(context, R.id.tv_right);
        right.addView(mTvRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        // No caller gives the right icon an image: it stays hidden (it can still be clicked in code).
        mIvRight = newIcon(context, R.id.iv_right);
        mIvRight.setVisibility(GONE);
        right.addView(mIvRight, new LinearLayout.LayoutParams(barHeight, barHeight));

        mTvTitle = new TextView(context);
        mTvTitle.setId(R.id.tv_title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(Color.parseColor("#222222"));
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(88);
        titleParams.rightMargin = dp(88);
        addView(mTvTitle, titleParams);
    }

    private ImageView newIcon(Context context, int id) {
        ImageView icon = new ImageView(context);
        icon.setId(id);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        return icon;
    }

    private TextView newText(Context context, int id) {
        TextView text = new TextView(context);
        text.setId(id);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(Color.parseColor("#222222"));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(dp(12), 0, dp(12), 0);
        text.setVisibility(GONE);
        return text;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * One listener for the clicks on iv_left, tv_left, tv_right and iv_right (it switches on the id).
     */
    public void setAction(View.OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
        mTvLeft.setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
    }

    /**
     * 0 hides the left icon.
     */
    public void setLeftIcon(int resId) {
        if (resId == 0) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setImageResource(resId);
            mIvLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty text hides it.
     */
    public void setTvLeft(String text) {
        mTvLeft.setText(text);
        mTvLeft.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTvLeftTextColor(int color) {
        mTvLeft.setTextColor(color);
    }

    /**
     * An empty text hides it.
     */
    public void setTvRight(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTvRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }
}
