/*
 * Gives the graph the app's AppContainer, always the shared DEFAULT instance.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.ui.AppContainer;

import dagger.Module;
import dagger.Provides;

@Module
public class UiModule {
    @Provides
    AppContainer provideAppContainer() {
        return AppContainer.DEFAULT;
    }
}
