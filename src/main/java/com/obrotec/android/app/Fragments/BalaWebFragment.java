package com.obrotec.android.app.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The "لینک" page of LinkDetailActivity: the link's page in a WebView. The URL may come before
 * the view exists; it is loaded as soon as both are there.
 */
public class BalaWebFragment extends AbstractBalaFragment implements Sortable {

    private WebView webView;
    private String url;

    public static BalaWebFragment getInstance() {
        return new BalaWebFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        retrieveData();
        return webView;
    }

    public void setUrl(String url) {
        this.url = url;
        retrieveData();
    }

    @Override
    protected void retrieveData() {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onRefresh() {
        retrieveData();
    }

    @Override
    public void sortBy(String sortType) {
    }

    @Override
    public CharSequence getTitle() {
        return "لینک";
    }

    @Override
    public String getAnalyticsName() {
        return "web view";
    }
}
