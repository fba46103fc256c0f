// Stand-in for ShareSDK's Facebook platform (not served by any registry): only its name, which
// ShareSDK.getPlatform takes. No share reaches the platform.
package cn.sharesdk.facebook;

public final class Facebook {

    public static final String NAME = "Facebook";

    private Facebook() {
    }
}
