package com.galravex.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public final class DialogGameRewardsWebBinding {
    public final WebView webView;
    public final View clLoading;
    public final ImageView ivLoading;
    public final Button btnLogout;

    private DialogGameRewardsWebBinding() {
        throw new UnsupportedOperationException("issue 5");
    }

    public View getRoot() {
        throw new UnsupportedOperationException("issue 5");
    }

    public static DialogGameRewardsWebBinding inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException("issue 5");
    }
}
