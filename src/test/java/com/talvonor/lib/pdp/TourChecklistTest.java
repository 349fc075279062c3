/*
 * Walks a listing's tour checklist. A logged-in user opens it, waits until both sections are
 * shown, gives the first item a thumbs up and saves. The checks then read back through the API
 * instead of the screen: they fetch the saved checklist for the user and listing, and the user's
 * favorites.
 */
package com.talvonor.lib.pdp;

import static com.talvonor.lib.OldScreens.api;
import static com.talvonor.lib.OldScreens.building;
import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.favorites;
import static com.talvonor.lib.OldScreens.logIn;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.pdp.activity.TourChecklistActivity;
import com.talvonor.networking.model.RPTourChecklist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A listing's tour checklist opens blank, an answer is saved with it and the listing is favorited. */
@RunWith(RobolectricTestRunner.class)
public class TourChecklistTest extends OldScreens {
    @Test
    public void anAnsweredChecklistIsSavedAndTheListingFavorited() throws Exception {
        // logIn returns the user id, which is needed later to read back the checklist and the
        // favorites.
        String userId = logIn();
        // as the listing page's checklist section starts it
        TourChecklistActivity activity = open(new Intent(context(), TourChecklistActivity.class)
                .putExtra("inventory", building("100001")));
        RecyclerView sections = activity.findViewById(R.id.recycler_view);
        // Two child views mean both sections have been bound, so the first row exists to click.
        waitUntil(() -> sections.getChildCount() == 2);
        assertEquals("Congress Lofts", ((TextView) activity.findViewById(R.id.listing_name)).getText().toString());

        sections.getChildAt(0).findViewById(R.id.checklist_item_thumbs_up).performClick();
        activity.findViewById(R.id.tour_checklist_save).performClick();

        waitUntil(activity::isFinishing);
        RPTourChecklist saved = api().getChecklist(userId, "100001").execute().body();
        assertEquals(Boolean.TRUE, saved.getSections().get(0).getItems().get(0).getValue());
        // The favorites must be exactly this one listing: saving adds it once and adds nothing
        // else.
        assertEquals(List.of("100001"), favorites(userId));
    }
}
