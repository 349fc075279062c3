/*
 * Holds string event identifiers as public compile-time constants, so tracking code elsewhere can
 * share one spelling of each value instead of repeating literals. The values follow no single
 * format: most are lower snake_case, but some contain spaces or capitals, and a few end in a bare
 * underscore. Each field is a static final String set from a literal, so javac copies the value
 * into every class that reads it, and an edited value only reaches those classes once they are
 * recompiled. Some distinct fields hold identical strings, and others differ only by case or by a
 * suffix, which matters wherever values are compared, matched by prefix or used as switch labels.
 */
package com.talvonor.lib.util.tracking;

/**
 * Constants that represent events that we want to track.
 */
public class Actions {
  /**
   * SMART_BANNERS is title case with a space, while SMART_BANNER_LINK is snake_case, so the two
   * share no common prefix. String.equals is case- and space-sensitive, so each literal must be
   * kept exactly.
   */
  public static final String SMART_BANNERS = "Smart Banners";
  public static final String SMART_BANNER_LINK = "smart_banner_link";
  /**
   * The value is the space-separated phrase "onboarding user search". A prefix match on
   * "onboarding_" would miss it, although a match on "onboarding" alone would catch it.
   */
  public static final String ONBOARDING_SEARCH = "onboarding user search";
  /**
   * ALLOW_LOCATION and DENY_LOCATION carry an "onboarding_" prefix in their values but not in
   * their names. DENY ends in "dont_allow", not "deny".
   */
  public static final String ALLOW_LOCATION ="onboarding_allow_once";
  public static final String DENY_LOCATION ="onboarding_dont_allow";
  /**
   * SEARCH_LOCATION_RESULT holds the same literal as ONBOARDING_USER_SELECTED_LOCATTION near the
   * end of the class. equals() is true between them, so a receiver of the value cannot tell which
   * field produced it. Two case labels with the same constant in one switch are a compile error.
   */
  public static final String SEARCH_LOCATION_RESULT = "user_selected_result_list_locations";
  public static final String SEARCH_PROPERTY_RESULT = "user_selected_result_list_properties";

  /**
   * SEARCH is the bare word "search" and SORT is the capitalised phrase "User Changed Sort", so
   * these neighbours share no naming pattern.
   */
  public static final String SEARCH = "search";
  public static final String SORT = "User Changed Sort";

  /**
   * INITIATE_LOCATION_SEARCH and FIND_NEAR_BY_LOCATION are snake_case. The two current-location
   * values below break this by starting with capital letters.
   */
  public static final String INITIATE_LOCATION_SEARCH = "initiate_location_search";
  public static final String FIND_NEAR_BY_LOCATION = "find_near_by_location";
  /**
   * MAP_CURRENT_LOCATION and SRP_CURRENT_LOCATION differ only in their leading token: "Map_" in
   * mixed case versus "SRP_" in upper case.
   */
  public static final String MAP_CURRENT_LOCATION = "Map_current_location";
  public static final String SRP_CURRENT_LOCATION = "SRP_current_location";

  /**
   * VIEW, FAVORITE and UNFAVORITE are single lower-case words. REPORT's value is "report_listing",
   * longer than its name.
   */
  public static final String VIEW = "view";
  public static final String FAVORITE = "favorite";
  public static final String UNFAVORITE = "unfavorite";
  public static final String REPORT = "report_listing";

  /**
   * EMAIL's value "email" is also LEAD_FORM_SEND's value. equals() matches both, and a switch
   * cannot list both fields as separate cases.
   */
  public static final String EMAIL = "email";
  public static final String PHONE = "phone";
  public static final String ONLINE_APPLICATION = "online_application";
  public static final String SELF_GUIDED_TOUR = "self_guided_tour";
  /**
   * REQUEST_TOUR_TAPPED shares the "request_tour_" prefix with the request-tour block further
   * down, even though it sits in this contact group.
   */
  public static final String REQUEST_TOUR_TAPPED = "request_tour_tapped";

  /**
   * IMPORT_CONTACT and CANCEL_EMAIL use spaces with capitals, while FLOOR_PLAN_DETAILS joins
   * capitalised words with underscores.
   */
  public static final String IMPORT_CONTACT = "Import Contact";
  /**
   * "Floor_Plan_Details" differs from FLOORPLAN_ACTIVITY's "floor_plan_details" only by letter
   * case. equals() treats the two as distinct, whereas equalsIgnoreCase() treats them as the same.
   */
  public static final String FLOOR_PLAN_DETAILS = "Floor_Plan_Details";
  public static final String CANCEL_EMAIL = "Cancel Email";

  public static final String DIRECTIONS = "directions";

  /**
   * The four phone and email lead values join the words as "advertiserlead" without an underscore.
   * The three combined lead values below write "advertiser_lead", so one pattern will not match
   * both groups.
   */
  public static final String PHONE_NON_ADVERTISER_LEAD = "phone_non_advertiserlead";
  public static final String PHONE_ADVERTISER_LEAD = "phone_advertiserlead";
  public static final String EMAIL_NON_ADVERTISER_LEAD = "email_non_advertiserlead";
  public static final String EMAIL_ADVERTISER_LEAD = "email_advertiserlead";
  public static final String CORE_ADVERTISER_LEAD = "core_advertiser_lead";
  /**
   * ADVERTISER_LEAD's "advertiser_lead" is a suffix of both "non_advertiser_lead" and
   * "core_advertiser_lead". An endsWith or contains check on it also matches those two, so use
   * equals when they must stay apart.
   */
  public static final String NON_ADVERTISER_LEAD = "non_advertiser_lead";
  public static final String ADVERTISER_LEAD = "advertiser_lead";

