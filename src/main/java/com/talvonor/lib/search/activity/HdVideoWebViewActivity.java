/*
 * Shows a web page from the url extra full screen in a WebView, with JavaScript and DOM storage
 * on. onCreate sets up the window, titles the toolbar from a parcelable inventory extra or a
 * string resource, and starts loading. onStart reports a screen view when a tracking name was
 * passed, and onPause requests transient audio focus. Load errors show a short notification.
 */
package com.talvonor.lib.search.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

public class HdVideoWebViewActivity extends BaseActivity {

    /**
     * These are intent extra keys: url is loaded as given, tracking names the screen view, listing
     * is read as an RPInventory, and screenTitle is read as a string resource id.
     */
    public static final String URL = "url";
    public static final String TRACKING_NAME = "tracking";
    public static final String INVENTORY = "listing";
    public static final String ACTION_BAR_TITLE = "screenTitle";

    private int mActionbarTitleRes;
    private String mTrackingName;
    private String mUrl;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws if a window feature is requested after content is set, so this call comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContainer.setContentView(this, RPApplication.get(this), R.layout.activity_hd_web_view);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitles();

        mWebView = (WebView) findViewById(R.id.webview);
        mUrl = getIntent().getStringExtra(URL);
        mTrackingName = getIntent().getStringExtra(TRACKING_NAME);
        // A nonzero title resource is applied after setTitles, so it replaces the inventory-based
        // title; the default of 0 keeps that title.
        this.mActionbarTitleRes = getIntent().getIntExtra(ACTION_BAR_TITLE, 0);
        if (this.mActionbarTitleRes != 0) {
            setTitle(this.mActionbarTitleRes);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        webSettings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Skips the error notification once the activity is finishing, since its
                // coordinator layout may be going away.
                if (isFinishing()) {
                    return;
                }
                GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
                        R.string.error_reach_server,
                        0, 2).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Makes the WebView visible each time a page finishes loading.
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests transient audio focus on the music stream when the screen leaves the
        // foreground, using a listener that ignores focus changes.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
          case android.R.id.home:
              if (isAllowingCommit()) {
                  onBackPressed();
              } else {
                  FirebaseCrashlytics.getInstance().recordException(new Throwable("Avoid stateLoss crash"));
              }
              return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mTrackingName is read in onCreate, which runs before onStart, so each start of a screen
        // opened with a tracking extra is tracked again.
        if (mTrackingName != null) {
            mTrackingUtil.trackScreenView(this, mTrackingName);
        }
    }

    private void setTitles() {
        RPInventory inventory = getIntent().getParcelableExtra(INVENTORY);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without an inventory extra, the toolbar keeps its default title. A building shows its
        // title and any other content type its location title. The city and state subtitle is set
        // whenever an inventory is present, even with no content type.
        if (inventory != null) {
            if (inventory.getContentType() != null) {
                getSupportActionBar().setTitle(inventory.getContentType() == RPInventoryContentType.BUILDING ? inventory.getTitle() :
                        inventory.getLocationTitle());
            }
            getSupportActionBar().setSubtitle(getString(R.string.city_and_state, inventory.getCity(), inventory.getState()));
        }
    }
}
