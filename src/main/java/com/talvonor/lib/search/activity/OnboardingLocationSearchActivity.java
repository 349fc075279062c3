/*
 * Lets the user search for a place during onboarding and hands the choice back to the calling
 * activity as a result. Each text change in the AutoCompleteTextView runs the adapter's filter,
 * which sends a search request; PlacesRequestCallback drops replies whose query no longer matches
 * the field, then fills the shared adapter with sectioned location and listing rows shown in the
 * ListView. Tapping a location row records it in the search manager and finishes with it, tapping
 * a listing opens its details and forwards a successful result, and the my-location button
 * finishes with a flag instead. The text watcher, the filter and the click handler share
 * mSelectedLocation and textChangeAfterSelection so that a chosen place is not cleared or searched
 * again by the text set for it.
 */
package com.talvonor.lib.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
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

public class OnboardingLocationSearchActivity extends BaseActivity implements
    TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

  /**
   * Keys for intent extras: SEARCH_HINT and SEARCH_QUERY are read from the launching intent, while
   * SEARCH_LOCATION and MY_LOCATION are written into the result.
   */
  public static final String TAG = "locationSearch";
  public static final String MY_LOCATION = "my_location";
  public static final String LOCATION_SEARCH = "location_search";
  public static final String SEARCH_LOCATION = "search_location";
  public static final String SEARCH_LOCATION_BY_NAME = "search_location_by_name";
  public static final String LOCATION_SEARCH_BOUNDS = "location_search_bounds";
  public static final String SEARCH_QUERY = "search_query";
  public static final String SEARCH_HINT = "search_hint";
  public static final String FROM_VERSION = "from_version";

  private String fromVersion;
  private String mSearchHint;
  private String mSearchQuery = null;
  /**
   * Set by onItemClick and cleared by any text edit that is not flagged by
   * textChangeAfterSelection; while it is non-null the filter sends no request.
   */
  private RPLocation mSelectedLocation = null;
  private FusedLocationProviderClient mFusedLocationClient;
  protected Location mLastLocation;
  private AppCompatImageButton mLocationBtn;
  private PlacesAutoCompleteAdapter completionAdapter;
  /**
   * One-shot flag that tells afterTextChanged the next text change came from a selection and not
   * from the user.
   */
  private boolean textChangeAfterSelection = false;

  AppCompatImageButton mClearEditTextButton;
  AutoCompleteTextView mPlaceEditText;
  ListView mListView;
  TextView mEmptyView;
  View mLocationView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // This check runs before super.onCreate, so a launch without extras fails before any layout is
    // inflated.
    if (getIntent().getExtras() == null) {
      throw new IllegalStateException(
          "Search Query or Search Hint must be passed as an argument to LocationSearchActivity");
    }

    // Only the presence of SEARCH_HINT is enforced; SEARCH_QUERY may be absent, which leaves
    // mSearchQuery null and the field empty.
    if (!getIntent().getExtras().containsKey(SEARCH_HINT)) {
      throw new IllegalStateException(
          "Search Hint must be passed as an argument to LocationSearchActivity");
    }

    super.onCreate(savedInstanceState);
    appContainer.setContentView(this, RPApplication.get(this), R.layout.onboarding_location_search_layout);
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    mPlaceEditText = (AutoCompleteTextView) findViewById(R.id.place_edittext);
    mClearEditTextButton = (AppCompatImageButton) findViewById(R.id.clear_edittext_button);
    mEmptyView = (TextView) findViewById(R.id.empty_view);
    mListView = (ListView) findViewById(R.id.listview);

    mPlaceEditText.requestFocus();
    mPlaceEditText.addTextChangedListener(this);
    mPlaceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard's search key is routed to onSearchClicked and consumed; other actions fall
        // through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          onSearchClicked();
          return true;
        }

        return false;
      }
    });

    mClearEditTextButton.setOnClickListener(this);

    // Adding the my locations button and setting onclick listener
    mLocationBtn = (AppCompatImageButton) findViewById(R.id.location_button);
    mLocationBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // The result carries MY_LOCATION true and no SEARCH_LOCATION, which lets the caller tell
        // this case apart from a picked place.
        Intent intent = new Intent();
        intent.putExtra(MY_LOCATION, true);
            setResult(RESULT_OK, intent);

        finish();
      }
    });

    // On recreation, the query is not read again; the field text is restored by the framework.
    if (savedInstanceState == null) {
      mSearchQuery = getIntent().getExtras().getString(SEARCH_QUERY);
    }
    setupViews();
  }

  @Override
  public void onStart() {
    super.onStart();
    mTrackingUtil.trackScreenView(this, "Locations Filters");
  }

  @Override
  public void onBackPressed() {
    // The result code is set before super.onBackPressed finishes the activity, so the caller
    // receives RESULT_CANCELED.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  private void setLocationEmptyView() {
    mListView.setEmptyView(mLocationView);
    mEmptyView.setVisibility(View.GONE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // no-op
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // no-op
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Example: typing the first letter gives length 1, which shows the clear button but detaches
    // and hides the empty view and blanks its text, so nothing is shown while the first request is
    // pending.
    int l = editable.length();
    if (l == 0) {
      mClearEditTextButton.setVisibility(View.GONE);
      setLocationEmptyView();

    } else {
      mClearEditTextButton.setVisibility(View.VISIBLE);
      setResultEmptyView();

      if (l == 1) {
        setEmptyView();
        mListView.setEmptyView(null);
        mEmptyView.setVisibility(View.GONE);
      }
    }

    // While a place is selected, the empty view stays hidden, because the filter does not search
    // again for the selected text.
    if (mSelectedLocation != null) {
      setEmptyView();
      mListView.setEmptyView(null);
      mEmptyView.setVisibility(View.GONE);
    }

    // The flag is consumed by exactly one text change, so the next edit after a selection clears
    // mSelectedLocation.
    if(textChangeAfterSelection){
      textChangeAfterSelection = false;
    }
    else{
      // Text edited by the user clears the selection
      mSelectedLocation = null;
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The request code is not checked; a RESULT_OK from the listing details screen forwards its
    // SEARCH_LOCATION extra as this activity's result.
    if (resultCode == RESULT_OK) {
      // Pass the selected location back to the caller
      Intent intent = new Intent();
      intent.putExtra(SEARCH_LOCATION, (RPLocation) data.getParcelableExtra(SEARCH_LOCATION));
      setResult(RESULT_OK, intent);
      finish();
    } else{
      // Any other result still closes this screen without setting a result, so the caller gets the
      // default cancelled result.
      finish();
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.clear_edittext_button) {
      mPlaceEditText.setText("");
    }
  }

  private void closeKeyboard() {
    try {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
      // exception.
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (Exception e) {
      // no-op
    }
  }

  /**
   * Pressing search never submits free text; it only explains why nothing happened, and with a
   * place already selected it does nothing at all.
   */
  private void onSearchClicked() {
    if (mSelectedLocation == null) {
      // check to see if a valid search value has been entered
      if (mPlaceEditText.getText().toString().isEmpty()) {
        closeKeyboard();
        GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
            R.string.error_empty_search, 0, 2).show();

      } else {
        closeKeyboard();
        // A count of zero means the latest reply produced no rows, so the message asks for valid
        // input instead of asking for a choice from the list.
        if (completionAdapter != null && completionAdapter.getCount() == 0
            && mSelectedLocation == null) {
          GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
              R.string.error_valid_search_input, 0, 2).show();
        } else {
          GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
              R.string.error_select_from_list_search_input, 0, 2).show();
        }

      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Header rows are disabled, so a click always reaches a real result; a null building id marks
    // a place, and a non-null one marks a property listing.
    RPLocation selectedLocation = (RPLocation) parent.getAdapter().getItem(position);
    if (selectedLocation.getBuildingId() == null) {
      mTrackingUtil.trackSearchLocationResultClick();
      mTrackingUtil.trackOnboardingLocation("onboarding user search");

      // Entries without a name take their display name, so that the saved previous query is filled
      // in.
      if (selectedLocation.getName() == null && selectedLocation.getDisplayName() != null) {
        selectedLocation.setName(selectedLocation.getDisplayName());
      }

      mSearchManager.setIsSchoolSearchLocation(
          selectedLocation.getLocationType() != null
              && selectedLocation.getLocationType() == RPLocationType.SCHOOL);
      mSearchManager
                .setLocationShapeZoomout(selectedLocation.getLocationType() != null && selectedLocation.getShapeUrl() != null);
      mSearchManager.setSchoolSearchLocation(null);

      // The search target becomes the center of the place's bounds.
      mSearchManager.setTarget(selectedLocation.getLatLngBounds().getCenter());

      mSearchManager.setIsAddressGeocoded(false);
      mSearchManager.setPreviousSearchLocation(selectedLocation);
        getGeneralPreferences().setPreviousSearchQuery(selectedLocation.getName());
        mSearchManager.setSearchLocation(selectedLocation);


      mSelectedLocation = selectedLocation;
      // The flag is set before setText so that afterTextChanged keeps mSelectedLocation instead of
      // clearing it.
      textChangeAfterSelection = true;
      mPlaceEditText.setText(selectedLocation.getDisplayName());
      // Puts the cursor after the inserted display name.
      mPlaceEditText.setSelection(mPlaceEditText.getText().length());

      //construct intent and send the data
      Intent intent = new Intent();
      intent.putExtra(SEARCH_LOCATION, mSelectedLocation);
      intent.putExtra(MY_LOCATION, false);
      setResult(RESULT_OK, intent);

      finish();
    } else {
      mTrackingUtil.trackSearchPropertyResultClick();
      // Go directly to the property details on an intent
      Intent intent = NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(getApplication(), selectedLocation.getBuildingId());
      intent.putExtra("originated_from","Direct_From_Search");
      intent.putExtra("origin", "from_property_search_results_list");
      startActivityForResult(intent, 19);
    }
  }

  private void setupViews() {
    // One adapter feeds both the field and the list, so filtering triggered by typing fills the
    // visible list.
    completionAdapter = new PlacesAutoCompleteAdapter(this, R.layout.onboarding_location_search_row);
    mPlaceEditText.setAdapter(completionAdapter);
    mListView.setAdapter(completionAdapter);
    mListView.setOnItemClickListener(this);

    if (mSearchQuery == null) {
      setLocationEmptyView();
    } else {
      // append places the cursor after the query and fires the text watcher and the filter, so the
      // initial query is searched immediately.
      mPlaceEditText.append(mSearchQuery);
      setResultEmptyView();
    }

    if (mSearchHint != null) {
      mPlaceEditText.setHint(mSearchHint);
    }

    if (InstantApps.isInstantApp(this)) {
      //set Focus for Instant App
      requestFocusForIA();
    }
  }

  private void setResultEmptyView() {
    mListView.setEmptyView(mEmptyView);
  }

  private void setEmptyView() {
    mEmptyView.setText(null);
  }

  private void setEmptyViewNoResults() {
    mEmptyView.setText(R.string.no_results);
  }

  private void setEmptyViewError(String message) {
    mEmptyView.setText(message);
  }

  private void setEmptyViewLoading() {
    mEmptyView.setText(R.string.loading);
  }

  private void requestFocusForIA() {
    try {
      mPlaceEditText.requestFocus();
      ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mPlaceEditText,
          InputMethodManager.SHOW_IMPLICIT);
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holds a flat list in which header entries are interleaved with location and listing results,
   * and renders the two kinds differently.
   */
  public class PlacesAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final int mRowLayoutResId;
    private final LayoutInflater mLayoutInflater;
    private List<RPLocation> mLocations;

    PlacesAutoCompleteAdapter(Context context, int rowResId) {
      mLayoutInflater = LayoutInflater.from(context);
      mRowLayoutResId = rowResId;
      mLocations = new ArrayList<RPLocation>();
    }

    @Override
    public int getCount() {return mLocations.size();
    }

    @Override
    public RPLocation getItem(int position) {
      return mLocations.get(position);

    }

    @Override
    public long getItemId(int position) {
      return position;
    }


    @Override
    public boolean isEnabled(int position){
      // Header rows (type 0) are not clickable.
      if(getItemViewType(position) == 0)
        return false;
      else
        return true;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
      return false;
    }

    /**
     * Copies the given rows into the adapter's own list; a null list leaves it empty.
     */
    public void updateList(List<RPLocation> locations) {
      mLocations.clear();
      if (locations != null) {
        mLocations.addAll(locations);
      }
      notifyDataSetChanged();
    }

    @Override public Filter getFilter() {
      return new Filter() {

        // performFiltering runs on the Filter's worker thread and does not wait for the network;
        // it only starts the request.
        @Override protected FilterResults performFiltering(CharSequence constraint) {
          FilterResults results = new FilterResults();
          if (constraint != null && mSelectedLocation == null) {
            executePlaceRequest(constraint.toString());

            // A one-element placeholder result makes publishResults take the notify path; the real
            // rows arrive later through updateList.
            String[] predictions = new String[]{ "" };
            results.values = predictions;
            results.count = 1;

          } else {
            results.count = 0;
          }

          return results;
        }

        // A count of zero, meaning a null constraint or an existing selection, empties the list
        // and invalidates it.
        @Override protected void publishResults(CharSequence charSequence, FilterResults results) {
          if (results != null && results.count > 0) {
            notifyDataSetChanged();
          } else {
            mLocations.clear();
            notifyDataSetInvalidated();
          }
          // The dropdown is always dismissed, so results appear only in the ListView.
          mPlaceEditText.dismissDropDown();
        }
      };
    }


    @Override
    public int getViewTypeCount()
    {
      // Two view types let ListView recycle header rows and item rows separately.
      return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
      // An entry with a null object id is treated as a section header; an empty list defaults to
      // the item type.
      if (mLocations != null && mLocations.size() > 0){
        if (mLocations.get(position).getObjectId() == null) {
          return VIEW_TYPE_HEADER;
        } else
          return VIEW_TYPE_ITEM;
      }
      return VIEW_TYPE_ITEM;

    }
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each inflated row keeps its ViewHolder as a tag, so later binds skip the findViewById
        // lookups.
        if (convertView==null) {
          convertView = mLayoutInflater.inflate(mRowLayoutResId,
                  parent, false);
          convertView.setTag(new ViewHolder(convertView));

        }

        ViewHolder holder=(ViewHolder)convertView.getTag();
        if(VIEW_TYPE_HEADER == getItemViewType(position))
        {
          updateHeaderUI(holder, position);

        }
       else
        {
          updateItemUI(holder, position);
        }

      return convertView;
    }

    /**
     * The callback adds each header directly before its group, so the entry at position + 1
     * decides the section title.
     */
    public void updateHeaderUI(ViewHolder holder, final int position)
    {
      // The header's title depends on the kind of entry that follows it
      if(mLocations.get(position + 1).getBuildingId() == null ) {
        holder.textView.setText("Locations");}
      else{
        holder.textView.setText("Properties");}

        holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.onboarding_search_list_section_background));
        holder.textView.setBackgroundColor(getResources().getColor(R.color.onboarding_search_list_section_background));
        holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
        holder.sectionDivider.setVisibility(View.GONE);

    }

    /**
     * Restores the white backgrounds, the text color and the divider for result rows.
     */
    public void updateItemUI(ViewHolder holder, final int position)
    {
      holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
      holder.textView.setBackgroundColor(getResources().getColor(R.color.white));
      holder.textView.setText(getItem(position).getDisplayName());
      holder.textView.setTextColor(getResources().getColor(R.color.srp_inline_filter_cards_greyish_brown));
      holder.sectionDivider.setVisibility(View.VISIBLE);
    }

    public class ViewHolder {
      LinearLayout itemLayout;

      TextView textView;
      View sectionDivider;

      public ViewHolder(View rootView) {
        itemLayout = (LinearLayout) rootView.findViewById(R.id.onboarding_list_item_layout);
        textView = (TextView) rootView.findViewById(R.id.text1);
        sectionDivider = rootView.findViewById(R.id.section_item_divider);

      }
    }
  }

  /**
   * Each text change enqueues its own asynchronous request with a fresh callback that remembers
   * the query string.
   */
  private void executePlaceRequest(final String searchString) {
    mService.getLocationsAndListings(searchString,
        (float) mSearchManager.getSWLatitude(), (float) mSearchManager.getSWLongitude(), null, null, 1
    ).enqueue(new PlacesRequestCallback(searchString));

    // This is called from the filter's worker thread, so the loading text is posted to the UI
    // thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        setEmptyViewLoading();
      }
    });
  }

  /**
   * Each instance serves one request, so its lists start empty and only merge entries within that
   * one response.
   */
  private class PlacesRequestCallback implements Callback<RPSearchResult<RPLocationSearchResult>> {
    private String mSearch;
    private List<RPLocation> finalList = new ArrayList<>();
    private List<RPLocation> mRpLocations = new ArrayList<>();
    private List<RPLocation> mListings = new ArrayList<>();

    PlacesRequestCallback(String search) {
      mSearch = search;
    }

    @Override
    public void onResponse(Call<RPSearchResult<RPLocationSearchResult>> call,
          Response<RPSearchResult<RPLocationSearchResult>> response) {
      if (response.isSuccessful()) {
        // A reply that arrives after the activity began finishing is ignored.
        if (isFinishing()) {
          return;
        }

        try {
          // Check to see if the response is for the latest search
          Uri uri = Uri.parse(call.request().url().toString());
          // Example: a reply for "bos" that arrives after the field reads "bost" is dropped, so
          // only the newest query fills the list; an exception during this check is swallowed and
          // the reply is used.
          String query = mPlaceEditText.getText().toString();
          if (!query.equals(mSearch)) {
            return;
          }
        } catch (Exception ex) {
          // no-op
        }

        // Duplicates, as judged by RPLocation's equals, are removed and appended again, moving
        // them to the end; for example [A, B] followed by A again gives [B, A].
        for (RPLocation location : response.body().getResults().getLocations()) {
          if (!mRpLocations.contains(location))
            mRpLocations.add(location);
          else {
            mRpLocations.remove(location);
            mRpLocations.add(location);
          }
        }
        for (RPLocation location : response.body().getResults().getListings()) {
          if (!mListings.contains(location))
            mListings.add(location);
          else {
            mListings.remove(location);
            mListings.add(location);
          }
        }

        // The per-section cap comes from remote config as a string and is parsed for each use; for
        // example, with a cap of "5" and 8 locations, the list gets a header plus the first 5
        // locations.
        String searchResultMaxValue = RPApplication.get(getBaseContext()).getRemoteConfig().getSearchResultMaxValue();
        if (mRpLocations.size() > 0) {
          finalList.add(new RPLocation());          //Adding dummy header
          if (mRpLocations.size() <= Integer.valueOf(searchResultMaxValue))
            finalList.addAll(mRpLocations);
          else
            finalList.addAll(mRpLocations.subList(0, Integer.valueOf(searchResultMaxValue)));
        }

        // Listings follow the locations under their own header and are capped the same way.
        if (mListings.size() > 0) {
          finalList.add(new RPLocation());          //Adding dummy header
          if (mListings.size() <= Integer.valueOf(searchResultMaxValue))
            finalList.addAll(mListings);
          else
            finalList.addAll(mListings.subList(0, Integer.valueOf(searchResultMaxValue)));
        }

        PlacesAutoCompleteAdapter adapter = (PlacesAutoCompleteAdapter) mPlaceEditText.getAdapter();
        // The adapter is fetched from the field, which is the same instance the ListView shows.
        adapter.updateList(finalList);

        // The no-results text only becomes visible when the list is empty and the empty view is
        // attached and shown.
        setEmptyViewNoResults();
      } else {
        onError(new RPErrorResponse(response));
      }
    }

    @Override public void onFailure(Call<RPSearchResult<RPLocationSearchResult>> call, Throwable t) {
      onError(new RPErrorResponse(t));
    }

    /**
     * HTTP errors and transport failures both end here and show their message in the empty view
     * unless the activity is finishing.
     */
    private void onError(RPErrorResponse error) {
      if (isFinishing()) {
        return;
      }

      setEmptyViewError(RPSubscriber.getErrorMessage(error, getResources()));
    }
  }

}
