/*
 * Gathers list helpers: it installs a styled empty view on a quick adapter, remaps article type
 * codes into list item types, ends a refresh or load-more, copies text to the clipboard and picks
 * a content-type label for an article. The remapping methods change the given beans or components
 * in place; the rest act on the views or context passed in.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

public class CommonUtils {

    /**
     * Inflates layout_empty, sets equal top and bottom margins of padding pixels on its inner
     * layout and hands it to the adapter. The cast requires that inner layout to sit in a
     * RelativeLayout; the listener, when not null, fires on a tap anywhere on the empty view.
     */
    public static void showEmpty(Context mContext, BaseQuickAdapter adapter, int emptyImageResId, String emptyText, int padding, View.OnClickListener onClickListener) {
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        LinearLayout llEmptyLayout = emptyView.findViewById(R.id.ll_empty_layout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llEmptyLayout.getLayoutParams();
        lp.setMargins(0, padding, 0, padding);
        ivEmptyImage.setImageResource(emptyImageResId);
        tvEmptyText.setText(emptyText);
        adapter.setEmptyView(emptyView);
        if (onClickListener != null) {
            emptyView.setOnClickListener(onClickListener);
        }
        // The text font is loaded from the asset path held in the font_arialmt string resource.
        tvEmptyText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_arialmt)));
    }

    /**
     * Same as the full form without a click listener; the shorter overload below also uses zero
     * padding.
     */
    public static void showEmpty(Context mContext, BaseQuickAdapter adapter, int emptyImageResId, String emptyText, int padding) {
        showEmpty(mContext, adapter, emptyImageResId, emptyText, padding, null);
    }

    public static void showEmpty(Context mContext, BaseQuickAdapter adapter, int emptyImageResId, String emptyText) {
        showEmpty(mContext, adapter, emptyImageResId, emptyText, 0);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // Maps the server type and show type to the list item type
    public static void resetArticleType(List<ArticleBean> dataSource) {
        // fromIterable with forEach runs on the calling thread, so every bean is updated before
        // the method returns. For type 1, show types 1, 2 and 5 become 0, 1 and 3, and other show
        // types keep 1; type 2 becomes 4 for show type 1 and stays 2 otherwise. The ifs test
        // showType, not the new type, so a bean is not remapped twice.
        Observable.fromIterable(dataSource).forEach(articleBean -> {
                int articleType = articleBean.getType();
                int showType = articleBean.getShowType();
                if (articleType == 1) {
                    if (showType == 1) {
                        articleBean.setType(0);
                    }
                    if (showType == 2) {
                        articleBean.setType(1);
                    }
                    if (showType == 5) {
                        articleBean.setType(3);
                    }
                } else if (articleType == 2) {
                    if (showType == 1) {
                        articleBean.setType(4);
                    } else {
                        articleBean.setType(2);
                    }
                }
        });
    }


    // Maps the server type and show type to the list item type
    public static void resetArticleType2(List<BaseEntity> dataSource) {
        // Same mapping on each entity's list component, except that show type 0 rather than 5
        // gives 3; every entity must carry a list component.
        Observable.fromIterable(dataSource).forEach(entity -> {
            ArticleListComponent articleListComponent =
                (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
            if(articleListComponent.type == 1){
                if(articleListComponent.showType == 1){
                    articleListComponent.type = 0;
                }
                if(articleListComponent.showType == 2){
                    articleListComponent.type = 1;
                }
                if(articleListComponent.showType == 0){
                    articleListComponent.type = 3;
                }
            }else if(articleListComponent.type == 2){
                if(articleListComponent.showType == 1){
                    articleListComponent.type = 4;
                }else{
                    articleListComponent.type = 2;
                }
            }
        });
    }


    public static void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout, int refreshType) {
        if (refreshLayout == null) {
            return;
        }
        // A refreshType of 1 means a pull-to-refresh; any other value ends a load-more.
        if (refreshType == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public static boolean copyContent(Context mContext, String content) {
        // Any exception, including a missing clipboard service, yields false instead of
        // propagating.
        try {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getTypeString(ArticleBean articleBean) {
        // Type 2 gives the video label; otherwise show type 5 gives the text label and anything
        // else the image-and-text label.
        String typeStr = "图文";
        if (articleBean.getType() == 2) {
            typeStr = "视频";
        } else {
            if (articleBean.getShowType() == 5) {
                typeStr = "文字";
            }
        }

        return typeStr;
    }

    public static String getTypeString(ArticlePlayComponent articlePlayComponent) {
        String typeStr = "";
        // Chooses by which media the component carries: a non-empty mediaUrl means video, else a
        // non-empty cover means image-and-text, else text only.
        if(articlePlayComponent.mediaUrl != null && !articlePlayComponent.mediaUrl.isEmpty()){
            typeStr = "视频";
        }else if(articlePlayComponent.cover != null && !articlePlayComponent.cover.isEmpty()){
            typeStr = "图文";
        }else{
            typeStr = "文字";
        }
        return typeStr;
    }

}
