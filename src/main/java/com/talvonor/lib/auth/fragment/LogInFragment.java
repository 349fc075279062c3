/*
 * Signs a user in by email and password, Google One Tap (an ID token or a saved password), Smart
 * Lock saved credentials, or Facebook, then reports the result to the host activity. Each path
 * builds ProviderParams and calls deleteCurrentPushToken, which clears the push token and then
 * calls subscribeToLogin whether or not the clearing worked. subscribeToLogin posts the
 * RPSocialUser to socialLogin; on success the session goes to the account manager, events are
 * tracked, and finishActivityWithResult sets the activity result and finishes, sometimes after
 * offering a Smart Lock save. startLoading, stopLoading and enableViews switch the buttons and
 * mIsLoading, and isDetachedFromActivity guards callbacks that return after the fragment has left
 * its activity. The host must implement LoginEvent, which is cast in onAttach.
 */
package com.talvonor.lib.auth.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.auth.activity.AuthenticateActivity;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.elvotec.main.ui.MainActivity;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.factory.AlertDialogFactory;
import com.talvonor.lib.view.FormEditText;
import com.talvonor.lib.view.FormTextInputEditText;
import com.talvonor.networking.model.ProviderParams;
import com.talvonor.networking.model.RPSession;
import com.talvonor.networking.model.RPSocialSession;
import com.talvonor.networking.model.RPSocialUser;
import com.talvonor.networking.model.RPUser;
import com.talvonor.networking.model.RPZid;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment implements OnEditorActionListener so the keyboard's Done key on the password field
 * submits the form the same way the log-in button does.
 */
public class LogInFragment extends BaseFragment implements TextView.OnEditorActionListener {

	private static final String TAG = "LogInFragment";
	private RPApplication application;
	/**
	 * Kept so onResume can tell whether a forgot-password dialog is already on screen before it
	 * opens another.
	 */
	private AlertDialog mResetPasswordDialog;
	private MenuItem mSendMenuItem = null;
	private FormTextInputEditText mEmail;
	private FormTextInputEditText mPassword;
	/**
	 * Created by setupFacebookCallback; onActivityResult creates it first if that has not
	 * happened, for example in an instant app where onCreateView skips the Facebook setup.
	 */
	private CallbackManager callbackManager;
	/**
	 * True from startLoading until the matching stopLoading or enableViews.
	 */
	private boolean mIsLoading = false;
	private TextInputLayout mEmailContainer;
	private TextInputLayout mPasswordContainer;
	/**
	 * Records whether the current One Tap flow opened by itself on entry or came from a tap; it
	 * selects the event names used when tracking One Tap success and failure.
	 */
	private boolean mIsGoogleOneTapDirectPrompt = false;
	/**
	 * When set, onResume puts this email in the field once and then clears it, ahead of the last
	 * remembered email.
	 */
	private String mPreFilledEmail;

	/**
	 * Created in onCreate only when Google Play services reports SUCCESS, so every Smart Lock use
	 * below checks it for null first.
	 */
	private CredentialsClient mCredentialsApiClient;
	private View mFacebookButton;
	private View mGoogleButton;
	private Button mLoginButton;
	private Button mSignUpButton;
	private static final boolean DONE_BTN_ENABLED = false;

	/**
	 * Entry flags read from the arguments in onCreateView; they choose the tracking context label
	 * and the branch finishActivityWithResult takes.
	 */
	boolean mFromOnBoarding = false;
	boolean mFromSendEmail = false;
	boolean mFromAccountTab = false;
	/**
	 * Host callback cast in onAttach; told whether a log-in completed.
	 */
	LoginEvent loginEvent;
	/**
	 * Built in onCreateView. The request accepts saved passwords and Google ID tokens from any
	 * account on the device, not only accounts that signed in before.
	 */
	private SignInClient oneTapClient;
	private BeginSignInRequest signInRequest;

	/**
	 * A null bundle is replaced by an empty one, so getArguments() is non-null and every entry
	 * flag reads false.
	 */
	public static LogInFragment newInstance(Bundle bundle) {
		LogInFragment frag = new LogInFragment();
		if (bundle == null) {
			bundle = new Bundle();
		}
		frag.setArguments(bundle);
		return frag;
	}

