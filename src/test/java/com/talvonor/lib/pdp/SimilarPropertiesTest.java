/*
 * Opens the similar-properties screen with the extras a listing page would pass and waits for its
 * list to fill. The heading is built from the city and state extras: Austin and TX give "Similar
 * properties around Austin, TX".
 */
package com.talvonor.lib.pdp;

import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The similar-properties intent of a listing page lists the properties like it. */
@RunWith(RobolectricTestRunner.class)
public class SimilarPropertiesTest extends OldScreens {
    @Test
    public void similarPropertiesAreListed() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("inventoryId", "100001");
        extras.putString("contentType", "BUILDING");
        extras.putString("city", "Austin");
        extras.putString("state", "TX");
        Activity activity = open(NavigationUtil.SIMILAR_PROPERTIES.getSimilarPropertiesIntent(context(), extras));
        RecyclerView list = activity.findViewById(R.id.rv_new_screen_similar_properties);

        // The list fills asynchronously, so any positive count ends the wait; the exact items are
        // not checked.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Similar properties around Austin, TX",
                ((TextView) activity.findViewById(R.id.tvSimiliarPropertiesTitle)).getText().toString());
    }
}
