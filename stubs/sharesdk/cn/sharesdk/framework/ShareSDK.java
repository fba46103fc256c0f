// Stand-in for ShareSDK (not served by any registry): hands out the named platform. No share
// reaches a platform: the last one given (platform name and params) is kept here, where a test can
// read it.
package cn.sharesdk.framework;

public class ShareSDK {

    public static volatile String lastSharePlatform;
    public static volatile Platform.ShareParams lastShareParams;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
