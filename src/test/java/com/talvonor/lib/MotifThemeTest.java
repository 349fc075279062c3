/*
 * Checks that a themed view picks up the highlight colour from Firebase Remote Config. With no
 * remote values, the phone link keeps its own colour. After a JSON highlight_color is fetched and
 * activated, a freshly inflated link shows red.
 */
package com.talvonor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvonor.lib.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The Application's Motif configuration paints the older screens in the remote highlight colour. */
@RunWith(RobolectricTestRunner.class)
public class MotifThemeTest {

    @After
    public void tearDown() {
        // Clears the remote values so a later test starts without them.
        FirebaseRemoteConfig.setRemoteValues(null);
    }

    private TextView inflatedPhoneLink() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set before create() so the activity's inflated views use it.
        controller.get().setTheme(R.style.TalvonorTheme);
        BaseActivity activity = controller.create().get();
        View form = LayoutInflater.from(activity).inflate(R.layout.section_top_lead_form, null);
        return form.findViewById(R.id.inline_lead_form_phone);
    }

    @Test
    public void registeredViewsTakeTheRemoteHighlightColourAndKeepTheirOwnWithoutOne() {
        assertNotEquals(Color.RED, inflatedPhoneLink().getCurrentTextColor());

        FirebaseRemoteConfig.setRemoteValues(Collections.singletonMap("app_theme_new", "{\"highlight_color\":\"#FF0000\"}"));
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activate();

        // A new activity and view are inflated after activation, so the check sees the colour
        // applied at that point.
        assertEquals(Color.RED, inflatedPhoneLink().getCurrentTextColor());
    }
}
