/*
 * Robolectric tests for the lib module's formatting helpers, covering price text, image URL
 * rewriting, parcel round trips of search filters and listings, and whether its resources resolve.
 * All four tests share only the application context field. The filter and bed-label test pushes
 * each object through the private parceled helper, so it checks both the values and that they
 * survive parceling.
 */
package com.talvonor.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.talvonor.lib.R;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormattersTest {
    /**
     * Robolectric supplies the application, so formatter calls and resource lookups resolve
     * against this module's resources.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void pricesShowTheLowBoundWithPlusAndPleaseCallWithoutAPrice() {
        PriceFormatter prices = new AGPriceFormatter();
        assertEquals("$1,200", prices.getPriceString(context, 1200));
        // Zero and null are both treated as having no price and give the call prompt instead of an
        // amount.
        assertEquals("Please call", prices.getPriceString(context, 0));
        assertEquals("Please call", prices.getPriceString(context, null));
        // Differing bounds show only the low bound with a plus, so 900 to 1200 shows $900+. Equal
        // bounds drop the plus, and a null low bound falls back to the high one.
        assertEquals("$900+", prices.getMinMaxPriceString(context, 900, 1200));
        assertEquals("$900", prices.getMinMaxPriceString(context, 900, 900));
        assertEquals("$1,500", prices.getMinMaxPriceString(context, null, 1500));
        assertEquals("Please call", prices.getMinMaxPriceString(context, 0, null));
        // Unlike the plain price, a zero deposit still prints as an amount, while a null deposit
        // gives null rather than text.
        assertEquals("$0", prices.getPriceStringForDeposit(context, 0, true));
        assertNull(prices.getPriceStringForDeposit(context, null, true));
    }

    @Test
    public void photoPathsBecomeSecureImageHostUrlsAndSmallOnesAskForTheSmallSize() {
        PicturesUrlFormatter urls = new AGPicturesUrlFormatter();
        assertEquals("https://image.listings.example/photos/800-a.jpg", urls.formatLargeImageUrl("photos/800-a.jpg"));
        // The small form replaces the 800 size segment with 400 and puts the path under the secure
        // image host.
        assertEquals("https://image.listings.example/photos/400-a.jpg", urls.formatSmallImageUrl("photos/800-a.jpg"));
        // An http URL from another host is moved under the image host, with its host name kept as
        // the first path segment.
        assertEquals("https://image.listings.example/other.example/x/400-b.jpg", urls.formatSmallImageUrl("http://other.example/x/800-b.jpg"));
        // A URL already on the image host keeps its http scheme, and an https URL on another host
        // also passes through unchanged.
        assertEquals("http://image.listings.example/c.jpg", urls.formatLargeImageUrl("http://image.listings.example/c.jpg"));
        assertEquals("https://cdn.example/d.jpg", urls.formatLargeImageUrl("https://cdn.example/d.jpg"));
        assertNull(urls.formatSmallImageUrl(null));
    }

    @Test
    public void filtersAndBedLabelsComeThroughAParcelUnchanged() {
        RPFilters filters = new RPFilters(null, 2000, null, null, false, false, false, null, "austin-tx", null);
        // Sort and bounding box are set after construction, so the equality check after the round
        // trip covers them too.
        filters.setSort("listingpricelow_asc");
        filters.setBoundingBox(new LatLngBounds(new LatLng(30.1, -97.9), new LatLng(30.5, -97.5)));
        assertEquals(filters, parceled(filters, RPFilters.CREATOR));

        RPInventory listing = new RPInventory();
        listing.setContentType(RPInventoryContentType.BUILDING);
        // A building with no bed values reports an empty bed count. Setting min and max to -1
        // gives the Loft label.
        assertEquals("", parceled(listing, RPInventory.CREATOR).getBedCount());
        listing.setMinBed(-1);
        listing.setMaxBed(-1);
        assertEquals("Loft", parceled(listing, RPInventory.CREATOR).getBedCount());
    }

    private static <T extends Parcelable> T parceled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Reading starts wherever the data position is, so it has to be rewound to 0 after writing
        // or the creator would read past the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void theOlderPartsResourcesLoad() {
        assertEquals("2 beds", context.getResources().getQuantityString(R.plurals.bed_content, 2, "2"));
        assertEquals("Austin, TX", context.getString(R.string.city_and_state, "Austin", "TX"));
        assertEquals("summary", context.getResources().getStringArray(R.array.vs_categories)[0]);
        // Each top feature needs an icon at the same index, so the two arrays must be the same
        // length.
        assertEquals(context.getResources().getStringArray(R.array.top_features).length,
                context.getResources().obtainTypedArray(R.array.top_feature_icons).length());
        assertNotNull(ResourcesCompat.getFont(context, R.font.avenir_book));
        assertNotNull(context.getDrawable(R.drawable.ic_top_feature_swimming_pool));
        // The same step_count key in the tour and networking packages must give identical text for
        // the same argument.
        assertEquals(context.getString(com.talvonor.lib.tour.R.string.step_count, 2),
                context.getString(com.talvonor.networking.R.string.step_count, 2));
    }
}
