/*
 * Keeps one child fragment at a time in R.id.fragment_container, either a SearchMapFragment tagged
 * "Search Map fragment" or a ListingFragment tagged "Listing fragment", and swaps between them
 * when local broadcasts arrive. onCreateView picks the first child from saved state, an
 * "open_srl_tag" intent extra or the remote-config home screen view. onResume registers
 * mMessageReceiver and onPause unregisters it, so broadcasts are handled only while resumed. The
 * receiver, the location button and onActivityResult all forward work to whichever child is
 * current, found by container id and instanceof checks. refresh installs this fragment's toolbar
 * as the activity's action bar and then refreshes the child, while onSaveInstanceState stores the
 * title and child tag for onCreate and onCreateView to read back.
 */
package com.talvonor.lib.search.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.search.activity.LocationSearchActivity;
import com.talvonor.lib.util.extensions.ViewExtensionsKt;
import com.talvonor.networking.model.RPActivity;
import com.talvonor.networking.model.RPSavedSearch;

import kotlin.Unit;

/**
 * Hosts either the search map or the listing fragment as its child and
 * swaps between them (by tag) when the user searches or toggles between Map and List.
 */
public class SearchContainerFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Action that always swaps to the other child, whatever extras it carries.
   */
  public static final String BROADCAST_TOGGLE = "broadcast_toggle";
  /**
   * Action for a selected search; it swaps only when LAST_SELECTED_SEARCH names a tag different
   * from the current child's.
   */
  public static final String BROADCAST_FRAGMENT_SELECTED = "broadcast_fragment_selection";
  /**
   * Extra key carrying a child tag, also reused as the saved-state key for the current child's
   * tag.
   */
  public static final String LAST_SELECTED_SEARCH = "last_selected_search";
  /**
   * Saved-state key for mActionBarTitleText.
   */
  private static final String LAST_ACTION_BAR_TEXT = "last_action_bar_text";

  /**
   * Text put into action_bar_title; starts as the city_state_zip string and is replaced by
   * "search_location_by_name" broadcasts.
   */
  private String mActionBarTitleText;

  /**
   * Made visible and indeterminate when a selected search has polygons, and hidden whenever the
   * listing becomes the child.
   */
  private ProgressBar mMapLoadingProgressBar;

  /**
   * Bound in onViewCreated; refresh uses it as the support action bar and updateActionBarTitle
   * prefers it over the activity's toolbar.
   */
  private Toolbar mToolbar;

  private AppCompatImageButton mLocationButton;

  /**
   * Runs in two phases: the action chain either handles the broadcast directly or sets
   * swapFragments, then the block at the end replaces the child with the opposite type.
   */
  public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      // Determine whether to swap fragments
      boolean swapFragments = false;
      if (intent.getAction().equals(BROADCAST_FRAGMENT_SELECTED)) {
        if (intent.hasExtra(LAST_SELECTED_SEARCH)) {
          // Example: current child tagged "Search Map fragment" with extra "Listing fragment"
          // gives a swap; the same tag, a null tag or an empty container gives none.
          final String newFragmentTag = intent.getStringExtra(LAST_SELECTED_SEARCH); // Listing fragment or Search Map fragment

          // Get the current fragment
          final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);

          // Swap only if there is a current fragment whose tag differs from the requested one
          swapFragments =  (currentFragment != null && currentFragment.getTag() != null &&
              !currentFragment.getTag().equals(newFragmentTag));

          // Show the map load progress bar when the search has polygons
          if (intent.hasExtra("saved_search") || intent.hasExtra("activity") ) {
            // "saved_search" wins when both extras are present; otherwise the details of the
            // RPActivity in "activity" are used.
            RPSavedSearch savedSearch = null;
            if (intent.hasExtra("saved_search")) {
              savedSearch = intent.getParcelableExtra("saved_search");
            } else if (intent.hasExtra("activity")) {
              savedSearch = ((RPActivity) intent.
                  getParcelableExtra("activity")).getDetails();
            }
            if(savedSearch != null && savedSearch.getPolygons() != null &&
                !savedSearch.getPolygons().isEmpty()) {
                // Reset to zero and made indeterminate so the bar animates no matter what it
                // showed before; this happens even when no swap follows.
                mMapLoadingProgressBar.setProgress(0);
                mMapLoadingProgressBar.setIndeterminate(true);
                mMapLoadingProgressBar.setVisibility(View.VISIBLE);
            }
          }
        }
      } else if (intent.getAction().equals(BROADCAST_TOGGLE)) {
        // The toggle never checks tags; the block below always chooses the type opposite the
        // current child.
        swapFragments = true;
      } else if(intent.getAction().equals("search_location_by_name")){
        // Only the title changes here; no swap happens.
        mActionBarTitleText = intent.getStringExtra("search_location_by_name");
        updateActionBarTitle();
      } else if (intent.getAction().equals("broadcast_fragment_selection_nearby")) {
        // Forwards the nested "search_location" Intent to the current child as a RESULT_OK result
        // with request code 19, the same code onSearchButtonClicked launches with.
        final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
          if (currentFragment instanceof SearchMapFragment){
            SearchMapFragment fragment = (SearchMapFragment) currentFragment;
            fragment.handleActivityResult(19, Activity.RESULT_OK, (Intent) intent.getParcelableExtra("search_location"));
          }else if (currentFragment instanceof ListingFragment){
            ListingFragment fragment = (ListingFragment) currentFragment;
            fragment.handleActivityResult(19, Activity.RESULT_OK, (Intent) intent.getParcelableExtra("search_location"));
          }
        }
      }

      if (swapFragments) {
        // When this fragment has arguments that bundle itself is filled in, otherwise a new one is
        // used; broadcast extras overwrite keys of the same name.
        final Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        if(intent.getExtras()!=null){
          arguments.putAll(intent.getExtras());
        }

        // Any child that is not a SearchMapFragment, including an empty container, sends control
        // to the map branch.
        final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment newFragment;
        String newFragmentTag;
        // Get fragment
        if (currentFragment instanceof SearchMapFragment) {
          newFragmentTag = "Listing fragment";

          // Coming from the map: reuse a previous listing fragment if one exists
          newFragment = getChildFragmentManager().findFragmentByTag(newFragmentTag);
          if (newFragment == null) {
            newFragment = new ListingFragment();
          }
          // The listing shows no map loading, so the polygon progress bar set above is hidden
          // again.
          mMapLoadingProgressBar.setVisibility(View.GONE);
        } else {
          newFragmentTag = "Search Map fragment";

          // A map fragment still held by the manager under this tag is reused instead of building
          // a new one.
          newFragment = getChildFragmentManager().findFragmentByTag(newFragmentTag);
          if (newFragment == null) {
            newFragment = new SearchMapFragment();
          }

          // The map fragment gets the whole broadcast intent as a result before the replace
          // transaction is committed, on reused and new instances alike.
          if(intent.getExtras()!=null){
            SearchMapFragment mapFragment = (SearchMapFragment) newFragment;
            mapFragment.handleActivityResult(19, Activity.RESULT_OK, intent);
          }
        }

        // Existing arguments are kept and the merged bundle is laid over them, so keys from
        // earlier swaps stay unless overwritten.
        if (newFragment.getArguments() == null) {
          newFragment.setArguments(arguments);
        } else {
          newFragment.getArguments().putAll(arguments);
        }

        // Replace fragment and commit
        getChildFragmentManager().beginTransaction().
            replace(R.id.fragment_container, newFragment, newFragmentTag).
            commit();
      }
    }
  };
  @Override
  public void onClick(View v) {
  }

  @Override
  public void onSessionCreated(String sessionId, Bundle userInfo) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps fields such as mActionBarTitleText across configuration
    // changes.
    setRetainInstance(true);

    // Restore the action bar title
    if (savedInstanceState != null) {
      // May be null, because onSaveInstanceState writes the title only when it is non-null.
      mActionBarTitleText = savedInstanceState.getString(LAST_ACTION_BAR_TEXT);
    } else {
      mActionBarTitleText = getString(R.string.city_state_zip);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View masterView = getLayoutInflater().inflate(R.layout.fragment_search_container,container, false);
    mMapLoadingProgressBar = (ProgressBar) masterView.findViewById(R.id.map_load_progress);
    mMapLoadingProgressBar.setScaleY(1f);
    // Moves the bar up by 5 dp; at density 2.0 that is -10 pixels, and the int cast drops any
    // fractional pixel.
    mMapLoadingProgressBar.setTranslationY((int) (-5 * getResources().getDisplayMetrics().density));

    mLocationButton = (AppCompatImageButton) masterView.findViewById(R.id.current_location_button);

    // Delegates to whichever child is current; with an empty container the click does nothing.
    mLocationButton.setOnClickListener(v -> {
      final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
      if(currentFragment != null){
        if (currentFragment instanceof SearchMapFragment){
          ((SearchMapFragment) currentFragment).onLocationButtonClicked();
        }else if (currentFragment instanceof ListingFragment){
          ((ListingFragment) currentFragment).onLocationButtonClicked();
        }
      }
    });

    // Setup default fragment
    final Bundle arguments = getArguments();
    // A child is built only when the container is empty, so a child the manager restored on its
    // own is left as is.
    if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
      if (savedInstanceState != null) {
        // Get most recently selected child fragment
        final String lastSelectedTab = savedInstanceState.getString(LAST_SELECTED_SEARCH, "Search Map fragment");
        Fragment newFragment = getChildFragmentManager().findFragmentByTag(lastSelectedTab);
        // If a fragment with the saved tag still exists in the manager, nothing is added here.
        if (newFragment == null) {
          if (lastSelectedTab.equals("Search Map fragment")) {
            newFragment = new SearchMapFragment();
          } else { // It's the list
            newFragment = new ListingFragment();
            // Hide map load progress bar
            mMapLoadingProgressBar.setVisibility(View.GONE);
          }

          // Saved state is merged only into existing arguments; when this fragment has none, the
          // child gets null arguments.
          if(arguments!=null){
            arguments.putAll(savedInstanceState);
          }
          newFragment.setArguments(arguments);

          getChildFragmentManager().beginTransaction().
              replace(R.id.fragment_container, newFragment, lastSelectedTab).
              commit();
        }
      } else if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("open_srl_tag")) {
        // The extra is removed so that a later view creation without saved state does not force
        // the listing again.
        getActivity().getIntent().removeExtra("open_srl_tag");
        // Check for a previously loaded listing fragment
        Fragment newFragment = getChildFragmentManager().findFragmentByTag("Listing fragment");
        if (newFragment == null) {
          newFragment = new ListingFragment();
          newFragment.setArguments(arguments);

          getChildFragmentManager().beginTransaction().
              replace(R.id.fragment_container, newFragment, "Listing fragment").
              commit();
          mMapLoadingProgressBar.setVisibility(View.GONE);
        }

      } else if ("listView".equals(mRemoteConfigUtil.getHomeScreenView())) {
        // Check for a previously loaded listing fragment
        Fragment newFragment = getChildFragmentManager().findFragmentByTag("Listing fragment");
        if (newFragment == null) {
          newFragment = new ListingFragment();
          newFragment.setArguments(arguments);

          getChildFragmentManager().beginTransaction().
              replace(R.id.fragment_container, newFragment, "Listing fragment").
              commit();
          mMapLoadingProgressBar.setVisibility(View.GONE);
        }
      } else if ("mapView".equals(mRemoteConfigUtil.getHomeScreenView())) {
        // Without saved state or "open_srl_tag", only the "mapView" config value leads to the map,
        // and it is the one branch that leaves the progress bar visible.
        Fragment newFragment = getChildFragmentManager().findFragmentByTag("Search Map fragment");
        if (newFragment == null) {
          newFragment = new SearchMapFragment();
          newFragment.setArguments(arguments);

          getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, newFragment,
              "Search Map fragment").commit();
        }
      } else {
        // Check for a previously loaded listing fragment
        Fragment newFragment = getChildFragmentManager().findFragmentByTag("Listing fragment");
        // Any other config value, null included, falls back to the listing.
        if (newFragment == null) {
          newFragment = new ListingFragment();
          newFragment.setArguments(arguments);

          getChildFragmentManager().beginTransaction().
              replace(R.id.fragment_container, newFragment, "Listing fragment").
              commit();
          mMapLoadingProgressBar.setVisibility(View.GONE);
        }
      }
    }
    return masterView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView, so the toolbar is bound by the time onResume calls refresh.
    mToolbar = view.findViewById(R.id.toolbar);
  }

  @Override
  protected int getActionBarTitle() {
    return 0;
  }

  @Override
  public void onResume() {
    super.onResume();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BROADCAST_FRAGMENT_SELECTED);
    intentFilter.addAction(BROADCAST_TOGGLE);
    intentFilter.addAction("search_location_by_name");
    intentFilter.addAction("broadcast_fragment_selection_nearby");
    // Registered with LocalBroadcastManager only between onResume and onPause; broadcasts sent
    // while paused are not delivered here.
    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mMessageReceiver, intentFilter);

    // Refresh runs after registration, once the view and mToolbar exist.
    refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Relay result to current fragment
    final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
    // Every request code is relayed, but only to a SearchMapFragment or ListingFragment child;
    // other children get nothing.
    if (currentFragment != null) {
      if (currentFragment instanceof SearchMapFragment){
        SearchMapFragment fragment = (SearchMapFragment) currentFragment;
        fragment.handleActivityResult(requestCode, resultCode, data);
      }else if (currentFragment instanceof ListingFragment){
        ListingFragment fragment = (ListingFragment) currentFragment;
        fragment.handleActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // A null title is skipped, so a restore then reads null in onCreate.
    if(mActionBarTitleText != null){
      outState.putString(LAST_ACTION_BAR_TEXT, mActionBarTitleText);
    }

    // Store the current child fragment's tag to the persistent bundle
    final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
    if (currentFragment != null) {
      // onCreateView reads this tag back to rebuild the same kind of child.
      outState.putString(LAST_SELECTED_SEARCH, currentFragment.getTag());
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Refresh the UI when becoming visible
    if (isVisibleToUser) {
      refresh();
    }

    // Go to the sub-fragments to notify them as well
    try {
      // The hint reaches the child whether it is turning visible or hidden, and any Throwable from
      // the child manager is swallowed.
      final Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
      if (currentFragment != null) {
        currentFragment.setUserVisibleHint(isVisibleToUser);
      }
    } catch (Throwable e) {}
  }

  @Override
  public void refresh() {
    // Does nothing while detached from an activity.
    if (getActivity() == null) {
      return;
    }

    if (getUserVisibleHint()) {
      // Applies only when the user-visible hint is true: the activity's app_bar_layout is hidden
      // and this fragment's toolbar becomes the support action bar.
      getActivity().findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
      ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
      View actionBarArea = mToolbar.findViewById(R.id.action_bar_area);

      // The title area is wired to open the location search through a debounced click handler on
      // each visible refresh.
      ViewExtensionsKt.clickWithDebounce(actionBarArea, () -> {
        onSearchButtonClicked();
        return Unit.INSTANCE;
      });

      updateActionBarTitle();

      // Only children extending BaseFragment are refreshed.
      final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
      if (fragment != null) {
        if (fragment instanceof BaseFragment) {
          BaseFragment baseFragment = (BaseFragment) fragment;
          baseFragment.refresh();
        }
      }
    }
  }

  @Override
  protected String getScreenName() {
    return "Search Tab";
  }

  /**
   * Launch search bar activity
   */
  private void onSearchButtonClicked() {
    Log.e("mapSearch","onSearchButtonClicked: ");
    mTrackingUtil.trackSearchClick();
    // When the map/list button reads "Map", the search is tracked as "srp" with an extra page
    // view; any other text tracks it as "map".
    if (((Button) mToolbar.findViewById(R.id.map_list_button)).getText().equals("Map")) {
      mTrackingUtil.trackInitiateLocationSearch("srp");
      mTrackingUtil.trackSrpView("srp_pageview", null, null, "location_update");
    } else {
      mTrackingUtil.trackInitiateLocationSearch("map");
    }
    Intent places = new Intent(getActivity(), LocationSearchActivity.class);
    places.putExtra("search_hint", getString(R.string.filters_search_hint));
    // The result returns to onActivityResult, which relays it to the current child.
    startActivityForResult(places, 19);
  }

  private void updateActionBarTitle() {

    // The activity's toolbar is used only when mToolbar is still null.
    Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
    if (mToolbar != null) {
      toolbar = mToolbar;
    }

    // When the toolbar has no action_bar_area the title is left unchanged.
    if (toolbar.findViewById(R.id.action_bar_area) != null) {
      TextView actionBarTextView = toolbar.findViewById(R.id.action_bar_area).
          findViewById(R.id.action_bar_title);

      actionBarTextView.setText(mActionBarTitleText);
    }
  }
}
