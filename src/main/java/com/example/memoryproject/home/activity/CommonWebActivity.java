/*
 * Loads the URL from the "web_url" extra into a WebView and, each time a page finishes loading,
 * puts that page's title in the title bar; the save button is hidden and back finishes the screen.
 */
package com.example.memoryproject.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

/**
 * Shows the page named by the "web_url" extra under the common title bar.
 */
public class CommonWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        StatusBarUtils.setStatusBar(this);
        // The shared title bar's save button has no role on this page.
        findViewById(R.id.tv_common_save).setVisibility(View.GONE);
        findViewById(R.id.ll_common_back).setOnClickListener(v -> finish());
        TextView titleView = findViewById(R.id.tv_common_title);
        WebView webView = findViewById(R.id.common_web);
        // The title is set for each finished page, so following a link inside the view updates it
        // too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                titleView.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
