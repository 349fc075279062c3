/*
 * Opens the alert listings screen with alert id 42 and two listing ids, the same values the push
 * test expects its notification to carry. It then waits until both listings are in the list.
 */
package com.talvonor.lib.search;

import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alert intent (as a push builds it) opens the alert's new listings. */
@RunWith(RobolectricTestRunner.class)
public class AlertListingsTest extends OldScreens {
    @Test
    public void theAlertsListingsAreShown() throws Exception {
        Activity activity = open(NavigationUtil.SEARCH.getAlertListingsIntent(context(), "42", "100001,100002"));
        RecyclerView list = activity.findViewById(R.id.listview);

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Comparing the tops checks that, once laid out, the toolbar sits above the list rather
        // than over it.
        assertTrue(activity.findViewById(R.id.toolbar).getTop() < list.getTop());
    }
}
