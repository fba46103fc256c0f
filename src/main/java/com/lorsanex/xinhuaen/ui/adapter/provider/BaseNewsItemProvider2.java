/*
 * Base for list row providers that bind BaseEntity items: convert reads title, cover and
 * collection flag from the map ArticleListSystem.getItemVO builds, loads the cover into the row
 * and separately into the Glide cache, and forwards the cached bitmap to the optional m_cb
 * callback. The readyDetail overloads check the entity with JumpSystem.checkEntity and hand
 * navigation to JumpSystem.articleJump, one of them with a shared element pair. ContainItemHolder
 * is the row holder type and can start a slow endless zoom on the cover.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.foundao.library.image.GlideImageLoader;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.JumpSystem;

import java.util.List;
import java.util.Map;

public abstract class BaseNewsItemProvider2 extends BaseItemProvider<BaseEntity, BaseNewsItemProvider2.ContainItemHolder> {

    // Receives the cover bitmap once it has been loaded into the cache
    public void setCallback(SimpleTarget<Bitmap> m_cb) {
        this.m_cb = m_cb;
    }

    /**
     * Null by default; setting it replaces the previous one, so only the last callback set
     * receives bitmaps, once for each bind of a row that has a cover view.
     */
    public SimpleTarget<Bitmap> m_cb;

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {

        Map<String, Object> itemVO = null;
        // An exception while building the map, or a null or empty map, ends the bind without
        // touching the row's views.
        try {
            itemVO = ArticleListSystem.getItemVO(data);
        }catch (Exception e){
            return;
        }
        if ( null == itemVO || itemVO.size()==0 ) {
            return;
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        if(tvTitle != null){
            tvTitle.setText(itemVO.get("title").toString());
        }
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if(ivCover != null){
            GlideImageLoader.loadImage(mContext, itemVO.get("cover").toString(), ivCover, true);
            // The second request for the same URL feeds the cache; its target reads m_cb when the
            // image arrives rather than when the bind starts, so a callback set in between still
            // receives the bitmap.
            GlideImageLoader.loadImageToCache( mContext, itemVO.get("cover").toString(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap value,  Transition<? super Bitmap> transition) {
                    if ( null != m_cb ) {
                        m_cb.onResourceReady( value, transition );
                    }
                }
            } );
        }
        ImageView ivCollect = helper.getView(R.id.iv_collection);
        if(ivCollect != null){
            // The "hasCollected" value is unboxed from Boolean, so the map must hold a Boolean
            // there.
            if(  (Boolean) itemVO.get("hasCollected") ){
                ivCollect.setImageResource( R.mipmap.ic_blue_collect );
            }else{
                ivCollect.setImageResource( R.mipmap.ic_black_collect );
            }
        }
        TextView txtTime = helper.getView(R.id.txt_time);
    }

    public static void readyDetail( Context context, BaseEntity entity ){
        // Entities that JumpSystem.checkEntity rejects are dropped silently, with no navigation.
        if ( !JumpSystem.checkEntity( entity ) )
            return;
        JumpSystem.articleJump( context, entity );
    }

    public static void readyDetail( Context context, BaseEntity data, Activity act,View v ){
        if ( !JumpSystem.checkEntity( data ) )
            return;
        // The pair couples v with its transition name, so the jump can animate from this view.
        JumpSystem.articleJump( context, data, act, new Pair<View, String>(v, ViewCompat.getTransitionName(v)) );
    }

    /**
     * Row holder declared as the second type argument of this provider's superclass; being static
     * with a single View constructor lets FixMultipleItemRvAdapter build it reflectively.
     */
    public static class ContainItemHolder extends BaseViewHolder {
        public List<BaseEntity> m_articles;

        public ContainItemHolder(View view) {
            super(view);
        }

        /**
         * Acts on the holder passed in, not on this one; a row with no cover view gets no
         * animation.
         */
        public void addScaleAnimation( ContainItemHolder helper ) {
            ImageView iv_cover = helper.getView( R.id.iv_cover );
            if ( null != iv_cover ) {
                iv_cover.startAnimation( ContainItemHolder.scaleAnimation() );
            }
        }

        private static ScaleAnimation scaleAnimation(){
            // Scales from 100% to 120% around the view's center; with 8000 ms, infinite repeats
            // and reverse mode, one zoom-in and zoom-out cycle takes 16 seconds.
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            scale.setDuration(8000);
            scale.setRepeatCount(Animation.INFINITE);
            scale.setRepeatMode(Animation.REVERSE);
            return scale;
        }
    }

}
