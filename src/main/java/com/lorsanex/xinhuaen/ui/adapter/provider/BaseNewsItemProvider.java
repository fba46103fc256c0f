/*
 * Shared base for list row providers that show an ArticleBean: convert fills whichever of a title,
 * cover image and collection icon the row's layout contains, and the static readyDetail opens the
 * article. Subclasses such as ItemHorizontalImgsProvider override viewType and layout and call
 * this convert first. readyDetail chooses between WebShowActivity and NewsDetailActivity and
 * passes the chosen keys in a Bundle.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.foundao.library.image.GlideImageLoader;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity;
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity;

public abstract class BaseNewsItemProvider extends BaseItemProvider<ArticleBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Each null check lets a layout leave out the title, cover or collect view without failing
        // the bind.
        if(tvTitle != null){
            tvTitle.setText(data.getTitle());
        }
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if(ivCover != null){
            GlideImageLoader.loadImage(mContext, data.getCover(), ivCover, true);
        }
        ImageView ivCollect = helper.getView(R.id.iv_collection);
        if(ivCollect != null){
            // Both branches set an icon, so a recycled row never keeps the previous article's
            // collected state.
            if(data.isHasCollected()){
                ivCollect.setImageResource( R.mipmap.ic_blue_collect );
            }else{
                ivCollect.setImageResource( R.mipmap.ic_black_collect );
            }
        }
    }

    public static void readyDetail( Context context, ArticleBean articleBean ){
        Bundle bundle = new Bundle();
        Intent intent = null;
        // Type -1 or the link flag sends the article to the web screen; for example an article
        // with empty content but a url set opens that url, while non-empty content is itself used
        // as the url.
        if(articleBean.getType() == -1 || articleBean.isLink()){
            String url = articleBean.getContent();
            String id = "" + articleBean.getId();
            String title = articleBean.getTitle();
            bundle.putString("key_url", TextUtils.isEmpty(url)?articleBean.getUrl():url);
            bundle.putString("key_id", id);
            bundle.putString("key_title", title);
            intent = new Intent(context, WebShowActivity.class);
        }else{
            // Native articles are identified by articleUuid, falling back to uuid when articleUuid
            // is null or empty.
            String uuid = articleBean.getArticleUuid();
            bundle.putString("article_uuid", TextUtils.isEmpty(uuid)? articleBean.getUuid():uuid );
            intent = new Intent( context, NewsDetailActivity.class );
        }
        intent.putExtras(bundle);
        context.startActivity( intent );
    }
}
