/*
 * Looks up the trade dialog's views once from the dialog_game_trade_hub layout and exposes them as
 * fields. inflate builds the layout with no parent and without attaching it, so the caller decides
 * where the root goes, for example as a dialog's content. An id missing from the layout leaves its
 * field null.
 */
package com.galravex.deal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.galravex.deal.R;

public final class DialogGameTradeHubBinding {
    private final View rootView;
    public final WebView webView;
    public final View clLoading;
    public final ImageView ivLoading;
    public final Button btnLogout;

    private DialogGameTradeHubBinding(View rootView) {
        this.rootView = rootView;
        webView = rootView.findViewById(R.id.webView);
        clLoading = rootView.findViewById(R.id.cl_loading);
        ivLoading = rootView.findViewById(R.id.iv_loading);
        btnLogout = rootView.findViewById(R.id.btn_logout);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogGameTradeHubBinding inflate(LayoutInflater inflater) {
        return new DialogGameTradeHubBinding(inflater.inflate(R.layout.dialog_game_trade_hub, null, false));
    }
}
