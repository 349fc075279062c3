/*
 * Factory for BuildVariantModule.providePriceFormatter; the binding takes no parameters, so only
 * the module is stored.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.util.PriceFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the build variant's PriceFormatter.
 */
public final class BuildVariantModule_ProvidePriceFormatterFactory implements Factory<PriceFormatter> {
  private final BuildVariantModule module;

  public BuildVariantModule_ProvidePriceFormatterFactory(
      BuildVariantModule module) {
    this.module = module;
  }

  /**
   * Each call goes to the module and constructs a new AGPriceFormatter.
   */
  @Override
  public PriceFormatter get() {
    return providePriceFormatter(module);
  }

  public static BuildVariantModule_ProvidePriceFormatterFactory create(
      BuildVariantModule module) {
    return new BuildVariantModule_ProvidePriceFormatterFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException.
   */
  public static PriceFormatter providePriceFormatter(
      BuildVariantModule instance) {
    return Preconditions.checkNotNull(
        instance.providePriceFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
