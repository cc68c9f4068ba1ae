/*
 * Mutable payment context shared through PaymentStateHolder. The flags for initialization,
 * main-thread check and native library load survive between payments. reset, called at the start
 * of each environment check, clears only the request parameters and presenter.
 */
package payment.state;

import android.app.Activity;
import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.presenter.BasePresenter;

import pay.plugin.core.view.LoadingView;

/**
 * 支付上下文
 */
public class PaymentState {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 上下文
     */
    public Activity activity;

    /**
     * 是否完成主线程检查
     */
    public boolean mainThreadChecked = false;

    /**
     * 插件是否已初始化
     */
    public boolean pluginInitialized = false;

    /**
     * 动态库是否加载完成
     */
    public boolean soLoaded = false;

    /**
     * 结果接收监听器
     */
    public ReceivePayResult payResultReceiver;

    /**
     * 请求参数POJO
     */
    public RequestParams requestParams = null;

    /**
     * 视图展示类
     */
    public LoadingView listener = null;

    /**
     * 视图展示类
     */
    public BasePresenter presenter = null;

    public int resultCode = 0;

    /**
     * 请求参数中的版本号
     */
    public String version;

    public int statusCode;

    public int errorLevel;

    /**
     * 重置支付上下文
     */
    public void reset() {
        // The flags, activity and result receiver are left untouched, so checkEnvironment can skip
        // gates already passed.
        this.requestParams = null;
        this.presenter = null;
        // Only requests a collection; the runtime may ignore it.
        System.gc();
    }
}
