// Stand-in for ShareSDK's Wechat platform (not served by any registry): only its name, which
// ShareSDK.getPlatform takes. No share reaches the platform.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
