/*
 * Gathers every stored article field into one object that Android can pass between components as a
 * Parcelable. The static factories fill it from either bean shape and keep related articles as id
 * strings. For the older shape they also copy the picture list into a new ArrayList. Fields the
 * newer shape lacks get fixed defaults: empty strings, 0 and false. Several other component
 * classes rebuild their own fields from an instance of this class. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because the parcel holds values only
 * by position.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要最终存储到数据库的文章字段
 */

public class ArticlePersistenceComponent implements BaseComponent, Parcelable {

    public static int m_componentTag = ComponentTagEntity.TAG_PERSISTENCE;

    /**
     * The constructor sets this to 0. It is written to and read back from the parcel, but no
     * factory here assigns it.
     */
    public int parentComponentTag; //父组件TAG
    public String articleUuid;
    public int type;
    public int showType;
    public String title;
    public String desc;
    public String cover;//封面
    public String content;
    public String url;
    public int showStatus;
    public int jumpType;    //跳转类型
    public boolean isLink;  //是否外链文章
    public String mediaUrl; //多媒体连接
    public String duration;
    public String size;
    public String sourceName;
    public long publishTime;
    public int pv;
    public String shareUrl;
    public boolean hasCollected;    //是否收藏
    public boolean isSupportH5;     //是否显示h5页面
    public String videoHtml;//视频内容链接
    public List<String> contentPics;     //文章配图集，供点击图片调用
    public String author;           //作者
    public String topic;            //专题名
    public List<String> relevantArticles;        //专题相关文章列表


    public ArticlePersistenceComponent() {
        parentComponentTag = 0;
    }

    /**
     * Both bean factories start from this, so every instance begins with parentComponentTag 0 and
     * all other fields at Java defaults.
     */
    public static ArticlePersistenceComponent getNewInstance(){
        return new ArticlePersistenceComponent();
    }

    public static ArticlePersistenceComponent getNewInstance(ArticleBean articleBean) {

        ArticlePersistenceComponent articlePersistenceComponent = getNewInstance();

        if (articleBean != null) {
            articlePersistenceComponent.articleUuid = articleBean.getArticleUuid();
            articlePersistenceComponent.type = articleBean.getType();
            articlePersistenceComponent.showType = articleBean.getShowType();
            articlePersistenceComponent.title = articleBean.getTitle();
            articlePersistenceComponent.desc = articleBean.getDesc();
            articlePersistenceComponent.cover = articleBean.getCover();
            articlePersistenceComponent.content = articleBean.getContent();
            articlePersistenceComponent.url = articleBean.getUrl();
            articlePersistenceComponent.showStatus = articleBean.getShowStatus();
            articlePersistenceComponent.jumpType = articleBean.getJumpType();
            articlePersistenceComponent.isLink = articleBean.isLink();
            articlePersistenceComponent.mediaUrl = articleBean.getMediaUrl();
            articlePersistenceComponent.duration = articleBean.getDuration();
            articlePersistenceComponent.size = articleBean.getSize();
            articlePersistenceComponent.sourceName = articleBean.getSourceName();
            articlePersistenceComponent.publishTime = articleBean.getPublishTime();
            articlePersistenceComponent.pv = articleBean.getPv();
            articlePersistenceComponent.shareUrl = articleBean.getShareUrl();
            articlePersistenceComponent.hasCollected = articleBean.isHasCollected();
            articlePersistenceComponent.isSupportH5 = articleBean.isSupportH5();
            articlePersistenceComponent.videoHtml = articleBean.getVideoHtml();
            // The picture list is copied into a new ArrayList, so later changes to the bean's list
            // do not reach this component. A null list leaves contentPics null.
            if(articleBean.getContentPics() != null){
                articlePersistenceComponent.contentPics = new ArrayList<>(articleBean.getContentPics());
            }
            articlePersistenceComponent.author = articleBean.getAuthor();
            articlePersistenceComponent.topic = articleBean.getTopic();
            // The related articles are kept as their ids, as the list component keeps them.
            if (articleBean.getRelevantArticles() != null) {
                // An empty related list gives an empty list here, while ArticleListComponent
                // stores null for the same case.
                articlePersistenceComponent.relevantArticles = new ArrayList<>();
                for (ArticleBean relevant : articleBean.getRelevantArticles()) {
                    articlePersistenceComponent.relevantArticles.add(relevant.getArticleUuid());
                }
            }
        }

        return articlePersistenceComponent;
    }

