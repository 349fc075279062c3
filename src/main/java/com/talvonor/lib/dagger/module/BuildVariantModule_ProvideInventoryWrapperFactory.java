/*
 * Factory for BuildVariantModule.provideInventoryWrapper, which needs no dependencies, so the
 * module is its only state.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.util.InventoryWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the build variant's InventoryWrapper.
 */
public final class BuildVariantModule_ProvideInventoryWrapperFactory implements Factory<InventoryWrapper> {
  private final BuildVariantModule module;

  public BuildVariantModule_ProvideInventoryWrapperFactory(
      BuildVariantModule module) {
    this.module = module;
  }

  /**
   * Holds no result, so each call constructs a new AgInventoryWrapper through the module.
   */
  @Override
  public InventoryWrapper get() {
    return provideInventoryWrapper(module);
  }

  public static BuildVariantModule_ProvideInventoryWrapperFactory create(
      BuildVariantModule module) {
    return new BuildVariantModule_ProvideInventoryWrapperFactory(module);
  }

  /**
   * A null from the module throws NullPointerException instead of being returned.
   */
  public static InventoryWrapper provideInventoryWrapper(
      BuildVariantModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInventoryWrapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
