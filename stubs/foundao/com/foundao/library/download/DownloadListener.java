// Stand-in for the app maker's library (not served by any registry): DownloadHelper's callbacks,
// delivered on the main thread.
package com.foundao.library.download;

public interface DownloadListener {
    void onCompleted(String path);

    void onProgress(long progress, long max);

    void onError();
}