    public static ArticlePersistenceComponent getNewInstance(ArticleBeanNew articleBeanNew) {

        ArticlePersistenceComponent articlePersistenceComponent = getNewInstance();

        if (articleBeanNew != null) {
            articlePersistenceComponent.articleUuid = articleBeanNew.getId();
            articlePersistenceComponent.type = articleBeanNew.getType();
            articlePersistenceComponent.showType = articleBeanNew.getShowType();
            articlePersistenceComponent.title = articleBeanNew.getTitle();
            // Fields the newer bean lacks get fixed values: an empty desc; showStatus, jumpType
            // and pv of 0; isSupportH5 false; an empty videoHtml; and no pictures.
            articlePersistenceComponent.desc = "";
            articlePersistenceComponent.cover = articleBeanNew.getCover();
            articlePersistenceComponent.content = articleBeanNew.getContent();
            // The newer bean's link URL becomes url. JumpComponent copies url as its target when
            // it is built from stored data.
            articlePersistenceComponent.url = articleBeanNew.getLinkUrl();
            articlePersistenceComponent.showStatus = 0;
            articlePersistenceComponent.jumpType = 0;
            articlePersistenceComponent.isLink = articleBeanNew.getLink()==1;
            articlePersistenceComponent.mediaUrl = articleBeanNew.getMediaUrl();
            articlePersistenceComponent.duration = articleBeanNew.getDuration();
            articlePersistenceComponent.size = articleBeanNew.getSize();
            articlePersistenceComponent.sourceName = articleBeanNew.getSourceName();
            // The boxed publish time may be null. Null is stored as 0, because the field is a
            // primitive long and unboxing null would throw.
            articlePersistenceComponent.publishTime = articleBeanNew.getPublishTime()!=null?articleBeanNew.getPublishTime():0;
            articlePersistenceComponent.pv = 0;
            articlePersistenceComponent.shareUrl = articleBeanNew.getShareUrl();
            articlePersistenceComponent.hasCollected = articleBeanNew.isCollected();
            articlePersistenceComponent.isSupportH5 = false;
            articlePersistenceComponent.videoHtml = "";
            articlePersistenceComponent.contentPics = null;
            articlePersistenceComponent.author = articleBeanNew.getAuthor();
            articlePersistenceComponent.topic = articleBeanNew.getTopic();
            if (articleBeanNew.getRelevantArticles() != null) {
                articlePersistenceComponent.relevantArticles = new ArrayList<>();
                for (ArticleBeanNew relevant : articleBeanNew.getRelevantArticles()) {
                    articlePersistenceComponent.relevantArticles.add(relevant.getId());
                }
            }
        }

        return articlePersistenceComponent;
    }


    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on only one side shifts every later read onto the wrong value.
     */
    protected ArticlePersistenceComponent(Parcel in) {
        parentComponentTag = in.readInt();
        articleUuid = in.readString();
        type = in.readInt();
        showType = in.readInt();
        title = in.readString();
        desc = in.readString();
        cover = in.readString();
        content = in.readString();
        url = in.readString();
        showStatus = in.readInt();
        jumpType = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        isLink = in.readByte() != 0;
        mediaUrl = in.readString();
        duration = in.readString();
        size = in.readString();
        sourceName = in.readString();
        publishTime = in.readLong();
        pv = in.readInt();
        shareUrl = in.readString();
        hasCollected = in.readByte() != 0;
        isSupportH5 = in.readByte() != 0;
        videoHtml = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null
        // picture or related list comes back as null.
        contentPics = in.createStringArrayList();
        author = in.readString();
        topic = in.readString();
        relevantArticles = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentComponentTag);
        dest.writeString(articleUuid);
        dest.writeInt(type);
        dest.writeInt(showType);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(cover);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(showStatus);
        dest.writeInt(jumpType);
        dest.writeByte((byte) (isLink ? 1 : 0));
        dest.writeString(mediaUrl);
        dest.writeString(duration);
        dest.writeString(size);
        dest.writeString(sourceName);
        dest.writeLong(publishTime);
        dest.writeInt(pv);
        dest.writeString(shareUrl);
        dest.writeByte((byte) (hasCollected ? 1 : 0));
        dest.writeByte((byte) (isSupportH5 ? 1 : 0));
        dest.writeString(videoHtml);
        dest.writeStringList(contentPics);
        dest.writeString(author);
        dest.writeString(topic);
        dest.writeStringList(relevantArticles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<ArticlePersistenceComponent> CREATOR = new Creator<ArticlePersistenceComponent>() {
        @Override
        public ArticlePersistenceComponent createFromParcel(Parcel in) {
            return new ArticlePersistenceComponent(in);
        }

        @Override
        public ArticlePersistenceComponent[] newArray(int size) {
            return new ArticlePersistenceComponent[size];
        }
    };
}
