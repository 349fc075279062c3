/*
 * Factory for RPModule.provideRequestHeaderInterceptor. It stores the module and four providers.
 * get resolves all four dependencies and passes them to the module in a fixed order. The static
 * helper makes the same call with values given directly, and every path ends in the same null
 * check.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.CallRailsSessionManager;
import com.talvonor.networking.api.RPEnvironmentManager;
import com.talvonor.networking.api.RPRequestHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the interceptor that adds the app, session and call tracking headers to every request.
 */
public final class RPModule_ProvideRequestHeaderInterceptorFactory implements Factory<RPRequestHeaderInterceptor> {
  private final RPModule module;

  /**
   * The Application, passed first to the interceptor's constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RPEnvironmentManager> environmentManagerProvider;

  /**
   * Last of the four dependencies, matching the final constructor parameter.
   */
  private final Provider<CallRailsSessionManager> callRailsSessionManagerProvider;

  /**
   * Only stores the providers; no dependency is created until get is called.
   */
  public RPModule_ProvideRequestHeaderInterceptorFactory(
      RPModule module,
      Provider<Application> applicationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RPEnvironmentManager> environmentManagerProvider,
      Provider<CallRailsSessionManager> callRailsSessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.callRailsSessionManagerProvider = callRailsSessionManagerProvider;
  }

  /**
   * Resolves the Application, AccountManager, RPEnvironmentManager and CallRailsSessionManager in
   * that order on every call. If one provider throws, the later ones are not called and no
   * interceptor is built. Nothing is cached here, so each call yields a new interceptor.
   */
  @Override
  public RPRequestHeaderInterceptor get() {
    return provideRequestHeaderInterceptor(module, applicationProvider.get(), accountManagerProvider.get(), environmentManagerProvider.get(), callRailsSessionManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static RPModule_ProvideRequestHeaderInterceptorFactory create(
      RPModule module,
      Provider<Application> applicationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RPEnvironmentManager> environmentManagerProvider,
      Provider<CallRailsSessionManager> callRailsSessionManagerProvider) {
    return new RPModule_ProvideRequestHeaderInterceptorFactory(module, applicationProvider, accountManagerProvider, environmentManagerProvider, callRailsSessionManagerProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static RPRequestHeaderInterceptor provideRequestHeaderInterceptor(
      RPModule instance,
      Application application,
      AccountManager accountManager,
      RPEnvironmentManager environmentManager,
      CallRailsSessionManager callRailsSessionManager) {
    return Preconditions.checkNotNull(
        instance.provideRequestHeaderInterceptor(application, accountManager, environmentManager, callRailsSessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
