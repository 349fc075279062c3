/*
 * Shows a list of properties similar to one building or listing, whose id and content type arrive
 * as intent extras, and handles favorite, email, phone and tour actions on the list rows. onCreate
 * wires a MapListingAdapter to the recycler view. When both extras are present,
 * loadInventoryDetails fetches the item, and the detail callbacks pass it to onRequestResult. That
 * method stores it in mInventory, may send a lead message and favorite it, then fills the adapter
 * or finishes when there are no similar properties. mInventory and mInventoryDb are shared by the
 * request callbacks, the favorite logic and message tracking, and most callbacks return early once
 * the activity is finishing.
 */
package com.talvonor.lib.pdp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.RPLogger;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.search.adapter.ListingAdapter;
import com.talvonor.lib.search.adapter.MapListingAdapter;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.model.RPCategoryType;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPMessage;
import com.talvonor.networking.model.RPViewed;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row clicks and the adapter's favorite, email, call, schedule-tour and request-tour
 * callbacks. All of them except the favorite listener are registered on mAdapter in onCreate; the
 * favorite listener is registered in onResume.
 */
public class SimilarPropertiesActivity extends BaseActivity implements OnItemClickListener, ListingAdapter.OnInventoryFavoriteStatusChangeListener, ListingAdapter.OnEmailSelectedListener, ListingAdapter.OnCallSelectedListener, ListingAdapter.OnScheduleATourListener, ListingAdapter.OnRequestTourListener {

    /**
     * Public tag passed to RPLogger.d in this class; the Log.d call in sendMessage uses its own
     * literal tag instead.
     */
    public static final String TAG = "new_screen_similar_properties";

    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult handles only results
     * carrying this code and hands every other code to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Local DB row for the item being shown. It is set by select() in loadInventoryDetails,
     * replaced by ViewRequestCallback and possibly by updateBuilding, and read by isFavorited to
     * decide whether onRequestResult must favorite the item.
     */
    private InventoryDb mInventoryDb;
    protected RPRecyclerView rvNewSimilarProperties;
    /**
     * Detail of the item whose similar properties are listed. It stays null until a detail
     * callback reaches onRequestResult and is reset to null on a detail error. sendMessage takes
     * its tracking fields from it when set, and otherwise from the extras.
     */
    private RPInventory mInventory;
    private MapListingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        RPApplication app = RPApplication.get(this);
        // The layout goes in through appContainer; displayErrorLayout later swaps in error_layout
        // through the same call.
        appContainer.setContentView(this, app, R.layout.activity_similar_properties);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rvNewSimilarProperties = findViewById(R.id.rv_new_screen_similar_properties);

        TextView tvSimiliarPropertiesTitle = findViewById(R.id.tvSimiliarPropertiesTitle);
        // This heading is built only from the city and state extras; onRequestResult separately
        // sets the action bar title and subtitle from the fetched item.
        tvSimiliarPropertiesTitle.setText("Similar properties around " + getIntent().getStringExtra("city") + ", " + getIntent().getStringExtra("state"));

        //disable item change animation
        RecyclerView.ItemAnimator itemAnimator;
        // The animator is cast to SimpleItemAnimator. A null animator makes requireNonNull throw,
        // and another animator type makes the cast throw. The catch swallows both, so in those
        // cases the default change animation stays on; otherwise notifyItemChanged rebinds rows
        // without the change crossfade.
        try {
            itemAnimator = Objects.requireNonNull(rvNewSimilarProperties.getItemAnimator());
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        } catch (Throwable e) {
            //ignore intentionally
        }
        // The adapter gets the same inventory DB helper this activity uses for favorite inserts
        // and deletes.
        mAdapter = new MapListingAdapter(this, mSearchManager.getInventoryDbHelper(), mPicturesUrlFormatter,
                mPriceFormatter, mInventoryWrapper, mTrackingUtil, true);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCallSelectedListener(this);
        mAdapter.setOnEmailSelectedListener(this);
        mAdapter.setmOnScheduleATourListener(this);
        mAdapter.setOnRequestATourListener(this);
        rvNewSimilarProperties.setAdapter(mAdapter);
        // Keeps up to three off-screen row views that can be reattached without rebinding, and
        // turns on a high-quality drawing cache for the list.
        rvNewSimilarProperties.setItemViewCacheSize(3);
        rvNewSimilarProperties.setDrawingCacheEnabled(true);
        rvNewSimilarProperties.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

