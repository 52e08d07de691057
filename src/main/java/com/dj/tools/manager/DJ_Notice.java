/*
 * Builds its layout in code rather than from a resource. A vertical LinearLayout holds the close
 * button on top and a WebView under it, and the WebView loads the intent's url extra.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.webkit.WebView;

/**
 * Shows the notice page at the intent's "url" extra, with a button that closes it.
 */
public class DJ_Notice extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = new WebView(this);
        layout.addView(close);
        // Height 0 with weight 1 makes the WebView take all the height left under the button.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // The page loads after setContentView, once the WebView is in the layout.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
