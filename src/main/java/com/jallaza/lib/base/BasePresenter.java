/*
 * Base presenter that holds its view and collects RxJava subscriptions so they can all be ended
 * together when the view goes away.
 */
package com.jallaza.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private CompositeDisposable compositeDisposable;
    public V mView;

    @Override
    public void register(V view) {
        // Each register starts a fresh container. unregister depends on register having run first,
        // since the container exists only from here on.
        compositeDisposable = new CompositeDisposable();
        mView = view;
    }

    @Override
    public void unregister() {
        if (!compositeDisposable.isDisposed()) {

            // clear disposes every held subscription but leaves the container usable for later
            // additions, unlike dispose.
            compositeDisposable.clear();
        }
    }

    public final void addDisposable(Disposable disposable) {
        // Subscriptions added before register are dropped without being disposed.
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }
}
