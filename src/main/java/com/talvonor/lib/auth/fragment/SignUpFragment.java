/*
 * Runs a sign-up screen that creates an account from a four-field email form or through Facebook,
 * Google One Tap ID tokens, or a saved password that the same One Tap client returns. Text
 * watchers feed updateSubmitUI. The done key, menu action and sign-up button all go through
 * validateForm and then hand the fields to SignupHelper, which reports back through the
 * SignupListener callbacks. Each social path first removes the current push token with
 * deleteCurrentPushToken, then calls subscribeToLogin, which posts the provider data and routes to
 * onLoginSuccess or onLoginFailed. startLoading and stopLoading disable and re-enable the login,
 * Facebook and Google buttons around these requests, and onLoginSuccess picks the activity result
 * and next screen from the fragment arguments.
 */
package com.talvonor.lib.auth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.auth.activity.AuthenticateActivity;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RP422ErrorResponse;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.elvotec.main.ui.MainActivity;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.SignupHelper;
import com.talvonor.lib.view.FormTextInputEditText;
import com.talvonor.networking.model.ProviderParams;
import com.talvonor.networking.model.RPSession;
import com.talvonor.networking.model.RPSocialSession;
import com.talvonor.networking.model.RPSocialUser;
import com.talvonor.networking.model.RPUser;
import com.talvonor.networking.model.RPZid;

import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SignupHelper.SignupListener to receive the outcome of email sign-up, and
 * TextView.OnEditorActionListener so the password field's IME done action submits the form.
 */
public class SignUpFragment extends BaseFragment implements SignupHelper.SignupListener, TextView.OnEditorActionListener {

    private static final String TAG = "Signup Fragment";
    /**
     * Argument key. When true, onLoginSuccess takes the short exit: it finishes with RESULT_OK,
     * calls signupEvent.signup(true) and does not start the main screen. The from_send_email key
     * triggers the same exit.
     */
    public static final String SKIP_RENTER_CARD = "skip_renter_card";

    private static final boolean DONE_BTN_ENABLED = false;
    /**
     * startLoading hides this item and stopLoading shows it again, but only when it is non-null.
     */
    private MenuItem mSendMenuItem = null;

    /**
     * The host context, cast in onAttach. onLoginSuccess calls signup(true) on it only on the
     * skip-renter-card or send-email exit path.
     */
    SignupEvent signupEvent;
    private boolean mIsLoading = false;
    /**
     * True when the current One Tap flow was opened automatically from onActivityCreated rather
     * than by the Google button. onLoginSuccess and onLoginFailed use it to choose between the
     * autopopup and button variants of the Google tracking events.
     */
    private boolean mIsGoogleOneTapDirectPrompt = false;

    private FormTextInputEditText mFirstName;
    private FormTextInputEditText mLastName;
    private FormTextInputEditText mEmail;
    private FormTextInputEditText mPassword;
    private TextInputLayout mFirstNameContainer;
    private TextInputLayout mLastNameContainer;
    private TextInputLayout mEmailContainer;
    private TextInputLayout mPasswordContainer;
    private Button mLoginButton;
    private View mFacebookButton;
    private View mGoogleButton;
    /**
     * Created by setupFacebookCallback. onActivityResult creates it if it is still null, because
     * results must be forwarded to the Facebook SDK through it.
     */
    private CallbackManager callbackManager;
    private SignInClient oneTapClient;
    /**
     * Built once in onCreateView and reused by every onClickGoogleAuthButton call, so that method
     * must not run before the view exists.
     */
    private BeginSignInRequest signInRequest;
    private RPApplication application;
    private Button mSignupButton;
    /**
     * Read from the arguments in onCreateView. trackEventWithParameters and onLoginSuccess test
     * these flags in the order account tab, onboarding, send email, so the first true flag decides
     * the label.
     */
    boolean mFromOnBoarding = false;
    boolean mFromSendEmail = false;
    boolean mFromAccountTab = false;
    /**
     * A null args is replaced by an empty Bundle, so instances made here always have non-null
     * arguments. Some methods still null-check getArguments() because the fragment can be created
     * in other ways.
     */
    public static SignUpFragment newInstance(Bundle args) {
        SignUpFragment f = new SignUpFragment();
        f.setArguments(args == null ? new Bundle() : args);
        return f;
    }