  /**
   * Most My Places names map to values that begin with "saved_" rather than "my_places". For
   * example, MY_PLACES_ALERTS is "saved_alerts" and FAVORITES_TAB is "saved_favorites".
   */
  public static final String MY_PLACES_ALERTS = "saved_alerts";
  public static final String MY_PLACES_PROPERTIES = "saved_properties";
  public static final String MY_PLACES_ALERTS_TAB = "saved_alerts_tab";
  public static final String FAVORITES_TAB = "saved_favorites";
  /**
   * LOGOUT sits in this group but its value "logout" carries no "saved_" prefix.
   */
  public static final String LOGOUT = "logout";
  public static final String MY_PLACES_CREATE_ALERTS_START = "saved_alerts_start";
  public static final String MY_PLACES_CREATE_ALERTS_EDIT = "saved_alerts_edit";
  /**
   * CREATE_ALERTS_SUBMIT and CREATE_ALERTS_CANCEL begin with "create_alerts_". The other
   * alert-creation steps use "saved_alerts_", so a "saved_alerts_" prefix match covers those steps
   * but not these two.
   */
  public static final String CREATE_ALERTS_SUBMIT = "create_alerts_submit";
  public static final String CREATE_ALERTS_CANCEL = "create_alerts_cancel";
  /**
   * "saved_alerts_delete" is a prefix of "saved_alerts_delete_confirm", so startsWith on DELETE's
   * value matches DELETE_CONFIRM's too.
   */
  public static final String MY_PLACES_CREATE_ALERTS_DELETE_CONFIRM = "saved_alerts_delete_confirm";
  public static final String MY_PLACES_CREATE_ALERTS_DELETE = "saved_alerts_delete";
  /**
   * MY_PLACES alone in this group is title case with a space, "My Places".
   */
  public static final String MY_PLACES = "My Places";

  /**
   * The three menu-tab values drop the "menu_item" part of their names. SAVED_TAB's "saved_tab"
   * also starts with "saved_", like the My Places values above.
   */
  public static final String MENU_ITEM_SEARCH_TAB = "search_tab";
  public static final String MENU_ITEM_SAVED_TAB = "saved_tab";
  public static final String MENU_ITEM_ACCOUNTS_TAB = "accounts_tab";

  /**
   * READ_MORE and READ_LESS differ only in their last word. The prompt values share
   * "review_prompt_", and DONT_ASK_AGAIN extends that prefix the same way.
   */
  public static final String REVIEW_COMMENT_READ_MORE = "review_comment_read_more";
  public static final String REVIEW_COMMENT_READ_LESS = "review_comment_read_less";
  public static final String REVIEW_PROMPT_NOT_INTERESTED = "review_prompt_not_interested";
  public static final String REVIEW_PROMPT_INTERESTED = "review_prompt_interested";
  public static final String REVIEW_PROMPT_VIEW = "review_prompt_view";
  public static final String REVIEW_PROMPT_NO = "review_prompt_no";
  public static final String REVIEW_PROMPT_YES = "review_prompt_yes";
  public static final String REVIEW_PROMPT_DONT_ASK_AGAIN = "review_prompt_dont_ask_again";
  public static final String REVIEW_SORT = "review_sort";
  /**
   * REVIEW_SUBMIT's value begins with "property_" instead of "review_", so a "review_" prefix
   * match leaves it out.
   */
  public static final String REVIEW_SUBMIT = "property_review_submit";

  /**
   * CREATE and EDIT are generic single words. DELETE_ALERT alone names its subject in its value.
   */
  public static final String CREATE = "create";
  public static final String EDIT = "edit";
  public static final String DELETE_ALERT = "delete_alert";

  /**
   * ABOUT_US is lower snake_case. TERMS_OF_USE, PRIVACY_POLICY and the two values below join
   * capitalised words with underscores.
   */
  public static final String ABOUT_US = "about_us";
  public static final String TERMS_OF_USE = "Terms_of_Use";
  public static final String PRIVACY_POLICY = "Privacy_Policy";

  public static final String NOTICE_OF_COLLECTION = "Notice_of_Collection";
  public static final String DO_NOT_SELL_MY_INFORMATION = "Do_Not_Sell_My_Information";

  /**
   * Every value in this block starts with "request_tour_", as does REQUEST_TOUR_TAPPED in the
   * contact group above. The schedule-tour block further down uses a separate "schedule_tour_"
   * prefix.
   */
  public static final String REQUEST_TOUR_SUBMIT = "request_tour_submit";
  public static final String REQUEST_TOUR_FAIL = "request_tour_fail";
  public static final String REQUEST_TOUR_SUCCESS = "request_tour_success";
  public static final String REQUEST_TOUR_TIME_SLOT_CANCEL = "request_tour_time_slot_cancel";
  public static final String REQUEST_TOUR_TIME_SLOT_NEXT =  "request_tour_time_slot_next";
  public static final String REQUEST_TOUR_CONTACT_FORM_CANCEL = "request_tour_contact_form_cancel";
  public static final String REQUEST_TOUR_CONTACT_FORM_EDIT = "request_tour_contact_form_edit";
  public static final String REQUEST_TOUR_CONTACT_FORM_BACK = "request_tour_contact_form_back";

  /**
   * These values are title case with spaces. Each _TAB value is its base value plus " Tab": for
   * example, "Area Map" + " Tab" gives "Area Map Tab".
   */
  public static final String AREA_MAP = "Area Map";
  public static final String AREA_MAP_TAB = "Area Map Tab";
  public static final String NEIGHBORHOOD_MAP = "Neighborhood Map";
  public static final String NEIGHBORHOOD_MAP_TAB = "Neighborhood Map Tab";

  /**
   * FILTERS is "filters", a prefix of each space-separated filter phrase here. It is not a prefix
   * of FILTER_APPLY's "filter_apply", which is singular and uses an underscore.
   */
  public static final String FILTERS = "filters";
  /**
   * FILTERS_PRICE_RANGE ends in " values", while the min and max price values below have no such
   * suffix.
   */
  public static final String FILTERS_PRICE_RANGE = "filters price range values";
  public static final String FILTERS_PROPERTY_TYPE = "filters property type";
  public static final String FILTERS_AMENITIES = "filters amenities";
  public static final String FILTERS_BATHROOMS = "filters bathrooms";
  public static final String FILTERS_BEDROOMS = "filters bedrooms";
  public static final String FILTERS_PETS = "filters pets";
  public static final String FILTERS_RESTRICT_PHOTOS = "filters restrict photos";
  public static final String FILTERS_MIN_SQUARE_FEET = "filters min square feet";
  public static final String FILTERS_MAX_PRICE = "filters max price";
  public static final String FILTERS_MIN_PRICE = "filters min price";
  /**
   * FILTERS_MIN_SQUARE_FEET_TAPPED switches to underscores and ends in "_tap". It does not equal
   * FILTERS_MIN_SQUARE_FEET's "filters min square feet", even ignoring case.
   */
  public static final String FILTERS_MIN_SQUARE_FEET_TAPPED = "filters_min_square_feet_tap";
  /**
   * FILTER_APPLY, FILTER_CANCEL and FILTER_CLEAR share the singular "filter_" prefix, unlike the
   * "filters" values above.
   */
  public static final String FILTER_APPLY = "filter_apply";
  public static final String FILTER_CANCEL = "filter_cancel";
  public static final String FILTER_CLEAR = "filter_clear";

