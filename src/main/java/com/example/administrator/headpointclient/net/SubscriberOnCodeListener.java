/*
 * Receives the raw response code; ApiSubscriber calls it for every response before handling.
 */
package com.example.administrator.headpointclient.net;

public interface SubscriberOnCodeListener {
    public void code(int code);
}