	/**
	 * Registered as a field initializer because activity-result launchers must be registered
	 * before the fragment is created. A non-OK result or missing data is ignored with no tracking.
	 */
	private final ActivityResultLauncher<IntentSenderRequest> mGoogleOneTapLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			if (result.getData() != null) {
				try {
					SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(result.getData());
					String idToken = credential.getGoogleIdToken();
					String password = credential.getPassword();
					// The ID token is checked first, so a credential that has both an ID token and
					// a password is handled as a Google login; a credential with neither does
					// nothing and leaves the buttons as they were.
					if (idToken != null) {
						startLoading();
						final ProviderParams params = new ProviderParams();
						params.setJwt(credential.getGoogleIdToken());
						params.setFirstName(credential.getGivenName());
						params.setLastName(credential.getFamilyName());
						// The google tag chooses the success and failure event names in
						// onLoginSuccess and onLoginFailed.
						deleteCurrentPushToken(getString(R.string.google_provider), params, "google");
					} else if (password != null) {
						startLoading();
						mEmail.setText(credential.getId());
						mPassword.setText(credential.getPassword());
						final ProviderParams params = new ProviderParams();
						params.setEmail(credential.getId());
						params.setPassword(credential.getPassword());
						// The smartlock tag is tracked as a Smart Lock success and skips the offer
						// to save credentials, because that offer is made only for direct logins.
						deleteCurrentPushToken(getString(R.string.email_provider), params, "smartlock");
					}
				} catch (ApiException e) {
					Log.e(TAG, e.getLocalizedMessage());
					// A user cancel is not tracked as an SDK error; every other status code is.
					if (e.getStatusCode() != CommonStatusCodes.CANCELED) {
						trackEventWithParameters("signup_google_sdk_error");
					}
				}
			}
		}
	});

	/**
	 * Receives the save prompt launched by createSmartLockCredentials; only a non-OK result shows
	 * a notice to the user.
	 */
	private final ActivityResultLauncher<IntentSenderRequest> mSmartLockSaveLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Log.d(TAG, "Smart Lock saved.");
		} else {
			Log.e(TAG, "Smart Lock credentials could not be saved.");
			GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.smart_lock_credentials_not_saved, 0, 2).show();
		}
	});

	/**
	 * Receives the chooser opened by resolveResult when several saved credentials exist; the
	 * chosen credential comes from the result extras and goes to onCredentialRetrieved, like a
	 * credential that was read directly.
	 */
	private final ActivityResultLauncher<IntentSenderRequest> mSmartLockReadLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
			Credential credential = result.getData().getParcelableExtra("com.google.android.gms.credentials.Credential");
			onCredentialRetrieved(credential);
		} else {
			Log.e(TAG, "Smart Lock credential could not be read.");
		}
	});

	/**
	 * Turns on the options menu and transitions. The credentials client is created once, and only
	 * when Play services is available; otherwise it stays null and the Smart Lock steps are
	 * skipped.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setupTransition();
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireActivity()) == ConnectionResult.SUCCESS) {
			if (mCredentialsApiClient == null) {
				mCredentialsApiClient = Credentials.getClient(requireActivity());
			}
		}
	}

	/**
	 * The host context must implement LoginEvent; if not, attaching fails with a
	 * ClassCastException whose message includes the context.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			loginEvent = (LoginEvent) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement onSomeEventListener");
		}

	}

	/**
	 * Binds the views, reads the entry flags, builds the One Tap request and wires the listeners,
	 * then clears the loading state and sets the log-in button from the current field contents.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		application = RPApplication.get(requireActivity());

		View v = requireActivity().getLayoutInflater().inflate(R.layout.login_fragment_layout, container, false);
		mEmail = v.findViewById(R.id.email);
		mPassword = v.findViewById(R.id.password);
		mEmailContainer = v.findViewById(R.id.email_container);
		mPasswordContainer = v.findViewById(R.id.password_container);
		mSignUpButton = v.findViewById(R.id.sign_up);
		mFacebookButton = v.findViewById(R.id.authButton);
		mGoogleButton = v.findViewById(R.id.googleAuthButton);
		mLoginButton = v.findViewById(R.id.login_button);
		Button mForgotPassword = v.findViewById(R.id.forgot_password);
		TextView skipStepTextView = v.findViewById(R.id.skip_step);
		TextView tvLogin = v.findViewById(R.id.tv_login);
		mPassword.setOnEditorActionListener(this);

		Bundle bundle = getArguments();
		// Each flag is false when the arguments or the key are missing.
		mFromOnBoarding = bundle != null && bundle.getBoolean("from_onboarding");
		mFromSendEmail = bundle != null && bundle.getBoolean("from_send_email");
		mFromAccountTab = bundle != null && bundle.getBoolean("from_account_tab");
		oneTapClient = Identity.getSignInClient(requireActivity());
		signInRequest = BeginSignInRequest.builder()
						.setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
										.setSupported(true)
										.build())
						.setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
										.setSupported(true)
										.setServerClientId(getString(R.string.web_server_client_id))
										.setFilterByAuthorizedAccounts(false)
										.build())
						// Never sign in automatically; the user always picks an account.
						.setAutoSelectEnabled(false)
						.build();

		// The heading and the skip link show only when the screen is entered from onboarding.
		if (!mFromOnBoarding) {
			tvLogin.setVisibility(View.GONE);
			skipStepTextView.setVisibility(View.GONE);
		}

		mLoginButton.setOnClickListener(view -> onClickLoginButton());
		mSignUpButton.setOnClickListener(view -> {
			if (mFromOnBoarding) {
				mTrackingUtil.trackOnboardingScreenChangeEvents("login_signup_clicked");
			} else {
				mTrackingUtil.trackSignupLoginEvents("login_signup_clicked");
			}
			onSignUpButtonClicked();
		});
		mForgotPassword.setOnClickListener(v1 -> {
			mTrackingUtil.trackSignupLoginEvents("login_forgot_password");
			onForgotPassword();
		});

		skipStepTextView.setOnClickListener(view -> {

			// A pending search-results deep link opens MainActivity; otherwise the skip is tracked
			// and RESULT_OK is set. The host is finished in both cases.
			if (application.isSRPDeepLinkAvailable()) {
				// Show SRP Activity
				Intent searchListingsIntent = new Intent(getActivity(), MainActivity.class);
				startActivity(searchListingsIntent);
			} else {
				mTrackingUtil.trackOnboardingEvents("onboarding_login_skip");
				requireActivity().setResult(Activity.RESULT_OK);
			}
			requireActivity().finish();
		});

		// Both watchers recheck the log-in button on every edit, so it is enabled only while both
		// fields have text.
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

		// Instant apps hide the divider and both social buttons and do not register the Facebook
		// callback here. Otherwise the Google button is made visible only when remote config turns
		// on One Tap; if not, it keeps the visibility set in the layout.
		if (InstantApps.isInstantApp(requireContext())) {
			// Hide authentication buttons if it's Instant App.
			v.findViewById(R.id.divider).setVisibility(View.GONE);
			mFacebookButton.setVisibility(View.GONE);
			mGoogleButton.setVisibility(View.GONE);
		} else {
			v.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			mFacebookButton.setVisibility(View.VISIBLE);
			if (mRemoteConfigUtil != null && mRemoteConfigUtil.isGoogleOneTapSigninEnabled()) {
				mGoogleButton.setVisibility(View.VISIBLE);
			}
			mFacebookButton.setOnClickListener(v12 -> {
				trackEventWithParameters("facebook_login_tapped");
				onClickAuthButton();
			});

			mGoogleButton.setOnClickListener(v1 -> {
				trackEventWithParameters("login_google_tapped");
				onClickGoogleAuthButton(false);
			});
			setupFacebookCallback();
		}
		addListeners();
		// Clears the loading state so the buttons start enabled before any login runs.
		stopLoading();
		updateSubmitUI();
		return v;
	}

	/**
	 * The context label is chosen by the first set flag, in the order account tab, onboarding,
	 * send email, with Favorite when none is set. Example: opened from onboarding with
	 * from_send_email also true, the label is onboarding.
	 */
	private void trackEventWithParameters(String event) {
		if (mFromAccountTab) {
			mTrackingUtil.trackEventWithParameters(event, "AccountsTab", null);
		} else if (mFromOnBoarding) {
			mTrackingUtil.trackEventWithParameters(event, "onboarding", null);

		} else if (mFromSendEmail) {
			mTrackingUtil.trackEventWithParameters(event, "Lead", null);

		} else {
			mTrackingUtil.trackEventWithParameters(event, "Favorite", null);

		}
	}

	/**
	 * Starts One Tap. On success the returned pending intent is launched through
	 * mGoogleOneTapLauncher; on failure the exception type picks the tracked event. The
	 * direct-prompt flag is stored first because these listeners and the later success or failure
	 * tracking read it.
	 */
	private void onClickGoogleAuthButton(boolean isDirectPrompt) {
		mIsGoogleOneTapDirectPrompt = isDirectPrompt;
		oneTapClient.beginSignIn(signInRequest)
						.addOnSuccessListener(requireActivity(), result -> {
							if (mIsGoogleOneTapDirectPrompt) {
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
							Log.e(TAG, e.getLocalizedMessage());
							// UnsupportedApiCallException, a CANCELED ApiException and any other
							// failure each map to a different event name.
							if (e instanceof UnsupportedApiCallException) {
								trackEventWithParameters("onetap_google_noaccounts_error");
							} else if (e instanceof ApiException && ((ApiException) e).getStatusCode() == CommonStatusCodes.CANCELED) {
								trackEventWithParameters("onetap_google_consecutive_x_error");
							} else {
								trackEventWithParameters("login_google_sdk_error");
							}
						});
		// An automatic prompt clears the preference as soon as the request is sent, whether it
		// succeeds or not, so onActivityCreated does not open it again until something sets the
		// preference again.
		if (isDirectPrompt) {
			mGeneralPreferences.setShouldShowOneTapSigninPrompt(false);
		}
	}

	/**
	 * Each field gets its own focus listener bound to its own container, for hint colours and
	 * focus tracking.
	 */
	private void addListeners() {
		mEmail.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getContext(), mEmailContainer));
		mPassword.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getContext(), mPasswordContainer));
	}

	private void updateSubmitUI() {

		// Any character counts here, whitespace included, while validateForm rejects a blank
		// password. Example: a password of one space enables the button, but submitting shows the
		// password error because its trimmed length is 0.
		if (mEmail.getText() != null && mEmail.getText().toString().length() > 0 && mPassword.getText() != null && mPassword.getText().toString().length() > 0) {

			mLoginButton.setEnabled(true);
			mLoginButton.setClickable(true);

			Drawable blueRectAndRoundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null);
			mLoginButton.setBackground(blueRectAndRoundDrawable);
			mLoginButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
		} else {

			mLoginButton.setEnabled(false);
			mLoginButton.setClickable(false);

			Drawable blueRectAndRoundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_disabled_button, null);
			mLoginButton.setBackground(blueRectAndRoundDrawable);
			mLoginButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.onboarding_continue_cta_text_color));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The pre-filled email is used once and then dropped; later resumes fall back to the last
		// email saved by a direct login.
		if (mPreFilledEmail != null) {
			mEmail.setText(mPreFilledEmail);
			mPreFilledEmail = null;

		} else if (mGeneralPreferences.getLastUserEmail() != null && mGeneralPreferences.getLastUserEmail().length() > 0) {
			mEmail.setText(mGeneralPreferences.getLastUserEmail());
		}

		// The email is filled before this check, so only the reset-password step depends on the
		// fragment still being attached.
		if (isDetachedFromActivity()) {
			return;
		}
		if (requireActivity().getIntent().hasExtra("reset_password")) {
			// Checking the stored dialog stops a resume from opening a second copy while one is
			// showing.
			if (mResetPasswordDialog == null || !mResetPasswordDialog.isShowing()) {
				onForgotPassword();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (callbackManager == null) {
			setupFacebookCallback();
		}
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// One Tap opens by itself only when remote config turns it on and the prompt preference is
		// set. The Smart Lock request below needs One Tap off or no config, so the two automatic
		// prompts never both start here.
		if (mRemoteConfigUtil != null && mRemoteConfigUtil.isGoogleOneTapSigninEnabled() && mGeneralPreferences != null && mGeneralPreferences.shouldShowOneTapSigninPrompt()) {
			onClickGoogleAuthButton(true);
		}

		// With Smart Lock off on the account manager, the Credentials API is asked to stop signing
		// in automatically.
		if (!mAccountManager.isSmartLockEnabled() && mCredentialsApiClient != null) {
			mCredentialsApiClient.disableAutoSignIn();
		}
		if (mAccountManager.isSmartLockEnabled() && mCredentialsApiClient != null && (mRemoteConfigUtil == null || !mRemoteConfigUtil.isGoogleOneTapSigninEnabled())) {
			CredentialRequest request = new CredentialRequest.Builder()
							.setPasswordLoginSupported(true)
							.setAccountTypes(IdentityProviders.GOOGLE)
							.build();
			mCredentialsApiClient.request(request).addOnCompleteListener(task -> {
				// One usable credential is used directly. A resolvable exception means the user
				// has to choose, which resolveResult handles, and any other failure is dropped
				// with no notice.
				if (task.isSuccessful() && task.getResult() != null && task.getResult().getCredential() != null) {
					onCredentialRetrieved(task.getResult().getCredential());
				} else {
					Exception e = task.getException();
					if (e instanceof ResolvableApiException) {
						// This is most likely the case where the user has multiple saved
						// credentials and needs to pick one. This requires showing UI to
						// resolve the read request.
						resolveResult((ResolvableApiException) e);
					}
				}
			});
		}
	}

	private void onDoneButtonClicked(View view) {
		onDoneClicked();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action submits; returning false leaves the event unconsumed so the
		// editor's default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onDoneClicked();
		}
		return false;
	}

	public void onClickAuthButton() {
		// Any earlier Facebook session is logged out before the email permission is requested, so
		// the flow starts fresh; the result comes back through onActivityResult.
		startLoading();
		if (LoginManager.getInstance() != null) {
			LoginManager.getInstance().logOut();
		}
		LoginManager.getInstance().logInWithReadPermissions(requireActivity(), Collections.singletonList("email"));
	}

	public void onClickLoginButton() {
		onDoneClicked();
	}

	/**
	 * Builds a new dialog on each call. A valid email on submit sends forgotPassword with
	 * ForgotPasswordCallback; an invalid one shows a notice. Either AlertDialog button also closes
	 * the dialog.
	 */
	private void onForgotPassword() {
		if (isDetachedFromActivity()) {
			return;
		}

		View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
		FormEditText emailField = dialogView.findViewById(R.id.email);
		// The dialog's email must match the platform email pattern before any request is sent.
		emailField.setFormValidator(test -> Patterns.EMAIL_ADDRESS.matcher(test).matches());

		mResetPasswordDialog = new AlertDialog.Builder(getActivity())
						.setView(dialogView)
						.setPositiveButton(R.string.submit, (dialog, which) -> {
							mTrackingUtil.trackSignupLoginEvents("login_forgot_password_submit");
							if (emailField.validate()) {
								mService.forgotPassword(Objects.requireNonNull(emailField.getText()).toString())
												.enqueue(new ForgotPasswordCallback());
							} else {
								GFMinimalNotification
												.make(requireActivity().findViewById(R.id.coordinator_layout),
																R.string.error_invalid_email,
																0,
																2)
												.show();

							}
						})
						.setNegativeButton(R.string.cancel, (dialog, which) -> {
							mTrackingUtil.trackSignupLoginEvents("login_forgot_password_cancel");
							dialog.cancel();
						})
						.create();

		AlertDialogFactory.styleAlertDialogButtons(getContext(), mResetPasswordDialog);
		// The soft keyboard is asked to show when the dialog opens, so the email can be typed at
		// once.
		if (mResetPasswordDialog.getWindow() != null) {
			mResetPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		if (!mResetPasswordDialog.isShowing()) {
			mResetPasswordDialog.show();
		}

	}

	/**
	 * Handles the reset reply. A successful body is parsed as a JSON object: an error key becomes
	 * an error notice, and otherwise the sent message shows. Non-successful responses and
	 * unreadable bodies go to onError.
	 */
	private class ForgotPasswordCallback implements Callback<ResponseBody> {

		private void onError(@NonNull RPErrorResponse error) {

			if (isDetachedFromActivity()) {
				return;
			}

			// A 401 goes to the base fragment's auth-error handling instead of a notice.
			if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED, error)) {
				onAuthError("startup_request", null);
			} else {
				GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout),
								RPSubscriber.getErrorMessage(error, getResources()),
								0,
								2)
								.show();
			}
		}

		@Override
		public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

			if (isDetachedFromActivity()) {
				return;
			}

			if (response.isSuccessful() && response.body() != null) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject body = (JsonObject) parser.parse(response.body().string());
					// The server can report an error inside a successful HTTP response, so the
					// body is checked as well as the status.
					if (body.has("error")) {
						onError(new RPErrorResponse(body.getAsJsonArray("error").getAsString()));
					} else {
						GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.reset_password_sent_text, 0, 1).show();
					}
				} catch (IOException e) {
					onError(new RPErrorResponse(response));
				}
			} else {
				onError(new RPErrorResponse(response));
			}
		}

		@Override
		public void onFailure(Call<ResponseBody> call, Throwable t) {
			GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_resetting_password, 0, 2).show();
		}
	}

	@Override
	protected int getActionBarTitle() {
		return R.string.log_in;
	}

	/**
	 * Both fields are always checked, so both errors can show at once. The password is tested
	 * first for being non-blank and then for length, and only the first rule that fails sets its
	 * message. A field that passes gets an empty error string.
	 */
	private boolean validateForm() {

		boolean valid = true;

		if (!mEmail.validate()) {
			mEmailContainer.setError(getResources().getString(R.string.error_invalid_email));
			valid = false;
		} else {
			mEmailContainer.setError("");
		}

		if (!mPassword.validate()) {
			mPasswordContainer.setError(getResources().getString(R.string.error_password));
			valid = false;
		} else if (!mPassword.validateCount()) {
			mPasswordContainer.setError(getResources().getString(R.string.error_password_length));
			valid = false;
		} else {
			mPasswordContainer.setError("");
		}
		return valid;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected String getScreenName() {
		return "Login";
	}

	@Override
	public void onSessionCreated(String s, Bundle bundle) {
	}

	/**
	 * Validators are attached after onCreateView has bound the fields. The email must match the
	 * platform email pattern, and the password must be non-empty after trimming.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mEmail.setFormValidator(s -> Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches());
		mPassword.setFormValidator(s -> !TextUtils.isEmpty(s) && TextUtils.getTrimmedLength(s) != 0);
	}

	private void resolveResult(ResolvableApiException rae) {

		// Only RESOLUTION_REQUIRED opens the chooser through mSmartLockReadLauncher; other status
		// codes are only logged.
		if (rae.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
			try {
				IntentSenderRequest request = new IntentSenderRequest.Builder(rae.getResolution().getIntentSender()).build();
				mSmartLockReadLauncher.launch(request);
			} catch (Exception ex) {
				Log.e(TAG, "Could not resolve Smart Lock request.", ex);
				GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_reading_smart_lock_credentials, 0, 2).show();
			}
		} else {
			Log.e(TAG, "Unsuccessful Smart Lock request.");
		}
	}

	private void onCredentialRetrieved(Credential credential) {
		// Only password credentials, which have no account type, are used: they fill the form and
		// log in with the smartlock tag. Credentials with an account type are ignored and nothing
		// is shown.
		String accountType = credential.getAccountType();
		if (accountType == null) {
			mEmail.setText(credential.getId());
			mPassword.setText(credential.getPassword());
			final ProviderParams params = new ProviderParams();
			params.setEmail(credential.getId());
			params.setPassword(credential.getPassword());
			deleteCurrentPushToken(getString(R.string.email_provider), params, "smartlock");
		}
	}

	private void onDoneClicked() {
		// A failure while hiding the keyboard is swallowed so submitting still goes ahead.
		try {
			closeKeyboard();
		} catch (Exception e) {
		}
		if (validateForm()) {
			startLoading();
			final ProviderParams params = new ProviderParams();
			params.setEmail(Objects.requireNonNull(mEmail.getText()).toString());
			params.setPassword(Objects.requireNonNull(mPassword.getText()).toString());
			// The direct tag later stores the email as the last user email and can offer to save
			// the login to Smart Lock.
			deleteCurrentPushToken(getString(R.string.email_provider), params, "direct");
		}
	}

	private void closeKeyboard() {
		if (isDetachedFromActivity()) {
			return;
		}
		InputMethodManager manager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}


	/**
	 * Builds the RPSocialUser with the current auth token, then asks the push manager to delete
	 * the current push token. Login goes ahead from both the response and the failure callback, so
	 * a failed deletion does not stop it. A new token is created later in subscribeToLogin or
	 * onLoginFailed.
	 */
	private void deleteCurrentPushToken(@NonNull String provider, @NonNull ProviderParams socialParams, String authType) {

		final RPSocialUser socialUser = new RPSocialUser(provider, socialParams, "ag", mAccountManager.getAuthToken(), getString(R.string.auth_id));
		mPushNotificationManager.deleteCurrentPushToken(mService, new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				subscribeToLogin(socialUser, authType);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				subscribeToLogin(socialUser, authType);
			}
		},false);


	}

	/**
	 * Posts the user map to socialLogin. Success needs a body with a session, a user and a user
	 * id; the account manager then stores the id and session key, missing names become empty
	 * strings, and onLoginSuccess runs. Any other response goes to onLoginFailed.
	 */
	public void subscribeToLogin(final RPSocialUser socialUser, final String socialType) {
		if (isDetachedFromActivity()) {
			enableViews();
			return;
		}
		// The logging-in notice shows before the request, after the detached check, so it is only
		// shown while an activity exists.
		GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.logging_in, 0, 1).show();
		mService.socialLogin(socialUser.toHashMap()).enqueue(new Callback<RPZid>() {
			@Override
			public void onResponse(Call<RPZid> call, Response<RPZid> response) {
				if (isDetachedFromActivity()) {
					enableViews();
				} else if (response.isSuccessful() && response.body() != null && response.body().getSession() != null && response.body().getSession().getUser() != null && response.body().getSession().getUser().getId() != null) {
					GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.login_successful, 0, 1).show();
					final RPSocialSession session = response.body().getSession();
					final RPUser user = session.getUser();
					mAccountManager.login(session.getUser().getId(), session.getKey());
					mAccountManager.setUser(user.getFirstName() != null ? user.getFirstName() : "", user.getLastName() != null ? user.getLastName() : "", user.getEmail() != null ? user.getEmail() : "");
					onLoginSuccess(socialUser, socialType);
					// Only direct email logins store the email that onResume uses to fill the
					// field.
					if (socialType.equals("direct")) {
						mGeneralPreferences.setLastUserEmail(user.getEmail());
					}
					// Creates a push token again for the new session, replacing the one deleted
					// before login.
					mPushNotificationManager.createPushToken(mService, null);

				} else {
					onLoginFailed(socialType);
				}
			}

			@Override
			public void onFailure(Call<RPZid> call, Throwable t) {
				// A server 500 wrapped in RetrofitException also requests a new session and, when
				// the reply has a body, passes its token to the account manager and creates a push
				// token if none exists. onLoginFailed runs at once without waiting for that
				// request.
				if (t instanceof RetrofitException && ((RetrofitException) t).getResponse().code() == 500) {
					mService.createSession().enqueue(new Callback<RPSession>() {
						@Override
						public void onResponse(Call<RPSession> call, Response<RPSession> response) {
							if (response.isSuccessful()) {
								if (response.body() != null) {
									if (mAccountManager != null) {
										mAccountManager.newSession(response.body().getToken());
									}
									if (!mPushNotificationManager.hasCurrentPushToken()) {
										mPushNotificationManager.createPushToken(mService, null);
									}
								}
							}
						}

						@Override
						public void onFailure(Call<RPSession> call, Throwable t) {
							Log.e(TAG, t.getLocalizedMessage());
						}
					});
				}
				onLoginFailed(socialType);
			}
		});
	}

	/**
	 * Always ends loading, and creates a push token again when the push manager exists. Failures
	 * are tracked only for the google and facebook tags.
	 */
	private void onLoginFailed(@NonNull String socialType) {
		stopLoading();
		if (!isDetached() && getActivity() != null) {
			GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), R.string.google_login_error, 0, 2).show();
		}
		switch (socialType) {
			case "google":
				trackEventWithParameters(mIsGoogleOneTapDirectPrompt ? "onetap_google_autopopup_failed" : "login_google_failed");
				break;
			case "facebook":
				trackEventWithParameters("facebook_login_failed");
				break;
			default:
				break;
		}
		if (mPushNotificationManager != null) {
			mPushNotificationManager.createPushToken(mService, null);
		}
	}

	/**
	 * Re-enables the inputs in a task posted to the main looper, so callers on any thread get the
	 * view changes on the main thread. The detached check is repeated inside because the fragment
	 * can leave its activity before the task runs.
	 */
	private void stopLoading() {
		if (isDetachedFromActivity()) {
			enableViews();
			return;
		}
		Handler uiHandler = new Handler(requireActivity().getMainLooper());
		uiHandler.post(() -> {
			if (isDetachedFromActivity()) {
				enableViews();
				return;
			}
			mIsLoading = false;
			requireActivity().invalidateOptionsMenu();
			mFacebookButton.setEnabled(true);
			mLoginButton.setEnabled(true);
			mSignUpButton.setEnabled(true);
			mGoogleButton.setEnabled(true);
			if (mSendMenuItem != null) {
				mSendMenuItem.setVisible(true);
			}
		});
	}

	/**
	 * Disables all four buttons and hides the send item, so no second login can start while one is
	 * in progress.
	 */
	private void startLoading() {
		mIsLoading = true;
		if (mSendMenuItem != null) {
			mSendMenuItem.setVisible(false);
		}
		mFacebookButton.setEnabled(false);
		mLoginButton.setEnabled(false);
		mSignUpButton.setEnabled(false);
		mGoogleButton.setEnabled(false);
	}

	public void onSignUpButtonClicked() {
		showSignUp();
	}

	/**
	 * Tracks the login by entry context and by tag. For a direct login while Smart Lock is not yet
	 * on, it offers to save the credential; every other case finishes straight away.
	 */
	private void onLoginSuccess(RPSocialUser socialUser, String socialType) {

		if (isDetachedFromActivity()) {
			return;
		}

		if (mFromAccountTab) {
			mTrackingUtil.trackLogin(socialType);
		} else if (mFromOnBoarding) {
			mTrackingUtil.trackOnboardingLogin(socialType);
		} else {
			mTrackingUtil.trackFavouriteLogin(socialType);
		}

		switch (socialType) {
			case "google":
				trackEventWithParameters(mIsGoogleOneTapDirectPrompt ? "onetap_google_autopopup_success" : "login_google_success");
				break;
			case "smartlock":
				trackEventWithParameters("smartlock_login_success");
				break;
			case "facebook":
				trackEventWithParameters("facebook_login_success");
				break;
			default:
				break;
		}
		// Example: a direct login with Smart Lock off goes to createSmartLockCredentials; a
		// smartlock login, or a direct login with Smart Lock on, calls finishActivityWithResult at
		// once.
		if (!mAccountManager.isSmartLockEnabled() && socialType.equals("direct")) {
			createSmartLockCredentials(socialUser);
		} else {
			finishActivityWithResult();
		}
	}

	/**
	 * Saves the email and password as a Credential. Success marks Smart Lock as on; a resolvable
	 * RESOLUTION_REQUIRED failure launches the save prompt. Every completion path, and a missing
	 * client, ends in finishActivityWithResult.
	 */
	private void createSmartLockCredentials(RPSocialUser socialUser) {
		if (mCredentialsApiClient != null) {
			Credential credential = new Credential.Builder(socialUser.getProviderParams().getEmail())
							.setPassword(socialUser.getProviderParams().getPassword())
							.build();
			mCredentialsApiClient.save(credential)
							.addOnCompleteListener(task -> {
								if (task.isSuccessful()) {
									mAccountManager.setSmartLockEnabled(true);
								} else {
									Exception e = task.getException();

									if (e != null && e instanceof ResolvableApiException) {
										// Try to resolve the save request. This will prompt the user if
										// the credential is new.
										ResolvableApiException rae = (ResolvableApiException) e;
										if (rae.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
											try {
												IntentSenderRequest request = new IntentSenderRequest.Builder(rae.getResolution().getIntentSender()).build();
												mSmartLockSaveLauncher.launch(request);
											} catch (Exception ex) {
												GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_saving_to_google_smartlock, 0, 2).show();
											}
										}
									}
								}
								// Runs after launching the save prompt as well, so finishing does
								// not wait for that prompt's result.
								finishActivityWithResult();
							});
		} else {
			finishActivityWithResult();
		}
	}

	/**
	 * Favorite-listing arguments take priority. Their ids are passed back so the caller can
	 * complete the favorite. In the send-email branch the host sets the result with the message
	 * extras when it hears of the log-in.
	 */
	private void finishActivityWithResult() {

		// Does nothing once there is no activity. Every branch except the favorite one calls
		// loginEvent.login(true).
		if (getActivity() != null) {
			Intent intent = new Intent();

			if (getArguments() != null) {

				// Both keys must be non-null; a listing id without a content type falls through to
				// the entry-flag branches.
				if ((getArguments().getString("inventory_id") != null && getArguments().getString("content_type") != null)) {

					mGeneralPreferences.setHasFavoritedListing(true);
					intent.putExtra("object_id", getArguments().getString("inventory_id"));
					intent.putExtra("content_type", getArguments().getString("content_type"));
					getActivity().setResult(Activity.RESULT_OK, intent);
				} else if (mFromSendEmail) {

					intent.putExtras(((AuthenticateActivity) getActivity()).createMessageBundle());
					loginEvent.login(true);
				} else if (mFromOnBoarding) {
					getActivity().setResult(Activity.RESULT_OK);
					loginEvent.login(true);
				} else {
					getActivity().setResult(Activity.RESULT_OK);
					loginEvent.login(true);
				}

			} else {
				getActivity().setResult(Activity.RESULT_OK);
				loginEvent.login(true);
			}
			// With instant_apps_keep_stack, a search screen is started before finishing; the first
			// coordinate of the stored north-east bound decides whether it is the main or the
			// onboarding screen.
			if (getActivity().getIntent().hasExtra("instant_apps_keep_stack")) {
				if (this.mSearchManager.getNEBounds()[0] != -71.3) {

					startActivity(NavigationUtil.SEARCH.getMainIntent(getContext()));
				} else {
					startActivity(NavigationUtil.SEARCH.getOnboardingIntent(getContext()));
				}

			}
			getActivity().finish();
		}
	}

	private void showSignUp() {

		if (isDetachedFromActivity()) {
			return;
		}

		// With more than one back-stack entry, the stack is popped instead of a sign-up screen
		// being pushed.
		if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
			requireActivity().getSupportFragmentManager().popBackStack();
		} else {
			FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
			// Replaces this fragment in its own container with SignUpFragment using the same
			// arguments, so the entry flags carry over.
			transaction.replace(getId(), SignUpFragment.newInstance(getArguments()), "signup");
			transaction.addToBackStack("signup");
			// Transition names are set on the views before addSharedElement so the sign-up screen
			// can match the four shared views by the same names.
			ViewCompat.setTransitionName(requireView().findViewById(R.id.input_methods), getString(R.string.transition_card_view));
			ViewCompat.setTransitionName(requireView().findViewById(R.id.authButton), getString(R.string.transition_facebook));
			ViewCompat.setTransitionName(requireView().findViewById(R.id.divider), getString(R.string.transition_divider));
			ViewCompat.setTransitionName(requireView().findViewById(R.id.login_button), getString(R.string.transition_button));
			transaction.addSharedElement(requireView().findViewById(R.id.input_methods), getString(R.string.transition_card_view));
			transaction.addSharedElement(requireView().findViewById(R.id.authButton), getString(R.string.transition_facebook));
			transaction.addSharedElement(requireView().findViewById(R.id.divider), getString(R.string.transition_divider));
			transaction.addSharedElement(requireView().findViewById(R.id.login_button), getString(R.string.transition_button));

			// commitAllowingStateLoss lets the switch go ahead even after the activity state has
			// been saved.
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Creates a new callback manager and registers the login callback. On success a Graph me
	 * request for id, email and names is sent; when it returns an object, only the access token
	 * becomes the provider params and login goes ahead with the facebook tag.
	 */
	private void setupFacebookCallback() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
						new FacebookCallback<LoginResult>() {
							@Override
							public void onSuccess(final LoginResult loginResult) {
								startLoading();
								// The token is read before the async Graph request so the callback
								// can build the params from it.
								final String token = loginResult.getAccessToken().getToken();
								GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
												// Callback
												(object, response) -> {

													// The Graph callback can arrive after the fragment
													// has left its activity, and then it does nothing.
													if (!isDetached() && getActivity() != null) {
														if (response != null && object != null) {

															final ProviderParams params = new ProviderParams();
															params.setAccessToken(token);
															deleteCurrentPushToken(getString(R.string.facebook_provider), params, "facebook");

														} else {
															trackEventWithParameters("facebook_login_sdk_error");
															GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_facebook_user, 0, 2).show();
															stopLoading();
														}
														try {
															if (response != null) {
																// A Graph error is recorded in Crashlytics as a
																// non-fatal with its message; the surrounding try
																// keeps a reporting failure from escaping the
																// callback.
																if (response.getError() != null) {
																	if (response.getError().getErrorMessage() != null) {
																		FirebaseCrashlytics.getInstance()
																						.recordException(new Throwable(Objects.requireNonNull(response.getError())
																										.getErrorMessage()));
																	}
																}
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
								// A cancel only restores the buttons; nothing is tracked and the
								// host is not told.
								stopLoading();
							}

							@Override
							public void onError(FacebookException error) {
								// After an SDK error, the Facebook session is logged out and the
								// host gets login(false).
								trackEventWithParameters("facebook_login_sdk_error");
								stopLoading();
								GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_facebook, 0, 2).show();
								if (LoginManager.getInstance() != null) {
									LoginManager.getInstance().logOut();
								}
								// Reports a failed login to the host after a Facebook error.
								loginEvent.login(false);

							}
						});
	}

	/**
	 * Returns true when the fragment is detached or has no activity, and shows a
	 * cannot-reach-server notice when a view still exists. Most callbacks call it first and stop
	 * when it returns true.
	 */
	private boolean isDetachedFromActivity() {
		if (!isDetached() && getActivity() != null) {
			return false;
		}
		if (getView() != null) {
			GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), R.string.error_reach_server, 0, 2).show();
		}
		return true;
	}

	/**
	 * Does the same button and menu reset as stopLoading, but at once and without touching the
	 * activity, for use when the activity is already gone.
	 */
	private void enableViews() {
		mIsLoading = false;
		mFacebookButton.setEnabled(true);
		mLoginButton.setEnabled(true);
		mSignUpButton.setEnabled(true);
		mGoogleButton.setEnabled(true);
		if (mSendMenuItem != null) {
			mSendMenuItem.setVisible(true);
		}
	}

	/**
	 * Implemented by the host activity; true reports a completed login and false a Facebook error.
	 */
	public interface LoginEvent {
		void login(boolean isLogin);
	}

	/**
	 * Per-field focus listener. Gaining focus tracks which field was entered. Losing focus sets
	 * the hint colour: the focused colour in both states while text remains, or the default colour
	 * and the layout typeface reset when the field is empty.
	 */
	class RPFormInputEditTextFocusChangeListener implements View.OnFocusChangeListener {
		Context context;
		TextInputLayout layout;
		int focusedColor;
		int defaultColor;

		RPFormInputEditTextFocusChangeListener(Context context, TextInputLayout layout) {
			this.context = context;
			this.layout = layout;
			focusedColor = ContextCompat.getColor(context, R.color.lead_form_text_input_layout_color);
			defaultColor = ContextCompat.getColor(context, R.color.lead_form_default_hint_color);
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Assumes it is attached only to TextInputEditText fields, as addListeners does.
			TextInputEditText inputView = (TextInputEditText) view;

			if (hasFocus) {
				// Track focused event currently at lib level
				if (view.getId() == R.id.email) {
					if (mTrackingUtil != null) {
						mEmail.setCursorVisible(true);
						mTrackingUtil.trackSignupLoginEvents("login_email");
					}

				} else if (view.getId() == R.id.password) {
					if (mTrackingUtil != null) {
						mTrackingUtil.trackSignupLoginEvents("login_password");
					}
				}
			}

			// The first matching state wins, so the not-focused entry is listed before the focused
			// one and each colour array follows that order.
			int[][] states = new int[][]{

							new int[]{-android.R.attr.state_focused}, // not focused
							new int[]{android.R.attr.state_focused}  // focused
			};

			if (!hasFocus && !Objects.requireNonNull(inputView.getText()).toString().isEmpty()) {

				// With text left after blur, both states use focusedColor, so the floating hint
				// keeps the focused colour.
				int[] colors = new int[]{focusedColor, focusedColor};

				ColorStateList myList = new ColorStateList(states, colors);

				layout.setDefaultHintTextColor(myList);

			} else if (!hasFocus && inputView.getText().toString().isEmpty()) {

				// Example: an empty field on blur shows its hint in defaultColor and switches back
				// to focusedColor when it is focused again.
				int[] colors = new int[]{defaultColor, focusedColor};

				ColorStateList myList = new ColorStateList(states, colors);

				layout.setDefaultHintTextColor(myList);
				Typeface typeface1 = ResourcesCompat.getFont(context, R.font.avenir_book);

				layout.setTypeface(typeface1);
			}
		}
	}
}
