package com.lorsanex.xinhuaen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xinhuaen.R;

/**
 * Registered by the home screen for android.net.conn.CONNECTIVITY_CHANGE while it exists. When the
 * connection is lost it tells the user; the screens check the connection again on their next load
 * or retry. The broadcast delivered at registration (the current state) is not a change and is
 * ignored.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToast(R.string.no_network);
        }
    }
}
