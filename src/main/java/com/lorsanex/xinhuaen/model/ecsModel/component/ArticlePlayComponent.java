/*
 * Holds what a media player view needs for an article (cover, media URL, description, source name,
 * size) plus an isPlaying flag. The two static factories copy from either bean shape and set
 * isPlaying to false. The newer shape has no description, so desc becomes an empty string there. A
 * null bean gives an instance with null strings and isPlaying false.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

public class ArticlePlayComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_PLAY;

    public String cover;
    public String mediaUrl;
    public String desc;
    public String sourceName;
    public String size;
    /**
     * The default is false, so an instance built from a null bean also starts out not playing.
     */
    public boolean isPlaying = false;

    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    public static ArticlePlayComponent getNewInstance(ArticleBean articleBean){
        ArticlePlayComponent articlePlayComponent = new ArticlePlayComponent();

        if(articleBean!=null){
            articlePlayComponent.cover = articleBean.getCover();
            articlePlayComponent.mediaUrl = articleBean.getMediaUrl();
            articlePlayComponent.desc = articleBean.getDesc();
            articlePlayComponent.sourceName = articleBean.getSourceName();
            articlePlayComponent.isPlaying = false;
            articlePlayComponent.size = articleBean.getSize();
        }

        return articlePlayComponent;
    }

    public static ArticlePlayComponent getNewInstance(ArticleBeanNew articleBean){
        ArticlePlayComponent articlePlayComponent = new ArticlePlayComponent();

        if(articleBean!=null){
            articlePlayComponent.cover = articleBean.getCover();
            articlePlayComponent.mediaUrl = articleBean.getMediaUrl();
            articlePlayComponent.desc = "";
            articlePlayComponent.sourceName = articleBean.getSourceName();
            articlePlayComponent.isPlaying = false;
            articlePlayComponent.size = articleBean.getSize();
        }

        return articlePlayComponent;
    }
}
