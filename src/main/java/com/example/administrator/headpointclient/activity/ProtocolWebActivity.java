/*
 * Shows one web page inside a WebView, under a toolbar with a back button and a fixed title.
 * initViews() sets the layout, binds the views and sets up the toolbar and WebView. loadData()
 * then requests the page, so it needs webView to be bound already.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;

/**
 * 用户协议. Shows the agreement page from the server (api_base_url + "protocol.html").
 */
public class ProtocolWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.protocol_web_view)
    WebView webView;
    private CustomToolbarHelper helper;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // The content view has to be set first, because ButterKnife.bind looks the annotated views
        // up in it.
        setContentView(R.layout.activity_protocol_web);
        ButterKnife.bind(this);
        // The helper is created after binding, since toolbar is null until then.
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("用户协议");
        // The WebView uses this charset for pages that do not declare their own.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Links inside the agreement open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        // "protocol.html" is appended with no separator, so any trailing slash has to come from
        // the api_base_url resource.
        webView.loadUrl(getString(R.string.api_base_url) + "protocol.html");
    }
}
