/*
 * Looks up the web dialog's views once from the dialog_game_rewards_web layout and exposes them as
 * fields. inflate builds the layout with no parent and without attaching it, so the caller decides
 * where the root goes, for example as a dialog's content. An id missing from the layout leaves its
 * field null.
 */
package com.galravex.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.galravex.campaign.R;

public final class DialogGameRewardsWebBinding {
    private final View rootView;
    public final WebView webView;
    public final View clLoading;
    public final ImageView ivLoading;
    public final Button btnLogout;

    private DialogGameRewardsWebBinding(View rootView) {
        this.rootView = rootView;
        webView = rootView.findViewById(R.id.webView);
        clLoading = rootView.findViewById(R.id.cl_loading);
        ivLoading = rootView.findViewById(R.id.iv_loading);
        btnLogout = rootView.findViewById(R.id.btn_logout);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogGameRewardsWebBinding inflate(LayoutInflater inflater) {
        return new DialogGameRewardsWebBinding(inflater.inflate(R.layout.dialog_game_rewards_web, null, false));
    }
}
