/*
 * Supplies the AppContainer through Dagger's Factory. get hands the stored module to the static
 * provideAppContainer, which asks the module and fails on a null answer.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.ui.AppContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AppContainer that activities put their content into.
 */
public final class UiModule_ProvideAppContainerFactory implements Factory<AppContainer> {
  private final UiModule module;

  public UiModule_ProvideAppContainerFactory(
      UiModule module) {
    this.module = module;
  }

  @Override
  public AppContainer get() {
    return provideAppContainer(module);
  }

  public static UiModule_ProvideAppContainerFactory create(
      UiModule module) {
    return new UiModule_ProvideAppContainerFactory(module);
  }

  public static AppContainer provideAppContainer(
      UiModule instance) {
    // The module's DEFAULT is returned as is; a null there would throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideAppContainer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
