package com.talvonor.lib.pdp.activity;

import android.os.Bundle;

import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.pdp.fragment.LeadMoveInFragment;
import com.talvonor.lib.pdp.interfaces.LeadDataCallback;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.networking.model.RPMessage;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lead questions asked before a listing page's message goes out (move-in date, bedrooms,
 * income, credit score, eviction). The extras hold the message; the answers join it, and the
 * message is sent when the last question is answered or the user quits. With similar properties
 * to show, those follow. If the message fails to go out, the error is shown and the screen stays,
 * so answering again sends it again.
 */
public class LeadQualificationActivity extends BaseActivity implements LeadDataCallback {

    /** The message body keys the extras and the answers are sent under. */
    static final String[] MESSAGE_KEYS = {"first_name", "last_name", "email", "phone", "move_date", "beds",
            "annual_income", "credit_score", "body", "sms_consent_entities"};

    private final Bundle mAnswers = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LeadMoveInFragment.newInstance(this))
                    .commit();
        } else {
            mAnswers.putAll(savedInstanceState.getBundle("answers"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("answers", mAnswers);
    }

    @Override
    public void onMoveInDate(String moveInDate, boolean quit) {
        answer("move_date", moveInDate, quit);
    }

    @Override
    public void onBeds(String beds, boolean quit) {
        answer("beds", beds, quit);
    }

    @Override
    public void onIncome(String income, boolean quit) {
        answer("annual_income", income, quit);
    }

    @Override
    public void onCreditScore(String creditScore, boolean quit) {
        answer("credit_score", creditScore, quit);
    }

    @Override
    public void onEvicted(String evicted) {
        answer("evicted_before", evicted, true);
    }

    private void answer(String key, String value, boolean last) {
        mAnswers.putString(key, value);
        if (last) {
            sendMessage();
        }
    }

    /** The extras' message with the answers over it, as the messages call takes it. */
    Map<String, Object> messageBody() {
        Bundle message = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        message.putAll(mAnswers);
        Map<String, Object> body = new HashMap<>();
        for (String key : MESSAGE_KEYS) {
            if (message.getString(key) != null) {
                body.put(key, message.getString(key));
            }
        }
        if (message.getString("evicted_before") != null) {
            body.put("evicted_before", Boolean.parseBoolean(message.getString("evicted_before")));
        }
        body.put("sms_opt_in", message.getBoolean("sms_opt_in"));
        body.put("object_id", message.getString("inventory_id", message.getString("inventoryId")));
        body.put("content_type", message.getString("inventory_type", message.getString("contentType", "")).toLowerCase());
        return body;
    }

    private void sendMessage() {
        mService.createMessage(messageBody()).enqueue(new Callback<RPMessage>() {
            @Override
            public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
                if (response.isSuccessful() && getIntent().getBooleanExtra("isSimilarProperty", false)) {
                    Bundle extras = new Bundle(getIntent().getExtras());
                    extras.putString(NavigationUtil.ORIGIN.ORIGIN, NavigationUtil.ORIGIN.FROM_POST_LEAD_SIMILAR_PROPERTIES);
                    startActivity(NavigationUtil.SIMILAR_PROPERTIES.getSimilarPropertiesIntent(LeadQualificationActivity.this, extras));
                }
                finish();
            }

            @Override
            public void onFailure(Call<RPMessage> call, Throwable t) {
                GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), 0, 2).show();
            }
        });
    }
}
