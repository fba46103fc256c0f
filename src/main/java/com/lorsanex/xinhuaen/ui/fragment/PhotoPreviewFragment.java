/*
 * Shows one image full screen in a zoomable PhotoView. newInstance stores the image URL under
 * "url", and init loads it with GlideImageLoader, falling back to an empty string when there are
 * no arguments. onLazyLoad does nothing, so all loading happens in init.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.foundao.library.base.BaseLazyFragment;
import com.foundao.library.image.GlideImageLoader;
import com.lorsanex.xinhuaen.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewFragment extends BaseLazyFragment {


    @BindView(R.id.preview_image)
    PhotoView preview_image;

    public static PhotoPreviewFragment newInstance(String imageUrl){
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",imageUrl);
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image ;
    }

    @Override
    public void init(Bundle bundle) {
        String url = getArguments() != null ? getArguments().getString("url"): "" ;
        GlideImageLoader.loadImage(mContext, url, preview_image, true);
    }
}
