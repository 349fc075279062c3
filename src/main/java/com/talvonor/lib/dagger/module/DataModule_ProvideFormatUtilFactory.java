/*
 * Factory for DataModule.provideFormatUtil, a binding with no parameters, so the module is its
 * only state.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.util.FormatUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FormatUtil from DataModule.
 */
public final class DataModule_ProvideFormatUtilFactory implements Factory<FormatUtil> {
  private final DataModule module;

  public DataModule_ProvideFormatUtilFactory(
      DataModule module) {
    this.module = module;
  }

  /**
   * Holds no result, so each call constructs a new FormatUtil through the module.
   */
  @Override
  public FormatUtil get() {
    return provideFormatUtil(module);
  }

  public static DataModule_ProvideFormatUtilFactory create(
      DataModule module) {
    return new DataModule_ProvideFormatUtilFactory(module);
  }

  /**
   * A null return from the module throws NullPointerException with the message below.
   */
  public static FormatUtil provideFormatUtil(
      DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFormatUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
