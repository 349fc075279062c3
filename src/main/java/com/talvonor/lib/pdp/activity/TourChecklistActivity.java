/*
 * Shows a tour checklist for one property and lets the user fill it in, save it or share it.
 * onCreate takes either a full RPInventory or just an id from the intent. It then restores the
 * checklist from saved state or fetches it for the logged-in user or a guest. loadChecklists binds
 * the checklist to the adapter, and every section change re-runs updateSaveAction, which enables
 * saving once any item holds an answer. Saving posts the checklist, stores the result locally,
 * creates a favorite and finishes. Sharing builds a plain-text intent, first fetching the building
 * when only an id is known.
 */
package com.talvonor.lib.pdp.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvonor.lib.notification.GFMinimalNotification;
import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.pdp.adapter.TourChecklistAdapter;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.lib.view.RPTourChecklistSectionView;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPPetPolicy;
import com.talvonor.networking.model.RPTourChecklist;
import com.talvonor.networking.model.RPTourChecklistSection;
import com.talvonor.networking.model.RPTourChecklistSectionItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the save and share buttons, and receives section change callbacks so the save
 * button tracks whether anything has been answered.
 */
public class TourChecklistActivity extends BaseActivity implements View.OnClickListener, RPTourChecklistSectionView.OnChangeListener {

    Toolbar mToolbar;
    View mProgress;
    TextView mListingName, mListingPrice, mListingBedsBaths, mListingPets;
    RPRecyclerView mRecyclerView;
    Button mShare, mSave;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so code that may run earlier
     * checks mReset before touching either one.
     */
    MenuItem mReset, mShareItem;

    /**
     * Null when the activity was started with only an id, until shareChecklist fetches the
     * building.
     */
    private RPInventory mInventory;
    /**
     * Null until the fetch completes or saved state restores it; it is the object the adapter
     * edits and the body sent by saveChecklist.
     */
    private RPTourChecklist mTourChecklist;
    /**
     * Set in onCreate from either intent extra and used as the key in every service call here.
     */
    private String mInventoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContainer.setContentView(
                this,
                RPApplication.get(this),
                R.layout.activity_tour_checklist);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgress = findViewById(R.id.progress_bar);

        mListingName = (TextView) findViewById(R.id.listing_name);
        mListingPrice = (TextView) findViewById(R.id.listing_price);
        mListingBedsBaths = (TextView) findViewById(R.id.listing_beds_baths);
        mListingPets = (TextView) findViewById(R.id.listing_pets);
        mRecyclerView = (RPRecyclerView) findViewById(R.id.recycler_view);

