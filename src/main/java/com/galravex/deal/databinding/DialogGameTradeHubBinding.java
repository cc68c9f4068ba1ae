package com.galravex.deal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public final class DialogGameTradeHubBinding {
    public final WebView webView;
    public final View clLoading;
    public final ImageView ivLoading;
    public final Button btnLogout;

    private DialogGameTradeHubBinding() {
        throw new UnsupportedOperationException("issue 5");
    }

    public View getRoot() {
        throw new UnsupportedOperationException("issue 5");
    }

    public static DialogGameTradeHubBinding inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException("issue 5");
    }
}
