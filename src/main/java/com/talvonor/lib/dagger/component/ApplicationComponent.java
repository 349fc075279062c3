/*
 * Singleton-scoped root graph over the eight listed modules. It declares nothing beyond
 * ApplicationBaseComponent, so its members are the inherited ones.
 */
package com.talvonor.lib.dagger.component;

import com.talvonor.lib.account.UserModule;
import com.talvonor.lib.dagger.module.ApplicationModule;
import com.talvonor.lib.dagger.module.BuildVariantModule;
import com.talvonor.lib.dagger.module.DataModule;
import com.talvonor.lib.dagger.module.RPModule;
import com.talvonor.lib.dagger.module.SharedPreferencesModule;
import com.talvonor.networking.dagger.module.RPNetworkingServiceModule;
import com.talvonor.networking.dagger.module.RPRetrofitModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        SharedPreferencesModule.class,
        DataModule.class,
        BuildVariantModule.class,
        RPModule.class,
        RPRetrofitModule.class,
        RPNetworkingServiceModule.class,
        UserModule.class
})
public interface ApplicationComponent extends ApplicationBaseComponent {
}