        mShare = (Button) findViewById(R.id.tour_checklist_share);
        mShare.setOnClickListener(this);
        mSave = (Button) findViewById(R.id.tour_checklist_save);
        mSave.setOnClickListener(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A full inventory fills the listing header; with only an id, setupListingInfo is not
        // called and the header views keep their layout defaults.
        if (getIntent().hasExtra("inventory")) {
            mInventory = getIntent().getParcelableExtra("inventory");
            mInventoryId = mInventory.getId();
            setupListingInfo();
        } else {
            mInventoryId = getIntent().getStringExtra("inventory_id");
        }

        // Saving starts disabled; loadChecklists re-evaluates it once a checklist is present.
        disableSaveAction();

        // Restoring the parceled checklist keeps unsaved answers across recreation and skips the
        // network fetch.
        if (savedInstanceState != null && savedInstanceState.containsKey("checklist")) {
            mTourChecklist = savedInstanceState.getParcelable("checklist");
            loadChecklists();
        } else {
            getChecklist();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is stored while the fetch is still pending, so a recreated activity fetches
        // again.
        if (mTourChecklist != null) {
            outState.putParcelable("checklist", mTourChecklist);
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.tour_checklist_save) {
            saveChecklist();
        } else if (viewId == R.id.tour_checklist_share) {
            shareChecklist();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.tourchecklist_actions, menu);
        mShareItem = menu.findItem(R.id.menu_item_share);
        mReset = menu.findItem(R.id.menu_item_reset);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Share is hidden in instant apps and while there is no checklist or its id is 0. Only the
        // non-zero case shows the share button and menu item.
        if (InstantApps.isInstantApp(this) || mTourChecklist == null || mTourChecklist.getId() == 0) {
            // mShareItem and mReset are assigned together in onCreateOptionsMenu, so a non-null
            // mReset means mShareItem is usable too.
            if (mReset != null) {
                mShareItem.setVisible(false);
            }
            mShare.setVisibility(View.GONE);
        } else {
            if (mReset != null) {
                mShareItem.setVisible(true);
            }
            mShare.setVisibility(View.VISIBLE);
        }
        // Reset is hidden every time the menu is prepared. enableSaveAction shows it again after
        // an edit, until the next invalidation hides it.
        if (mReset != null) {
            mReset.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();

        if (itemId == R.id.menu_item_reset) {
            // Clears the answers in place, then redraws the list. Saving is enabled even though no
            // item now has a value, so the cleared state can be submitted.
            mTourChecklist.reset();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            enableSaveAction();
            result = true;
        } else if (itemId == R.id.menu_item_share) {
            shareChecklist();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onChange(RPTourChecklistSection checklistSection, int sectionPosition) {

        // Ignores which section changed and rescans the whole checklist.
        updateSaveAction();
    }

    /**
     * Fills the header from mInventory. Listings use a single price and counts formatted from
     * numeric beds and baths. Other content types use a min/max price range and server-supplied
     * count strings.
     */
    private void setupListingInfo() {

        if (mInventory == null) {
            mListingName.setVisibility(View.GONE);
            mListingPrice.setVisibility(View.GONE);
            mListingBedsBaths.setVisibility(View.GONE);
            mListingPets.setVisibility(View.GONE);
            return;
        }
        mListingName.setText(mInventory.getTitle());
        if (mInventory.getContentType() == RPInventoryContentType.LISTING) {
            if (mInventory.getPrice() != null) {
                mListingPrice.setText(mPriceFormatter.getPriceString(
                        this,
                        mInventory.getPrice()
                ));
            }
            String bedCount = FormatUtil.formatBedCount(this, mInventory.getBeds());
            String bathCount = FormatUtil.formatBathCount(this, mInventory.getBaths());
            // The beds_baths format joins both parts; with no bath text, only the bed text is
            // shown.
            if (bathCount.length() > 0) {
                mListingBedsBaths.setText(getResources().getString(R.string.beds_baths, bedCount, bathCount));
            } else {
                mListingBedsBaths.setText(bedCount);
            }
        } else {
            mListingPrice.setText(mPriceFormatter.getMinMaxPriceString(
                    this,
                    mInventory.getMinPrice(),
                    mInventory.getMaxPrice()));
            String bedCount;
            // When the bed count text is empty, the number of floorplans is shown through a plural
            // resource instead.
            if (mInventory.getBedCount().length() > 0) {
                bedCount = mInventory.getBedCount();
            } else {
                bedCount = getResources().getQuantityString(R.plurals.floorplans,
                        mInventory.getFloorplanCount(),
                        mInventory.getFloorplanCount());
            }
            String bathCount = mInventory.getBathCount();
            if (bathCount.length() > 0) {
                mListingBedsBaths.setText(getResources().getString(R.string.beds_baths, bedCount, bathCount));
            } else {
                mListingBedsBaths.setText(bedCount);
            }
        }

        // A pet counts as allowed if any policy allows it. For example, one cat-only policy plus
        // one dog-only policy sets both flags, giving the combined text.
        boolean catOk = false;
        boolean dogOk = false;
        if (mInventory.getPetPolicies() != null) {
            // Each policy is checked for both cats and dogs.
            for (RPPetPolicy petPolicy : mInventory.getPetPolicies()) {
                if (petPolicy.isCatOk()) {
                    catOk = true;
                }
                if (petPolicy.isDogOk()) {
                    dogOk = true;
                }
            }
        }

        if (dogOk && catOk) {
            mListingPets.setVisibility(View.VISIBLE);
            // Reuses the beds_baths format string to join the two pet labels.
            mListingPets.setText(getResources().getString(R.string.beds_baths, "Dogs OK", "Cats OK"));
        } else if (dogOk) {
            mListingPets.setVisibility(View.VISIBLE);
            mListingPets.setText("Dogs OK");
        } else if (catOk) {
            mListingPets.setVisibility(View.VISIBLE);
            mListingPets.setText("Cats OK");
        } else {
            mListingPets.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a new adapter over mTourChecklist and hides the progress bar. It invalidates the menu
     * so onPrepareOptionsMenu re-checks the checklist id for share visibility, then sets the save
     * state from the current answers.
     */
    private void loadChecklists() {

        mRecyclerView.setAdapter(new TourChecklistAdapter(mTourChecklist, this));
        mProgress.setVisibility(View.GONE);
        supportInvalidateOptionsMenu();
        updateSaveAction();
    }

    /**
     * Chooses the per-user endpoint when logged in and the guest endpoint otherwise; both
     * callbacks share the same handling.
     */
    private void getChecklist() {

        mProgress.setVisibility(View.VISIBLE);
        Callback<RPTourChecklist> callback = new Callback<RPTourChecklist>() {
            @Override
            public void onResponse(Call<RPTourChecklist> call, Response<RPTourChecklist> response) {
                // Responses arriving after the activity is finishing are dropped so views of a
                // closing screen are not touched.
                if (!isFinishing()) {
                    if (!response.isSuccessful()) {
                        mProgress.setVisibility(View.GONE);
                        GFMinimalNotification.make(findViewById(R.id.coordinator_layout), R.string.error_fragment_message, 0, 2).show();
                        return;
                    }
                    mTourChecklist = response.body();
                    loadChecklists();
                }
            }

            @Override
            public void onFailure(Call<RPTourChecklist> call, Throwable t) {
                if (!isFinishing()) {
                    mProgress.setVisibility(View.GONE);
                    GFMinimalNotification.make(findViewById(R.id.coordinator_layout), t.getMessage(), 0, 2).show();
                }
            }
        };

        if (mAccountManager.isLoggedIn()) {
            mService.getChecklist(
                    mAccountManager.getUserId(),
                    mInventoryId).enqueue(callback);
        } else {
            mService.getGuestChecklist(mInventoryId).enqueue(callback);
        }
    }

    /**
     * Save is disabled before the request so repeated taps cannot start overlapping saves; each
     * failure path re-enables it for a retry. On success, the calls chain in this order: save
     * checklist, insert the returned checklist into the local inventory database, set the
     * favorited-listing preference, then create a favorite and finish.
     */
    private void saveChecklist() {

        mProgress.setVisibility(View.VISIBLE);
        disableSaveAction();
        Callback<RPTourChecklist> callback = new Callback<RPTourChecklist>() {
            @Override
            public void onResponse(Call<RPTourChecklist> call, final Response<RPTourChecklist> response) {

                if (!response.isSuccessful()) {
                    if (!isFinishing()) {
                        mProgress.setVisibility(View.GONE);
                        enableSaveAction();
                        GFMinimalNotification.make(findViewById(R.id.coordinator_layout), R.string.error_fragment_message, 0, 2).show();
                    }
                    return;
                }
                mSearchManager.getInventoryDbHelper().insert(
                        TourChecklistActivity.this,
                        response.body());
                mGeneralPreferences.setHasFavoritedListing(true);

                // The favorite is keyed by the inventory id. Without a loaded inventory, the
                // content type falls back to BUILDING.
                HashMap<String, String> params = new HashMap<>();
                params.put("object_id", mInventoryId);
                if (mInventory != null) {
                    params.put("content_type", mInventory.getContentType().strName());
                } else {
                    params.put("content_type", RPInventoryContentType.BUILDING.strName());
                }

                Callback<RPFavorite> callback = new Callback<RPFavorite>() {
                    @Override
                    public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
                        if (response.isSuccessful()) {
                            // When already finishing, this returns before inserting and before the
                            // finish call below.
                            if (isFinishing()) {
                                return;
                            }
                            if (response.body() != null) {
                                mSearchManager.getInventoryDbHelper().insert(
                                        TourChecklistActivity.this,
                                        response.body());
                            }
                        }
                        // The activity finishes whether the favorite request succeeded or not,
                        // because the checklist itself has already been saved.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<RPFavorite> call, Throwable t) {
                        // A transport failure on the favorite call also just finishes; no message
                        // is shown.
                        finish();
                    }
                };
                if (mAccountManager.isLoggedIn()) {
                    mService.createFavorite(mAccountManager.getUserId(), params).enqueue(callback);
                } else {
                    mService.createFavorite(params).enqueue(callback);
                }
            }

            @Override
            public void onFailure(Call<RPTourChecklist> call, Throwable t) {
                if (!isFinishing()) {
                    mProgress.setVisibility(View.GONE);
                    enableSaveAction();
                    GFMinimalNotification.make(findViewById(R.id.coordinator_layout), t.getMessage(), 0, 2).show();
                }
            }
        };

        // Mirrors getChecklist: the user id is passed only when logged in, otherwise the guest
        // endpoint receives the same id and checklist.
        if (mAccountManager.isLoggedIn()) {
            mService.saveChecklist(
                    mAccountManager.getUserId(),
                    mInventoryId,
                    mTourChecklist).enqueue(callback);
        } else {
            mService.saveGuestChecklist(mInventoryId, mTourChecklist).enqueue(callback);
        }
    }

    /**
     * Tracks the share first, then either opens the chooser right away or fetches the building.
     * The fetched inventory is kept in mInventory, so later shares skip the request.
     */
    private void shareChecklist() {

        mTrackingUtil.trackTourChecklistShared();
        if (mInventory != null) {
            startActivity(Intent.createChooser(createShareIntent(mInventory), getString(R.string.share)));
        } else {
            mProgress.setVisibility(View.VISIBLE);
            mService.getBuilding(mInventoryId, null).enqueue(new Callback<RPInventory>() {
                @Override
                public void onResponse(Call<RPInventory> call, Response<RPInventory> response) {
                    if (!isFinishing()) {
                        mProgress.setVisibility(View.GONE);
                        if (!response.isSuccessful()) {
                            GFMinimalNotification.make(findViewById(R.id.coordinator_layout), R.string.error_fragment_message, 0, 2).show();
                            return;
                        }
                        mInventory = response.body();
                        startActivity(Intent.createChooser(createShareIntent(mInventory), getString(R.string.share)));
                    }
                }

                @Override
                public void onFailure(Call<RPInventory> call, Throwable t) {
                    if (!isFinishing()) {
                        mProgress.setVisibility(View.GONE);
                        GFMinimalNotification.make(findViewById(R.id.coordinator_layout), R.string.error_fragment_message, 0, 2).show();
                    }
                }
            });
        }
    }

    /**
     * Sorts answered items by value: true titles go to the thumbs-up list, false titles to the
     * thumbs-down list, and items with a null value are left out. Titles are lowercased to sit
     * inside a sentence.
     */
    private Intent createShareIntent(RPInventory inventory) {

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

        String propertyUrl = FormatUtil.generateListingUrl(inventory.getAbsoluteUrl());
        String shareText;
        List<String> thumbsUpList = new ArrayList<>();
        List<String> thumbsDownList = new ArrayList<>();

        for (RPTourChecklistSection section : mTourChecklist.getSections()) {
            for (RPTourChecklistSectionItem item : section.getItems()) {
                if (item.getValue() != null) {
                    if (item.getValue()) {
                        thumbsUpList.add(item.getTitle().toLowerCase());
                    } else {
                        thumbsDownList.add(item.getTitle().toLowerCase());
                    }
                }
            }
        }

        // Prefixing the last entry lets a comma join read as a sentence. For example, parking,
        // laundry, gym becomes "parking, laundry, and gym", while a single gym becomes "and gym".
        if (thumbsUpList.size() > 0) {
            int index = thumbsUpList.size() - 1;
            thumbsUpList.set(index, "and " + thumbsUpList.get(index));
        }
        if (thumbsDownList.size() > 0) {
            int index = thumbsDownList.size() - 1;
            thumbsDownList.set(index, "and " + thumbsDownList.get(index));
        }

        // Which template is used depends on which lists are non-empty. The tour date is parsed
        // with the first pattern and rendered with the second.
        try {
            if (thumbsUpList.isEmpty() && thumbsDownList.isEmpty()) {
                shareText = getString(
                        R.string.tour_checklist_share_text_no_selection_with_date,
                        mTourChecklist.getPropertyName(),
                        format2.format(format1.parse(mTourChecklist.getTourDate())),
                        propertyUrl);
            } else if (thumbsUpList.size() > 0 && thumbsDownList.size() > 0) {
                shareText = getString(
                        R.string.tour_checklist_share_text_with_date,
                        mTourChecklist.getPropertyName(),
                        format2.format(format1.parse(mTourChecklist.getTourDate())),
                        TextUtils.join(", ", thumbsUpList),
                        TextUtils.join(", ", thumbsDownList),
                        propertyUrl);
            } else if (thumbsUpList.size() > 0) {
                shareText = getString(
                        R.string.tour_checklist_share_text_good_only_with_date,
                        mTourChecklist.getPropertyName(),
                        format2.format(format1.parse(mTourChecklist.getTourDate())),
                        TextUtils.join(", ", thumbsUpList),
                        propertyUrl);
            } else {
                shareText = getString(
                        R.string.tour_checklist_share_text_poor_only_with_date,
                        mTourChecklist.getPropertyName(),
                        format2.format(format1.parse(mTourChecklist.getTourDate())),
                        TextUtils.join(", ", thumbsDownList),
                        propertyUrl);
            }
        } catch (Throwable throwable) {
            if (thumbsUpList.isEmpty() && thumbsDownList.isEmpty()) {
                shareText = getString(
                        R.string.tour_checklist_share_text_no_selection_without_date,
                        mTourChecklist.getPropertyName(),
                        propertyUrl);
            } else if (thumbsUpList.size() > 0 && thumbsDownList.size() > 0) {
                shareText = getString(
                        R.string.tour_checklist_share_text_without_date,
                        mTourChecklist.getPropertyName(),
                        TextUtils.join(", ", thumbsUpList),
                        TextUtils.join(", ", thumbsDownList),
                        propertyUrl);
            } else if (thumbsUpList.size() > 0) {
                shareText = getString(
                        R.string.tour_checklist_share_text_good_only_without_date,
                        mTourChecklist.getPropertyName(),
                        TextUtils.join(", ", thumbsUpList),
                        propertyUrl);
            } else {
                shareText = getString(
                        R.string.tour_checklist_share_text_poor_only_without_date,
                        mTourChecklist.getPropertyName(),
                        TextUtils.join(", ", thumbsDownList),
                        propertyUrl);
            }
        }

        // A plain-text ACTION_SEND intent that callers wrap in a chooser.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sharingIntent.setType("text/plain");

        return sharingIntent;
    }

    /**
     * Besides re-enabling the button at full opacity, this shows the reset menu item and passes
     * its title through setMenuItemTitle. The menu part is skipped while the menu has not been
     * created.
     */
    private void enableSaveAction() {
        if (mReset != null) {
            mReset.setVisible(true);
            setMenuItemTitle(mReset, mReset.getTitle().toString());
        }
        mSave.setEnabled(true);
        mSave.setAlpha(1);
    }

    /**
     * Dims the button to 60% opacity; the reset item's visibility is left unchanged.
     */
    private void disableSaveAction() {
        mSave.setEnabled(false);
        mSave.setAlpha(.6f);
    }

    /**
     * Enables saving as soon as any item in any section has a non-null value, and disables it when
     * none does. With a null checklist, nothing changes.
     */
    private void updateSaveAction() {

        if (mTourChecklist != null) {
            List<RPTourChecklistSection> sections = mTourChecklist.getSections();
            for (RPTourChecklistSection section : sections) {
                List<RPTourChecklistSectionItem> sectionItems = section.getItems();
                for (RPTourChecklistSectionItem item : sectionItems) {
                    if (item.getValue() != null) {
                        enableSaveAction();
                        return;
                    }
                }
            }
            disableSaveAction();
        }
    }
}
