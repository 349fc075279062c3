/*
 * Checks that the application's component gives the same networking service instance to two
 * dialogs injected one after the other.
 */
package com.talvonor.lib.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import com.talvonor.lib.RPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RPApplicationGraphTest {

    @Test
    public void applicationGraphProvidesOneNetworkingService() {
        RPApplication app = ApplicationProvider.getApplicationContext();
        TestAlertNotificationBottomSheetDialog first = new TestAlertNotificationBottomSheetDialog();
        TestAlertNotificationBottomSheetDialog second = new TestAlertNotificationBottomSheetDialog();

        app.getComponent().inject(first);
        app.getComponent().inject(second);

        assertNotNull(first.mService);
        // assertSame compares references, so two equal but distinct service objects would fail.
        assertSame(first.mService, second.mService);
    }
}
