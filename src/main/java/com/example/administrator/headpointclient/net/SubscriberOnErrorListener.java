/*
 * Failure callback; ApiSubscriber passes a String, either the server message or a throwable's
 * toString.
 */
package com.example.administrator.headpointclient.net;

/**
 * Description:请求失败回调
 *
 */
public interface SubscriberOnErrorListener<T> {

    void onError(T error);

}
