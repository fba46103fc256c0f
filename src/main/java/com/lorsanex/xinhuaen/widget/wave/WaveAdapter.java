/*
 * Feeds a wave display view one image item per string in the given list, inflating a shared item
 * layout and loading each string into that item's image view through the image loader.
 */
package com.lorsanex.xinhuaen.widget.wave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.foundao.library.image.GlideImageLoader;
import com.lorsanex.xinhuaen.R;

import java.util.List;

public class WaveAdapter extends BaseWaveAdapter {
    private Context m_context;
    public LayoutInflater m_inflater;
    private List<String>m_list;

    public WaveAdapter(Context m_context, List<String>list) {
        super(m_context);
        this.m_context = m_context;
        this.m_inflater = LayoutInflater.from(m_context);
        // The caller's list is kept by reference, so later changes to it alter item count and
        // content.
        m_list=list;
    }


    @Override
    public WaveDisplayView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the view unattached while still applying the parent's layout
        // parameters.
        View itemView = m_inflater.inflate(R.layout.item_picturepreview_wave, parent, false);
        return new WaveDisplayView.ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(WaveDisplayView.ViewHolder holder, int position) {
        ImageView img=holder.getItemView().findViewById(R.id.item_img);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Position must lie within the list bounds, or List.get throws.
        GlideImageLoader.loadImage(m_context,m_list.get(position),img,true);


    }


    @Override
    public int getItemViewType(int position) {
        // Every position shares type 0, so one layout serves all items.
        return 0;
    }

    @Override
    public int getItemCount() {
        return m_list.size();
    }


}
