/*
 * Defines string constants for the snake_case field names of a request, covering contact details,
 * renter profile answers, tour choices and SMS consent.
 */
package com.talvonor.lib.request;

/**
 * Holds only static constants and builds or checks nothing, so changing a value changes the key
 * everywhere the constant is used.
 */
public class MessageRequest {
    public static final String APPLICATION_OPT_IN = "application_opt_in";
    public static final String ANNUAL_INCOME = "annual_income";
    public static final String BEDS = "beds";
    public static final String BODY = "body";
    public static final String CONTENT_TYPE = "content_type";
    public static final String CREDIT_SCORE = "credit_score";
    public static final String EMAIL = "email";
    public static final String EVICTED_BEFORE = "evicted_before";
    public static final String FIRST_NAME = "first_name";
    public static final String IS_RENTER_CARD_ATTACHED = "is_renter_card_attached";
    /**
     * These values match the literal object_id and content_type keys that AlertListingsActivity
     * puts in its favorite request parameters.
     */
    public static final String OBJECT_ID = "object_id";
    public static final String LEAD_TYPE_ID = "lead_type_id";
    public static final String LAST_NAME = "last_name";
    public static final String MOVE_DATE = "move_date";
    public static final String PHONE = "phone";
    public static final String REQUEST_TOUR = "request_tour";
    public static final String SECTION = "section";
    public static final String SELF_GUIDED_TOUR = "self_guided_tour";
    public static final String TOUR_DATE_TIME = "tour_date_time";
    public static final String TOUR_PROVIDER = "tour_provider";
    public static final String VIDEO_CALL_TOUR = "video_call_tour";
    public static final String SMS_OPT_IN = "sms_opt_in";
    public static final String SMS_CONSENT_ENTITIES = "sms_consent_entities";

}
