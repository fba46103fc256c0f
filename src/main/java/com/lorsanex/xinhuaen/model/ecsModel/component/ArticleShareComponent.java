/*
 * Collects what sharing an article needs (an article id, title, description, cover, share URL and
 * share cover) from either bean shape. The older-shape factory falls back from articleUuid to uuid
 * when the first is null or empty. The newer shape supplies a single id, and its description and
 * share cover are set to empty strings.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import android.text.TextUtils;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

public class ArticleShareComponent implements BaseComponent {
    public String articleUuid;
    public String title;
    public String desc;
    public String cover;
    public String shareUrl;
    public String shareCover;

    public static int m_componentTag = ComponentTagEntity.TAG_SHARE;

    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    public static ArticleShareComponent getNewInstance(ArticleBean articleBean) {
        ArticleShareComponent articleShareComponent = new ArticleShareComponent();

        if (articleBean != null) {
            articleShareComponent.articleUuid = articleBean.getArticleUuid();
            // TextUtils.isEmpty is true for both null and "", so either case takes uuid; for
            // example, articleUuid "" with uuid "u1" gives "u1".
            if (TextUtils.isEmpty(articleShareComponent.articleUuid)) {
                articleShareComponent.articleUuid = articleBean.getUuid();
            }
            articleShareComponent.title = articleBean.getTitle();
            articleShareComponent.desc = articleBean.getDesc();
            articleShareComponent.shareUrl = articleBean.getShareUrl();
            articleShareComponent.cover = articleBean.getCover();
            articleShareComponent.shareCover = articleBean.getShareCover();
        }

        return articleShareComponent;
    }


    public static ArticleShareComponent getNewInstance(ArticleBeanNew articleBeanNew) {
        ArticleShareComponent articleShareComponent = new ArticleShareComponent();

        if (articleBeanNew != null) {
            // The newer bean's single id fills articleUuid. desc and shareCover have no source
            // there and become empty strings.
            articleShareComponent.articleUuid = articleBeanNew.getId();
            articleShareComponent.title = articleBeanNew.getTitle();
            articleShareComponent.desc = "";
            articleShareComponent.shareUrl = articleBeanNew.getShareUrl();
            articleShareComponent.cover = articleBeanNew.getCover();
            articleShareComponent.shareCover = "";
        }

        return articleShareComponent;
    }
}
