/*
 * Types a place into the location search screens and waits for the server's suggestions. The
 * onboarding variant picks the first row that is a plain place and checks that the screen returns
 * it as an OK result. The full search screen only checks that typed places appear under a
 * Locations heading. firstPlace is polled inside the wait, so it must cope with no adapter and no
 * rows yet.
 */
package com.talvonor.lib.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.search.activity.LocationSearchActivity;
import com.talvonor.lib.search.activity.OnboardingLocationSearchActivity;
import com.talvonor.networking.model.RPLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typing a place lists the server's matching locations; picking one returns it. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest extends OldScreens {
    @Test
    public void aTypedPlaceIsFoundAndPicked() throws Exception {
        Intent intent = new Intent(context(), OnboardingLocationSearchActivity.class)
                .putExtra(OnboardingLocationSearchActivity.SEARCH_HINT, "City or zip");
        OnboardingLocationSearchActivity activity = open(intent);
        ListView list = activity.findViewById(R.id.listview);

        ((AutoCompleteTextView) activity.findViewById(R.id.place_edittext)).setText("Austin");

        // A one-element array lets the lambda store the index it finds; a plain local could not be
        // assigned from inside the lambda.
        int[] place = {-1};
        waitUntil(() -> (place[0] = firstPlace(list.getAdapter())) >= 0);
        String name = ((RPLocation) list.getAdapter().getItem(place[0])).getDisplayName();
        // The row's position is also passed as its id, and no view is supplied.
        list.performItemClick(null, place[0], place[0]);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RPLocation picked = shadowOf(activity).getResultIntent()
                .getParcelableExtra(OnboardingLocationSearchActivity.SEARCH_LOCATION);
        // The returned location's name must equal the display name read from the row before the
        // click.
        assertEquals(name, picked.getName());
        assertTrue(name.contains("Austin"));
    }

    @Test
    public void theSearchScreenShowsTypedPlacesUnderTheirHeading() throws Exception {
        LocationSearchActivity activity = open(new Intent(context(), LocationSearchActivity.class)
                .putExtra(LocationSearchActivity.SEARCH_HINT, "City or zip"));
        ListView list = activity.findViewById(R.id.listview);

        ((AutoCompleteTextView) activity.findViewById(R.id.place_edittext)).setText("Denver");

        // More than one child means the heading plus at least one place.
        waitUntil(() -> list.getChildCount() > 1);
        assertEquals("Locations", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
    }

    /** The first row that is a place (not a heading, not a property). */
    private static int firstPlace(ListAdapter adapter) {
        // Returns -1 while the adapter is null or has no matching row, which keeps the wait going.
        // Disabled rows are headings, and rows with a building id are properties.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.isEnabled(i) && ((RPLocation) adapter.getItem(i)).getBuildingId() == null) return i;
        }
        return -1;
    }
}
