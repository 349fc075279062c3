package com.talvonor.lib.util.factory;

import com.talvonor.lib.util.FirebaseRemoteConfigUtil;

/**
 * Buttons drawn as coloured text, in the highlight colour (as text links are).
 */
public class ColoredTextButtonViewFactory extends TextViewPrimaryColorViewFactory {
    /**
     * Behaves exactly as TextViewPrimaryColorViewFactory; only the type differs.
     */
    public ColoredTextButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }
}
