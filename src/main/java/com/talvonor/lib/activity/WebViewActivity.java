/*
 * Loads the "url" extra into a WebView with JavaScript turned on. After every page finishes, it
 * runs a script from hideScript that hides the listed elements. onCreate reads the extras once,
 * and the two captured lists are reused for every later page the WebView loads.
 */
package com.talvonor.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.talvonor.lib.R;

import java.util.ArrayList;

/**
 * Shows a web page of the site in the app ("url"), titled by "screenTitle" (a string resource),
 * with the page elements named by id in "hide_html_elements" and by class in
 * "hide_html_classes" hidden once it has loaded.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A title resource of 0, which is also the value when the extra is missing, skips both the
        // title and the up arrow.
        int titleRes = getIntent().getIntExtra("screenTitle", 0);
        if (titleRes != 0 && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleRes);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ArrayList<String> hideIds = getIntent().getStringArrayListExtra("hide_html_elements");
        final ArrayList<String> hideClasses = getIntent().getStringArrayListExtra("hide_html_classes");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished fires for each finished page, including links followed inside the
        // WebView, so the same hiding script runs on each of them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(hideScript(hideIds, hideClasses), null);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra, nothing is loaded and the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Builds one self-invoking function and returns its source. A null list adds nothing, so two
     * nulls give (function(){})();. Single quotes are removed from each name because names are
     * placed inside single-quoted strings. For example, ids ["a"] and no classes yield
     * (function(){var e=document.getElementById('a');if(e){e.style.display='none';}})();.
     */
    static String hideScript(ArrayList<String> ids, ArrayList<String> classes) {
        StringBuilder js = new StringBuilder("(function(){");
        if (ids != null) {
            for (String id : ids) {
                js.append("var e=document.getElementById('").append(id.replace("'", ""))
                        .append("');if(e){e.style.display='none';}");
            }
        }
        if (classes != null) {
            for (String c : classes) {
                js.append("var l=document.getElementsByClassName('").append(c.replace("'", ""))
                        .append("');for(var i=0;i<l.length;i++){l[i].style.display='none';}");
            }
        }
        return js.append("})();").toString();
    }
}
