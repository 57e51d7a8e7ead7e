package com.example.administrator.headpointclient.net;

/**
 * The envelope of every api answer: code 1 is success, message is the server's text and data the
 * payload.
 */
public class ResponseEntity<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