  /**
   * "draw_search_mode" is a prefix of DRAW_SEARCH_TOGGLED_OFF's value
   * "draw_search_mode_toggle_off", so only equals() separates the two.
   */
  public static final String DRAW_SEARCH_MODE = "draw_search_mode";
  public static final String DRAW_SEARCH_CANCELLED = "draw_search_cancelled";
  public static final String DRAW_SEARCH_APPLY = "draw_search_apply";
  public static final String DRAW_SEARCH_RESET_ZOOM = "draw_search_reset_zoom";
  public static final String DRAW_SEARCH_TOGGLED_OFF = "draw_search_mode_toggle_off";
  public static final String DRAW_SEARCH_TAP_TO_DISMISS = "draw_search_tap_to_dismiss";
  public static final String DRAW_SEARCH_SWIPE_TO_DISMISS = "draw_search_swipe_to_dismiss";
  public static final String DRAW_SEARCH_CLEAR = "draw_search_clear";
  /**
   * SINGLE_SHAPE and MULTI_SHAPE differ only in the word before "_shape".
   */
  public static final String DRAW_SEARCH_SINGLE_SHAPE = "draw_search_single_shape";
  public static final String DRAW_SEARCH_MULTI_SHAPE = "draw_search_multi_shape";

  /**
   * SHOW_INVENTORY_ON_MAP and MY_LOCATION are lower case with spaces rather than underscores.
   */
  public static final String SHOW_INVENTORY_ON_MAP = "show inventory on map";
  public static final String MY_LOCATION = "my location";

  /**
   * Each Google login value is "login_google_" plus an outcome. The signup block below mirrors
   * this with "signup_google_".
   */
  public static final String LOGIN_FIRST_TIME_OPENED = "login_first_time_opened";
  public static final String LOGIN_GOOGLE_TAPPED = "login_google_tapped";
  public static final String LOGIN_GOOGLE_SUCCESS = "login_google_success";
  public static final String LOGIN_GOOGLE_FAILED = "login_google_failed";
  public static final String LOGIN_GOOGLE_SDK_ERROR = "login_google_sdk_error";
  public static final String LOGIN_EMAIL = "login_email";
  public static final String LOGIN_PASSWORD = "login_password";
  /**
   * LOGIN's "login" is a prefix of every value from LOGIN_FIRST_TIME_OPENED to LOGIN_SKIP_EVENT
   * and of the forgot-password values, so startsWith("login") over-matches. LOGIN_SKIP_EVENT's
   * value drops the word "event".
   */
  public static final String LOGIN = "login";
  public static final String LOGIN_FAILED = "login_failed";
  public static final String LOGIN_SIGNUP_CLICKED = "login_signup_clicked";
  public static final String LOGIN_SKIP_EVENT = "login_skip";

  /**
   * Sign-up names use SIGN_UP_, but their values use "signup_" without the inner underscore; for
   * example, SIGN_UP_EMAIL is "signup_email". SIGN_UP_LOGIN_CLICK's value ends in "clicked".
   */
  public static final String SIGN_UP_FIRST_TIME_OPENED = "signup_first_time_opened";
  public static final String SIGN_UP_EMAIL = "signup_email";
  public static final String SIGN_UP_FIRST_NAME = "signup_first_name";
  public static final String SIGN_UP_LAST_NAME = "signup_last_name";
  public static final String SIGN_UP_PASSWORD = "signup_password";
  public static final String SIGN_UP_LOGIN_CLICK = "signup_login_clicked";
  /**
   * SIGN_UP is "sign_up" with an underscore, so it is not a prefix of the other sign-up values,
   * unlike LOGIN in the group above.
   */
  public static final String SIGN_UP = "sign_up";
  public static final String SIGN_UP_SKIP_EVENT = "signup_skip";
  public static final String SIGN_UP_FAILED =  "signup_failed";

  /**
   * Each Google signup value parallels a Google login value, differing only in its first token:
   * "signup_google_failed" versus "login_google_failed".
   */
  public static final String SIGNUP_GOOGLE_TAPPED = "signup_google_tapped";
  public static final String SIGNUP_GOOGLE_SUCCESS = "signup_google_success";
  public static final String SIGNUP_GOOGLE_FAILED = "signup_google_failed";
  public static final String SIGNUP_GOOGLE_SDK_ERROR = "signup_google_sdk_error";

  /**
   * The Smart Lock values carry only a success and a failure outcome, with no tapped or SDK-error
   * variant.
   */
  public static final String SMARTLOCK_LOGIN_SUCCESS = "smartlock_login_success";
  public static final String SMARTLOCK_LOGIN_FAILED = "smartlock_login_failed";

  /**
   * "login_forgot_password" is a prefix of its cancel and submit values and itself starts with
   * "login".
   */
  public static final String LOGIN_FORGOT_PASSWORD = "login_forgot_password";
  public static final String LOGIN_FORGOT_PASSWORD_CANCEL = "login_forgot_password_cancel";
  public static final String LOGIN_FORGOT_PASSWORD_SUBMIT = "login_forgot_password_submit";

  /**
   * "post_lead_account_skip" is a prefix of both the cancel and confirm values.
   * POST_LEAD_SIMILAR_PROPERTIES switches to capitalised words.
   */
  public static final String POST_LEAD_ACCOUNT_SKIP = "post_lead_account_skip";
  public static final String POST_LEAD_ACCOUNT_SKIP_CANCEL = "post_lead_account_skip_cancel";
  public static final String POST_LEAD_ACCOUNT_SKIP_CONFIRM = "post_lead_account_skip_confirm";
  public static final String POST_LEAD_SIMILAR_PROPERTIES = "Post_Lead_Similar_properties";

