/*
 * Feeds links on the app's own web site to the URL mapper and checks where each one lands. Intents
 * are resolved through the package manager, as a real link would be, and extras or stored search
 * state are read back. The cases cover a listing, a filtered search, the privacy page, a bare
 * host, and a link to another host, which must be refused with an exception.
 */
package com.talvonor.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.elvotec.main.ui.MainActivity;
import com.elvotec.onboarding.ui.OnboardingActivity;
import com.talvonor.lib.R;
import com.talvonor.lib.pdp.activity.ListingDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web link maps to the screen for it, resolved as Android would. */
@RunWith(RobolectricTestRunner.class)
public class UrlIntentMapperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aListingLinkOpensTheListing() {
        Intent intent = new UrlIntentMapper(context).getDestinationIntent(
                Uri.parse("https://www.elvotec.com/texas/austin-apartments/congress-lofts-100001"));

        assertEquals(ListingDetailsActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The listing id is taken from the number that ends the last path segment, here 100001.
        assertEquals("100001", intent.getStringExtra(NavigationUtil.LISTING_DETAILS.INVENTORY_ID));
    }

    @Test
    public void aFilterLinkOpensTheSearchWithItsFilters() {
        Intent intent = new UrlIntentMapper(context).getDestinationIntent(
                Uri.parse("https://www.elvotec.com/texas/austin-apartments/2-bedroom-max-price-1500-pet-friendly"));

        assertEquals(MainActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The mapper leaves the max-price filter where a new SearchManager reads it: the 1500 in
        // the path segment comes back as the max price.
        assertEquals(1500, new SearchManager((Application) context).getMaxPrice());
    }

    @Test
    public void thePrivacyLinkOpensThePrivacyPolicy() {
        // The privacy link carries the app's own policy link string as its url extra.
        assertEquals(context.getString(R.string.privacy_policy_link), new UrlIntentMapper(context)
                .getDestinationIntent(Uri.parse("https://www.elvotec.com/company/privacy-full/")).getStringExtra("url"));
    }

    @Test
    public void aLinkWithoutAPathOpensOnboarding() {
        Intent intent = new UrlIntentMapper(context).getDestinationIntent(Uri.parse("https://www.elvotec.com"));

        assertEquals(OnboardingActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    @Test
    public void aLinkOfAnotherSiteIsRefused() {
        // The path has the same shape as a listing link and only the host differs, so the refusal
        // depends on the host alone.
        assertThrows(IllegalArgumentException.class, () -> new UrlIntentMapper(context)
                .getDestinationIntent(Uri.parse("https://example.org/texas/austin-apartments/x-1")));
    }
}
