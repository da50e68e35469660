/*
 * Callbacks that every view provides for an empty result and for a network failure.
 */
package com.dorromex.styk.base;

public interface BaseView {
    void onEmpty();

    void onNetError();
}