  /**
   * Each of the first eight schedule-tour values takes its tail from the tail of its name, such as
   * "schedule_tour_srp". The one exception is SCHEDULE_TOUR_SIMILARPROPERTIES, written as one
   * word.
   */
  public static final String SCHEDULE_TOUR_FLOORPLAN = "schedule_tour_floorplan";
  public static final String SCHEDULE_TOUR_SIMILARPROPERTIES = "schedule_tour_similarproperties";
  public static final String SCHEDULE_TOUR_FAVORITE = "schedule_tour_favorite";
  public static final String SCHEDULE_TOUR_MAP = "schedule_tour_map";
  public static final String SCHEDULE_TOUR_SRP = "schedule_tour_srp";
  public static final String SCHEDULE_TOUR_PDP = "schedule_tour_pdp";
  public static final String SCHEDULE_TOUR_PDP_SECTION = "schedule_tour_pdp_section";
  public static final String SCHEDULE_TOUR_POST_SIMILAR_PROPERTIES = "schedule_tour_post_similar_properties";
  public static final String SCHEDULE_TOUR_SLOTS_RETRY = "schedule_tour_slots_retry";
  /**
   * Tour-type values are "schedule_tour_type_" plus an action or a type. Some declarations here
   * have two spaces before the equals sign, which does not affect the value.
   */
  public static final String SCHEDULE_TOUR_TYPE_VIEW = "schedule_tour_type_view";
  public static final String SCHEDULE_TOUR_TYPE_NEXT  = "schedule_tour_type_next";
  public static final String SCHEDULE_TOUR_TYPE_IN_PERSON  = "schedule_tour_type_in_person";
  public static final String SCHEDULE_TOUR_TYPE_LIVE_VIDEO  = "schedule_tour_type_live_video";
  public static final String SCHEDULE_TOUR_TYPE_SELF_GUIDED  = "schedule_tour_type_self_guided";
  public static final String SCHEDULE_TOUR_TYPE_CANCEL = "schedule_tour_type_cancel";
  /**
   * The slot values share "schedule_tour_slots_". SCHEDULE_TOUR_SLOTS_RETRY above also starts with
   * that prefix.
   */
  public static final String SCHEDULE_TOUR_SLOTS_LEFT_ARROW = "schedule_tour_slots_left_arrow";
  public static final String SCHEDULE_TOUR_SLOTS_RIGHT_ARROW = "schedule_tour_slots_right_arrow";
  public static final String SCHEDULE_TOUR_SLOTS_VIEW = "schedule_tour_slots_view";
  public static final String SCHEDULE_TOUR_SLOTS_TIME = "schedule_tour_slots_time";
  public static final String SCHEDULE_TOUR_SLOTS_BACK = "schedule_tour_slots_back";
  public static final String SCHEDULE_TOUR_SLOTS_CANCEL = "schedule_tour_slots_cancel";
  public static final String SCHEDULE_TOUR_SLOTS_NEXT = "schedule_tour_slots_next";
  /**
   * Form values are "schedule_tour_form_" plus a field or an action. MOVEIN's value keeps "movein"
   * as one word.
   */
  public static final String SCHEDULE_TOUR_FORM_VIEW = "schedule_tour_form_view";
  public static final String SCHEDULE_TOUR_FORM_FIRST_NAME = "schedule_tour_form_first_name";
  public static final String SCHEDULE_TOUR_FORM_LAST_NAME = "schedule_tour_form_last_name";
  public static final String SCHEDULE_TOUR_FORM_MOVEIN = "schedule_tour_form_movein";
  public static final String SCHEDULE_TOUR_FORM_EMAIL = "schedule_tour_form_email";
  public static final String SCHEDULE_TOUR_FORM_PHONE = "schedule_tour_form_phone";
  public static final String SCHEDULE_TOUR_FORM_SUBMIT = "schedule_tour_form_submit";
  public static final String SCHEDULE_TOUR_FORM_CANCEL = "schedule_tour_form_cancel";
  public static final String SCHEDULE_TOUR_FORM_BACK = "schedule_tour_form_back";
  /**
   * CONFIRMATION_SCREEN_VIEW and CONFIRMATION_CLOSE share "schedule_tour_confirmation_", and only
   * the view value includes "screen".
   */
  public static final String SCHEDULE_TOUR_CONFIRMATION_SCREEN_VIEW = "schedule_tour_confirmation_screen_view";
  public static final String SCHEDULE_TOUR_CONFIRMATION_CLOSE = "schedule_tour_confirmation_close";
  /**
   * TIME_SLOTS_ERROR_CODE is "schedule_tour_time_slots_error_code", which does not start with
   * "schedule_tour_slots_". A prefix match over the slot values leaves it out.
   */
  public static final String SCHEDULE_TOUR_TIME_SLOTS_ERROR_CODE = "schedule_tour_time_slots_error_code";
  /**
   * The submission values share "schedule_tour_submission_", and the error-code value ends the
   * same way as the time-slot one.
   */
  public static final String SCHEDULE_TOUR_SUBMISSION_SUCCESS = "schedule_tour_submission_success";
  public static final String SCHEDULE_TOUR_SUBMISSION_FAILURE = "schedule_tour_submission_failure";
  public static final String SCHEDULE_TOUR_SUBMISSION_RETRY = "schedule_tour_submission_retry";
  public static final String SCHEDULE_TOUR_SUBMISSION_ERROR_CODE = "schedule_tour_submission_error_code";
  /**
   * The last three values start with "schedule_" without "tour_", so they fall outside a
   * "schedule_tour_" prefix match.
   */
  public static final String SCHEDULE_ADD_TO_GOOGLE_CALENDER = "schedule_add_to_google_calender";
  public static final String SCHEDULE_DIFFERENT_TIME_SLOT = "schedule_different_time_slot";
  public static final String SCHEDULE_DIFFERENT_TYPE = "schedule_different_type";

