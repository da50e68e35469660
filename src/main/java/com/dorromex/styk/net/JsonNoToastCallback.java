package com.dorromex.styk.net;

/**
 * A JsonCallback that keeps the server's info to itself.
 */
public abstract class JsonNoToastCallback<T> extends JsonCallback<T> {

    @Override
    protected void showInfo(String info) {
    }
}
