// Stand-in for ShareSDK's SinaWeibo platform (not served by any registry): only its name, which
// ShareSDK.getPlatform takes. No share reaches the platform.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
