package com.ipaynow.plugin.presenter;

import android.app.Activity;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

import pay.query.BaseQuery;

public class PayMethodActivity extends Activity {
    public RequestParams a;
    public String hyk;
    public String hyj;
    public boolean c;
    public Object xqj_5;
    public BaseQuery xql_2;

    public void xql() {
        throw new UnsupportedOperationException("issue 6");
    }
}