        // Both extras are needed to build the detail request. Without them nothing is fetched and
        // the list stays empty, and the else branch writes inventory_id and inventory_type (as
        // BUILDING) onto the intent, the keys sendMessage reads from the extras it receives.
        if (getIntent().hasExtra("inventoryId") && getIntent().hasExtra("contentType")) {
            loadInventoryDetails();
        } else {
            getIntent().putExtra("inventory_id", "");
            getIntent().putExtra("inventory_type", RPInventoryContentType.BUILDING.name());
        }
    }

    /**
     * Builds a key-only RPInventory from the extras and reads its local row into mInventoryDb
     * before the network call, so isFavorited has data when the detail arrives. It then fetches a
     * listing, or a building with the extra argument pdp. valueOf throws IllegalArgumentException
     * for a contentType that is not an enum constant name, and any other content type starts no
     * request.
     */
    private void loadInventoryDetails() {

        RPInventory requestedInventory = new RPInventory();
        requestedInventory.setId(getIntent().getStringExtra("inventoryId"));
        requestedInventory.setContentType(RPInventoryContentType.valueOf(getIntent().getStringExtra("contentType")));

        mInventoryDb = mSearchManager.getInventoryDbHelper().select(requestedInventory);
        if (requestedInventory.getContentType() == RPInventoryContentType.LISTING) {
            mService.getListing(requestedInventory.getId()).enqueue(new ListingDetailsRequestCallback());
        } else if (requestedInventory.getContentType() == RPInventoryContentType.BUILDING) {
            mService.getBuilding(requestedInventory.getId(), "pdp").enqueue(new BuildingDetailsRequestCallback());
        }
    }

    /**
     * The favorite listener is set on every resume, and notifyDataSetChanged rebinds all rows so
     * they redraw from current data after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.setOnInventoryFavoriteStatusChangeListener(this);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation runs the lead check and then goes through onBackPressed, so it closes the
        // screen the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            checkEmailLead(this);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * SEND_MESSAGE results carry the in-app form's fields, which sendMessage posts as a lead
     * message. FAVORITE_LISTING_AFTER_LOGIN results rebuild the item from object_id and
     * content_type and retry the favorite with isFromRequestPermissions true, so a success sets
     * the heart directly instead of animating it. Cancelled results and null data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case NavigationUtil.REQUEST_CODE.SEND_MESSAGE:
                if (resultCode == RESULT_OK && data != null) {
                    sendMessage(data.getExtras(), false);
                }
                break;
            case NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    RPInventory parcelableExtra = new RPInventory();
                    String contentType = data.getStringExtra("content_type");
                    parcelableExtra.setId(data.getStringExtra("object_id"));
                    // Any content_type other than the exact string listing, including null, maps
                    // to BUILDING.
                    parcelableExtra.setContentType(contentType != null && contentType.equals("listing") ? RPInventoryContentType.LISTING : RPInventoryContentType.BUILDING);
                    this.onFavoriteStatusChanged(parcelableExtra, true, true);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked because checkPhonePermission asks for CALL_PHONE
        // alone. Neither branch places the call; the granted message asks the user to pick the
        // property again.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GFMinimalNotification.make(findViewById(R.id.coordinator_layout), "Call permission enabled. Select property to call.", 0).show();
            } else {
                GFMinimalNotification.make(findViewById(R.id.coordinator_layout), "Call permission must be enabled", 0).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Called from onRequestResult only when the fetched similar-properties list is non-empty.
     */
    protected void fillListAdapter(List<RPInventory> result) {
        mAdapter.addItems(result);
    }

    /**
     * Adapter favorite taps arrive here with isFromRequestPermissions false, so a successful
     * favorite plays the button animation rather than setting the state directly.
     */
    @Override
    public void onFavoriteStatusChanged(RPInventory mInventory, boolean isFavorited) {
        onFavoriteStatusChanged(mInventory, isFavorited, false);
    }

    @Override
    public void OnEmailSelected(RPInventory rpInventory) {
        // The note dialog appears for a first contact only when committing is allowed and the
        // security-note preference is on. On that tap the contact screen is not opened at all; the
        // user must tap email again after dismissing it.
        if (mAccountManager.isFirstContact() && isAllowingCommit() && mGeneralPreferences.shouldDisplaySecurityNoteMessage()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.security_note_title)
                    .setMessage(R.string.security_note_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            startContactActivity(rpInventory);
            // This screen closes right after the external mail chooser opens. It stays open for the
            // in-app form so the request code 4 result arrives.
            if (!isInAppContact(rpInventory)) {
                finish();
            }
        }
    }

    @Override
    public void OnCallSelected(RPInventory rpInventory) {
        // Instant apps get a call intent from NavigationUtil without any permission check.
        // Installed apps call only if CALL_PHONE is already granted; otherwise the permission
        // prompt opens and this tap places no call.
        if (InstantApps.isInstantApp(this)) {
            startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(this, rpInventory.getFormattedPhone()));
        } else {
            if (checkPhonePermission()) {
                callPhone(rpInventory);
            }
        }
    }

    /**
     * Returns true when CALL_PHONE is already granted. Otherwise it starts the system prompt and
     * returns false, and the prompt's answer comes back in onRequestPermissionsResult with
     * REQUEST_CODE_ASK_PERMISSIONS.
     */
    public boolean checkPhonePermission() {
        String permission = Manifest.permission.CALL_PHONE;
        int res = checkSelfPermission(permission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Tracks the form opening and records PLSP_email as the lead origin before either path. The
     * in-app form is started with SEND_MESSAGE so onActivityResult can post its fields. The mail
     * chooser uses request code 21, which onActivityResult has no case for.
     */
    private void startContactActivity(RPInventory mInventory) {
        mTrackingUtil.trackLead("email_form_open", mInventory.getId(), mInventory.getSource(), mInventory.getTitle(), mInventory.getRevenue(), null, "lead_similar_properties", "lead_similar_properties_listing_cell", mInventory.getDealCategory());
        mGeneralPreferences.setmLeadOriginatedFrom("PLSP_email");
        if (isInAppContact(mInventory)) {
            Intent intent = getInAppContactIntent(mInventory, mInventory.getContentType());
            this.startActivityForResult(intent, NavigationUtil.REQUEST_CODE.SEND_MESSAGE);
        } else {
            Intent intent = getEmailContactIntent(mInventory);
            this.startActivityForResult(intent, 21);
        }
    }

    /**
     * True when the item has no email, or its email does not end with the one domain suffix
     * checked here. Only emails ending with that suffix go to the external mail chooser.
     */
    private boolean isInAppContact(RPInventory mInventory) {
        return mInventory.getEmail() == null || !mInventory.getEmail().endsWith("craigslist.org");
    }

    @NonNull
    private Intent getEmailContactIntent(final RPInventory mInventory) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mInventory.getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, mInventory.getLocationTitle());
        RPLogger.d(TAG, "Renter Card file exists ? : " + new File(mCacheDir.getPath(), "renter_card.jpg").exists());

        final String emailTextString = String.format(
                getString(R.string.email_content),
                mInventory.getContentType() == RPInventoryContentType.BUILDING ? mInventory.getTitle() : mInventory.getLocationTitle()
        );
        intent.putExtra(Intent.EXTRA_TEXT, emailTextString);
        return Intent.createChooser(intent, getText(R.string.send_email));
    }

    /**
     * Delegates to NavigationUtil.LEAD with the origin tag from_similar_property; the two null
     * arguments are passed as they stand.
     */
    private Intent getInAppContactIntent(final RPInventory mInventory, final RPInventoryContentType contentType) {
        return NavigationUtil.LEAD.getSendEmailIntent(this, mInventory, contentType, "from_similar_property", null, null);
    }

    /**
     * Copies known form fields from extras into the request body, picks tracking values and an
     * origin label, tracks the lead and enqueues createMessage. extras must be non-null. Profile
     * fields are copied only when their key exists. body, is_renter_card_attached, sms_opt_in,
     * sms_consent_entities and object_id are always put, as null or false when absent.
     */
    private void sendMessage(Bundle extras, final boolean isFavoriting) {
        Log.d("TalvoNor", "Sending message");
        Map<String, Object> params = new HashMap<>();

        if (extras.containsKey("first_name")) {
            params.put("first_name", extras.getString("first_name"));
        }

        if (extras.containsKey("last_name")) {
            params.put("last_name", extras.getString("last_name"));
        }

        if (extras.containsKey("email")) {
            params.put("email", extras.getString("email"));
        }

        if (extras.containsKey("phone")) {
            params.put("phone", extras.getString("phone"));
        }

        if (extras.containsKey("move_date")) {
            params.put("move_date", extras.getString("move_date"));
        }

        if (extras.containsKey("beds")) {
            params.put("beds", extras.getString("beds"));
        }

        if (extras.containsKey("annual_income")) {
            params.put("annual_income", extras.getString("annual_income"));
        }

        if (extras.containsKey("credit_score")) {
            params.put("credit_score", extras.getString("credit_score"));
        }

        // evicted_before is sent only when it holds a string. It is parsed so that only true, in
        // any letter case, gives true; any other text gives false.
        if ((extras.containsKey("evicted_before")) && extras.getString("evicted_before") != null) {
            params.put("evicted_before", Boolean.parseBoolean(extras.getString("evicted_before")));
        }

        // The tour and opt-in keys work differently. When the key exists but getString yields
        // null, which includes a non-string value, null itself is sent. Otherwise the text is
        // parsed, so "TRUE" gives true and "yes" gives false.
        if (extras.containsKey("self_guided_tour")) {
            if (extras.getString("self_guided_tour") == null) {
                params.put("self_guided_tour", extras.getString("self_guided_tour"));
            } else {
                params.put("self_guided_tour", Boolean.parseBoolean(extras.getString("self_guided_tour")));
            }

        }

        if (extras.containsKey("video_call_tour")) {
            if (extras.getString("video_call_tour") == null) {
                params.put("video_call_tour", extras.getString("video_call_tour"));
            } else {
                params.put("video_call_tour", Boolean.parseBoolean(extras.getString("video_call_tour")));
            }
        }

        if (extras.containsKey("application_opt_in")) {
            if (extras.getString("application_opt_in") == null) {
                params.put("application_opt_in", extras.getString("application_opt_in"));
            } else {
                params.put("application_opt_in", Boolean.parseBoolean(extras.getString("application_opt_in")));
            }

        }

        // getBoolean returns false for a missing key, so is_renter_card_attached and sms_opt_in
        // are always sent as booleans.
        boolean is_renter_card_attached = extras.getBoolean("is_renter_card_attached");
        String object_id = extras.getString("inventory_id");
        params.put("body", extras.getString("body"));
        params.put("is_renter_card_attached", is_renter_card_attached);
        params.put("sms_opt_in", extras.getBoolean("sms_opt_in"));
        params.put("sms_consent_entities", extras.getString("sms_consent_entities"));

        // content_type is lowercased, so BUILDING becomes building, and it is left out entirely
        // when inventory_type is missing.
        String inventoryType = extras.getString("inventory_type");
        if (inventoryType != null) {
            params.put("content_type", inventoryType.toLowerCase());
        }
        params.put("object_id", object_id);

        String source;
        String name;
        float revenue;
        String dealCategory;
        // section falls back to pdp_bottom only when the key is absent from extras.
        String section = extras.getString("section", "pdp_bottom");

        // Tracking values come from the fetched item when one is loaded. Otherwise they come from
        // the inventory_* and deal_category extras, where a missing revenue reads as 0.
        if (mInventory != null) {
            source = mInventory.getSource();
            name = mInventory.getTitle();
            revenue = mInventory.getRevenue();
            dealCategory = mInventory.getDealCategory();

        } else {
            source = extras.getString("inventory_source");
            name = extras.getString("inventory_name");
            revenue = extras.getFloat("inventory_revenue");
            dealCategory = extras.getString("deal_category");

        }

        String origin;

        String originIntent;
        // The origin extra picks the label passed to the message callback for purchase tracking. A
        // missing extra is treated as from_search_map, which, like any value not listed below,
        // gets a map label.
        if (getIntent().hasExtra("origin")) {
            originIntent = getIntent().getStringExtra("origin");
        } else {
            originIntent = "from_search_map";
        }

        switch (originIntent) {
            case "from_smart_banner":
                origin = "Smart Banners";
                break;
            case "from_deep_link":
                origin = "deep_link";
                break;
            case "from_search_list":
                origin = "Search Result List";
                break;
            case "from_favorites":
                origin = "My Places";
                break;
            default:
                // The default label depends on whether the search manager is currently in
                // neighborhood mode.
                origin = (mSearchManager.isNeighborhoodSearch()) ? "Neighborhood Map" : "Area Map";
                break;

        }

        // The lead is tracked before the request is enqueued, so it is recorded even if
        // createMessage later fails. The page argument is always pdp here, and the origin label
        // reaches only the callback.
        mTrackingUtil.trackLead("email", object_id, source, name, revenue, section, "pdp", mGeneralPreferences.getmLeadOriginatedFrom(), dealCategory);
        mService.createMessage(params).enqueue(new MessageRequestCallbackforFavorite(isFavoriting, object_id, source, origin));
    }

    /**
     * Tracks a phone lead and a purchase, then dials with ACTION_CALL, which requires CALL_PHONE;
     * within this class, OnCallSelected calls it only after checkPhonePermission returns true.
     */
    public void callPhone(RPInventory inventory) {
        mTrackingUtil.trackLead("phone", inventory.getId(), inventory.getSource(), inventory.getTitle(), inventory.getRevenue(), null, "My Places", "Post_lead_similar_properties", inventory.getDealCategory());
        mTrackingUtil.trackECommercePurchase(inventory, null, "My Places", "My Places");
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + inventory.getFormattedPhone()));
        RPLogger.d(TAG, "Phone is " + inventory.getFormattedPhone());
        startActivity(intent);
    }

    /**
     * Shared favorite handler for adapter taps, the post-login retry and onRequestResult. Guests
     * who must sign up get the heart reset and, unless the screen came from lead qualification,
     * the sign-up screen. Everyone else gets a create or delete request whose callback updates the
     * row at the adapter position captured here.
     */
    private void onFavoriteStatusChanged(RPInventory mInventory, boolean isFavorited, boolean isFromRequestPermissions) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        // The position is looked up before the request so the callback can find the row's view
        // holder. findViewHolderForAdapterPosition returns null for a row that is not laid out,
        // and then no button is changed.
        int inventoryPosition = mAdapter.getInventoryPosition(mInventory);
        // Sign-up is required only when the user is logged out and has not chosen to skip sign-up;
        // guests who skipped fall through to the guest overloads of createFavorite and
        // deleteFavorite.
        if (!mAccountManager.isLoggedIn() && !mGeneralPreferences.shouldSkipSignUp()) {
            ListingAdapter.Holder holder = (ListingAdapter.Holder) rvNewSimilarProperties.findViewHolderForAdapterPosition(inventoryPosition);
            if (holder != null)
                holder.getFavoriteButton().setFavorited(false);
            mTrackingUtil.trackSignupLoginEvents("signup_first_time_opened");
            Bundle args = new Bundle();
            args.putString("inventory_id", mInventory.getId());
            args.putString("content_type", mInventory.getContentType().strName());

            // From lead qualification the heart is still reset and the sign-up event still
            // tracked, but no sign-up screen opens.
            if (!getIntent().getBooleanExtra("isFromLeadQualification", false)) {
                Intent intent = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(this, args);
                this.startActivityForResult(intent, NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN);
            }
        } else {
            if (isFavorited) {
                if (mInventory == null || mInventory.getId() == null) {
                    return;
                }
                mGeneralPreferences.setHasFavoritedListing(true);
                // There are three cases: logged in with a real id posts to that user's favorites,
                // logged in with the -1 id logs out without any request, and guests use the
                // overload without a user id. submitUserView follows in all three cases and sends
                // only while the account reports logged in.
                Map<String, Object> params = new HashMap<>();
                params.put("object_id", mInventory.getId());
                params.put("content_type", mInventory.getContentType().strName());

                FavoriteRequestCallback favoriteRequestCallback = new FavoriteRequestCallback(inventoryPosition, isFromRequestPermissions);

                if (mAccountManager.isLoggedIn() && !Objects.equals(mAccountManager.getUserId(), "-1")) { // a -1 userId logs the user out
                    mService.createFavorite(mAccountManager.getUserId(), params).enqueue(favoriteRequestCallback);
                } else if (mAccountManager.isLoggedIn() && Objects.equals(mAccountManager.getUserId(), "-1")) {
                    logoutUser(this);
                } else {
                    mService.createFavorite(params).enqueue(favoriteRequestCallback);
                }
                submitUserView(mInventory.getId());
            } else {
                // The callback keeps the item itself so that, on success, it can look up and
                // delete the matching local row.
                UnfavoriteRequestCallback unfavoriteRequestCallback = new UnfavoriteRequestCallback(mInventory, inventoryPosition);

                if (mAccountManager.isLoggedIn() && !Objects.equals(mAccountManager.getUserId(), "-1")) {
                    // Needs the local DB row for the favorite id. select() always gives a row.
                    mService.deleteFavorite(mAccountManager.getUserId(), mSearchManager.getInventoryDbHelper().select(mInventory).getFavoriteId()).enqueue(unfavoriteRequestCallback);
                } else if (mAccountManager.isLoggedIn() && Objects.equals(mAccountManager.getUserId(), "-1")) {
                    logoutUser(this);
                } else {
                    mService.deleteFavorite(mSearchManager.getInventoryDbHelper().select(mInventory).getFavoriteId()).enqueue(unfavoriteRequestCallback);
                }
            }

        }

    }

    /**
     * For logged-in users only, sends a favorited view event built from account fields.
     * external_id carries the auth token and is omitted when there is none. registered is read
     * inside the logged-in check, so it is true whenever the event is sent.
     */
    private void submitUserView(final String listingId) {
        if (mAccountManager != null && mAccountManager.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            params.put("email", mAccountManager.getEmail());
            if (mAccountManager.getAuthToken() != null) {
                params.put("external_id", mAccountManager.getAuthToken());
            }
            params.put("first_name", mAccountManager.getUserFirstName());
            params.put("last_name", mAccountManager.getUserLastName());
            params.put("listing_id", listingId);
            params.put("realm", "ag");
            params.put("registered", mAccountManager.isLoggedIn());
            params.put("type", "favorited");
            submitView(params);
        }
    }

    /**
     * On a 2xx with an inventory in the body, stores the returned favorite locally, then sets the
     * row's heart directly for the post-login retry or plays its animation otherwise. A 2xx
     * without an inventory shows the generic error message. A non-2xx only logs. A network failure
     * rebinds the row and shows an error.
     */
    private class FavoriteRequestCallback implements Callback<RPFavorite> {

        /**
         * Adapter position captured when the request was made; if no view holder exists there when
         * the response arrives, no button is changed.
         */
        private final int inventoryPosition;
        private final boolean isFromRequestPermissions;

        FavoriteRequestCallback(int inventoryPosition, boolean isFromRequestPermissions) {
            this.inventoryPosition = inventoryPosition;
            this.isFromRequestPermissions = isFromRequestPermissions;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                RPLogger.d(TAG, "favorite success");
                if (isFinishing()) {
                    return;
                }
                if (response.body() != null && response.body().getInventory() != null) {
                    // The insert goes through the shared DB helper, the same one the unfavorite
                    // path reads the favorite id from.
                    mSearchManager.getInventoryDbHelper().insert(SimilarPropertiesActivity.this, response.body());
                    ListingAdapter.Holder holder = (ListingAdapter.Holder) rvNewSimilarProperties.findViewHolderForAdapterPosition(inventoryPosition);

                    if (holder != null) {
                        if (isFromRequestPermissions) {
                            holder.getFavoriteButton().setFavorited(true);
                        } else {
                            holder.getFavoriteButton().startAnimation();
                        }
                    }
                } else {
                    // The notification is anchored to the window's root view rather than the
                    // coordinator layout.
                    GFMinimalNotification.make(SimilarPropertiesActivity.this.getWindow().getDecorView().getRootView(), SimilarPropertiesActivity.this.getString(R.string.error_fragment_message), 0, 2).show();
                }
            } else {
                onError();
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (isFinishing()) {
                return;
            }
            mAdapter.notifyItemChanged(inventoryPosition);
            GFMinimalNotification.make(SimilarPropertiesActivity.this.getWindow().getDecorView().getRootView(), "An error occurred", 0, 2).show();
        }

        private void onError() {
            RPLogger.d(TAG, "favorite failure");
        }
    }

    /**
     * On a 2xx, deletes the item's local row under the category returned by
     * RPCategoryType.find(0); the row's heart is not touched. A non-2xx only logs. A network
     * failure rebinds the row and shows an error anchored to the currently focused view.
     */
    private class UnfavoriteRequestCallback implements Callback<RPFavorite> {
        private final RPInventory mInventory;
        private final int mInventoryPosition;

        public UnfavoriteRequestCallback(RPInventory mInventory, int mInventoryPosition) {
            this.mInventory = mInventory;
            this.mInventoryPosition = mInventoryPosition;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                RPLogger.d(TAG, "Unfavorite success");
                // select runs again here, so the row deleted is the one stored when the response
                // arrives, not when the request was made.
                mSearchManager.getInventoryDbHelper().delete(SimilarPropertiesActivity.this, mSearchManager.getInventoryDbHelper().select(mInventory), RPCategoryType.find(0));

            } else {
                onError();
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (isFinishing()) {
                return;
            }
            mAdapter.notifyItemChanged(mInventoryPosition);
            GFMinimalNotification.make(SimilarPropertiesActivity.this.getCurrentFocus(), "An error occurred", 0, 2).show();

        }

        private void onError() {
            RPLogger.d(TAG, "Unfavorite failure");
        }
    }

    /**
     * Opens the tapped property's details with CLEAR_TOP, tagged from_search_list and
     * Post_Lead_Similar_properties, then finishes so this screen does not stay behind the details.
     */
    @Override
    public void onItemClick(int position) {

        // The lead check runs before leaving, as it does for back and up navigation.
        checkEmailLead(this);

        mTrackingUtil.trackSearchListSelect(position);

        Intent showDetails = mAdapter.generateListingDetailsIntent(getApplication(), position);
        showDetails.putExtra("originated_from", "Post_Lead_Similar_properties");
        showDetails.putExtra("origin", "from_search_list");
        showDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(showDetails, NavigationUtil.REQUEST_CODE.LISTING_DETAILS_REQUEST_CODE);
        finish();
    }

    /**
     * Swaps in error_layout through appContainer, so the list is no longer shown. The return
     * button opens the main search screen with CLEAR_TOP and finishes this one.
     */
    private void displayErrorLayout() {
        appContainer.setContentView(this, RPApplication.get(this), R.layout.error_layout);

        View button = findViewById(R.id.error_button_return_to_map);
        button.setOnClickListener(view -> {
            Intent mainIntent = NavigationUtil.SEARCH.getMainIntent(this);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        });
    }

    /**
     * Same as the no-argument version, except it also writes message into error_layout_text; the
     * other version leaves that view as the layout defines it.
     */
    private void displayErrorLayout(String message) {
        appContainer.setContentView(this, RPApplication.get(this), R.layout.error_layout);
        TextView textMessage = findViewById(R.id.error_layout_text);
        textMessage.setText(message);

        View button = findViewById(R.id.error_button_return_to_map);
        button.setOnClickListener(view -> {
            Intent mainIntent = NavigationUtil.SEARCH.getMainIntent(this);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        });
    }

    /**
     * Tracks the tap, records PLSP_schedule_tour as the lead origin and opens the schedule screen
     * with a plain startActivity, so no result returns here.
     */
    @Override
    public void OnScheduleATourListene(RPInventory mInventory) {

        mTrackingUtil.trackScheduleTourEvents("schedule_tour_similarproperties");
        mGeneralPreferences.setmLeadOriginatedFrom("PLSP_schedule_tour");
        startActivity(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(this, mInventory, "from_post_lead_similar_properties"));
    }

    /**
     * Same pattern for request-a-tour, with PLSP_request_tour as the lead origin.
     */
    @Override
    public void OnRequestTourListener(RPInventory mInventory) {
        mTrackingUtil.trackRequestTourTapped("Post_Lead_Similar_properties");
        mGeneralPreferences.setmLeadOriginatedFrom("PLSP_request_tour");
        startActivity(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(this, mInventory, "from_post_lead_similar_properties"));
    }

    /**
     * Handles the building detail fetch. On success it stores the source item, records a view, and
     * fills the list. Non-2xx responses are routed to onError.
     */
    private class BuildingDetailsRequestCallback implements Callback<RPInventory> {

        @Override
        public void onResponse(Call<RPInventory> call, Response<RPInventory> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                if (response.body() != null) {
                    // The content type is set on the body before onRequestResult, so title
                    // selection there and the viewed request below both use BUILDING.
                    response.body().setContentType(RPInventoryContentType.BUILDING);
                    onRequestResult(response.body());
                    // updateBuilding runs after onRequestResult, whose isFavorited check has
                    // already read mInventoryDb, and it only fills the row if loadInventoryDetails
                    // left it null.
                    updateBuilding(response.body());

                    Map<String, Object> params = new HashMap<>();
                    params.put("object_id", response.body().getId());
                    params.put("content_type", response.body().getContentType().strName());
                    // Records a view of the fetched item; ViewRequestCallback stores the returned
                    // record and reloads mInventoryDb from it.
                    mService.createViewed(params).enqueue(new ViewRequestCallback());
                }
            } else {
                onError(new RPErrorResponse(response.code()));
            }
        }

        @Override
        public void onFailure(Call<RPInventory> call, Throwable t) {
            // For a RetrofitException the HTTP status is copied from its response, so onError can
            // recognize a 404.
            RPErrorResponse response = new RPErrorResponse(t);
            if (t instanceof RetrofitException) {
                response.setCode(((RetrofitException) t).getResponse().code());
            }
            onError(response);
        }

        /**
         * Clears mInventory and rebuilds the options menu. A 404 shows property_not_found and,
         * 3500 ms later, opens the main search screen and finishes. Any other error shows the
         * generic error layout.
         */
        private void onError(RPErrorResponse errorResponse) {
            if (isFinishing()) {
                return;
            }

            mInventory = null;
            invalidateOptionsMenu();
            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_NOT_FOUND, errorResponse)) {
                displayErrorLayout(getString(R.string.property_not_found));
                int DELAY_MILLIS = 3500;
                // new Handler() binds to the looper of the calling thread, which is the thread
                // delivering the Retrofit callback, the main thread on Android.
                new Handler().postDelayed(() -> {
                    Intent mainIntent = NavigationUtil.SEARCH.getMainIntent(SimilarPropertiesActivity.this);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                    finish();
                }, DELAY_MILLIS);
            } else {
                displayErrorLayout();
            }
        }
    }

    /**
     * Same flow as buildings; non-2xx responses are routed to onError as well.
     */
    private class ListingDetailsRequestCallback implements Callback<RPInventory> {

        /**
         * Same as the building flow, except updateBuilding is not called, so mInventoryDb stays as
         * loadInventoryDetails or ViewRequestCallback left it.
         */
        @Override
        public void onResponse(Call<RPInventory> call, Response<RPInventory> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }

                if (response.body() != null) {
                    response.body().setContentType(RPInventoryContentType.LISTING);
                    onRequestResult(response.body());

                    Map<String, Object> params = new HashMap<>();
                    params.put("object_id", response.body().getId());
                    params.put("content_type", response.body().getContentType().strName());
                    mService.createViewed(params).enqueue(new ViewRequestCallback());
                }
            } else {
                onError(new RPErrorResponse(response.code()));
            }
        }

        @Override
        public void onFailure(Call<RPInventory> call, Throwable t) {
            // The throwable is wrapped as it stands; the building callback additionally copies a
            // RetrofitException's status code.
            onError(new RPErrorResponse(t));
        }

        /**
         * A non-404 error shows a snackbar with the mapped message before the generic layout
         * replaces the content. The explicit return keeps the 404 path from also reaching that
         * snackbar and layout.
         */
        private void onError(RPErrorResponse errorResponse) {
            if (isFinishing()) {
                return;
            }

            mInventory = null;
            invalidateOptionsMenu();
            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_NOT_FOUND, errorResponse)) {
                //show the same error layout as for buildings
                displayErrorLayout(getString(R.string.property_not_found));
                int DELAY_MILLIS = 3500;
                new Handler().postDelayed(() -> {
                    Intent mainIntent = NavigationUtil.SEARCH.getMainIntent(SimilarPropertiesActivity.this);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                    finish();
                }, DELAY_MILLIS);
                return;
            }

            String message = RPSubscriber.getErrorMessage(errorResponse, getResources());
            GFMinimalNotification snackbar = GFMinimalNotification.make(findViewById(R.id.coordinator_layout), message, 0, 2);
            snackbar.show();
            displayErrorLayout();
        }
    }

    /**
     * On a 2xx with a body, stores the viewed record and, when it has a content type, reloads
     * mInventoryDb by type and id. A non-2xx re-reads mInventoryDb from its own inventory and
     * shows the mapped error. Network failures are ignored.
     */
    private class ViewRequestCallback implements Callback<RPViewed> {

        @Override
        public void onResponse(Call<RPViewed> call, Response<RPViewed> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                if (response.body() != null) {
                    mSearchManager.getInventoryDbHelper().insert(SimilarPropertiesActivity.this, response.body());
                    if (response.body().getContentType() != null) {
                        mInventoryDb = mSearchManager.getInventoryDbHelper().select(response.body().getContentType(), response.body().getId());
                    }
                }
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPViewed> call, Throwable t) {

        }

        private void onError(RPErrorResponse errorResponse) {
            if (isFinishing()) {
                return;
            }

            if (mInventoryDb != null && mInventoryDb.getInventory() != null) {
                mInventoryDb = mSearchManager.getInventoryDbHelper().select(mInventoryDb.getInventory());
            }
            GFMinimalNotification snackbar = GFMinimalNotification.make(findViewById(R.id.coordinator_layout), RPSubscriber.getErrorMessage(errorResponse, getResources()), 0, 2);
            snackbar.show();
        }
    }

    /**
     * On a 2xx, tracks email success and a purchase using mInventory and the origin label from
     * sendMessage. For screens opened from lead qualification, it also tracks a success or failure
     * event with the fromPage and fromSection extras.
     */
    private class MessageRequestCallbackforFavorite implements Callback<RPMessage> {
        private final String mInventoryId;
        private final String mSource;
        private final String mOriginatedFrom;

        /**
         * page and section stay null unless the matching extras are non-empty; each callback
         * instance serves one enqueued call.
         */
        private String page = null;
        private String section = null;

        MessageRequestCallbackforFavorite(boolean isFavoriting, String mInventoryId, String mSource, String mOriginatedFrom) {
            this.mInventoryId = mInventoryId;
            this.mSource = mSource;
            this.mOriginatedFrom = mOriginatedFrom;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                // Reads mInventory, which onRequestResult assigns before it calls sendMessage.
                mTrackingUtil.trackEmailSuccess(mInventoryId, mSource, mInventory.getTitle(), mInventory.getRevenue());
                mTrackingUtil.trackECommercePurchase(mInventory, null, "pdp", mOriginatedFrom);
                if (getIntent().getBooleanExtra("isFromLeadQualification", false)) {
                    if (getIntent().getStringExtra("fromPage") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromPage"))) {
                        page = getIntent().getStringExtra("fromPage");
                    }
                    if (getIntent().getStringExtra("fromSection") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromSection"))) {
                        section = getIntent().getStringExtra("fromSection");
                    }
                    mTrackingUtil.trackEventWithParameters("leadqualification_success", page, section);

                }
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {
            // Email failure is tracked even when the activity is finishing, since this handler
            // only tracks events and touches no views.
            mTrackingUtil.trackEmailFailed();
            if (getIntent().getBooleanExtra("isFromLeadQualification", false)) {
                if (getIntent().getStringExtra("fromPage") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromPage"))) {
                    page = getIntent().getStringExtra("fromPage");
                }
                if (getIntent().getStringExtra("fromSection") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromSection"))) {
                    section = getIntent().getStringExtra("fromSection");
                }
                mTrackingUtil.trackEventWithParameters("leadqualification_failed", page, section);

            }
        }

        private void onError(RPErrorResponse errorResponse) {
            if (isFinishing()) {
                return;
            }
            if (getIntent().getBooleanExtra("isFromLeadQualification", false)) {
                if (getIntent().getStringExtra("fromPage") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromPage"))) {
                    page = getIntent().getStringExtra("fromPage");
                }
                if (getIntent().getStringExtra("fromSection") != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromSection"))) {
                    section = getIntent().getStringExtra("fromSection");
                }
                mTrackingUtil.trackEventWithParameters("leadqualification_failed", page, section);

            }
            GFMinimalNotification snackbar = GFMinimalNotification.make(findViewById(R.id.coordinator_layout), RPSubscriber.getErrorMessage(errorResponse, getResources()), 0, 2);
            snackbar.show();
        }
    }

    /**
     * Stores the fetched item, then decides on favoriting and messaging. From lead qualification,
     * a message is always sent from the intent extras with isFavoriting true, and an item not yet
     * favorited is also favorited. Otherwise an unfavorited item is favorited automatically. For
     * example, a building already marked favorite in mInventoryDb triggers no request, while an
     * unmarked one calls onFavoriteStatusChanged(item, true, false).
     */
    private void onRequestResult(RPInventory mNewInventory) {
        this.mInventory = mNewInventory;
        if (getIntent().getBooleanExtra("isFromLeadQualification", false)) {
            if (isFavorited()) {
                boolean isFavoriting = isFavorited();
                sendMessage(getIntent().getExtras(), isFavoriting);
            } else {
                sendMessage(getIntent().getExtras(), true);
                onFavoriteStatusChanged(mNewInventory, true, false);
            }
        } else if (!isFavorited()) {
            onFavoriteStatusChanged(mNewInventory, true, false);
        }
        if (mInventory != null && mInventory.getSimilarProperties() != null && !mInventory.getSimilarProperties().isEmpty()) {
            if (getSupportActionBar() != null) {
                if (mInventory.getContentType() != null) {
                    // Buildings use their title and other types use the location title; the
                    // subtitle formats city and state through the city_and_state string.
                    getSupportActionBar().setTitle(mInventory.getContentType() == RPInventoryContentType.BUILDING ? mInventory.getTitle() : mInventory.getLocationTitle());
                }
                getSupportActionBar().setSubtitle(getString(R.string.city_and_state, mInventory.getCity(), mInventory.getState()));
            }
            fillListAdapter(mInventory.getSimilarProperties());
        } else {
            // An empty or missing list ends the screen right after any favorite or message request
            // was enqueued; most of those callbacks then return early because isFinishing is true.
            Toast.makeText(this, "No similar properties", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Fills mInventoryDb from the fetched building only when no row was loaded before; an existing
     * row is kept.
     */
    private void updateBuilding(RPInventory inventory) {
        if (mInventoryDb == null) {
            mInventoryDb = mSearchManager.getInventoryDbHelper().select(inventory);
        }
    }

    /**
     * False while no local row is loaded, so an item without a row counts as not favorited and
     * onRequestResult will favorite it.
     */
    private boolean isFavorited() {
        return mInventoryDb != null && mInventoryDb.isFavorited();
    }

    /**
     * The lead check runs before the superclass closes the screen; up navigation reaches it
     * through this method, and row clicks call the check themselves.
     */
    @Override
    public void onBackPressed() {
        checkEmailLead(this);
        super.onBackPressed();
    }
}
