/*
 * Presenters bind to a view of type V with attachView and unbind from it with detachView.
 */
package com.dorromex.styk.base;

import android.support.annotation.NonNull;

public interface BasePresenter<V> {
    void attachView(@NonNull V view);

    void detachView();
}
