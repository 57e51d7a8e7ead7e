/*
 * Callbacks that report an update download's start, progress, finished size and failure.
 */
package com.example.administrator.headpointclient.update;

public interface UpdateDownLoadListener {
    void onStarted();
    void onProgressChanged(int progress,String url);
    void onFinished(int completeSize,String url);
    void onFailure();
}
