package com.talvonor.lib.data.callback;

import android.content.res.Resources;
import android.text.TextUtils;

import com.talvonor.lib.R;
import com.talvonor.lib.data.api.model.RPErrorResponse;

/**
 * How the screens read a failed REST call: its status, and the message to show for it.
 */
public final class RPSubscriber {
    private RPSubscriber() {
    }

    /**
     * False for a null error, so callers need no null check of their own.
     */
    public static boolean isResponseStatusCode(int code, RPErrorResponse error) {
        return error != null && error.getCode() == code;
    }

    /**
     * A network failure says the server could not be reached; otherwise the server's own text, or
     * a general error message when it sent none.
     */
    public static String getErrorMessage(RPErrorResponse error, Resources resources) {
        // A network failure wins over any server text the error may carry.
        if (error != null && error.isNetworkError()) {
            return resources.getString(R.string.error_reach_server);
        }
        if (error != null && !TextUtils.isEmpty(error.getServerMessage())) {
            return error.getServerMessage();
        }
        // Reached for a null error, and for one whose server text is null or empty.
        return resources.getString(R.string.error_fragment_message);
    }
}
