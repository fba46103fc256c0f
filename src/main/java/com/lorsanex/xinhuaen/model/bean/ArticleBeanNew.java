package com.lorsanex.xinhuaen.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Article as the backend sends it, in lists, search results and the detail answer. Gson fills the
 * fields by name; type, showType and link come as numeric strings and are read as ints. Keys the
 * backend leaves out stay null (or 0 / false).
 */
public class ArticleBeanNew {
    private String id;
    private int type;
    private int showType;
    private String title;
    private String cover;
    /**
     * 1 means the article is an external link (linkUrl); the detail answer then carries the link
     * in content.
     */
    private int link;
    private String linkUrl;
    private String mediaUrl;
    private String duration;
    private String size;
    private String sourceName;
    /**
     * Boxed, since list rows may come without a time.
     */
    private Long publishTime;
    private String content;
    private String shareUrl;
    private String author;
    private String topic;
    /**
     * Lists send "collected", the detail answer "isCollected".
     */
    @SerializedName(value = "collected", alternate = {"isCollected"})
    private boolean collected;
    private List<ArticleBeanNew> relevantArticles;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getLink() {
        return link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isCollected() {
        return collected;
    }

    public List<ArticleBeanNew> getRelevantArticles() {
        return relevantArticles;
    }
}
