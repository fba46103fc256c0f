// Stand-in for ShareSDK's Youtube platform (not served by any registry): only its name, which
// ShareSDK.getPlatform takes. No share reaches the platform.
package cn.sharesdk.youtube;

public final class Youtube {

    public static final String NAME = "Youtube";

    private Youtube() {
    }
}
