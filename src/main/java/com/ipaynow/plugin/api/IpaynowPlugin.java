package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import pay.plugin.core.view.LoadingView;

public class IpaynowPlugin {
    public IpaynowPlugin(Object unused) {
    }

    public static IpaynowPlugin getInstance() {
        throw new UnsupportedOperationException("issue 6");
    }

    public IpaynowPlugin init(Context context) {
        throw new UnsupportedOperationException("issue 6");
    }

    public IpaynowPlugin unCkeckEnvironment() {
        throw new UnsupportedOperationException("issue 6");
    }

    public LoadingView getDefaultLoading() {
        throw new UnsupportedOperationException("issue 6");
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        throw new UnsupportedOperationException("issue 6");
    }

    public void pay(String preSignStr) {
        throw new UnsupportedOperationException("issue 6");
    }
}
