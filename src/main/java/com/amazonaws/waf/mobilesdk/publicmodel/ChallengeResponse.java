/*
 * Holds a challenge reply that Gson builds from JSON, with challenge_type and challenge taken from
 * the keys named in their annotations. The package-private no-argument constructor leaves every
 * field unset until Gson fills it, and only the token can be changed afterwards.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.annotations.SerializedName;

public class ChallengeResponse {

    @SerializedName("challenge_type")
    ModelConstants.ChallengeType challengeType;

    @SerializedName("challenge")
    Challenge challenge;

    /**
     * Unlike the other fields, token has a setter, so callers may replace it after
     * deserialization.
     */
    String token;
    int status;


    ChallengeResponse() {
    }

    public final Challenge getChallenge() {
        return this.challenge;
    }

    public final int getStatus() {
        return this.status;
    }

    public final ModelConstants.ChallengeType getChallengeType() {
        return this.challengeType;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        this.token = str;
    }
}
