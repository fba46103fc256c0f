// Stand-in for the app maker's library (not served by any registry): base of the screens. onCreate
// sets the layout, binds the views (ButterKnife), registers with EventBus on request, then runs
// init and initEvent; it also holds a loading dialog and starts other screens.
package com.foundao.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.foundao.library.utils.AppContextHolder;
import com.lorsanex.xinhuaen.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    /**
     * The activity itself (callers cast it to Activity).
     */
    protected Context mContext;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public void initEvent() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.set(getApplicationContext());
        mContext = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init(savedInstanceState);
        initEvent();
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        dismissLoading(false);
    }

    /**
     * release: also drop the dialog (the screen is going away).
     */
    public void dismissLoading(boolean release) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (release) {
            mLoadingDialog = null;
        }
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts the screen whatever the caller's state; the callers drop repeated taps before.
     */
    public void forceReadyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void readyGoThenFinish(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        dismissLoading(true);
        super.onDestroy();
    }
}
