/*
 * Runs a place and property search screen that returns the chosen place, or a request to use the
 * current location, to the calling activity. Typing in the text field drives the adapter's filter,
 * which calls executePlaceRequest on a background thread; that request's callback builds a list
 * with section headers and pushes it into the one adapter shared by the text field and the list
 * view. The text field's own dropdown is always dismissed, so results appear only in the list
 * view. Picking a place finishes with it as the result, while picking a property opens listing
 * details and waits for that activity's result.
 */
package com.talvonor.lib.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.util.FbRemoteConfigUtil;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPLocationSearchResult;
import com.talvonor.networking.model.RPLocationType;
import com.talvonor.networking.model.RPSearchResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    public static final String LOCATION_SEARCH = "location_search";
    public static final String LOCATION_SEARCH_BOUNDS = "location_search_bounds";
    /**
     * Boolean result extra set to true when the user taps the current-location row instead of a
     * search result.
     */
    public static final String MY_LOCATION = "my_location";
    /**
     * Result extra key carrying the chosen RPLocation, both in this activity's result and in the
     * result read back from the listing details screen.
     */
    public static final String SEARCH_LOCATION = "search_location";
    /**
     * Optional start extra whose text is put into the search field on first creation only.
     */
    public static final String SEARCH_QUERY = "search_query";
    public static final String SEARCH_LOCATION_BY_NAME = "search_location_by_name";
    /**
     * Required start extra; onCreate throws if it is absent, even when SEARCH_QUERY is present.
     */
    public static final String SEARCH_HINT = "search_hint";
    public static final String TAG = "locationSearch";

    TextView mEmptyView;
    LinearLayout mCurrentLocationView;
    ListView mListView;
    AutoCompleteTextView mPlaceEditText;

    protected Location mLastLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private String mSearchHint;

    /**
     * Stays null after a restore from saved state, so setupViews does not append the query a
     * second time.
     */
    private String mSearchQuery = null;

    @Override
    protected void onCreate(Bundle instanceState) {
        // Both checks run before super.onCreate, so a bad launch fails before any layout is built.
        if (getIntent().getExtras() == null) {
            throw new IllegalStateException("Search Query or Search Hint must be passed as an argument to LocationSearchActivity");
        }
        if (!getIntent().getExtras().containsKey(SEARCH_HINT)) {
            throw new IllegalStateException("Search Hint must be passed as an argument to LocationSearchActivity");
        }
        super.onCreate(instanceState);
        appContainer.setContentView(this, RPApplication.get(this), R.layout.location_search_layout);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mPlaceEditText = (AutoCompleteTextView) findViewById(R.id.place_edittext);
        mEmptyView = findViewById(R.id.empty_view);
        mCurrentLocationView = findViewById(R.id.current_location_layout);
        mListView = findViewById(R.id.listview);
        mPlaceEditText.requestFocus();
        // The watcher is attached before setupViews, so appending the start query there also runs
        // afterTextChanged.
        mPlaceEditText.addTextChangedListener(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When restored from saved state, the search query is not read again because the text
        // field restores its own text.
        if (instanceState == null) {
            mSearchQuery = getIntent().getExtras().getString(SEARCH_QUERY);
        }
        mSearchHint = getIntent().getExtras().getString(SEARCH_HINT);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        mTrackingUtil.trackScreenView(this, "Locations Filters");
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled so the caller can tell a back press apart from a choice.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no-impl
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //no-impl
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sets what the list shows as the text changes: empty text hides the current-location row;
        // any text shows it and attaches the empty view. On exactly one character the empty view
        // is blanked, detached and hidden, so a lone letter shows no "no results" or loading text;
        // from two characters on, the attached empty view appears whenever the list is empty.
        final int length = s.length();
        if (length == 0) {
            mCurrentLocationView.setVisibility(View.GONE);
        }
        else {
            setResultEmptyView();
            mCurrentLocationView.setVisibility(View.VISIBLE);
            if (length == 1) {
                setEmptyView();
                mListView.setEmptyView(null);
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the listing details screen (request code 19). On success its SEARCH_LOCATION
        // is passed through as this activity's result; in every case this activity finishes.
        if (resultCode == RESULT_OK) {
            final Intent resultData = new Intent();
            RPLocation searchLocation = data.getParcelableExtra(SEARCH_LOCATION);
            resultData.putExtra(SEARCH_LOCATION, searchLocation);
            setResult(RESULT_OK, resultData);
            finish();
        }
        else {
            finish();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A null building id means the row is a place; any other value means it is a property,
        // which opens listing details instead of returning.
        RPLocation location = (RPLocation) parent.getAdapter().getItem(position);

        if (location.getBuildingId() == null) {

            mTrackingUtil.trackSearchLocationResultClick();
            // Falls back to the display name so the saved previous query below is not null when
            // only a display name came back.
            if (location.getName() == null && location.getDisplayName() != null) {
                location.setName(location.getDisplayName());
            }

            // Both search-manager flags are set in each branch, so no value from an earlier pick
            // carries over.
            if (location.getLocationType() != null && location.getLocationType() == RPLocationType.SCHOOL) {
                mSearchManager.setIsSchoolSearchLocation(true);
            } else {
                mSearchManager.setIsSchoolSearchLocation(false);
            }
            if (location.getLocationType() != null && location.getShapeUrl() != null) {
                mSearchManager.setLocationShapeZoomout(true);
            } else {
                mSearchManager.setLocationShapeZoomout(false);
            }
            mSearchManager.setSchoolSearchLocation(null);
            // The map target becomes the centre of the place's bounds, and the place is saved as
            // both the current and the previous search location before it is returned.
            mSearchManager.setTarget(location.getLatLngBounds().getCenter());
            mSearchManager.setIsAddressGeocoded(false);
            final Intent intent = new Intent();
            mSearchManager.setPreviousSearchLocation(location);
            getGeneralPreferences().setPreviousSearchQuery(location.getName());
            mSearchManager.setSearchLocation(location);
            intent.putExtra(SEARCH_LOCATION, location);
            setResult(RESULT_OK, intent);
            finish();
        }
        else {

            mTrackingUtil.trackSearchPropertyResultClick();
            Intent intent = NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(getApplication(), location.getBuildingId());
            intent.putExtra("originated_from", "Direct_From_Search");
            intent.putExtra("origin", "from_property_search_results_list");
            // Request code 19 brings the result back through onActivityResult, which finishes this
            // screen.
            startActivityForResult(intent, 19);
        }
    }

    private void setupViews() {
        // The current-location row returns only the MY_LOCATION flag, with no RPLocation.
        mCurrentLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent();
                intent.putExtra(MY_LOCATION, true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // One adapter instance serves both views, so the filter started by the text field fills
        // the list view the user actually sees.
        final PlacesAutoCompleteAdapter adapter = new PlacesAutoCompleteAdapter(this, R.layout.location_search_row);
        mPlaceEditText.setAdapter(adapter);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        if (null != mSearchQuery) {
            // Appending rather than setting text leaves the cursor at the end and fires
            // afterTextChanged, which starts the first search.
            mPlaceEditText.append(mSearchQuery);
            setResultEmptyView();
        }
        if (null != mSearchHint) {
            mPlaceEditText.setHint(mSearchHint);
        }

        // We have to handle this scenario slightly different for Instant Apps
        if (InstantApps.isInstantApp(this)) {
            // In an instant app the keyboard is explicitly requested and the window is told to
            // keep it visible; any failure there is only logged.
            requestFocusForIA();
        }
    }

    /**
     * Attaches the empty view so the list shows it whenever it has no rows; afterTextChanged
     * detaches it again for one-character input.
     */
    private void setResultEmptyView() {
        mListView.setEmptyView(mEmptyView);
    }

    private void setEmptyView() {
        mEmptyView.setText(null);
    }

    private void setEmptyViewNoResults() {
        mEmptyView.setText(R.string.no_results);
    }

    private void setEmptyViewError(String errorMsg) {
        mEmptyView.setText(errorMsg);
    }

    private void setEmptyViewLoading() {
        mEmptyView.setText(R.string.loading);
    }

    private void requestFocusForIA() {

        try {
            mPlaceEditText.requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(mPlaceEditText, InputMethodManager.SHOW_IMPLICIT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the rows built by PlacesRequestCallback: header rows are plain RPLocation objects with
     * a null object id, each followed by the rows of its section. The filter does not supply data
     * itself; it only starts the request, and updateList later replaces the contents.
     */
    public class PlacesAutoCompleteAdapter extends BaseAdapter implements Filterable {

        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        private final int mRowLayoutResId;
        private List<RPLocation> mLocations;
        private final LayoutInflater mLayoutInflater;

        PlacesAutoCompleteAdapter(final Context context, final int rowLayoutResId) {
            mLayoutInflater = LayoutInflater.from(context);
            mRowLayoutResId = rowLayoutResId;
            mLocations = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mLocations.size();
        }

        @Override
        public RPLocation getItem(final int position) {
            return mLocations.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        /**
         * Returning false lets the list ask isEnabled per row, so header rows cannot be clicked.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(final int position) {
            return getItemViewType(position) != VIEW_TYPE_HEADER;
        }

        /**
         * Copies into the adapter's own list rather than keeping the caller's list, then redraws
         * both views.
         */
        public void updateList(List<RPLocation> mData) {
            mLocations.clear();
            mLocations.addAll(mData);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(final int position) {
            // A null object id marks a header; for example, a list of [header, place, place] gives
            // types 0, 1, 1.
            return (mLocations != null && mLocations.size() > 0 && mLocations.get(position).getObjectId() == null) ?
                    VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused across both types, so each update method resets the background and
            // image that the other type may have changed.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(mRowLayoutResId, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            final ViewHolder holder = (ViewHolder) convertView.getTag();
            if (getItemViewType(position) == VIEW_TYPE_HEADER) {
                updateHeaderUI(holder, position);
            }
            else {
                updateItemUI(holder, position);
            }
            return convertView;
        }

        public void updateHeaderUI(ViewHolder holder, int position) {
            // The tint comes from the remote theme colour when that string is non-empty, otherwise
            // from the primary colour.
            int color = getResources().getColor(R.color.colorPrimary);
            if (FbRemoteConfigUtil.getAppTheme() != null && FbRemoteConfigUtil.getAppTheme().length() > 0) {
                color = Color.parseColor(FbRemoteConfigUtil.getAppTheme());
            }
            // The section label is taken from the row after the header: a null building id there
            // means the section holds places, otherwise properties.
            if (mLocations.get(position + 1).getBuildingId() == null) {
                VectorDrawable vectorDrawable = (VectorDrawable) getDrawable(R.drawable.ic_near_me);
                vectorDrawable.setTint(color);
                holder.image.setImageDrawable(vectorDrawable);
                holder.textView.setText("Locations");
            }
            else {
                VectorDrawable vectorDrawable = (VectorDrawable) getDrawable(R.drawable.ic_home);
                vectorDrawable.setTint(color);
                holder.image.setImageDrawable(vectorDrawable);
                holder.textView.setText("Properties");
            }
            holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.search_list_section_background));
            holder.textView.setBackgroundColor(getResources().getColor(R.color.search_list_section_background));
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        public void updateItemUI(ViewHolder holder, int position) {
            // Hides the image a header may have shown on this reused row and shows the display
            // name.
            holder.itemLayout.setBackground(getDrawable(R.drawable.spinner_dropdown_background));
            holder.image.setVisibility(View.GONE);
            holder.textView.setText(getItem(position).getDisplayName());
        }

        /**
         * Returns a Filter that starts a place request for the typed text.
         *
         * @return a Filter
         */
        @Override
        public Filter getFilter() {

            return new Filter() {

                @Override
                protected Filter.FilterResults performFiltering(final CharSequence constraint) {
                    // Filter runs this on a worker thread; the request is only enqueued here and
                    // answers later through PlacesRequestCallback.
                    final Filter.FilterResults results = new Filter.FilterResults();

                    if (constraint != null) {
                        executePlaceRequest(constraint.toString());

                        // Placeholder result; only the count is used.
                        final String[] predictionsArr = new String[]{""};

                        results.values = predictionsArr;
                        results.count = 1;
                    }
                    else {
                        // A null constraint gives a count of 0, which clears the stored rows in
                        // publishResults.
                        results.count = 0;
                    }

                    return results;
                }

                @Override
                protected void publishResults(final CharSequence constraint, final Filter.FilterResults results) {
                    if (results != null && results.count > 0) {
                        // Invalidate the data so the adapter updates its information.
                        notifyDataSetChanged();
                    }
                    else {
                        mLocations.clear();
                        notifyDataSetInvalidated();
                    }

                    // Manually handle the dropdown item list being displayed.
                    mPlaceEditText.dismissDropDown();
                }
            };
        }

        public class ViewHolder {
            LinearLayout itemLayout;
            TextView textView;
            AppCompatImageView image;

            public ViewHolder(View view) {
                itemLayout = view.findViewById(R.id.list_item_layout);
                image = view.findViewById(R.id.section_image);
                textView = view.findViewById(R.id.text1);
            }
        }
    }

    /**
     * Built fresh for each request, so its lists start empty and hold only that request's rows. On
     * success it drops responses for text that has since changed, then builds the header-and-rows
     * list for the adapter.
     */
    private class PlacesRequestCallback implements Callback<RPSearchResult<RPLocationSearchResult>> {
        private String mSearch;
        private List<RPLocation> finalList = new ArrayList<>();
        private List<RPLocation> mRpLocations = new ArrayList<RPLocation>();
        private List<RPLocation> mListings = new ArrayList<RPLocation>();

        PlacesRequestCallback(String search) {
            mSearch = search;
        }

        @Override
        public void onResponse(Call<RPSearchResult<RPLocationSearchResult>> call, Response<RPSearchResult<RPLocationSearchResult>> response) {

            if (response.isSuccessful()) {
                // Skips any UI update once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                try {
                    Uri.parse(call.request().url().toString());
                    String query = mPlaceEditText.getText().toString();
                    // Only the response for the text now in the field is shown; a slower reply to
                    // an earlier prefix is discarded.
                    if (!query.equals(mSearch)) {
                        return;
                    }
                } catch (Exception ignored) {
                }

                // An entry already present is removed and added again, so a repeated entry in one
                // response appears once, at the position of its last occurrence.
                for (RPLocation location : response.body().getResults().getLocations()) {
                    if (!mRpLocations.contains(location)) {
                        mRpLocations.add(location);
                    }
                    else {
                        mRpLocations.remove(location);
                        mRpLocations.add(location);
                    }
                }
                for (RPLocation location : response.body().getResults().getListings()) {
                    if (!mListings.contains(location)) {
                        mListings.add(location);
                    }
                    else {
                        mListings.remove(location);
                        mListings.add(location);
                    }
                }

                // Per-section row limit read from remote config as a string and parsed with
                // Integer.valueOf.
                String recentItemsCount = RPApplication.get(getBaseContext()).getRemoteConfig().getSearchResultMaxValue();

                // Places come before properties, and each non-empty section gets its own header.
                // With a limit of "5", 8 places and 2 properties give header, 5 places, header, 2
                // properties: 10 rows.
                if (mRpLocations.size() > 0) {
                    finalList.add(new RPLocation());  //Adding heading

                    if (mRpLocations.size() <= Integer.valueOf(recentItemsCount)) {
                        finalList.addAll(mRpLocations);
                    }
                    else {
                        finalList.addAll(mRpLocations.subList(0, Integer.valueOf(recentItemsCount)));
                    }
                }
                if (mListings.size() > 0) {
                    finalList.add(new RPLocation());  //Adding heading

                    if (mListings.size() <= Integer.valueOf(recentItemsCount)) {
                        finalList.addAll(mListings);
                    }
                    else {
                        finalList.addAll(mListings.subList(0, Integer.valueOf(recentItemsCount)));
                    }
                }

                ((PlacesAutoCompleteAdapter) mPlaceEditText.getAdapter()).updateList(finalList);
                // The "no results" text shows only when the built list is empty and the empty view
                // is attached.
                setEmptyViewNoResults();
            }
            else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPSearchResult<RPLocationSearchResult>> call, Throwable t) {
            onError(new RPErrorResponse(t));
        }

        /**
         * Shows the error text in the empty view, unless the activity is finishing.
         */
        private void onError(RPErrorResponse errorResponse) {
            if (isFinishing()) {
                return;
            }
            setEmptyViewError(RPSubscriber.getErrorMessage(errorResponse, getResources()));
        }
    }

    private void executePlaceRequest(final String mSearch) {
        // The south-west corner of the search manager's current area is sent as the reference
        // point, narrowed to float.
        float lat = (float) mSearchManager.getSWLatitude();
        float lon = (float) mSearchManager.getSWLongitude();
        Call<RPSearchResult<RPLocationSearchResult>> call = mService.getLocationsAndListings(mSearch, lat, lon, null, null, 1);
        call.enqueue(new PlacesRequestCallback(mSearch));

        // Called from the filter's worker thread, so the loading text must be posted to the UI
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setEmptyViewLoading();
            }
        });
    }

}
