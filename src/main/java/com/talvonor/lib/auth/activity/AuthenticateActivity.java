package com.talvonor.lib.auth.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.auth.fragment.LogInFragment;
import com.talvonor.lib.auth.fragment.SignUpFragment;
import com.talvonor.lib.util.NavigationUtil;

/**
 * Hosts log-in and sign-up (action_ag_authenticate): the "type" extra picks the first one, and
 * the other extras go to it as its arguments. When it was opened to send a message after
 * authenticating, a finished log-in or sign-up hands the message back as the result.
 */
public class AuthenticateActivity extends BaseActivity implements LogInFragment.LoginEvent, SignUpFragment.SignupEvent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        // After recreation the FragmentManager restores the shown fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // The fragment gets a copy, so changing its arguments leaves the intent's extras
            // unchanged.
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            // Any value other than the sign-up tag, or no value, opens log-in.
            boolean signUp = NavigationUtil.AUTHENTICATE.SIGN_UP_FRAGMENT_TAG.equals(
                    args.getString(NavigationUtil.AUTHENTICATE.DEFAULT_FRAGMENT_TAG_EXTRA));
            // The first fragment is on the back stack too, so onBackPressed finishes at a count of
            // 1 instead of leaving an empty container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            signUp ? SignUpFragment.newInstance(args) : LogInFragment.newInstance(args),
                            signUp ? NavigationUtil.AUTHENTICATE.SIGN_UP_FRAGMENT_TAG : NavigationUtil.AUTHENTICATE.LOGIN_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * The message the caller asked to send once the user is authenticated: the extras it passed,
     * without the ones that steer this screen.
     */
    public Bundle createMessageBundle() {
        Bundle message = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // Removes only the extras that steer this screen. Everything else the caller passed is
        // handed back.
        message.remove(NavigationUtil.AUTHENTICATE.DEFAULT_FRAGMENT_TAG_EXTRA);
        message.remove(NavigationUtil.AUTHENTICATE.FROM_SEND_EMAIL);
        message.remove(NavigationUtil.AUTHENTICATE.RESET_PASSWORD);
        return message;
    }

    @Override
    public void login(boolean isLogin) {
        onAuthenticated(isLogin);
    }

    @Override
    public void signup(boolean isLogin) {
        onAuthenticated(isLogin);
    }

    private void onAuthenticated(boolean authenticated) {
        // The result is set only for a successful authentication started from sending a message.
        // Otherwise it stays the default, and the activity is not finished here.
        if (authenticated && getIntent().getBooleanExtra(NavigationUtil.AUTHENTICATE.FROM_SEND_EMAIL, false)) {
            setResult(RESULT_OK, new Intent().putExtras(createMessageBundle()));
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
