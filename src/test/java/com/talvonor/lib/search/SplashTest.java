/*
 * Opens the splash screen and steps the main looper to see which activity it starts. Without a
 * link, the hand-off is delayed, so the clock is advanced by one second. With a view link for
 * which no deep link is found, the splash still lands on the main screen.
 */
package com.talvonor.lib.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elvotec.main.ui.MainActivity;
import com.talvonor.lib.OldScreens;
import com.talvonor.lib.search.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash, opened without a link, hands on to the main screen after its second. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends OldScreens {
    @Test
    public void theSplashOpensTheMainScreen() throws Exception {
        SplashActivity activity = open(new Intent(context(), SplashActivity.class));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /** An AppsFlyer link for which no deep link is found still hands on to the main screen. */
    @Test
    public void aLinkWithNoDeepLinkOpensTheMainScreen() throws Exception {
        SplashActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://first-app.links.example/x")));

        // idle() runs only tasks that are already due and does not move the clock, so this path
        // must hand on without the one-second wait.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
