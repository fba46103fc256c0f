package com.lorsanex.xinhuaen.model;

/**
 * What a share sends: article id, title, description, link and picture. The picture is a URL, or a
 * bundled resource (imageLink) when the article has none, in which case image stays null.
 */
public class ShareModel {
    private String articleUuid;
    private String title;
    private String desc;
    private String url;
    private String image;
    private int imageLink;

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLink(int imageLink) {
        this.imageLink = imageLink;
    }
}
