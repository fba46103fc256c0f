/*
 * Update dialog with a progress bar and a bold percentage label: setProgress and setMax update the
 * bar and post a refresh, and the handler recomputes the label from the bar's current progress and
 * max.
 */
package com.lorsanex.xinhuaen.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsanex.xinhuaen.R;

import java.text.NumberFormat;

public class ProgressDialog extends AlertDialog {

    private ProgressBar mProgress;
    private TextView mProgressPercent;
    private NumberFormat mProgressPercentFormat;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void init(View view) {
        // Runs from the BaseDialog constructor, before mViewUpdateHandler is initialized; the
        // fields set here have no initializers, so they keep these values.
        super.init(view);

        mProgress = view.findViewById(R.id.pb_progress);
        mProgressPercent = view.findViewById(R.id.tv_progress_percent);

        setTitle("New Version Available");
        setMessage("Updating now");

        mProgressPercentFormat = NumberFormat.getPercentInstance();
        // Labels show whole percents: progress 37 of max 80 gives 0.4625, shown as "46%" in an
        // English locale.
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_view;
    }

    public void setProgress(int value) {
        mProgress.setProgress(value);
        onProgressChanged();
    }

    public void setMax(int max) {
        mProgress.setMax(max);
        onProgressChanged();
    }

    // Coalesces updates: only one pending refresh message at a time
    private void onProgressChanged() {
        // The null check covers calls made during construction, before the handler field is
        // initialized.
        if (mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Made with the no-argument constructor, it delivers on the looper of the thread that builds
     * the dialog, so the label is updated there.
     */
    private Handler mViewUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = mProgress.getProgress();
            int max = mProgress.getMax();
            double percent = (double) progress / (double) max;
            SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
            tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProgressPercent.setText(tmp);
        }
    };
}
