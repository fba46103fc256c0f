package com.lorsanex.xinhuaen.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.raldador.beautymakeup.config.UrlConfig;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.utils.BaseDialogFragmnet;
import com.lorsanex.xinhuaen.utils.SpUtils;

/**
 * First-start privacy policy at the bottom of the screen, as the Kotlin DialogChannes: the policy
 * page, Disagree and Agree. Agreeing stores "is_first" = true, so it is not shown again; disagreeing
 * asks the host to close (DismissDialogs.finishPage). Back and outside touches do nothing.
 */
public class PrivacyPolicyDialogs extends BaseDialogFragmnet {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_policy_title)
    TextView tv_policy_title;
    @BindView(R.id.tv_cacle)
    TextView tv_cacle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private DismissDialogs mDismissDialogs;

    public void setDismissDialogs(DismissDialogs dismissDialogs) {
        mDismissDialogs = dismissDialogs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initWindow(inflater, container, Gravity.BOTTOM, R.layout.policy_dialog);
        setCancelable(false);
        // The same page the Kotlin dialog shows (MainActivity.showPolicyDialog).
        webView.loadUrl(UrlConfig.BASE_URL + "/" + getString(R.string.es) + "/privacy.html");
        tv_sure.setOnClickListener(v -> {
            // The key HomeActivity and the Kotlin screens read (UrlConfig.KEY_IS_FIRST).
            SpUtils.INSTANCE.putBoolean("is_first", true);
            dismiss();
        });
        tv_cacle.setOnClickListener(v -> {
            dismiss();
            if (mDismissDialogs != null) {
                mDismissDialogs.finishPage();
            }
        });
        return view;
    }

    /**
     * Told when the user declines the policy.
     */
    public interface DismissDialogs {
        void finishPage();
    }
}