  /**
   * The two tapped values share "lead_form_" and end in "_tapped". Input values are
   * "lead_form_input_" plus a field name.
   */
  public static final String LEAD_FORM_TERMS_OF_SERVICE_TAPPED = "lead_form_terms_of_service_tapped";
  public static final String LEAD_FORM_PRIVACY_POLICY_TAPPED = "lead_form_privacy_policy_tapped";
  /**
   * LEAD_FORM_CANCEL, LEAD_FORM_SEND, LEAD_FORM_SEND_SUCCESS and LEAD_FORM_OPEN have values that
   * begin with "email" rather than "lead_form_". A "lead_form_" prefix match misses them.
   */
  public static final String LEAD_FORM_CANCEL = "email_form_cancel";
  /**
   * The value equals EMAIL's, so equals() cannot distinguish the two fields.
   */
  public static final String LEAD_FORM_SEND = "email";
  public static final String LEAD_FORM_KEYBOARD_NEXT_TAPPED = "lead_form_keyboard_next_tapped";
  public static final String LEAD_FORM_KEYBOARD_DONE_TAPPED = "lead_form_keyboard_done_tapped";
  public static final String LEAD_FORM_INPUT_NAME = "lead_form_input_name";
  public static final String LEAD_FORM_INPUT_PHONE = "lead_form_input_phone";
  public static final String LEAD_FORM_INPUT_EMAIL = "lead_form_input_email";
  public static final String LEAD_FORM_INPUT_MESSAGE = "lead_form_input_message";
  public static final String LEAD_FORM_INPUT_MOVE_DATE = "lead_form_input_move_date";
  public static final String LEAD_FORM_SEND_SUCCESS = "email_success";
  public static final String LEAD_FORM_SEND_FAILED = "lead_form_send_failed";
  public static final String LEAD_FORM_OPEN = "email_form_open";
  public static final String LEAD_FORM_ADD_MESSAGE_TAPPED = "lead_form_add_message_tapped";
  public static final String LEAD_FORM_DIAL_PHONE = "lead_form_dial_phone";

  /**
   * PDP_SHARE's "pdp_share" is a prefix of PDP_SHARE_SUCCESS's value. The SRP share pair below
   * follows the same shape.
   */
  public static final String PDP_SHARE ="pdp_share";
  public static final String PDP_SHARE_SUCCESS ="pdp_share_success";
  /**
   * The schools values share "pdp_schools_section_" and end in viewed, expand or collapse.
   */
  public static final String PDP_SCHOOLS_SECTION_VIEWED = "pdp_schools_section_viewed";
  public static final String PDP_SCHOOLS_SECTION_EXPAND = "pdp_schools_section_expand";
  public static final String PDP_SCHOOLS_SECTION_COLLAPSE =  "pdp_schools_section_collapse";
  /**
   * Most floor-plan values write "floor_plan". PRICE_DROP_SEE_FLOORPLANS and FLOOR_PLAN_PRICE_DROP
   * use "floorplan", so a "pdp_floor_plan_" prefix match misses them.
   */
  public static final String PDP_FLOOR_PLAN_CATEGORY_TAB_TAPPED = "pdp_floor_plan_category_tab_tapped";
  public static final String PDP_FLOOR_PLAN_TAPPED = "pdp_floor_plan_tapped";
  public static final String PDP_FLOOR_PLAN_UNIT_TAPPED = "pdp_floor_plan_unit_tapped";
  public static final String PDP_FLOOR_PLAN_UNIT_VIEW_LESS_TAPPED = "pdp_floor_plan_unit_view_less_tapped";
  public static final String PDP_FLOOR_PLAN_UNIT_VIEW_MORE_TAPPED = "pdp_floor_plan_unit_view_more_tapped";
  public static final String PDP_FLOOR_PLAN_VIEW_MORE_TAPPED = "pdp_floor_plan_view_more_tapped";
  public static final String PDP_FLOOR_PLAN_VIEW_LESS_TAPPED = "pdp_floor_plan_view_less_tapped";
  public static final String PDP_PRICE_DROP_SEE_FLOORPLANS_TAPPED = "pdp_price_drop_see_floorplans_tapped";
  public static final String PDP_FLOOR_PLAN_PRICE_DROP_TAPPED = "pdp_floorplan_price_drop_tapped";
  public static final String PDP_CLOSE = "pdp_close";
  /**
   * This declaration and the bottom lead-form one wrap onto a second line. Each literal is still a
   * single compile-time constant.
   */
  public static final String PDP_SECTION_BAR_TOP_INLINE_LEAD_FORM =
      "pdp_section_bar_top_inline_lead_form";
  /**
   * Section-bar values are "pdp_section_bar_" plus a section name, one for each tab of the bar.
   */
  public static final String PDP_SECTION_BAR_OVERVIEW = "pdp_section_bar_overview";
  public static final String PDP_SECTION_BAR_FIND_NEARBY = "pdp_section_bar_find_nearby";
  public static final String PDP_SECTION_BAR_BOTTOM_INLINE_LEAD_FORM =
      "pdp_section_bar_bottom_inline_lead_form";
  public static final String PDP_SECTION_BAR_PHOTOS = "pdp_section_bar_photos";
  public static final String PDP_SECTION_BAR_AMENITIES = "pdp_section_bar_amenities";
  public static final String PDP_SECTION_BAR_SIMILAR_PROPERTIES = "pdp_section_bar_similar_properties";
  public static final String PDP_SECTION_BAR_DESCRIPTION = "pdp_section_bar_description";
  public static final String PDP_SECTION_BAR_HOURS = "pdp_section_bar_hours";
  public static final String PDP_SECTION_BAR_PETS = "pdp_section_bar_pets";
  public static final String PDP_SECTION_BAR_LEASE_TERMS = "pdp_section_bar_lease_terms";
  public static final String PDP_SECTION_BAR_REVIEWS = "pdp_section_bar_reviews";
  public static final String PDP_SECTION_BAR_MAP = "pdp_section_bar_map";
  public static final String PDP_SECTION_BAR_FLOOR_PLANS = "pdp_section_bar_floor_plans";
  public static final String PDP_SECTION_BAR_SCHOOLS = "pdp_section_bar_schools";
  /**
   * The sticky-footer value parallels FLOORPLAN_STICKY_FOOTER_TAP_TO_PHONE, differing only in its
   * first token.
   */
  public static final String PDP_STICKY_FOOTER_TAP_TO_PHONE = "pdp_sticky_footer_tap_to_phone";

