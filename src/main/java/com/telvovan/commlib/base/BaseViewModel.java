package com.telvovan.commlib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view; every request goes through addDisposable and is disposed on detach.
 */
public class BaseViewModel<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
