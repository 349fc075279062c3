/*
 * Binds the RPErrorHandlingFactory and the RPRequestHeaderInterceptor as singletons, both built
 * from the AccountManager in the graph. Changing how AccountManager is bound therefore affects
 * both the request headers and the error handling.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.CallRailsSessionManager;
import com.talvonor.networking.api.RPEnvironmentManager;
import com.talvonor.networking.api.RPErrorHandlingFactory;
import com.talvonor.networking.api.RPRequestHeaderInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The app's side of the REST client: the headers each request carries and what an error response
 * does to the account.
 */
@Module
public class RPModule {
    /**
     * Needs only the AccountManager.
     */
    @Provides
    @Singleton
    RPErrorHandlingFactory provideErrorHandlingFactory(AccountManager accountManager) {
        return new RPErrorHandlingFactory(accountManager);
    }

    /**
     * Takes four dependencies, all resolved from the enclosing component; any one left unbound
     * there makes the graph fail to build.
     */
    @Provides
    @Singleton
    RPRequestHeaderInterceptor provideRequestHeaderInterceptor(Application application, AccountManager accountManager,
                                                               RPEnvironmentManager environmentManager,
                                                               CallRailsSessionManager callRailsSessionManager) {
        return new RPRequestHeaderInterceptor(application, accountManager, environmentManager, callRailsSessionManager);
    }
}