  /**
   * PDP_SECTIONS_VIEWED stays lower case. The next three start with "PDP_" in capitals and so
   * differ from "pdp_" values under case-sensitive comparison.
   */
  public static final String PDP_SECTIONS_VIEWED = "pdp_sections_viewed";
  public static final String PDP_FOOTER = "PDP_Footer";
  public static final String PDP_SCHEDULE_TOUR = "PDP_Schedule_Tour";
  public static final String PDP_SIMILAR_PROPERTIES = "PDP_Similar_properties";

  /**
   * The SRP share pair mirrors the PDP share pair, changing only the first token.
   */
  public static final String SRP_SHARE = "srp_share";
  public static final String SRP_SHARE_SUCCESS = "srp_share_success";

  /**
   * Annotation values share "map_" and then name the annotation kind: single, city, school,
   * cluster or large_cluster.
   */
  public static final String MAP_SINGLE_ANNOTATION_TAP_TO_DISMISS = "map_single_annotation_tap_to_dismiss";
  public static final String MAP_SINGLE_ANNOTATION_SWIPE_TO_DISMISS = "map_single_annotation_swipe_to_dismiss";
  public static final String MAP_SINGLE_ANNOTATION_RESET_ZOOM = "map_single_annotation_reset_zoom";
  public static final String MAP_SINGLE_ANNOTATION_CANCELLED = "map_single_annotation_cancelled";
  public static final String MAP_CITY_ANNOTATION_SELECTED = "map_city_annotation_selected";
  public static final String MAP_SCHOOL_ANNOTATION_SELECTED = "map_school_annotation_selected";
  public static final String MAP_SINGLE_ANNOTATION_SELECTED = "map_single_annotation_selected";
  public static final String MAP_CLUSTER_ANNOTATION_SELECTED = "map_cluster_annotation_selected";
  public static final String MAP_LARGE_CLUSTER_ANNOTATION_SELECTED = "map_large_cluster_annotation_selected";
  /**
   * The cluster values mirror the single-annotation values above, with "cluster" in place of
   * "single_annotation".
   */
  public static final String MAP_CLUSTER_SWIPE_TO_DISMISS = "map_cluster_swipe_to_dismiss";
  public static final String MAP_CLUSTER_TAP_TO_DISMISS = "map_cluster_tap_to_dismiss";
  public static final String MAP_CLUSTER_RESET_ZOOM = "map_cluster_reset_zoom";
  public static final String MAP_CLUSTER_CANCELLED = "map_cluster_cancelled";
  public static final String MAP_SCHOOL_ANNOTATION_CANCELLED = "map_school_annotation_cancelled";

  /**
   * PDP is the upper-case "PDP", distinct from the lower-case "pdp_" values. SEARCH_RESULT_LIST is
   * the abbreviation "SRL", while SEARCH_LIST spells out "Search Result List".
   */
  public static final String PDP ="PDP";
  public static final String SEARCH_LIST = "Search Result List";
  public static final String SEARCH_RESULT_LIST = "SRL";
  /**
   * "User Selected Result List" is title case with spaces. It does not equal
   * SEARCH_LOCATION_RESULT's snake_case "user_selected_result_list_locations".
   */
  public static final String SEARCH_LIST_SELECT = "User Selected Result List";
  public static final String SEARCH_LIST_FETCH = "User Scroll Result List";
  public static final String SEARCH_MAP = "Search Result Map";
  public static final String SEARCH_MAP_HOOD_SELECT = "User Selected Neighborhood Annotation";
  public static final String FULL_SCREEN_PICTURES = "full screen pictures";
  public static final String SHARE_IMAGE = "share_image";
  public static final String MAP_TOGGLE = "Map Toggle";

  /**
   * ONETAP_GOOGLE_AUTO_POPUP is "onetap_google_autopopup" without an underscore inside
   * "autopopup". That value is a prefix of the success and failed values.
   */
  public static final String ONETAP_GOOGLE_AUTO_POPUP = "onetap_google_autopopup";
  public static final String ONETAP_GOOGLE_AUTOPOPUP_SUCCESS = "onetap_google_autopopup_success";
  public static final String ONETAP_GOOGLE_AUTOPOPUP_FAILED = "onetap_google_autopopup_failed";
  public static final String ONETAP_GOOGLE_NOACCOUNTS_ERROR = "onetap_google_noaccounts_error";
  /**
   * The value uses "x" where the name says CLOSE.
   */
  public static final String ONETAP_GOOGLE_CONSECUTIVE_CLOSE_ERROR = "onetap_google_consecutive_x_error";

  /**
   * These three values share no wording with their names: "android tv launched", "Popular City
   * Search" and "Email Form View".
   */
  public static final String LEANBACK_ACTIVITY_LAUNCH = "android tv launched";
  public static final String LIVE_VIDEO_TOUR = "live_video_tour";
  public static final String LEANBACK_POPULAR_CITY_SEARCH = "Popular City Search";
  public static final String TV_CONTACT_BUTTON = "Email Form View";
  /**
   * SRP_PAGE_VIEW joins the words as "pageview".
   */
  public static final String SRP_PAGE_VIEW= "srp_pageview";

  /**
   * The favorite-list values parallel the map-list values below, differing only in their first two
   * tokens.
   */
  public static final String FAVORITE_LIST_SWIPE_PHOTO = "favorite_list_swipe_photo";
  public static final String FAVORITE_LIST_TAP_TO_EMAIL = "favorite_list_tap_to_email";
  public static final String FAVORITE_LIST_TAP_TO_PHONE = "favorite_list_tap_to_phone";
  /**
   * CANCEL_FAVORITE is "cancel favorite", with a space rather than an underscore.
   */
  public static final String CANCEL_FAVORITE = "cancel favorite";

  /**
   * CLICK and SWIPE are generic single words.
   */
  public static final String CLICK = "click";
  public static final String SWIPE = "swipe";
  public static final String NO_IDFA_ID = "no_idfa_id";
  /**
   * AVAILABLE's "available" is a suffix of NOT_AVAILABLE, FURNISHED and SHORT_TERM_AVAILABLE
   * values. An endsWith or contains check on it matches all three.
   */
  public static final String AVAILABLE = "available";
  public static final String DEEP_LINK = "deep_link";

