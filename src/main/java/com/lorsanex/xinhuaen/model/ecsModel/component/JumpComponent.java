/*
 * Holds what is needed to open an article (type, link flag, content and target URL), built from
 * stored data or from either bean shape. For the newer bean shape, the URL is the link URL when
 * the article is a link and otherwise falls back to the content.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

public class JumpComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_JUMP;

    public int type;
    public boolean isLink;
    public String content;
    public String url;

    @Override
    public int getComponentTag(){
        return m_componentTag;
    }

    /**
     * Copies the older bean's values as returned, including its url even when isLink is false.
     */
    public static JumpComponent getNewInstance(ArticleBean articleBean) {
        JumpComponent jumpComponent = new JumpComponent();

        if (articleBean != null) {
            jumpComponent.type = articleBean.getType();
            jumpComponent.isLink = articleBean.isLink();
            jumpComponent.content = articleBean.getContent();
            jumpComponent.url = articleBean.getUrl();
        }

        return jumpComponent;
    }


    public static JumpComponent getNewInstance(ArticleBeanNew articleBean) {
        JumpComponent jumpComponent = new JumpComponent();

        if (articleBean != null) {
            jumpComponent.type = articleBean.getType();
            jumpComponent.isLink = articleBean.getLink()==1;
            jumpComponent.content = articleBean.getContent();
            // A non-link article gets "" here and then its content through the check below. For
            // example, getLink() of 0 with content "abc" gives url "abc". A link whose link URL is
            // empty also falls back to its content.
            jumpComponent.url = jumpComponent.isLink?articleBean.getLinkUrl():"";
            if(jumpComponent.url.isEmpty()){
                jumpComponent.url = articleBean.getContent();
            }
        }

        return jumpComponent;
    }

    /**
     * Takes the url stored in the persistence component. For the newer bean shape, that url is the
     * link URL whether or not the article is a link.
     */
    public static JumpComponent getNewInstance(ArticlePersistenceComponent articlePersistenceComponent) {
        JumpComponent jumpComponent = new JumpComponent();

        if (articlePersistenceComponent != null) {
            jumpComponent.type = articlePersistenceComponent.type;
            jumpComponent.isLink = articlePersistenceComponent.isLink;
            jumpComponent.content = articlePersistenceComponent.content;
            jumpComponent.url = articlePersistenceComponent.url;
        }

        return jumpComponent;
    }
}
