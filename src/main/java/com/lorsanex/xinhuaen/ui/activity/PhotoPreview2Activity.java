/*
 * Shows a full-screen, swipeable preview of a list of image URLs in a wave-style display view,
 * with a page counter, a back button, a save button and a button that switches to the pager-based
 * PhotoPreviewActivity. The URL list and starting index arrive as the "urls" and "position" intent
 * extras. init passes them to a WaveAdapter and registers this activity as the page-change
 * callback, so onPageChange keeps m_currentIndex and the counter in step with the view. Saving
 * reads m_currentIndex, asks for storage permissions, then downloads the image and reports the
 * outcome with toasts.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.download.DownloadHelper;
import com.foundao.library.download.DownloadListener;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.FileUtils;
import com.foundao.library.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.wave.WaveAdapter;
import com.lorsanex.xinhuaen.widget.wave.WaveDisplayView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreview2Activity extends BaseActivity implements View.OnClickListener, WaveDisplayView.PageChangeCallback {

    @BindView(R.id.btn_back)
    ImageView m_btnback;
    @BindView(R.id.btn_change_style)
    ImageView m_btnChange;


    @BindView(R.id.tv_page_indicator)
    TextView m_txtPage;

    /**
     * Not bound by annotation: init looks it up with findViewById, so unbind never clears it.
     */
    WaveDisplayView m_waveDisplayView;

    /**
     * Page now on screen. It starts from the "position" extra, is updated by onPageChange, and is
     * the index the save button downloads.
     */
    private int m_currentIndex = 0;
    /**
     * The list from the "urls" extra, shared by the adapter, the counter, and the save and switch
     * actions.
     */
    private List<String> m_urls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview_wave;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        m_currentIndex = getIntent().getIntExtra("position", 0);
        m_urls = getIntent().getStringArrayListExtra("urls");
        WaveAdapter waveAdapter = new WaveAdapter(this, m_urls);
        m_waveDisplayView = findViewById(R.id.wave);
        m_waveDisplayView.setCurrentPosition(m_currentIndex);
        m_waveDisplayView.setAdapter(waveAdapter);
        m_waveDisplayView.setPageChangeCallback(this);
        // Called directly so the counter is filled for the starting page. For position 2 with 5
        // URLs, the format receives 3 and 5.
        onPageChange(m_currentIndex);
    }

    @Override
    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_back, R.id.btn_change_style,R.id.iv_save_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                // Applied right after finish: no enter animation, and the a3 resource as the exit
                // animation.
                this.overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.btn_change_style:
                // The list is copied into an ArrayList for the intent extra. The position falls
                // back to 0 if the wave view was not found.
                List<String> datas = new ArrayList<>(m_urls);
                int pos = m_waveDisplayView == null ? 0 : m_waveDisplayView.getCurrentPosition();
                // Records the choice of the other style, both in the config manager and under
                // "is_picture_preview_new" in storage. It then opens PhotoPreviewActivity at the
                // same page and finishes this one.
                ConfigManager.newInstance().setPicturePreviewNew(false);
                DataStorage.defaultDataStorage().putBoolean("is_picture_preview_new", false);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("urls", (ArrayList<String>) datas);
                intent.putExtra("position", pos);
                intent.setClass(mContext, PhotoPreviewActivity.class);
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.iv_save_pic:
                if(m_urls == null){
                    return;
                }
                // Write and read storage are requested together, and the callback gets one boolean
                // for the whole request. Only on true is the image at m_currentIndex downloaded.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) { // Always true pre-M
                                downloadImage(m_urls.get(m_currentIndex));
                            } else {
                                ToastUtils.showToast(R.string.no_storage_permission);
                            }
                        });
                break;
        }

    }


    @Override
    public void onPageChange(int index) {
        // Callbacks are ignored once the activity is finishing. The null check covers the counter
        // after unbind has cleared it.
        if (isFinishing()) return;
        m_currentIndex = index;
        if (m_txtPage != null) {
            m_txtPage.setText(getString(R.string.pageAndSizes, index + 1, m_urls.size()));
        }
    }


    /**
     * Shows a loading indicator, then downloads url into a folder chosen by API level, naming the
     * file from the URL. Both the completion and the error callbacks dismiss the indicator and
     * show a toast.
     */
    public void downloadImage(String url){
        showLoading();
        String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String picturesPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        //Android10.0 及以上
        String downPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? picturesPath : dcimPath;
        DownloadHelper.download(downPath, FileUtils.getFileNameByUrl(url), url, new DownloadListener() {
            @Override
            public void onCompleted(String path) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ //Android10.0 及以上
                    DownloadHelper.addPictureToAlum(mContext,path);
                }
                dismissLoading();
                ToastUtils.toastMessage(getString(R.string.success));
                FileUtils.notifyPhotoUpdate(mContext, FileUtils.getFileByPath(path));
            }

            @Override
            public void onProgress(long progress, long max) {

            }

            @Override
            public void onError() {
                dismissLoading();
                ToastUtils.toastMessage(getString(R.string.fail), false);
            }
        });
    }
}