  /**
   * MAP_LIST_SWIPE's value is a prefix of the SWIPE_END and SWIPE_PHOTO values, so compare with
   * equals rather than startsWith.
   */
  public static final String MAP_LIST_SWIPE = "map_list_swipe";
  public static final String MAP_LIST_SWIPE_END = "map_list_swipe_end";
  public static final String MAP_LIST_SWIPE_PHOTO = "map_list_swipe_photo";
  public static final String MAP_LIST_TAP_TO_EMAIL = "map_list_tap_to_email";
  public static final String MAP_LIST_TAP_TO_PHONE = "map_list_tap_to_phone";

  /**
   * PUSH_NOTIFICATION_ALERTS is the phrase "notification alerts" with a space.
   */
  public static final String PUSH_NOTIFICATION_ALERTS = "notification alerts";
  /**
   * From here several names differ from their values. AIR_CONDITIONING is "central_air",
   * SWIMMING_POOL is "pool", LAUNDRY_FACILITY is "washer_dryer", BALCONY is "deck_patio_balcony"
   * and HARDWOOD_FLOORING is "hardwood_floors".
   */
  public static final String GATED_ACCESS = "gated_access";
  public static final String DISHWASHER = "dishwasher";
  public static final String FITNESS_CENTER = "fitness_center";
  public static final String FURNISHED = "furnished_available";
  public static final String SHORT_TERM_AVAILABLE = "short_term_available";
  public static final String AIR_CONDITIONING = "central_air";
  public static final String SWIMMING_POOL = "pool";
  /**
   * "washer_dryer" is a prefix of both the in-unit and connections values.
   */
  public static final String LAUNDRY_FACILITY = "washer_dryer";
  public static final String BALCONY = "deck_patio_balcony";
  public static final String GARAGE = "garage";
  public static final String WASHER_DRYER_IN_UNIT = "washer_dryer_in_unit";
  public static final String WASHER_DRYER_CONNECTIONS = "washer_dryer_connections";
  public static final String HARDWOOD_FLOORING = "hardwood_floors";
  public static final String NOT_AVAILABLE = "not_available";
  public static final String SOME_PAID_UTILITIES = "some_paid_utilities";

  /**
   * HD_TOUR and HD_VIDEO share "hd_". STREET_VIEW stands apart.
   */
  public static final String HD_TOUR = "hd_tour";
  public static final String HD_VIDEO = "hd_video";
  public static final String STREET_VIEW = "street_view";

  /**
   * INLINE_FILTER_VISITED is "visited_filters", with its words in a different order from the name.
   * The four inline values share "inline_" and end in "_filter".
   */
  public static final String INLINE_FILTER_VISITED = "visited_filters";
  public static final String INLINE_PRICE_FILTER = "inline_price_filter";
  public static final String INLINE_BEDS_FILTER = "inline_beds_filter";
  public static final String INLINE_BATHS_FILTER = "inline_baths_filter";
  public static final String INLINE_PETS_FILTER = "inline_pets_filter";

  /**
   * Facebook login values are "facebook_login_" plus tapped, success, failed or sdk_error.
   * FACEBOOK_EMAIL_NOT_AVAILABLE breaks that prefix.
   */
  public static final String FACEBOOK_LOGIN_TAPPED = "facebook_login_tapped";
  public static final String FACEBOOK_LOGIN_SUCCESS = "facebook_login_success";
  public static final String FACEBOOK_LOGIN_FAILED = "facebook_login_failed";
  public static final String FACEBOOK_LOGIN_SDK_ERROR = "facebook_login_sdk_error";
  public static final String FACEBOOK_EMAIL_NOT_AVAILABLE = "facebook_email_not_available";
  /**
   * The Facebook signup values have no sdk_error variant, unlike the login values above.
   */
  public static final String FACEBOOK_SIGNUP_TAPPED = "facebook_signup_tapped";
  public static final String FACEBOOK_SIGNUP_SUCCESS = "facebook_signup_success";
  public static final String FACEBOOK_SIGNUP_FAILED = "facebook_signup_failed";

  /**
   * "onboarding" is a prefix of every value in this block except
   * ONBOARDING_USER_SELECTED_LOCATTION's. It is also a prefix of ONBOARDING_SEARCH, ALLOW_LOCATION
   * and DENY_LOCATION values near the top.
   */
  public static final String ONBOARDING = "onboarding";
  public static final String ONBOARDING_SCREEN_VIEW = "onboarding_screen_view";
  public static final String ONBOARDING_CONTINUE = "onboarding_continue";
  public static final String ONBOARDING_LOGIN_SKIP = "onboarding_login_skip";
  public static final String ONBOARDING_SIGNUP_SKIP = "onboarding_signup_skip";
  public static final String ONBOARDING_SUBMIT = "onboarding_submit";
  /**
   * The signup, budget and beds cancel values end in "_x" rather than "cancel".
   */
  public static final String ONBOARDING_SIGNUP_CANCEL = "onboarding_signup_x";
  public static final String ONBOARDING_MIN_SELECTED = "onboarding_min_selected";
  public static final String ONBOARDING_MAX_SELECTED = "onboarding_max_selected";
  public static final String ONBOARDING_BUDGET_VIEW = "onboarding_budget_view";
  /**
   * The FROM_DEEPLINK values write "deeplink" as one word, whereas DEEP_LINK above is "deep_link".
   */
  public static final String ONBOARDING_BUDGET_FROM_DEEPLINK = "onboarding_budget_from_deeplink";
  public static final String ONBOARDING_BUDGET_SKIP = "onboarding_budget_skip";
  public static final String ONBOARDING_BUDGET_NEXT = "onboarding_budget_next";
  public static final String ONBOARDING_BUDGET_CANCEL = "onboarding_budget_x";
  /**
   * Bed values use the singular "bed", and the tapped ones drop it entirely.
   * ONBOARDING_BEDS_1BED_TAPPED is "onboarding_1bed_tapped", but ONBOARDING_BEDS_NEXT is
   * "onboarding_bed_next".
   */
  public static final String ONBOARDING_BEDS_STUDIO_TAPPED = "onboarding_studio_tapped";
  public static final String ONBOARDING_BEDS_1BED_TAPPED = "onboarding_1bed_tapped";
  public static final String ONBOARDING_BEDS_2BED_TAPPED = "onboarding_2bed_tapped";
  public static final String ONBOARDING_BEDS_3BED_TAPPED = "onboarding_3bed_tapped";
  public static final String ONBOARDING_BEDS_FROM_DEEPLINK = "onboarding_bed_from_deeplink";
  public static final String ONBOARDING_BEDS_SKIP = "onboarding_bed_skip";
  public static final String ONBOARDING_BEDS_NEXT = "onboarding_bed_next";
  public static final String ONBOARDING_BEDS_CANCEL = "onboarding_bed_x";
  public static final String ONBOARDING_LOCATION = "onboarding_user_location";
  /**
   * This value is the same literal as SEARCH_LOCATION_RESULT's and lacks any "onboarding" prefix,
   * so equals() cannot tell the two fields apart.
   */
  public static final String ONBOARDING_USER_SELECTED_LOCATTION = "user_selected_result_list_locations";

