/*
 * Factory for BuildVariantModule.providePicturesUrlFormatter. The module is its only field, since
 * the binding takes no parameters.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.util.PicturesUrlFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the build variant's PicturesUrlFormatter.
 */
public final class BuildVariantModule_ProvidePicturesUrlFormatterFactory implements Factory<PicturesUrlFormatter> {
  private final BuildVariantModule module;

  public BuildVariantModule_ProvidePicturesUrlFormatterFactory(
      BuildVariantModule module) {
    this.module = module;
  }

  /**
   * Returns a new AGPicturesUrlFormatter on every call, because neither this class nor the module
   * method stores one.
   */
  @Override
  public PicturesUrlFormatter get() {
    return providePicturesUrlFormatter(module);
  }

  public static BuildVariantModule_ProvidePicturesUrlFormatterFactory create(
      BuildVariantModule module) {
    return new BuildVariantModule_ProvidePicturesUrlFormatterFactory(module);
  }

  /**
   * Wraps the module call in a null check that throws NullPointerException with the given message.
   */
  public static PicturesUrlFormatter providePicturesUrlFormatter(
      BuildVariantModule instance) {
    return Preconditions.checkNotNull(
        instance.providePicturesUrlFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
