/*
 * Gson model of a search response: a total count kept as a string and a list of articles. Each
 * field is mapped to the JSON key named in its @SerializedName annotation.
 */
package com.lorsanex.xinhuaen.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchListBean implements Serializable {

    @SerializedName("total")
    public String total;
    @SerializedName("articles")
    public List<ArticlesDTO> articles;

    public static class ArticlesDTO {

        @SerializedName("cover")
        public String cover;
        @SerializedName("mediaUrl")
        public String mediaUrl;
        /**
         * Boxed types such as this Boolean stay null when the key is absent from the JSON.
         */
        @SerializedName("collected")
        public Boolean collected;
        @SerializedName("showType")
        public String showType;
        @SerializedName("link")
        public String link;
        @SerializedName("id")
        public String id;
        @SerializedName("collectedType")
        public Boolean collectedType;
        @SerializedName("title")
        public String title;
        @SerializedName("linkUrl")
        public String linkUrl;
        /**
         * Kept as a boxed Long, so it is null when the response omits it.
         */
        @SerializedName("publishTime")
        public Long publishTime;
        @SerializedName("type")
        public String type;
    }
}
