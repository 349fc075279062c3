/*
 * Sends view creation through MotifFactory2. It asks the wrapped host factory for the view, falls
 * back to creating the view itself, then passes the result to a MotifFactory built on the current
 * default MotifConfig, which styles the view and returns it. Factories set through setFactory or
 * setFactory2 are wrapped in a MotifFactory2; a Factory2 found on the original in the constructor
 * is wrapped too, and from() installs one when there is none. Clones made by cloneInContext repeat
 * the constructor's wrapping.
 */
package com.talvonor.motif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talvonor.motif.factory.MotifFactory;

/**
 * A LayoutInflater whose every inflated view goes through Motif's view factories (MotifConfig's
 * default), after the factory the host set (AppCompat's, for instance) has created it.
 */
public class MotifLayoutInflater extends LayoutInflater {
    /**
     * Packages tried in order for tag names with no package, such as TextView or WebView.
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    /**
     * A factory the original already has is wrapped; with none, the host's own (AppCompat's) is
     * wrapped when the host sets it.
     */
    protected MotifLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
        Factory2 factory = original.getFactory2();
        // The instanceof check keeps an inflater copied from one that already has a Motif factory
        // from wrapping it again, so its views are not styled twice.
        if (factory != null && !(factory instanceof MotifFactory2)) {
            super.setFactory2(new MotifFactory2(factory));
        }
    }

    /**
     * The context's inflater, made a MotifLayoutInflater when it is not one already; one that no
     * host factory will be set on styles the views it creates itself.
     */
    public static MotifLayoutInflater from(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof MotifLayoutInflater) {
            return (MotifLayoutInflater) inflater;
        }
        MotifLayoutInflater motif = new MotifLayoutInflater(inflater, context);
        // With no factory of either kind, the inflater installs a Motif factory with no inner
        // factory, so the views it creates are still styled.
        if (motif.getFactory2() == null && motif.getFactory() == null) {
            motif.setFactory2(motif.new MotifFactory2(null));
        }
        return motif;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new MotifLayoutInflater(this, newContext);
    }

    @Override
    public void setFactory(Factory factory) {
        // A plain Factory is adapted to Factory2 so that it passes through the same wrapping in
        // setFactory2.
        setFactory2(factory instanceof Factory2 ? (Factory2) factory : new FactoryAdapter(factory));
    }

    @Override
    public void setFactory2(Factory2 factory) {
        // Any factory passed in, such as AppCompat's or one adapted by setFactory, is wrapped so
        // its views also go through Motif; a factory that is already a MotifFactory2 is passed on
        // unchanged.
        super.setFactory2(factory instanceof MotifFactory2 ? factory : new MotifFactory2(factory));
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : CLASS_PREFIXES) {
            try {
                // createView throws ClassNotFoundException when the class is not in that package,
                // which moves on to the next prefix. After all four prefixes fail, the platform's
                // own lookup gets the name.
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return super.onCreateView(name, attrs);
    }

    /**
     * Used when there is no host factory or it returns null. Names without a dot are resolved by
     * onCreateView; dotted names are loaded as full class names. An unknown class gives null, and
     * MotifFactory then returns null as well.
     */
    private View createFallback(View parent, String name, Context context, AttributeSet attrs) {
        try {
            if (name.indexOf('.') == -1) {
                return onCreateView(parent, name, attrs);
            }
            return createView(context, name, null, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private final class MotifFactory2 implements Factory2 {
        private final Factory2 inner;

        MotifFactory2(Factory2 inner) {
            this.inner = inner;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = inner == null ? null : inner.onCreateView(parent, name, context, attrs);
            if (view == null) {
                view = createFallback(parent, name, context, attrs);
            }
            // A new MotifFactory reads MotifConfig.get() for each view, so a default replaced by
            // initDefault applies to views inflated after the change.
            return new MotifFactory(MotifConfig.get()).onViewCreated(view, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    private static final class FactoryAdapter implements Factory2 {
        private final Factory factory;

        FactoryAdapter(Factory factory) {
            this.factory = factory;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return factory.onCreateView(name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return factory.onCreateView(name, context, attrs);
        }
    }
}