    /**
     * Fails fast with a ClassCastException when the host does not implement SignupEvent, so later
     * uses of signupEvent need no check.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            signupEvent = (SignupEvent) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement onSomeEventListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the close and skip handlers, which ask it whether a deep link is pending.
        application = RPApplication.get(requireActivity());
        View v = requireActivity().getLayoutInflater().inflate(R.layout.signup_fragment_layout, container, false);
        mFirstName = v.findViewById(R.id.first_name);
        mLastName = v.findViewById(R.id.last_name);
        mEmail = v.findViewById(R.id.email);
        mPassword = v.findViewById(R.id.password);
        mFirstNameContainer = v.findViewById(R.id.first_name_container);
        mLastNameContainer = v.findViewById(R.id.last_name_container);
        mEmailContainer = v.findViewById(R.id.email_container);
        mPasswordContainer = v.findViewById(R.id.password_container);
        mLoginButton = v.findViewById(R.id.log_in);
        mFacebookButton = v.findViewById(R.id.authButton);
        mGoogleButton = v.findViewById(R.id.googleAuthButton);
        mSignupButton = v.findViewById(R.id.sign_up_button);

        TextView skipSignUpButton = v.findViewById(R.id.skip_sign_up);
        RelativeLayout top_indicater = v.findViewById(R.id.top_indicater);
        TextView indicator = v.findViewById(R.id.indicater);
        TextView tv_header = v.findViewById(R.id.tv_signup_header);
        TextView tv_subheader = v.findViewById(R.id.tv_signup_subheader);
        TextView skip_step = v.findViewById(R.id.skip_step);
        AppCompatImageView close_btn = v.findViewById(R.id.close_btn);
        Bundle bundle = getArguments();
        // Each flag is false when its key or the whole bundle is missing.
        mFromOnBoarding = bundle != null && bundle.getBoolean("from_onboarding", false);
        mFromSendEmail = bundle != null && bundle.getBoolean("from_send_email", false);
        mFromAccountTab = (bundle != null && bundle.getBoolean("from_account_tab", false));
        boolean is_version_two_enabled = bundle != null && bundle.getBoolean("from_onboarding_version_two", false);
        oneTapClient = Identity.getSignInClient(requireActivity());
        // The request offers both saved passwords and Google ID tokens for any account on the
        // device, because it does not filter by authorized accounts. The server client ID is the
        // audience of the returned ID token. Auto-select is off, so the user always picks a
        // credential.
        signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(getString(R.string.web_server_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(false)
                .build();
        // Outside onboarding, the step indicator, skip link and onboarding headers are hidden.
        if(!mFromOnBoarding){
            top_indicater.setVisibility(View.GONE);
            skip_step.setVisibility(View.GONE);
            tv_header.setVisibility(View.GONE);
            tv_subheader.setVisibility(View.GONE);
        }
        // The version-two onboarding flag also hides the indicator and the close button,
        // independently of the block above.
        if(is_version_two_enabled){
            indicator.setVisibility(View.GONE);
            close_btn.setVisibility(View.GONE);
        }

        mPassword.setOnEditorActionListener(this);
        // Tracks under the onboarding or the sign-up event family depending on mFromOnBoarding,
        // then switches to the login screen.
        mLoginButton.setOnClickListener(view -> {
            if(mFromOnBoarding) {
                mTrackingUtil.trackOnboardingScreenChangeEvents("signup_login_clicked");
            } else {
                mTrackingUtil.trackSignupLoginEvents("signup_login_clicked");
            }
            // The first-time-opened event is skipped only when the screen was reached from the
            // account tab.
            if (!getArguments().getBoolean("from_account_tab", false))
                mTrackingUtil.trackSignupLoginEvents("login_first_time_opened");
            onLoginButtonClicked(view);
        });
        mSignupButton.setOnClickListener(view -> onClickSignupButton());
        skipSignUpButton.setOnClickListener(view -> onSkipButtonClicked());
        // When a deep link is pending, the main screen is started and no result is set. Otherwise
        // the onboarding close event is tracked and RESULT_OK is set. The host activity finishes
        // in both cases.
        close_btn.setOnClickListener(view -> {
            if (application.isSRPDeepLinkAvailable()){
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            } else {
            mTrackingUtil.trackOnboardingEvents("onboarding_signup_x");
            requireActivity().setResult(Activity.RESULT_OK);
            }
            requireActivity().finish();
        });

        // Same exit logic as the close button, with the skip event instead of the close event.
        skip_step.setOnClickListener(view -> {
            if (application.isSRPDeepLinkAvailable()){
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            } else {
                mTrackingUtil.trackOnboardingEvents("onboarding_signup_skip");
                requireActivity().setResult(Activity.RESULT_OK);
            }
            requireActivity().finish();
        });
        // All four watchers re-run updateSubmitUI on each text change, so the sign-up button turns
        // on as soon as every field has at least one character.
        mFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // In an instant app the social buttons and divider are hidden and no Facebook callback is
        // registered here. onActivityResult still creates one if a result arrives.
        if (InstantApps.isInstantApp(requireContext())) {
            v.findViewById(R.id.divider).setVisibility(View.GONE);
            mFacebookButton.setVisibility(View.GONE);
            mGoogleButton.setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            mFacebookButton.setVisibility(View.VISIBLE);
            // The Google button is made visible only when the remote config flag is on. Otherwise
            // it keeps the visibility from the layout.
            if (mRemoteConfigUtil != null && mRemoteConfigUtil.isGoogleOneTapSigninEnabled()) {
                mGoogleButton.setVisibility(View.VISIBLE);
            }
            mFacebookButton.setOnClickListener(view -> {
                trackEventWithParameters("facebook_signup_tapped");
                onFacebookLoginButtonClicked();
            });
            mGoogleButton.setOnClickListener(view -> {
                trackEventWithParameters("signup_google_tapped");
                onClickGoogleAuthButton(false);
            });

            // Registers the Facebook callback before any Facebook login can start from the button
            // above.
            setupFacebookCallback();
        }

        addListeners();

        // stopLoading posts the button re-enable to the main looper. updateSubmitUI then sets the
        // sign-up button's initial state, which is disabled for empty fields.
        stopLoading();
        updateSubmitUI();

        return v;
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started. Results other than RESULT_OK, or with no data intent, are
     * ignored without any tracking.
     */
    private final ActivityResultLauncher<IntentSenderRequest> mGoogleOneTapLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        try {
                            SignInCredential credentials = oneTapClient.getSignInCredentialFromIntent(result.getData());
                            String idToken = credentials.getGoogleIdToken();
                            String password = credentials.getPassword();
                            // An ID token takes priority over a password. Its JWT and the given
                            // and family names are sent to the Google provider under the "google"
                            // label.
                            if (idToken != null) {
                                startLoading();
                                ProviderParams regParams = new ProviderParams();
                                regParams.setJwt(credentials.getGoogleIdToken());
                                regParams.setFirstName(credentials.getGivenName());
                                regParams.setLastName(credentials.getFamilyName());
                                deleteCurrentPushToken(getString(R.string.google_provider), regParams, "google");
                            } else if (password != null) {
                                startLoading();
                                mEmail.setText(credentials.getId());
                                mPassword.setText(credentials.getPassword());
                                ProviderParams regParams = new ProviderParams();
                                regParams.setEmail(credentials.getId());
                                regParams.setPassword(credentials.getPassword());
                                deleteCurrentPushToken(getString(R.string.email_provider), regParams, "smartlock");
                            }
                        } catch (ApiException e) {
                            Log.e(TAG, e.getLocalizedMessage());
                            // A user cancel is logged but not tracked. Any other ApiException is
                            // tracked as an SDK error, and loading is not started in either case.
                            if (e.getStatusCode() != CommonStatusCodes.CANCELED) {
                                trackEventWithParameters("signup_google_sdk_error");
                            }
                        }
                    }
                }
            });
    /**
     * isOneTap is true only for the automatic prompt from onActivityCreated. The value is stored
     * in a field, so later result and failure handlers read whichever flow was started last.
     */
    private void onClickGoogleAuthButton(boolean isOneTap) {
        mIsGoogleOneTapDirectPrompt = isOneTap;
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(requireActivity(), result -> {
                    if (mIsGoogleOneTapDirectPrompt){
                        trackEventWithParameters("onetap_google_autopopup");
                    }
                    try {
                        IntentSenderRequest intentSenderRequest =
                                new IntentSenderRequest.Builder(result.getPendingIntent().getIntentSender()).build();
                        mGoogleOneTapLauncher.launch(intentSenderRequest);
                    } catch (Exception e) {
                        Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                    }
                })
                .addOnFailureListener(requireActivity(), e -> {
                    Log.d(TAG, e.getLocalizedMessage());
                    // No saved or available accounts surface as UnsupportedApiCallException. A
                    // CANCELED status here comes from One Tap cooling down after the user
                    // dismissed it repeatedly. Every other failure counts as a generic SDK error.
                    if (e instanceof UnsupportedApiCallException) {
                        trackEventWithParameters("onetap_google_noaccounts_error");
                    } else if (e instanceof ApiException && ((ApiException) e).getStatusCode() == CommonStatusCodes.CANCELED) {
                        trackEventWithParameters("onetap_google_consecutive_x_error");
                    } else {
                        trackEventWithParameters("signup_google_sdk_error");
                    }
                });
        // The preference is cleared as soon as the automatic prompt is requested, without waiting
        // for the result, so onActivityCreated will not open it again on later visits.
        if (mIsGoogleOneTapDirectPrompt)
            mGeneralPreferences.setShouldShowOneTapSigninPrompt(false);
    }
    /**
     * Attaches a source label to the event, checking the flags in priority order. For example,
     * with both from_account_tab and from_onboarding true, the label is "AccountsTab". With no
     * flag set, the label falls back to "Favorite".
     */
    private void trackEventWithParameters(String event) {
        if (mFromAccountTab){
            mTrackingUtil.trackEventWithParameters(event,"AccountsTab",null);
        } else if (mFromOnBoarding) {
            mTrackingUtil.trackEventWithParameters(event, "onboarding", null);
        } else if (mFromSendEmail) {
            mTrackingUtil.trackEventWithParameters(event,"Lead",null);
        } else {
            mTrackingUtil.trackEventWithParameters(event,"Favorite",null);
        }
    }


    /**
     * Gives each field a focus listener tied to its own TextInputLayout, so hint colors and
     * tracking follow the field that gained or lost focus.
     */
    private void addListeners() {
        mFirstName.setOnFocusChangeListener(this.new RPFormInputEditTextFocusChangeListener(getContext(), mFirstNameContainer));

        mLastName.setOnFocusChangeListener(this.new RPFormInputEditTextFocusChangeListener(getContext(), mLastNameContainer));

        mEmail.setOnFocusChangeListener(this.new RPFormInputEditTextFocusChangeListener(getContext(), mEmailContainer));

        mPassword.setOnFocusChangeListener(this.new RPFormInputEditTextFocusChangeListener(getContext(), mPasswordContainer));
    }
    /**
     * Checks only that each field is non-empty, not that it is valid. A first name of "   "
     * enables the button, and validateForm then rejects it on submit.
     */
    private void updateSubmitUI() {
        if ((mFirstName.getText()!= null && mFirstName.getText().length() > 0)&&
                (mLastName.getText()!= null && mLastName.getText().length() > 0)&&
                (mEmail.getText()!= null && mEmail.getText().length() > 0)&&
                (mPassword.getText()!= null && mPassword.getText().length() > 0)) {
            mSignupButton.setEnabled(true);
            mSignupButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
            mSignupButton.setTextColor(ContextCompat.getColor(requireActivity(),R.color.white));
        } else {
            mSignupButton.setEnabled(false);
            mSignupButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_disabled_button, null));
            mSignupButton.setTextColor(ContextCompat.getColor(requireActivity(),R.color.onboarding_continue_cta_text_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected String getScreenName() {
        return "Signup";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Names and password must contain a non-whitespace character. The email must match the
        // platform's EMAIL_ADDRESS pattern, and validateForm reads these validators.
        mFirstName.setFormValidator(input -> !TextUtils.isEmpty(input) && TextUtils.getTrimmedLength(input) != 0);
        mLastName.setFormValidator(input -> !TextUtils.isEmpty(input) && TextUtils.getTrimmedLength(input) != 0);
        mEmail.setFormValidator(input -> Patterns.EMAIL_ADDRESS.matcher(input.toString()).matches());
        mPassword.setFormValidator(input -> !TextUtils.isEmpty(input) && TextUtils.getTrimmedLength(input) != 0);
        // When reached from the send-email flow, focus starts in the password field.
        if (getArguments() != null && getArguments().getBoolean("from_send_email", false)) {
            mPassword.requestFocus();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDoneClicked();
        }
        return false;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.sign_up;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Names and email are prefilled from the account manager only on first creation, so fields
        // restored from saved state are not overwritten.
        if (savedInstanceState == null) {
            mFirstName.setText(mAccountManager.getUserFirstName());
            mLastName.setText(mAccountManager.getUserLastName());
            mEmail.setText(mAccountManager.getEmail());
        }
        // Show the One Tap prompt automatically only while the preference still allows it;
        // otherwise the user can use the Sign in with Google button.
        if (mRemoteConfigUtil != null && mRemoteConfigUtil.isGoogleOneTapSigninEnabled() && mGeneralPreferences != null && mGeneralPreferences.shouldShowOneTapSigninPrompt()) {
            onClickGoogleAuthButton(true);
        }
    }

    /**
     * The Facebook LoginManager delivers its login result through this callback. The lazy
     * setupFacebookCallback call prevents a null callbackManager, for example in an instant app,
     * where onCreateView skips registration.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager == null) {
            setupFacebookCallback();
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first argument is the provider string resource, which goes into RPSocialUser.
     * subscribeToLogin runs after both a successful and a failed token delete, so a push-token
     * error never blocks the login.
     */
    private void deleteCurrentPushToken(String params, final ProviderParams providerParams, final String provider) {

        RPSocialUser rpSocialUser = new RPSocialUser(params,providerParams, "ag", mAccountManager.getAuthToken(), getString(R.string.auth_id));
        mPushNotificationManager.deleteCurrentPushToken(mService, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                subscribeToLogin(rpSocialUser, provider);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                subscribeToLogin(rpSocialUser, provider);
            }
        }, false);

    }

    /**
     * Posts the social user to the login endpoint. If the fragment is detached or has no activity,
     * it only stops loading and sends nothing. The same check is repeated when the response
     * arrives, because the user may leave while the call is in flight.
     */
    public void subscribeToLogin(RPSocialUser rpSocialUser, final String provider) {

        if (isDetached() || getActivity() == null) {
            stopLoading();
        } else {
            GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), R.string.logging_in, 0, 1).show();
            mService.socialLogin(rpSocialUser.toHashMap()).enqueue(new Callback<RPZid>() {
                @Override
                public void onResponse(@NonNull Call<RPZid> call, @NonNull Response<RPZid> response) {
                    if (isDetached() || getActivity() == null) {
                        stopLoading();
                    } else {
                        // Success requires a 2xx response with a body, session, user and user id.
                        // Anything less, including a 2xx response with no user id, goes to
                        // onLoginFailed.
                        if (response.isSuccessful() && response.body() != null && response.body().getSession() != null && response.body().getSession().getUser() != null
                                && response.body().getSession().getUser().getId() != null) {
                            GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), R.string.login_successful, 0, 1).show();
                            RPSocialSession userSession = response.body().getSession();
                            RPUser user = userSession.getUser();
                            mAccountManager.login(userSession.getUser().getId(), userSession.getKey());
                            // Missing names or email are stored as empty strings, so the account
                            // manager never receives null for these fields.
                            mAccountManager.setUser((user.getFirstName() != null) ? user.getFirstName() : "",
                                    (user.getLastName() != null) ? user.getLastName() : "",
                                    (user.getEmail() != null) ? user.getEmail() : "");
                            onLoginSuccess(provider);
                            // Only the "direct" provider records the last user email in the
                            // preferences.
                            if (provider.equals("direct")) {
                                mGeneralPreferences.setLastUserEmail(user.getEmail());
                            }
                            // A new push token is created after login, replacing the one removed
                            // in deleteCurrentPushToken.
                            mPushNotificationManager.createPushToken(mService, null);
                        } else {
                            onLoginFailed(provider);
                        }
                    }
                }
                @Override
                public void onFailure(@NonNull Call<RPZid> call, @NonNull Throwable t) {
                    Log.e(TAG, t.toString());
                    // On an HTTP 500 a new session is requested in the background. Its token is
                    // stored, and a push token is created if none exists. onLoginFailed runs right
                    // away, without waiting for that call.
                    if (t instanceof RetrofitException && ((RetrofitException) t).getResponse().code() == 500) {

                        mService.createSession().enqueue(new Callback<RPSession>() {
                            @Override
                            public void onResponse(@NonNull Call<RPSession> call, @NonNull Response<RPSession> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    if (mAccountManager != null) {
                                        mAccountManager.newSession(response.body().getToken());
                                    }
                                    if (!mPushNotificationManager.hasCurrentPushToken()) {
                                        mPushNotificationManager.createPushToken(mService, null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<RPSession> call, @NonNull Throwable throwable) {
                                Log.e(TAG, throwable.getLocalizedMessage());
                            }
                        });
                    }
                    onLoginFailed(provider);
                }
            });
        }
    }

    /**
     * stopLoading and the push-token recreation run even when the fragment is detached. Only the
     * error notification needs an activity. Providers other than the three listed get no
     * provider-specific event.
     */
    private void onLoginFailed(String provider) {
        stopLoading();
        if (!isDetached() && getActivity() != null) {
            GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), R.string.google_login_error, 0, 2).show();
        }
        switch (provider) {
            case "smartlock":
                trackEventWithParameters("smartlock_login_failed");
                break;

            case "facebook":
                trackEventWithParameters("facebook_login_failed");
                break;

            case "google":
                trackEventWithParameters(mIsGoogleOneTapDirectPrompt ? "onetap_google_autopopup_failed" : "signup_google_failed");
                break;
        }
        // The push token was deleted before the login attempt, so it is recreated after a failure
        // too.
        if (mPushNotificationManager != null) {
            mPushNotificationManager.createPushToken(mService, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu makes the host route the action_done menu item to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        setupTransition();
    }

    private void onDoneViewClicked(View view) {
        onDoneClicked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done menu action submits the form the same way as the button and the IME done key.
        if (item.getItemId() == R.id.action_done) {
            onDoneClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call creates a new CallbackManager and registers a callback on the LoginManager
     * singleton. On success, a Graph "me" request for id, email and names runs asynchronously. If
     * it returns both a response and an object, only the access token is sent on through
     * deleteCurrentPushToken. Otherwise an error notification is shown and loading stops.
     */
    public void setupFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        startLoading();
                        final String token = loginResult.getAccessToken().getToken();
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                (object, graphResponse) -> {
                                    // The Graph callback can arrive after the user has left, so
                                    // all work, including the Crashlytics report, happens only
                                    // while attached.
                                    if (!isDetached() && getActivity() != null) {
                                        if (graphResponse != null && object != null) {
                                            ProviderParams providerParams = new ProviderParams();
                                            providerParams.setAccessToken(token);
                                            deleteCurrentPushToken(getString(R.string.facebook_provider), providerParams, "facebook");
                                        } else {
                                            trackEventWithParameters("facebook_login_sdk_error");
                                            GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                                                    R.string.error_facebook_user, 0,
                                                    2).show();
                                            stopLoading();
                                        }

                                        try {
                                            // A Graph error message is reported to Crashlytics
                                            // whenever one is present, even if the login already
                                            // proceeded. Failures while reporting are only
                                            // printed.
                                            if (graphResponse != null && graphResponse.getError() != null &&
                                                    graphResponse.getError().getErrorMessage() != null) {

                                                // caught so we know that the response is missing data for at least one user based field
                                                FirebaseCrashlytics.getInstance().recordException(new Throwable(graphResponse.getError().getErrorMessage()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,email,first_name,last_name");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled Facebook dialog only re-enables the buttons, with no
                        // tracking or message.
                        stopLoading();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        trackEventWithParameters("facebook_login_sdk_error");
                        stopLoading();
                        GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout),
                                R.string.error_facebook, 0, 2).show();
                        if (LoginManager.getInstance() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                });
    }

    /**
     * Checks all four fields without stopping at the first failure, so every invalid field shows
     * its error at once. Valid fields have their error cleared to an empty string. The password is
     * checked for content first and then with validateCount, whose length rule lives in
     * FormTextInputEditText.
     */
    private boolean validateForm() {
        boolean valid = true;

         if(!mFirstName.validate()) {
            mFirstNameContainer.setError(getResources().getString(R.string.error_first_name));
            valid = false;
        } else {
            mFirstNameContainer.setError("");
        }

         if (!mLastName.validate()) {
            mLastNameContainer.setError(getResources().getString(R.string.error_last_name));
            valid = false;
        } else {
            mLastNameContainer.setError("");
        }

         if (!mEmail.validate ()) {
            mEmailContainer.setError(getResources().getString(R.string.error_invalid_email));
            valid = false;
        } else {
            mEmailContainer.setError("");
        }

        if(!mPassword.validate()) {
            mPasswordContainer.setError(getResources().getString(R.string.error_password));
            valid = false;
        }
         else if (!mPassword.validateCount()) {
            mPasswordContainer.setError(getResources().getString(R.string.error_password_length));
            valid = false;
        } else {
            mPasswordContainer.setError("");
        }

        return valid;
    }

    public void onLoginButtonClicked(View view) {
        showLogin();
    }




    /**
     * Hiding the keyboard can throw, for example when getCurrentFocus() returns null. That
     * exception is swallowed so validation still runs.
     */
    private void onDoneClicked() {
        try {
            ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }

        if (validateForm()) {
            startLoading();
            // The email is trimmed before it is stored as the last-used contact and before
            // sign-up. Names and password are passed exactly as typed.
            if (mFirstName.getText() != null && mLastName.getText() != null && mEmail.getText() != null && mPassword.getText() != null) {
                mAccountManager.setLastUsedContactIfNeeded(mFirstName.getText().toString(), mLastName.getText().toString(), mEmail.getText().toString().trim());
                SignupHelper.signupWithEmail(getActivity(), this, mService, mPushNotificationManager, mAccountManager, mGeneralPreferences, getView(), mFirstName.getText().toString(), mLastName.getText().toString(), mEmail.getText().toString().trim(), mPassword.getText().toString());
            }
        }
    }

    /**
     * Any existing Facebook session is cleared before the login request, which asks only for the
     * email permission. The result comes back through onActivityResult into the callback from
     * setupFacebookCallback.
     */
    void onFacebookLoginButtonClicked() {
        startLoading();
        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().logInWithReadPermissions(requireActivity(), Collections.singletonList("email"));
    }
    public void onClickSignupButton() {
        onDoneClicked();
    }
    /**
     * Sets the skip-sign-up preference and finishes with RESULT_OK. inventory_id and content_type
     * are passed back as object_id and content_type only when both are present.
     */
    void onSkipButtonClicked() {
        mGeneralPreferences.setShouldSkipSignUp(true);
        Intent intent = new Intent();
        if (getArguments()!=null && getArguments().getString("inventory_id") != null && getArguments().getString("content_type") != null) {
            intent.putExtra("object_id", getArguments().getString("inventory_id"));
            intent.putExtra("content_type", getArguments().getString("content_type"));
        }
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();

    }
    /**
     * Runs on the calling thread and calls requireActivity, so it must only be called while
     * attached. Unlike stopLoading, it does not touch the options menu.
     */
    private void startLoading() {
        mIsLoading = true;
        if (mSendMenuItem != null)
            mSendMenuItem.setVisible(false);

        mLoginButton.setEnabled(false);
        mFacebookButton.setEnabled(false);
        mGoogleButton.setEnabled(false);
        requireActivity().setProgressBarIndeterminateVisibility(true);
    }
    /**
     * Does nothing when detached, leaving the buttons as they were. The changes are posted to the
     * main looper, so the method can be called from any callback thread. They apply after the
     * current message finishes, not immediately.
     */
    private void stopLoading() {
        if (!isDetached() && getActivity() != null) {
            Handler handler = new Handler(getActivity().getMainLooper());
            handler.post(() -> {
                mIsLoading = false;
                if (mSendMenuItem != null)
                    mSendMenuItem.setVisible(true);

                mLoginButton.setEnabled(true);
                mFacebookButton.setEnabled(true);
                mGoogleButton.setEnabled(true);

                try {
                    if (getActivity() != null) {
                        getActivity().setProgressBarIndeterminateVisibility(false);
                        getActivity().invalidateOptionsMenu();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Tracks the sign-up by source and provider, then picks the exit. For example, with
     * from_onboarding=true and no inventory id, a "google" login calls trackOnboardingSignup, sets
     * RESULT_OK and finishes. An email method instead starts the main screen with
     * action_ag_sign_up and no show_prompt extra.
     */
    private void onLoginSuccess(String loginMethod) {
        stopLoading();
        if (mFromAccountTab){
            mTrackingUtil.trackSignup(loginMethod);
        } else if (mFromOnBoarding) {
            mTrackingUtil.trackOnboardingSignup(loginMethod);
        } else if (mFromSendEmail) {
            mTrackingUtil.trackLeadFavoriteSignup(loginMethod);
        } else {
            mTrackingUtil.trackFavouriteSignup(loginMethod);
        }

        switch (loginMethod) {
            case "smartlock":
                trackEventWithParameters("smartlock_login_success");
                break;

            case "facebook":
                trackEventWithParameters("facebook_signup_success");
                break;

            case "google":
                trackEventWithParameters(mIsGoogleOneTapDirectPrompt ? "onetap_google_autopopup_success" : "signup_google_success");
                break;
        }

        if (getActivity() != null) {
            Intent editAccountIntent = new Intent(getActivity(), MainActivity.class);
            Intent intent = new Intent();
            if (getArguments() != null) {
                boolean hasFavoritedListing = false;
                // When both inventory_id and content_type were passed in, they are returned to the
                // caller as object_id and content_type and also forwarded to the account screen (the main screen).
                if (getArguments().getString("inventory_id") != null && getArguments().getString("content_type") != null) {
                    // Both ids are written to the caller's result intent and to the main-screen
                    // intent. The result is set now, so later branches can test
                    // hasFavoritedListing before overwriting it.
                    mGeneralPreferences.setHasFavoritedListing(true);
                    hasFavoritedListing = true;
                    intent.putExtra("object_id", getArguments().getString("inventory_id"));
                    editAccountIntent.putExtra("inventory_id", getArguments().getString("inventory_id"));
                    intent.putExtra("content_type", getArguments().getString("content_type"));
                    editAccountIntent.putExtra("content_type", getArguments().getString("content_type"));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                // Short exit for skip-renter-card or send-email flows. A plain RESULT_OK is set
                // only when no listing extras were set above. The send-email case replaces the
                // result with an intent carrying the host's message bundle.
                if (getArguments().getBoolean(SKIP_RENTER_CARD, false) || getArguments().getBoolean("from_send_email", false)) {
                    if (!hasFavoritedListing) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    // When the launching intent asks to keep the instant-app stack, a search
                    // screen is opened before finishing. The main or onboarding variant is chosen
                    // by comparing getNEBounds()[0] with -71.3.
                    if (getActivity().getIntent().hasExtra("instant_apps_keep_stack")) {
                        if (mSearchManager.getNEBounds()[0] != -71.3) {
                            startActivity(NavigationUtil.SEARCH.getMainIntent(getContext()));
                        } else {
                            startActivity(NavigationUtil.SEARCH.getOnboardingIntent(getContext()));
                        }
                    }
                    if (getArguments().getBoolean("from_send_email",false)) {
                        // Casts the host to AuthenticateActivity, so this path requires that host.
                        intent.putExtras(((AuthenticateActivity) getActivity()).createMessageBundle());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    getActivity().finish();
                    signupEvent.signup(true);
                    return;
                }
            }
            // show_prompt is added to the main-screen intent for every source except onboarding.
            if (!mFromOnBoarding) {
                editAccountIntent.putExtra("show_prompt",true);
            }
            // Only email sign-up (any method other than the three social ones) continues to
            // the account screen (the main screen). FLAG_ACTIVITY_FORWARD_RESULT lets that screen's result reach
            // this activity's caller. Social logins just finish with RESULT_OK.
            if (!(loginMethod.equals("google") || loginMethod.equals("smartlock") || loginMethod.equals("facebook"))) {
                editAccountIntent.setAction("action_ag_sign_up");
                editAccountIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                if (getActivity().getIntent().hasExtra("instant_apps_keep_stack")) {
                    editAccountIntent.putExtra("instant_apps_keep_stack", true);
                }
                editAccountIntent.putExtra("package_name", getActivity().getPackageName());
                startActivity(editAccountIntent);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
    }

    @Override
    public void onSessionCreated(String token, Bundle params) {

    }

    @Override
    public void onUserSignedUpAndLoggedIn(String loginMethod) {
        onLoginSuccess(loginMethod);
    }

    @Override
    public void onSignupFailed(boolean forFacebook) {
        if (mFromAccountTab){
            mTrackingUtil.trackEventWithParameters("signup_failed", "direct", null);
        } else if (mFromOnBoarding) {
            mTrackingUtil.trackEventWithParameters("signup_failed", "onboarding", null);
        } else {
            mTrackingUtil.trackEventWithParameters("signup_failed", "favorites", null);
        }
        if (forFacebook) {
            trackEventWithParameters("facebook_signup_failed");
        }
    }

    @Override
    public void onEmailAlreadyExists(boolean forFacebook) {
        if (!isDetached() && getActivity() != null) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(forFacebook ? R.string.facebook_signup_already_exists_title : R.string.signup_email_already_exists_title)
                    .setMessage(forFacebook ? R.string.facebook_signup_already_exists_text : R.string.signup_email_already_exists_text)
                    .setPositiveButton(R.string.log_in, (dialogInterface, i) -> {
                        showLogin();
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.ignore, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

    @Override
    public void onFourTwentyTwoError(RP422ErrorResponse error) {
        int stringResId = R.string.validation_error;
        if (error != null && error.getName() != null && error.getName().equals("email")) {
            stringResId = R.string.signup_email_already_exists_text;
        }
        if (!isDetached() && getActivity() != null) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.signup_email_already_exists_title)
                    .setMessage(stringResId)
                    .setPositiveButton(R.string.log_in, (dialogInterface, i) -> {
                        showLogin();
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.ignore, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

    @Override
    public void onFinishLoading() {
        stopLoading();
    }

    /**
     * With more than one back stack entry, popping is taken to return to the login screen. For
     * example, a count of 2 pops, while 0 or 1 replaces this fragment's container with a
     * LogInFragment using the same arguments, added under "login" so Back returns here.
     */
    private void showLogin() {
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(getId(), LogInFragment.newInstance(getArguments()), "login");
            transaction.addToBackStack("login");
            transaction.commit();
        }
    }
    /**
     * Implemented by the host activity. onLoginSuccess calls signup(true) only on its short exit
     * path.
     */
    public interface SignupEvent {
        void signup(boolean isLogin);
    }

    /**
     * A non-static inner class, so it can read the fragment's mTrackingUtil and mFirstName. Both
     * colors are resolved once, when the listener is constructed.
     */
    class RPFormInputEditTextFocusChangeListener implements View.OnFocusChangeListener {

        Context context;
        TextInputLayout layout;
        int defaultColor;
        int activeColor;

        RPFormInputEditTextFocusChangeListener(Context context, TextInputLayout layout) {
            this.context = context;
            this.layout = layout;

            this.activeColor = ContextCompat.getColor(context, R.color.lead_form_text_input_layout_color);
            this.defaultColor = ContextCompat.getColor(context, R.color.lead_form_default_hint_color);
        }


        @Override
        public void onFocusChange (View v, boolean hasFocus){
            TextInputEditText mTextInputEditText = (TextInputEditText) v;
            if (hasFocus) {
                if (v.getId() == R.id.first_name) {
                    if (mTrackingUtil != null) {
                        mFirstName.setCursorVisible(true);
                        mTrackingUtil.trackSignupLoginEvents("signup_first_name");
                    }
                } else if (v.getId() == R.id.last_name) {
                    if (mTrackingUtil != null) {
                        mTrackingUtil.trackSignupLoginEvents("signup_last_name");
                    }
                } else if (v.getId() == R.id.email) {
                    if (mTrackingUtil != null) {
                        mTrackingUtil.trackSignupLoginEvents("signup_email");
                    }
                } else if (v.getId() == R.id.password) {
                    if (mTrackingUtil != null) {
                        mTrackingUtil.trackSignupLoginEvents("signup_password");
                    }
                }
            }
            // ColorStateList uses the first state that matches, so the unfocused entry comes first
            // and the focused entry second.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_focused}, // Unfocused
                    new int[]{android.R.attr.state_focused}   // Focused
            };

            // On blur with text present (or null text), both states use the active color, so the
            // floating hint keeps its highlight. On blur with an empty field, the unfocused state
            // goes back to the default color and the hint font is reset to avenir_book.
            if (!hasFocus && (mTextInputEditText.getText() == null || !mTextInputEditText.getText().toString().isEmpty())) {

                int[] colors = new int[]{activeColor, activeColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(colorStateList);
            } else if (!hasFocus && mTextInputEditText.getText() != null && mTextInputEditText.getText().toString().isEmpty()) {

                int[] colors = new int[]{defaultColor, activeColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(colorStateList);

                Typeface nameTypeface = ResourcesCompat.getFont(context, R.font.avenir_book);
                layout.setTypeface(nameTypeface);
            }
        }
    }
}
