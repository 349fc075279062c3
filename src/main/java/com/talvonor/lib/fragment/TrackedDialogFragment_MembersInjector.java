/*
 * Sets a TrackedDialogFragment's mTrackingUtil. injectMembers asks the stored provider for one
 * TrackingUtil and writes it into the protected field through injectMTrackingUtil.
 */
package com.talvonor.lib.fragment;

import com.talvonor.lib.util.tracking.TrackingUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the tracking utility of a TrackedDialogFragment.
 */
public final class TrackedDialogFragment_MembersInjector implements MembersInjector<TrackedDialogFragment> {
  private final Provider<TrackingUtil> mTrackingUtilProvider;

  public TrackedDialogFragment_MembersInjector(
      Provider<TrackingUtil> mTrackingUtilProvider) {
    this.mTrackingUtilProvider = mTrackingUtilProvider;
  }

  public static MembersInjector<TrackedDialogFragment> create(
      Provider<TrackingUtil> mTrackingUtilProvider) {
    return new TrackedDialogFragment_MembersInjector(mTrackingUtilProvider);
  }

  @Override
  public void injectMembers(TrackedDialogFragment instance) {
    injectMTrackingUtil(instance, mTrackingUtilProvider.get());
  }

  /**
   * Writes the field directly, which works because the injector shares the fragment's package and
   * the field is not private.
   */
  public static void injectMTrackingUtil(TrackedDialogFragment instance, TrackingUtil mTrackingUtil) {
    instance.mTrackingUtil = mTrackingUtil;
  }
}
