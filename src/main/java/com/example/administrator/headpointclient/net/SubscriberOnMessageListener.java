/*
 * Receives the server message after a code-1 response's data has been delivered.
 */
package com.example.administrator.headpointclient.net;

/**
 * Description:返回数据的消息
 *
 */
public interface SubscriberOnMessageListener {

    void  onMessage(String message);
}
