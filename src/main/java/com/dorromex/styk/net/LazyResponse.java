/*
 * Generic holder for a server reply: a status, an info text and a typed payload.
 */
package com.dorromex.styk.net;

/**
 * A server reply: {"status":1|0,"info":"...","data":...}.
 */
public class LazyResponse<T> {
    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the data field; this getter's name differs from its setter's.
     */
    public T getResult() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
