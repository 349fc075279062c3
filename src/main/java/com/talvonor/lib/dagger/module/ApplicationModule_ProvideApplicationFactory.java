/*
 * Adapts ApplicationModule.provideApplication to Dagger's Factory, for use both as an instance and
 * through static calls.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Application the module was built with.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(
      ApplicationModule module) {
    this.module = module;
  }

  /**
   * Returns the module's stored Application on every call; this class keeps no instance of its
   * own.
   */
  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Both get and direct callers pass through here. A null from the module throws
   * NullPointerException with the message below, so it never reaches an injected field.
   */
  public static Application provideApplication(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
