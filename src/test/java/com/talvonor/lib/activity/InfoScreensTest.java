/*
 * Opens two informational screens with the intents that start them and checks what each one does.
 * The what's-new screen finishes when its continue control is clicked. The video tour's web view
 * loads exactly the URL passed in its extra.
 */
package com.talvonor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.search.activity.HdVideoWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What's new and the HD video tour, each opened as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends OldScreens {
    @Test
    public void whatsNewClosesOnContinue() throws Exception {
        WhatsNewActivity activity = open(new Intent(context(), WhatsNewActivity.class));
        TextView continueOn = activity.findViewById(R.id.continue_on);
        assertEquals("Continue", continueOn.getText().toString());

        continueOn.performClick();

        // isFinishing turns true as soon as finish() is called, so the click's effect shows
        // without stepping through the lifecycle.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoTourLoadsItsUrl() throws Exception {
        Intent intent = new Intent(context(), HdVideoWebViewActivity.class)
                .putExtra(HdVideoWebViewActivity.URL, server.url() + "tour.html");
        HdVideoWebViewActivity activity = open(intent);

        WebView web = activity.findViewById(R.id.webview);
        // The shadow records the last URL passed to the web view; the page content itself is not
        // checked.
        assertEquals(server.url() + "tour.html", shadowOf(web).getLastLoadedUrl());
    }
}
