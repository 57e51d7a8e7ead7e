/*
 * Data callback; ApiSubscriber hands it the payload of each code-1 response.
 */
package com.example.administrator.headpointclient.net;

/**
 * Description: 返回数据结果回调
 *
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
