/*
 * Checks the log-in screen opened from its log-in intent, using plain views: text is set on the
 * fields and buttons are clicked. waitUntil from OldScreens then waits for the account manager's
 * state. The third test passes a message bundle with the intent and checks the activity's result
 * after its third-party sign-in button is clicked.
 */
package com.talvonor.lib.auth;

import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.idle;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.auth.activity.AuthenticateActivity;
import com.talvonor.lib.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stub user logs in with email and password from the log-in intent. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest extends OldScreens {
    @Test
    public void aUserLogsIn() throws Exception {
        AuthenticateActivity activity = open(NavigationUtil.AUTHENTICATE.getLoginAuthenticateIntent(context()));
        ((EditText) activity.findViewById(R.id.email)).setText("riley@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("rent-secret-1");

        activity.findViewById(R.id.login_button).performClick();

        // The test waits for the account manager to report a log-in rather than checking right
        // after the click.
        waitUntil(() -> activity.getAccountManager().isLoggedIn());
        // u-1 is the stub user's id for this email.
        assertEquals("u-1", activity.getAccountManager().getUserId());
    }

    @Test
    public void aNewUserSignsUpFromTheLogIn() throws Exception {
        AuthenticateActivity activity = open(NavigationUtil.AUTHENTICATE.getLoginAuthenticateIntent(context()));
        // sign_up switches to the sign-up form, and idle lets that run before its fields are
        // looked up on the same activity.
        activity.findViewById(R.id.sign_up).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Sam");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Lee");
        ((EditText) activity.findViewById(R.id.email)).setText("sam@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("rent-secret-2");

        activity.findViewById(R.id.sign_up_button).performClick();

        // Only the log-in state is checked for the new account.
        waitUntil(() -> activity.getAccountManager().isLoggedIn());
    }

    @Test
    public void aFailedFacebookLogInDoesNotHandTheMessageBack() throws Exception {
        Bundle message = new Bundle();
        // FROM_SEND_EMAIL and the body mark this log-in as coming from a message that waits to be
        // sent.
        message.putBoolean(NavigationUtil.AUTHENTICATE.FROM_SEND_EMAIL, true);
        message.putString("body", "Is it still free?");
        AuthenticateActivity activity = open(NavigationUtil.AUTHENTICATE.getLoginAuthenticateIntent(context(), message));

        activity.findViewById(R.id.authButton).performClick();
        idle();

        // A failed sign-in must not return RESULT_OK, since that would hand the message back to
        // the caller.
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
