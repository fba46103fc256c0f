package com.lorsanex.xinhuaen.helper;

import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.LogUtils;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;

import java.util.List;

/**
 * Loads the home screen's channel menu.
 */
public class ChannelMenuHelper {
    private static final String TAG = ChannelMenuHelper.class.getSimpleName();

    /**
     * Asks the server for the channel list. On success the remote repository stores it in
     * DataStorage under "channel_menu" and posts ChannelMenuEvent; on failure the stored (or the
     * home screen's built-in) menu stays.
     */
    public static void getHomeInfo() {
        RepositoryFactory.get().getChannelList(new IDataCallback<List<ButtonChannelMenuBean>>() {
            @Override
            public void success(List<ButtonChannelMenuBean> data) {
            }

            @Override
            public void failure(ApiException e) {
                LogUtils.d(TAG, "channel list not loaded: " + e.getMsg());
            }
        });
    }
}
