/*
 * Sets the AccountManager, SearchManager and TrackingUtil fields of an existing AppRater from
 * Dagger providers. The constructor or create binds the three providers, and injectMembers then
 * asks each one for a value and assigns it through the static inject methods, in account, search,
 * tracking order.
 */
package com.talvonor.lib.util;

import com.talvonor.lib.util.tracking.TrackingUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRater_MembersInjector implements MembersInjector<AppRater> {
    private final Provider<AccountManager> mAccountManagerProvider;
    private final Provider<SearchManager> mSearchManagerProvider;
    private final Provider<TrackingUtil> mTrackingUtilProvider;

    public AppRater_MembersInjector(Provider<AccountManager> mAccountManagerProvider, Provider<SearchManager> mSearchManagerProvider, Provider<TrackingUtil> mTrackingUtilProvider) {  
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.mSearchManagerProvider = mSearchManagerProvider;
        this.mTrackingUtilProvider = mTrackingUtilProvider;
    }

    public static MembersInjector<AppRater> create(Provider<AccountManager> mAccountManagerProvider, Provider<SearchManager> mSearchManagerProvider, Provider<TrackingUtil> mTrackingUtilProvider) {  
        return new AppRater_MembersInjector(mAccountManagerProvider, mSearchManagerProvider, mTrackingUtilProvider);
    }

    /**
     * Calls get() on every provider on each invocation, so whether two AppRater instances share
     * the same objects depends on how each binding is scoped.
     */
    @Override
    public void injectMembers(final AppRater instance) {  
        injectMAccountManager(instance, mAccountManagerProvider.get());
        injectMSearchManager(instance, mSearchManagerProvider.get());
        injectMTrackingUtil(instance, mTrackingUtilProvider.get());
    }

    /**
     * These static setters assign AppRater's fields directly, so those fields must stay visible to
     * this package and cannot be made private.
     */
    public static void injectMAccountManager(AppRater instance, AccountManager mAccountManager) {  
        instance.mAccountManager = mAccountManager;
    }

    public static void injectMSearchManager(AppRater instance, SearchManager mSearchManager) {  
        instance.mSearchManager = mSearchManager;
    }

    public static void injectMTrackingUtil(AppRater instance, TrackingUtil mTrackingUtil) {  
        instance.mTrackingUtil = mTrackingUtil;
    }
}
