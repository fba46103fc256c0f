package com.lorsanex.xinhuaen.utils;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Builds the article page around the article's HTML and loads it, as the Kotlin detail screen
 * does: styled by the app's assets/Hybrid.css, with the asset folder as base URL.
 */
public class WebUtils {
    private static final String BASE_URL = "file:///android_asset/";

    /**
     * The page-side calls the detail screen makes and answers:
     * window.setFontSize('small' | 'middle' | 'large') sets the text size (unknown values give
     * middle); getMainHeight() is the page height in CSS pixels (= dp, the viewport being the
     * device width); after loading, the page calls AndroidNative.resize(getMainHeight()), and a tap
     * on an image calls ImageClick.openImage(all image URLs, index of the tapped one). Each call
     * to the app waits for its interface to be present.
     */
    private static final String SCRIPT = "<script>\n"
            + "var FONT_SIZES = {small: '13px', middle: '16px', large: '19px'};\n"
            + "window.setFontSize = function (size) {\n"
            + "    document.getElementById('main').style.fontSize = FONT_SIZES[size] || FONT_SIZES.middle;\n"
            + "};\n"
            + "function getMainHeight() {\n"
            + "    var main = document.getElementById('main');\n"
            + "    var margin = parseFloat(window.getComputedStyle(document.body).marginBottom) || 0;\n"
            + "    return Math.ceil(main.offsetTop + main.offsetHeight + margin);\n"
            + "}\n"
            + "window.addEventListener('load', function () {\n"
            + "    var images = document.querySelectorAll('#main img');\n"
            + "    var srcs = [];\n"
            + "    for (var i = 0; i < images.length; i++) {\n"
            + "        srcs.push(images[i].src);\n"
            + "        images[i].setAttribute('data-index', i);\n"
            + "        images[i].addEventListener('click', function () {\n"
            + "            if (window.ImageClick) {\n"
            + "                ImageClick.openImage(srcs, parseInt(this.getAttribute('data-index'), 10));\n"
            + "            }\n"
            + "        });\n"
            + "    }\n"
            + "    if (window.AndroidNative) {\n"
            + "        AndroidNative.resize(getMainHeight());\n"
            + "    }\n"
            + "});\n"
            + "</script>\n";

    public static void loadDataWithBaseURL(WebView webView, String html, String title) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html>\n<html><head>\n")
                .append("<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n")
                .append("<title>").append(TextUtils.htmlEncode(title == null ? "" : title)).append("</title>\n")
                .append("<link href=\"Hybrid.css\" type=\"text/css\" rel=\"stylesheet\"/>\n")
                .append(SCRIPT)
                .append("</head><body><div id=\"main\">")
                .append(html == null ? "" : html)
                .append("</div></body></html>");
        webView.loadDataWithBaseURL(BASE_URL, page.toString(), "text/html", "utf-8", null);
    }
}
