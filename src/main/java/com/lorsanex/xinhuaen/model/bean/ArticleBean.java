/*
 * Holds one article as received from the older API: identifiers, display and cover settings, text
 * and media fields, sharing data, related articles, and client-side flags for editing, choosing
 * and checking. Equality and hashing use articleUuid alone, so two beans with the same articleUuid
 * count as the same article whatever their other fields hold. getItemType hands type to the
 * multi-item adapter library as the view type. Parcelling carries only nine fields, so a bean
 * passed through a Parcel comes back with the rest at their defaults.
 */
package com.lorsanex.xinhuaen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.JsonAdapter;
import com.lorsanex.xinhuaen.widget.IntTypeAdapter;

import java.util.List;
import java.util.Objects;

public class ArticleBean implements MultiItemEntity,Parcelable {
    /**
     * Starts as an empty string. Field initializers run in both constructors, and uuid is not
     * written to the Parcel, so it is still empty after unparcelling.
     */
    private String uuid = "";
    /**
     * Starts as an empty string, so all beans that never receive an articleUuid are equal to each
     * other under equals and share one hash code.
     */
    private String articleUuid = "";
    private int id;
    /**
     * Also serves as the adapter item type through getItemType; HomeInfoBean sets it to -1 for its
     * special article.
     */
    private int type;
    //封面样式
    private int coverType;
    private String title;
    private String desc;
    private String cover;
    private String wxSharePic;
    private boolean isLink;
    private String url;
    private String content;
    private String liability;
    private String author;

    private int channelId;
    private int mainChannelId;
    private String sourceName;
    private long publishTime;
    //视频接口字段
    private String mediaUrl;
    private String duration;
    private String size;
    private String thumbCover1;
    private int showType;
    private boolean ifNeedHideMask;
    private boolean isLowLeftPlayButton;
    private String videoHtml;
    /**
     * Gson reads this field through IntTypeAdapter instead of its built-in int handling.
     */
    @JsonAdapter(IntTypeAdapter.class)
    private int showStatus;
    private int pv;
    //分享链接
    private String shareUrl;
    //当前时间
    private long curDateTime;
    private int jumpType;

    private String topic;

    /**
     * Nested beans of the same class, and each entry can carry its own relevantArticles list. This
     * list is not written to the Parcel, so it is null after unparcelling.
     */
    private List<ArticleBean> relevantArticles;

    private List<String> contentPics;

    private boolean isSupportH5;

    /**
     * hasCollected, isEditable, isChoose and isChecked are not part of equals and are not
     * parcelled. Toggling them does not change a bean's identity, and they fall back to false
     * after unparcelling.
     */
    private boolean hasCollected;

    private boolean isEditable;

    private boolean isChoose;

    private boolean isChecked;

    /**
     * Public no-argument constructor, which lets Gson create beans so the empty-string defaults of
     * uuid and articleUuid remain when a response omits those keys.
     */
    public ArticleBean() {

    }

    /**
     * Returns the stored list itself, so any changes a caller makes are seen by this bean.
     */
    public List<String> getContentPics() {
        return contentPics;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setContentPics(List<String> contentPics) {
        this.contentPics = contentPics;
    }

    public boolean isSupportH5() {
        return isSupportH5;
    }

    public void setSupportH5(boolean supportH5) {
        isSupportH5 = supportH5;
    }

    public String getVideoHtml() {
        return videoHtml;
    }

    public void setVideoHtml(String videoHtml) {
        this.videoHtml = videoHtml;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getMainChannelId() {
        return mainChannelId;
    }

    public void setMainChannelId(int mainChannelId) {
        this.mainChannelId = mainChannelId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThumbCover1() {
        return thumbCover1;
    }

    public void setThumbCover1(String thumbCover1) {
        this.thumbCover1 = thumbCover1;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isIfNeedHideMask() {
        return ifNeedHideMask;
    }

    public void setIfNeedHideMask(boolean ifNeedHideMask) {
        this.ifNeedHideMask = ifNeedHideMask;
    }

    public boolean isIsLowLeftPlayButton() {
        return isLowLeftPlayButton;
    }

    public void setIsLowLeftPlayButton(boolean isLowLeftPlayButton) {
        this.isLowLeftPlayButton = isLowLeftPlayButton;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getCurDateTime() {
        return curDateTime;
    }

    public void setCurDateTime(long curDateTime) {
        this.curDateTime = curDateTime;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Named shareCover on the outside, but reads and writes the wxSharePic field.
     */
    public String getShareCover() {
        return wxSharePic;
    }

    public void setShareCover(String shareCover) {
        this.wxSharePic = shareCover;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<ArticleBean> getRelevantArticles() {
        return relevantArticles;
    }

    public void setRelevantArticles(List<ArticleBean> relevantArticles) {
        this.relevantArticles = relevantArticles;
    }

    /**
     * Requires an exact class match, so a subclass instance never equals an ArticleBean. Only
     * articleUuid is compared, and Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArticleBean that = (ArticleBean) o;
        return Objects.equals(articleUuid, that.articleUuid);
    }

    @Override
    public int hashCode() {
        // Hashes articleUuid only, matching equals. If articleUuid changes after the bean goes
        // into a hash set or map, the entry stays filed under its old hash.
        return Objects.hash(articleUuid);
    }

    @Override
    public int getItemType() {
        // Returns type, which the multi-item adapter library uses to choose a layout. For the home
        // special article this is -1 once HomeInfoBean.initXiSpecial2 has run.
        return type;
    }

    /**
     * Must read the same fields, in the same order and with the same types, that writeToParcel
     * writes; any new field goes at the same position in both. Fields not read keep their
     * initializer or Java default, so uuid is "", id is 0 and relevantArticles is null.
     */
    protected ArticleBean(Parcel in) {
        articleUuid = in.readString();
        type = in.readInt();
        title = in.readString();
        desc = in.readString();
        cover = in.readString();
        content = in.readString();
        url = in.readString();
        showStatus = in.readInt();
        jumpType = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: articleUuid, type, title, desc,
        // cover, content, url, showStatus, jumpType.
        dest.writeString(articleUuid);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(cover);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(showStatus);
        dest.writeInt(jumpType);
    }

    /**
     * The platform uses this to rebuild single beans through the Parcel constructor, or to make
     * arrays of the requested size whose slots start as null.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };
}
