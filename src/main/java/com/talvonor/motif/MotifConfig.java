/*
 * Maps view ids and view classes to the ViewFactory that styles them; the Builder fills the maps,
 * and a built configuration offers no way to change them. getViewFactory tries the view's id
 * first, then walks up from its class through each superclass, so a factory for a base class
 * covers subclasses that have none of their own. The static default is read by get and replaced by
 * initDefault; until replaced, it is an empty configuration that finds no factory.
 */
package com.talvonor.motif;

import android.view.View;

import com.talvonor.motif.factory.ViewFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which view factory styles which views: by view id first, then by the view's class or its
 * nearest registered superclass. One configuration is the process-wide default.
 */
public class MotifConfig {
    private static MotifConfig defaultConfig = new Builder().build();

    private final Map<Integer, ViewFactory<? extends View>> factoriesById;
    private final Map<Class<?>, ViewFactory<? extends View>> factoriesByClass;

    private MotifConfig(Builder builder) {
        // Copies the builder's maps, so registrations made after build() do not reach this
        // configuration.
        factoriesById = new HashMap<>(builder.factoriesById);
        factoriesByClass = new LinkedHashMap<>(builder.factoriesByClass);
    }

    public static synchronized void initDefault(MotifConfig config) {
        defaultConfig = config;
    }

    public static synchronized MotifConfig get() {
        return defaultConfig;
    }

    /** The factory for this view, or null when none is registered for its id or class. */
    public ViewFactory<? extends View> getViewFactory(View view) {
        // Views without an id skip the id map; an id match wins even over an exact class match.
        if (view.getId() != View.NO_ID) {
            ViewFactory<? extends View> byId = factoriesById.get(view.getId());
            if (byId != null) {
                return byId;
            }
        }
        // Example: a factory registered for TextView serves a Button only when Button itself has
        // no factory.
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            ViewFactory<? extends View> byClass = factoriesByClass.get(c);
            if (byClass != null) {
                return byClass;
            }
        }
        return null;
    }

    public static class Builder {
        private final Map<Integer, ViewFactory<? extends View>> factoriesById = new HashMap<>();
        private final Map<Class<?>, ViewFactory<? extends View>> factoriesByClass = new LinkedHashMap<>();

        public Builder registerViewFactoryForIds(ViewFactory<? extends View> factory, int... ids) {
            for (int id : ids) {
                factoriesById.put(id, factory);
            }
            return this;
        }

        public <T extends View> Builder registerViewFactoryForClass(Class<T> viewClass, ViewFactory<? super T> factory) {
            factoriesByClass.put(viewClass, factory);
            return this;
        }

        public MotifConfig build() {
            return new MotifConfig(this);
        }
    }
}
