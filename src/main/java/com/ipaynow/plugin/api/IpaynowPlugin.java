/*
 * Fronts the pay plugin with one shared instance from PluginHolder and keeps all payment state in
 * PaymentStateHolder.state. Callers init with a context, set the result receiver and then pay. pay
 * needs that context for its environment check, and only launches the pay screen when the check
 * passes.
 */
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.content.Context;

import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import pay.plugin.core.view.LoadingView;
import payment.launcher.PaymentStarter;
import payment.launcher.PluginHolder;
import payment.state.PaymentState;
import payment.state.PaymentStateHolder;

/** The plugin's entry: init, the result receiver, and pay. */
public class IpaynowPlugin {
    private final PaymentStarter starter = new PaymentStarter();

    /**
     * The argument is ignored.
     */
    public IpaynowPlugin(Object unused) {
    }

    public static IpaynowPlugin getInstance() {
        return PluginHolder.plugin;
    }

    /** Keeps the context (and the Activity, when it is one) that pays. */
    public IpaynowPlugin init(Context context) {
        PaymentState state = PaymentStateHolder.state;
        state.context = context;
        // A non-Activity context leaves any earlier activity in place.
        if (context instanceof Activity) {
            state.activity = (Activity) context;
        }
        state.pluginInitialized = true;
        return this;
    }

    /**
     * Does nothing but return this, so calls can chain.
     */
    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public LoadingView getDefaultLoading() {
        // Built on the stored context, so init must come first.
        return new LoadingView(PaymentStateHolder.state.context);
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        PaymentStateHolder.state.payResultReceiver = receiver;
        return this;
    }

    /** Starts the pay screen for the pre-sign string; false when the environment check refused it. */
    public boolean pay(String preSignStr) {
        if (!starter.checkEnvironment(PaymentStateHolder.state.context, preSignStr)) {
            return false;
        }
        starter.launchPayActivity();
        return true;
    }
}
