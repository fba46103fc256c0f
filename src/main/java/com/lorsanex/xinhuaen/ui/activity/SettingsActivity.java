/*
 * Shows the settings screen: an edition switch that swaps a tip panel for a channel list, a
 * notification switch that mirrors the system setting, the cache size with a clear action, and
 * rows that open web pages. On init, the stored "edition" flag sets the switch. The channel list
 * is built from the stored channel menu, and a server request then marks the channels found in the
 * subscribed list as checked. Tapping a row's check icon sends a subscribe or cancel request; on
 * success, that row's checked flag in the adapter flips. The notification and clear-cache prompts
 * share one lazily built AlertDialog, and each prompt rewrites its text and listener every time it
 * is shown.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.AnimHelper;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.model.api.ApiStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.ui.adapter.MyEditionAdapter;
import com.lorsanex.xinhuaen.ui.dialog.AlertDialog;
import com.lorsanex.xinhuaen.ui.dialog.BaseDialog;
import com.lorsanex.xinhuaen.ui.dialog.ProgressDialog;
import com.lorsanex.xinhuaen.ui.dialog.TipDialog;
import com.lorsanex.xinhuaen.utils.CacheUtils;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.NotificationHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/***
 * 设置页
 *
 * **/
public class SettingsActivity extends BaseSwipeBackActivity {
    @BindView(R.id.switch_edition)
    SwitchView mEditionSwitch;
    @BindView(R.id.switch_new_alert)
    SwitchView mSwitchNewAlert;
    @BindView(R.id.ll_my_edition_tips)
    LinearLayout mLlMyEditionTips;
    @BindView(R.id.rv_my_edition)
    RecyclerView mRvMyEdition;
    /**
     * Adapter for the channel list. It is created in initChannel and read by the subscribe
     * callbacks, so those callbacks rely on init having run first.
     */
    private MyEditionAdapter adapter;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.rl_website)
    RelativeLayout mWebsite;
    @BindView(R.id.layout_stage)
    LinearLayout m_stageLayout;

    /**
     * Key-value store holding the "edition" flag and the cached "channel_menu" list.
     */
    private DataStorage mDataStorage = DataStorage.defaultDataStorage();

    /**
     * Each dialog is created on first use by its getter below and reused afterwards.
     */
    private ProgressDialog mProgressDialog;
    private TipDialog mTipDialog;
    private AlertDialog mAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // If computing the cache size throws, the label keeps its layout text and init
            // continues.
            mTvCacheSize.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {

        }
        // The stored flag drives both the panel visibility and the switch's drawn state, so the
        // two agree on start.
        setEditionState(mDataStorage.getBool("edition"));
        mEditionSwitch.setOpened(mDataStorage.getBool("edition"));
        // The adapter must exist before getSubscribedList, whose callback writes into it.
        initChannel();
        getSubscribedList();
        // This runs only when the opener asks for it. The reveal needs the stage's measured size,
        // so it waits for a layout pass.
        if (getIntent().getBooleanExtra("circular_reveal_in", false)) {

            m_stageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener on its first call makes the reveal run once. Releases
                    // before Jelly Bean only have the older method name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        m_stageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        m_stageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int[] location = getIntent().getIntArrayExtra("location");
                    // The reveal grows from the point in the "location" extra, from radius 0 out
                    // to the screen radius.
                    AnimHelper.addCircularReveal(m_stageLayout, location, 0F, ScreenUtils.getScreenRadiu(mContext), null);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // Each callback sets the switch state itself, persists it under "edition", then swaps the
        // tip panel and the list.
        mEditionSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                mDataStorage.putBoolean("edition", true);
                setEditionState(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                mDataStorage.putBoolean("edition", false);
                setEditionState(false);
            }
        });
    }

    private void setEditionState(boolean isOpen) {
        if (isOpen) {
            mLlMyEditionTips.setVisibility(View.GONE);
            mRvMyEdition.setVisibility(View.VISIBLE);
        } else {
            mLlMyEditionTips.setVisibility(View.VISIBLE);
            mRvMyEdition.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the switch follows the system setting after the user returns
        // from the settings screen that showNoticeAlert opens.
        boolean isNotificationEnabled = NotificationHelper.isNotificationEnabled(SettingsActivity.this);
        mSwitchNewAlert.setOpened(isNotificationEnabled);
        StatisticHelper.getInstance().addWholeTrack("SettingActivity", "null","in");
    }

    private void initChannel() {
        // May be null when no menu is stored; the adapter is built from it as is.
        List<ButtonChannelMenuBean> data = getEditionList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new MyEditionAdapter(data);
        mRvMyEdition.setLayoutManager(layoutManager);
        mRvMyEdition.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Without a network, no request is sent and the row keeps its state.
            if (!NetworkUtils.isConnected(mContext)) {
                ToastUtils.showToast(getString(R.string.no_network_tip));
                return;
            }
            // Only the check icon reacts. The adapter's current checked flag picks cancel or
            // subscribe, and the id is sent as a decimal string, e.g. id 12 becomes "12".
            if (view.getId() == R.id.iv_uncheck) {
                if (this.adapter.getData().get(position).isChecked()) {
                    cancelSubscribe(data.get(position).getId() + "", position);
                } else {
                    doSubscribe(data.get(position).getId() + "", position);
                }
            }
        });
    }

    /**
     * Stored channel menu without channels 1 and 6; null if it cannot be read.
     */
    private List<ButtonChannelMenuBean> getEditionList() {
        // Reads the locally cached menu; nothing here fetches it from the server.
        List<ButtonChannelMenuBean> list = mDataStorage.getList("channel_menu", ButtonChannelMenuBean.class);
        List<ButtonChannelMenuBean> data = null;
        try {
            // Ids 1, 6, 201 and 206 are dropped, so a stored menu with ids 1, 3, 201, 5 yields 3
            // and 5. A missing list makes fromIterable throw, which is caught and turned into
            // null.
            data = Observable.fromIterable(list)
                    .filter(channelmenu -> channelmenu.getId() != 1
                            && channelmenu.getId() != 201 && channelmenu.getId() != 206
                            && channelmenu.getId() != 6)
                    .toList().blockingGet();
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    /**
     * pos is the row index captured at click time. The row changes only in onSuccess, so a failed
     * request leaves it as it was, with loading shown while the request runs.
     */
    private void doSubscribe(String channelId, final int pos) {
        HttpManager.getInstance().createReq(ApiStore.class).doSubscribe(channelId)
                .compose(RxSchedulersHelper.io_main()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                adapter.getData().get(pos).setChecked(true);
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void showLoadingProgress() {
                showLoading();
            }

            @Override
            public void hideLoadingProgress() {
                dismissLoading();
            }
        });
    }

    /**
     * Mirror of doSubscribe: success clears the checked flag at pos and redraws only that row.
     */
    private void cancelSubscribe(String channelId, final int pos) {
        HttpManager.getInstance().createReq(ApiStore.class).cancleSubscribe(channelId)
                .compose(RxSchedulersHelper.io_main()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object t) {
                adapter.getData().get(pos).setChecked(false);
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void showLoadingProgress() {
                showLoading();
            }

            @Override
            public void hideLoadingProgress() {
                dismissLoading();
            }
        });
    }

    /**
     * Fetches the subscribed items with fixed request arguments, then marks the matching channels
     * in a freshly read copy of the stored menu.
     */
    private void getSubscribedList() {
        HttpManager.getInstance().createReq(ApiStore.class)
                .getCollectionList(2, 1, 10).compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<List<ArticleBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(List<ArticleBean> list) {
                        // An empty or missing result leaves the list as initChannel built it, with
                        // nothing checked.
                        if (CommonUtils.isEmpty(list)) {
                            return;
                        }
                        List<ButtonChannelMenuBean> data = getEditionList();
                        if (data != null) {
                            // Each article scans the channels in order and stops at the first id
                            // match. For example, articles on channels 3, 3 and 9 against menu ids
                            // 2, 3, 5 check only channel 3; 9 matches nothing.
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < data.size(); j++) {
                                    if (list.get(i).getChannelId() == data.get(j).getId()) {
                                        data.get(j).setChecked(true);
                                        break;
                                    }
                                }
                            }
                            // The adapter's content is replaced wholesale by the marked copy.
                            adapter.getData().clear();
                            adapter.addData(data);
                        }
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                        // This observer only dismisses the loading indicator; it never shows one.
                        dismissLoading();
                    }
                });
    }

    private TipDialog getTipDialog() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
        }
        return mTipDialog;
    }

    private ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        return mProgressDialog;
    }

    /**
     * A single AlertDialog is shared by both prompts; each prompt overwrites its title, message,
     * right button and listener.
     */
    private AlertDialog getCommonDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(mContext);
        }
        return mAlertDialog;
    }


    /**
     * One handler serves all bound clicks. The navigation rows ignore quick repeat taps via
     * ViewUtils.isFastClick; the back, switch and cache rows do not.
     */
    @OnClick({R.id.rl_clear_cache, R.id.rl_font_size, R.id.iv_left, R.id.rl_terms_of_service, R.id.rl_private_policy,
            R.id.rl_website, R.id.switch_new_alert})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.switch_new_alert:
                // Tapping the notification switch only opens the prompt; the real state is read
                // back in onResume.
                showNoticeAlert();
                break;
            case R.id.rl_font_size:
                if (ViewUtils.isFastClick()) return;
                forceReadyGo(FontSizeActivity.class);
                break;
            case R.id.rl_private_policy:
                if (ViewUtils.isFastClick()) return;
                bundle = new Bundle();
                if (TextUtils.isEmpty("https://intl.portal.example/en/privacy.html")) {
                    return;
                }
                // WebShowActivity gets its page and heading through the "key_url" and "key_title"
                // extras.
                bundle.putString("key_url", "https://intl.portal.example/en/privacy.html");
                bundle.putString("key_title", "PRIVATE POLICY");
                ViewCompat.setTransitionName(view, "name" + ":" + "PRIVATE POLICY");
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(view, ViewCompat.getTransitionName(view)));
                readyGo(WebShowActivity.class, bundle);
                break;
            case R.id.rl_terms_of_service:
                if (ViewUtils.isFastClick()) return;
                bundle = new Bundle();
                if (TextUtils.isEmpty("https://intl.portal.example/en/useragreement.html")) {
                    return;
                }
                bundle.putString("key_url", "https://intl.portal.example/en/useragreement.html");
                bundle.putString("key_title", "TERMS OF SERVICE");
                readyGo(WebShowActivity.class, bundle);
                break;
            case R.id.rl_website:
                if (ViewUtils.isFastClick()) return;
                // Opens the site page with an ACTION_VIEW intent, so the system picks an app to
                // show it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");//设置动作
                Uri content_url = Uri.parse("http://www.portal.example//english/2017-04/19/c_136220748.htm");   //设置内容地址
                intent.setData(content_url);                   //设置内容地址
                startActivity(intent);                                //开始执行意图
                break;
            case R.id.rl_clear_cache:
                // Clearing happens only after the user confirms in the dialog.
                showClearCache();
                break;
            default:
                break;
        }
    }

    private void showNoticeAlert() {
        getCommonDialog().setTitle(mContext.getString(R.string.open_the_notifications_title));
        getCommonDialog().setMessage(mContext.getString(R.string.open_the_notifications_message));
        getCommonDialog().setRightBtn(mContext.getString(R.string.allow));
        getCommonDialog().show();
        // The listener is attached right after showing and replaces the one any earlier prompt
        // set.
        getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                // Declining inverts the switch's shown state, undoing the toggle from the tap that
                // opened this prompt, so it still matches the system setting.
                mSwitchNewAlert.setOpened(!mSwitchNewAlert.isOpened());
                getCommonDialog().dismiss();
            }

            @Override
            public void onRightClick() {
                getCommonDialog().dismiss();
                // Opens the system notification settings; onResume syncs the switch on return.
                NotificationHelper.openSettings(mContext);
            }
        });
    }

    private void showClearCache() {
        getCommonDialog().setTitle(mContext.getString(R.string.dialog_title));
        getCommonDialog().setMessage(mContext.getString(R.string.dialog_msg));
        getCommonDialog().setRightBtn(mContext.getString(R.string.search_clear));
        getCommonDialog().show();
        getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                getCommonDialog().dismiss();
            }

            @Override
            public void onRightClick() {
                getCommonDialog().dismiss();
                CacheUtils.clearAllCache(mContext);
                try {
                    // The size is recomputed so the label shows what remains; if that throws, the
                    // old text stays.
                    mTvCacheSize.setText(CacheUtils.getTotalCacheSize(mContext));
                } catch (Exception e) {

                }
                // The success toast shows even if recomputing the size failed.
                ToastUtils.toastMessage(getString(R.string.success));
            }
        });
    }
}
