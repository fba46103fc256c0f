// Stand-in for ShareSDK's Twitter platform (not served by any registry): only its name, which
// ShareSDK.getPlatform takes. No share reaches the platform.
package cn.sharesdk.twitter;

public final class Twitter {

    public static final String NAME = "Twitter";

    private Twitter() {
    }
}
