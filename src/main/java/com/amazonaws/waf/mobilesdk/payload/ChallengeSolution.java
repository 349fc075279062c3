/*
 * Holds the payload that Gson turns into and from JSON: the challenge, its solution and checksum,
 * client and domain strings, an existing token, and lists of signals and metrics, each bound to a
 * JSON name by its SerializedName annotation.
 */
package com.amazonaws.waf.mobilesdk.payload;

import com.amazonaws.waf.mobilesdk.publicmodel.Challenge;
import com.amazonaws.waf.mobilesdk.publicmodel.Metric;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeSolution {
   @SerializedName("challenge")
   Challenge challenge;
   @SerializedName("checksum")
   String checksum;
   @SerializedName("client")
   String client;
   @SerializedName("domain")
   String domain;
   @SerializedName("existing_token")
   String existingToken;
   @SerializedName("metrics")
   List<Metric> metrics;
   @SerializedName("signals")
   List<Signal> signals;
   @SerializedName("solution")
   String solution;

   /**
    * The package-private no-argument constructor lets the adapter in this package create an empty
    * instance and fill its fields one at a time as JSON entries arrive.
    */
   ChallengeSolution() {
   }

   /**
    * The two lists are stored by reference, so later changes the caller makes to them show up in
    * this object.
    */
   public ChallengeSolution(Challenge challenge, String solution, String checksum, String client, String domain, List<Signal> signals, String existingToken, List<Metric> metrics) {
      this.challenge = challenge;
      this.solution = solution;
      this.checksum = checksum;
      this.client = client;
      this.domain = domain;
      this.signals = signals;
      this.existingToken = existingToken;
      this.metrics = metrics;
   }
}