  /**
   * Detail values share "floorplan_detail_". FLOORPLAN_STICKY_FOOTER_TAP_TO_PHONE uses
   * "floorplan_" alone.
   */
  public static final String FLOORPLAN_DETAIL_RIGHTARROW = "floorplan_detail_rightarrow";
  public static final String FLOORPLAN_DETAIL_LEFTARROW = "floorplan_detail_leftarrow";
  public static final String FLOORPLAN_DETAIL_ON_CLOSE = "floorplan_detail_on_close";
  public static final String FLOORPLAN_DETAIL_ON_CLICK_IMAGE = "floorplan_detail_on_click_image";
  public static final String FLOORPLAN_STICKY_FOOTER_TAP_TO_PHONE = "floorplan_sticky_footer_tap_to_phone";
  public static final String FLOORPLAN_DETAIL_ZOOMIN_TO_CLOSE = "floorplan_detail_zoomin_to_close";
  public static final String FLOORPLAN_DETAIL_ON_FLICK_TO_CLOSE = "floorplan_detail_on_flick_to_close";
  public static final String FLOORPLAN_DETAIL_ON_ZOOM_IMAGE = "floorplan_detail_on_zoom_image";
  /**
   * FLOORPLAN_ACTIVITY's "floor_plan_details" matches FLOOR_PLAN_DETAILS only when case is
   * ignored.
   */
  public static final String FLOORPLAN_ACTIVITY = "floor_plan_details";

  /**
   * Each lead-qualification step has view, next and close values built as "leadqualification_" +
   * step + "_" + action. The eviction step has submit instead of next.
   */
  public static final String LEADQUALIFICATION_MOVEDATE_VIEW = "leadqualification_movedate_view";
  public static final String LEADQUALIFICATION_MOVEDATE_NEXT = "leadqualification_movedate_next";
  public static final String LEADQUALIFICATION_MOVEDATE_CLOSE = "leadqualification_movedate_close";

  public static final String LEADQUALIFICATION_BEDROOMS_VIEW = "leadqualification_bedrooms_view";
  public static final String LEADQUALIFICATION_BEDROOMS_NEXT = "leadqualification_bedrooms_next";
  public static final String LEADQUALIFICATION_BEDROOMS_CLOSE = "leadqualification_bedrooms_close";
  /**
   * This value ends in an underscore, so it is incomplete beside the step's view, next and close
   * values. Appending a suffix such as "studio" yields "leadqualification_bedrooms_studio".
   */
  public static final String LEADQUALIFICATION_BEDROOMS_BEDTYPE = "leadqualification_bedrooms_";

  public static final String LEADQUALIFICATION_CREDIT_VIEW = "leadqualification_credit_view";
  public static final String LEADQUALIFICATION_CREDIT_NEXT = "leadqualification_credit_next";
  public static final String LEADQUALIFICATION_CREDIT_CLOSE = "leadqualification_credit_close";
  /**
   * Like BEDROOMS_BEDTYPE, this value ends in an underscore. It is also a prefix of the credit
   * view, next and close values, so startsWith on it matches those too.
   */
  public static final String LEADQUALIFICATION_CREDIT_RANGE = "leadqualification_credit_";

  public static final String LEADQUALIFICATION_INCOME_VIEW = "leadqualification_income_view";
  public static final String LEADQUALIFICATION_INCOME_NEXT = "leadqualification_income_next";
  public static final String LEADQUALIFICATION_INCOME_CLOSE = "leadqualification_income_close";
  /**
   * The income value repeats the trailing-underscore pattern, and it is likewise a prefix of the
   * income view, next and close values.
   */
  public static final String LEADQUALIFICATION_INCOME_RANGE = "leadqualification_income_";

  public static final String LEADQUALIFICATION_EVICTION_VIEW = "leadqualification_eviction_view";
  public static final String LEADQUALIFICATION_EVICTION_SUBMIT = "leadqualification_eviction_submit";
  public static final String LEADQUALIFICATION_EVICTION_CLOSE = "leadqualification_eviction_close";
  /**
   * The eviction answers are the fixed values "_yes" and "_no" rather than an open prefix like the
   * bedroom, credit and income ranges.
   */
  public static final String LEADQUALIFICATION_EVICTION_YES = "leadqualification_eviction_yes";
  public static final String LEADQUALIFICATION_EVICTION_NO = "leadqualification_eviction_no";

  /**
   * These values are shorter than their names: SUBMISSION_FAILED is "leadqualification_failed" and
   * COMPLETE_SUCCESSFUL_SUBMISSION is "leadqualification_success".
   */
  public static final String LEADQUALIFICATION_SUBMISSION_FAILED = "leadqualification_failed";
  public static final String LEADQUALIFICATION_RETURN_TO_QUESTIONNARE = "leadqualification_return_to_questionnare";
  public static final String LEADQUALIFICATION_COMPLETE_SUCCESSFUL_SUBMISSION = "leadqualification_success";
  public static final String LEADQUALIFICATION_QUIT_THE_QUESTIONNARE = "leadqualification_quit_the_questionnare";
}
