/*
 * Shows a full-screen ViewPager preview of a list of image URLs. Pages rotate and fade as they
 * move, and there is a page counter, a back button, a save button and a button that switches to
 * the wave-style PhotoPreview2Activity. init reads the URLs and the start index from the intent,
 * builds a fragment pager adapter, and registers this activity as the page-change listener.
 * onPageSelected then keeps the counter and m_currentPosition current. The switch action passes
 * m_currentPosition on, while saving reads the pager's current item directly. onDestroy removes
 * the listener.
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

import androidx.viewpager.widget.ViewPager;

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
import com.lorsanex.xinhuaen.ui.adapter.PhotoPreviewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys. The switch actions in both preview activities use the same literal
     * strings.
     */
    public static final String CURRENT_POSITION = "position";
    public static final String URLS = "urls";

    @BindView(R.id.view_pager)
    ViewPager mVpPhotoPreview;

    @BindView(R.id.tv_page_indicator)
    TextView mTvPageIndicator;

    @BindView(R.id.btn_change_style)
    ImageView m_btnChange;

    /**
     * Last selected page. It starts at the "position" extra and is what the switch button hands to
     * the other preview.
     */
    private int m_currentPosition = 0;

    private List<String> urls;


    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // 全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final int startPos = getIntent().getIntExtra(CURRENT_POSITION, 0);
        urls = getIntent().getStringArrayListExtra(URLS);

        mVpPhotoPreview.setAdapter(new PhotoPreviewPagerAdapter(getSupportFragmentManager(),urls));
        mVpPhotoPreview.addOnPageChangeListener(this);
        mVpPhotoPreview.setCurrentItem(startPos);
        // The counter is set here as well as in onPageSelected so it is right for the starting
        // page. For example, start 0 with 4 URLs formats 1 and 4.
        mTvPageIndicator.setText(getString(R.string.pageAndSizes, startPos + 1, urls.size()));
        mVpPhotoPreview.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Scale and alpha follow how far a page is from the centre. At position 0, factor
                // is 1: scale 1, no rotation, full alpha. At 0.5, factor is 0.5: scale 0.625,
                // rotationY -15, alpha 0.5. At 1 or -1, factor is 0: scale 0.25, rotationY -30 or
                // 30, fully transparent.
                float factor = Math.abs(Math.abs(position) - 1);
                float extra = factor * 3 / 4 + 1 / 4F;
                page.setScaleX(extra);
                page.setScaleY(extra);
                page.setRotationY(position * -30F);
                page.setAlpha(factor);
            }
        });
        m_currentPosition = startPos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTvPageIndicator.setText(getString(R.string.pageAndSizes, position + 1, urls.size()));
        m_currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a pager field that has already been cleared, as unbind does.
        if (mVpPhotoPreview != null) {
            mVpPhotoPreview.removeOnPageChangeListener(this);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.preview_left_back, R.id.btn_change_style,R.id.iv_save_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_left_back:
                finish();
                this.overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.btn_change_style:
                List<String> datas = new ArrayList<>(urls);
                // Switching needs at least two URLs. With one or none, the click does nothing.
                if (datas.size() <= 1) return;
                int pos = m_currentPosition;
                // Stores the choice of the wave style in the config manager and under
                // "is_picture_preview_new". It then opens PhotoPreview2Activity at the same page
                // and finishes this one.
                ConfigManager.newInstance().setPicturePreviewNew(true);
                DataStorage.defaultDataStorage().putBoolean("is_picture_preview_new", true);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("urls", (ArrayList<String>) datas);
                intent.putExtra("position", pos);
                intent.setClass(mContext, PhotoPreview2Activity.class);
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.iv_save_pic:
                if(urls == null){
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                // Only write permission is requested here. A denial shows a fixed English message
                // rather than a string resource.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) { // Always true pre-M
                                // The index comes from the pager itself, not from
                                // m_currentPosition.
                                downloadImage(urls.get(mVpPhotoPreview.getCurrentItem()));
                            } else {
                                ToastUtils.showToast("not have storage permission");
                            }
                        });
                break;
        }

    }


    public void downloadImage(String url){
        showLoading();
        // Below Android 10, the target is DCIM/Camera under the external storage root, with a
        // trailing separator.
        String cameraPath = File.separator+ Environment.DIRECTORY_DCIM+File.separator+"Camera" + File.separator;
        cameraPath =Environment.getExternalStorageDirectory() + cameraPath;
        String picturesPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        //Android10.0 及以上
        String downPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? picturesPath : cameraPath;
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
                // On failure the loading indicator is dismissed before the failure toast, as in
                // the success path.
                ToastUtils.toastMessage(getString(R.string.fail));
            }
        });
    }



    @Override
    public void onBackPressed() {
        // The superclass is not called, so Back finishes with the same exit animation as the back
        // button.
        finish();
        this.overridePendingTransition(0, R.anim.a3);

    }
}
