package com.elvotec;

public final class R {
  private R() {}

  public static final class color {
    public static final int bottom_nav_bar_selector = 0x7f060022;

    public static final int notification_icon = 0x7f06027a;

    public static final int primary = 0x7f06027c;

    public static final int secondary = 0x7f060285;

    public static final int splash_background = 0x7f06028a;

    public static final int white = 0x7f060295;

    private color() {}
  }

  public static final class drawable {
    public static final int ag_logo = 0x7f080077;

    public static final int error_image = 0x7f08009e;

    public static final int ic_accepts_credit_cards = 0x7f0800a3;

    public static final int ic_accepts_electronic_payments = 0x7f0800a4;

    public static final int ic_account = 0x7f0800a5;

    public static final int ic_account_filled = 0x7f0800a6;

    public static final int ic_air_conditioning = 0x7f0800a8;

    public static final int ic_alarm = 0x7f0800a9;

    public static final int ic_all_paid_utilities = 0x7f0800aa;

    public static final int ic_apply = 0x7f0800ab;

    public static final int ic_arrow_down = 0x7f0800ad;

    public static final int ic_arrow_right = 0x7f0800ae;

    public static final int ic_att_fiber = 0x7f0800af;

    public static final int ic_back = 0x7f0800b0;

    public static final int ic_balcony = 0x7f0800b1;

    public static final int ic_basketball = 0x7f0800b2;

    public static final int ic_bed = 0x7f0800b3;

    public static final int ic_bike_friendly = 0x7f0800b4;

    public static final int ic_bookmark = 0x7f0800b5;

    public static final int ic_brand_map_marker = 0x7f0800b6;

    public static final int ic_breed_restrictions = 0x7f0800b7;

    public static final int ic_business_center = 0x7f0800b8;

    public static final int ic_cable_ready = 0x7f0800b9;

    public static final int ic_calendar = 0x7f0800ba;

    public static final int ic_cat = 0x7f0800c1;

    public static final int ic_ceiling_fans = 0x7f0800c2;

    public static final int ic_certified_efficient_windows = 0x7f0800c3;

    public static final int ic_checked = 0x7f0800c4;

    public static final int ic_chevron_down = 0x7f0800c5;

    public static final int ic_chevron_left = 0x7f0800c6;

    public static final int ic_chevron_right = 0x7f0800c7;

    public static final int ic_chevron_up = 0x7f0800c8;

    public static final int ic_circle_primary = 0x7f0800c9;

    public static final int ic_circle_selected = 0x7f0800ca;

    public static final int ic_clock = 0x7f0800cc;

    public static final int ic_clubhouse = 0x7f0800ce;

    public static final int ic_computer = 0x7f0800cf;

    public static final int ic_conference_room = 0x7f0800d0;

    public static final int ic_controlled_access = 0x7f0800d1;

    public static final int ic_covered_parking = 0x7f0800d2;

    public static final int ic_deals_flames = 0x7f0800d3;

    public static final int ic_deck = 0x7f0800d4;

    public static final int ic_delete = 0x7f0800d5;

    public static final int ic_disability_access = 0x7f0800d6;

    public static final int ic_dishwasher = 0x7f0800d7;

    public static final int ic_dog = 0x7f0800d8;

    public static final int ic_elevator = 0x7f0800d9;

    public static final int ic_email = 0x7f0800da;

    public static final int ic_emergency_maintenance = 0x7f0800db;

    public static final int ic_energy_star_cert_appliances = 0x7f0800dc;

    public static final int ic_equal_housing_opportunity = 0x7f0800dd;

    public static final int ic_external_link = 0x7f0800de;

    public static final int ic_extra_storage = 0x7f0800df;

    public static final int ic_facebook = 0x7f0800e0;

    public static final int ic_fair_housing = 0x7f0800e1;

    public static final int ic_favorites = 0x7f0800e2;

    public static final int ic_filter = 0x7f0800e3;

    public static final int ic_fireplace = 0x7f0800e4;

    public static final int ic_fitness_center = 0x7f0800e5;

    public static final int ic_full_concierge_service = 0x7f0800e6;

    public static final int ic_furnished_apartments = 0x7f0800e7;

    public static final int ic_garage_lot = 0x7f0800e8;

    public static final int ic_garbage_disposal = 0x7f0800e9;

    public static final int ic_garden_tub = 0x7f0800ea;

    public static final int ic_gas_range = 0x7f0800eb;

    public static final int ic_gated_access = 0x7f0800ec;

    public static final int ic_generic_icon = 0x7f0800ed;

    public static final int ic_google = 0x7f0800ee;

    public static final int ic_green_community = 0x7f0800ef;

    public static final int ic_hardwood_flooring = 0x7f0800f0;

    public static final int ic_heart_empty = 0x7f0800f1;

    public static final int ic_heart_filled = 0x7f0800f2;

    public static final int ic_high_speed_internet_access = 0x7f0800f3;

    public static final int ic_home = 0x7f0800f4;

    public static final int ic_hot_tub = 0x7f0800f5;

    public static final int ic_housekeeping_available = 0x7f0800f6;

    public static final int ic_information = 0x7f0800f7;

    public static final int ic_internet_included = 0x7f0800f8;

    public static final int ic_island_kitchens = 0x7f0800f9;

    public static final int ic_launcher_background = 0x7f0800fb;

    public static final int ic_launcher_foreground = 0x7f0800fc;

    public static final int ic_laundry_facility = 0x7f0800fd;

    public static final int ic_listing_image_placeholder = 0x7f0800fe;

    public static final int ic_location = 0x7f0800ff;

    public static final int ic_loft_layout = 0x7f080100;

    public static final int ic_map = 0x7f080104;

    public static final int ic_media_center = 0x7f080105;

    public static final int ic_microwave = 0x7f080106;

    public static final int ic_missing_image_icon = 0x7f080107;

    public static final int ic_moon = 0x7f080108;

    public static final int ic_near_me = 0x7f08010d;

    public static final int ic_new_renovated_interior = 0x7f08010e;

    public static final int ic_no_image = 0x7f08010f;

    public static final int ic_no_pets = 0x7f080110;

    public static final int ic_non_smoking = 0x7f080111;

    public static final int ic_not_available = 0x7f080112;

    public static final int ic_notification = 0x7f080113;

    public static final int ic_on_site_maintenance = 0x7f080114;

    public static final int ic_on_site_patrol = 0x7f080115;

    public static final int ic_other_parking = 0x7f080116;

    public static final int ic_oversized_closet = 0x7f080118;

    public static final int ic_patio = 0x7f08011b;

    public static final int ic_pet_friendly = 0x7f08011c;

    public static final int ic_pet_park = 0x7f08011d;

    public static final int ic_phone = 0x7f08011e;

    public static final int ic_play_icon = 0x7f08011f;

    public static final int ic_playground = 0x7f080120;

    public static final int ic_popular_rental = 0x7f080121;

    public static final int ic_price_drop = 0x7f080122;

    public static final int ic_primary_logo = 0x7f080123;

    public static final int ic_promotion_alt = 0x7f080124;

    public static final int ic_property = 0x7f080125;

    public static final int ic_public_transit = 0x7f080126;

    public static final int ic_public_transportation = 0x7f080127;

    public static final int ic_recent = 0x7f080128;

    public static final int ic_recreation_room = 0x7f080129;

    public static final int ic_refrigerator = 0x7f08012a;

    public static final int ic_round_check = 0x7f08012b;

    public static final int ic_satellite = 0x7f08012c;

    public static final int ic_saved_search_edit = 0x7f08012d;

    public static final int ic_se_habla_espannol = 0x7f08012e;

    public static final int ic_search = 0x7f08012f;

    public static final int ic_senior_living = 0x7f080131;

    public static final int ic_share = 0x7f080132;

    public static final int ic_share_droid = 0x7f080133;

    public static final int ic_short_term_available = 0x7f080134;

    public static final int ic_simple_logo = 0x7f080135;

    public static final int ic_smart_thermostat = 0x7f080136;

    public static final int ic_smoke_free = 0x7f080137;

    public static final int ic_some_utilities_paid = 0x7f080138;

    public static final int ic_stainless_steel_appliances = 0x7f080139;

    public static final int ic_street_lot = 0x7f08013a;

    public static final int ic_sun = 0x7f08013b;

    public static final int ic_surface_lot = 0x7f08013c;

    public static final int ic_swimming_pool = 0x7f08013d;

    public static final int ic_tennis_courts = 0x7f08013e;

    public static final int ic_three_dee = 0x7f08013f;

    public static final int ic_trail_bike_hike_jog = 0x7f080140;

    public static final int ic_upgraded_hvac_filtration = 0x7f080141;

    public static final int ic_vaulted_ceiling = 0x7f080142;

    public static final int ic_verified = 0x7f080143;

    public static final int ic_view = 0x7f080144;

    public static final int ic_walkable = 0x7f080145;

    public static final int ic_washer_dryer_connections = 0x7f080146;

    public static final int ic_washer_dryer_in_unit = 0x7f080147;

    public static final int ic_wireless_internet_access = 0x7f080148;

    public static final int ic_x_mark = 0x7f080149;

    public static final int launcher_background = 0x7f08014b;

    public static final int map_circle_pin_shape = 0x7f080157;

    public static final int map_pin_shape = 0x7f080158;

    public static final int map_ring_pin_shape = 0x7f080159;

    public static final int success_image = 0x7f080199;

    public static final int success_image_clean = 0x7f08019a;

    private drawable() {}
  }

  public static final class font {
    public static final int inter_regular = 0x7f090000;

    public static final int inter_semi_bold = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static final int amu_container = 0x7f0a004e;

    private id() {}
  }

  public static final class layout {
    public static final int map_circle_pin = 0x7f0d0037;

    public static final int map_oval_pin = 0x7f0d0038;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_round = 0x7f0f0001;

    private mipmap() {}
  }

  public static final class plurals {
    public static final int bathrooms = 0x7f100000;

    public static final int baths = 0x7f100001;

    public static final int bedrooms = 0x7f100002;

    public static final int beds = 0x7f100003;

    public static final int beds_abbreviation = 0x7f100004;

    public static final int parking_spaces = 0x7f100006;

    public static final int properties = 0x7f100007;

    public static final int units = 0x7f100008;

    public static final int units_available_now = 0x7f100009;

    public static final int view_x_properties = 0x7f10000a;

    public static final int x_properties = 0x7f10000b;

    private plurals() {}
  }

  public static final class raw {
    public static final int mapstyle_night = 0x7f110002;

    public static final int splash = 0x7f110003;

    public static final int unfavorite = 0x7f110004;

    private raw() {}
  }

  public static final class string {
    public static final int about_property = 0x7f12001b;

    public static final int about_this_listing = 0x7f12001c;

    public static final int account = 0x7f12001d;

    public static final int account_deleted = 0x7f12001e;

    public static final int add_to_calendar = 0x7f12001f;

    public static final int additional_fees = 0x7f120020;

    public static final int additional_fees_disclaimer = 0x7f120021;

    public static final int afternoon = 0x7f120022;

    public static final int ai_generated = 0x7f120023;

    public static final int ai_generated_description = 0x7f120024;

    public static final int air_conditioning = 0x7f120025;

    public static final int all_count = 0x7f120026;

    public static final int all_units = 0x7f120027;

    public static final int almost_done = 0x7f120028;

    public static final int almost_finished = 0x7f120029;

    public static final int already_have_account = 0x7f12002a;

    public static final int amenities = 0x7f12002b;

    public static final int amenities_air_conditioning = 0x7f12002c;

    public static final int amenities_alarm = 0x7f12002d;

    public static final int amenities_assisted_living = 0x7f12002e;

    public static final int amenities_att_fiber = 0x7f12002f;

    public static final int amenities_balcony = 0x7f120030;

    public static final int amenities_basketball = 0x7f120031;

    public static final int amenities_bed = 0x7f120032;

    public static final int amenities_birds = 0x7f120033;

    public static final int amenities_breed_restrictions = 0x7f120034;

    public static final int amenities_business_center = 0x7f120035;

    public static final int amenities_cable_ready = 0x7f120036;

    public static final int amenities_campus_shuttle = 0x7f120037;

    public static final int amenities_cats = 0x7f120038;

    public static final int amenities_ceiling_fans = 0x7f120039;

    public static final int amenities_ceiling_fans_1 = 0x7f12003a;

    public static final int amenities_clubhouse = 0x7f12003b;

    public static final int amenities_community_compost = 0x7f12003c;

    public static final int amenities_community_garden = 0x7f12003d;

    public static final int amenities_concierge_service = 0x7f12003e;

    public static final int amenities_conference_room = 0x7f12003f;

    public static final int amenities_controlled_access = 0x7f120040;

    public static final int amenities_corporate_billing = 0x7f120041;

    public static final int amenities_covered_parking = 0x7f120042;

    public static final int amenities_credit_card = 0x7f120043;

    public static final int amenities_credit_card_1 = 0x7f120044;

    public static final int amenities_deck = 0x7f120045;

    public static final int amenities_disability_access = 0x7f120046;

    public static final int amenities_dishwasher = 0x7f120047;

    public static final int amenities_dogs = 0x7f120048;

    public static final int amenities_door_attendant = 0x7f120049;

    public static final int amenities_efficient_windows = 0x7f12004a;

    public static final int amenities_electronic_payments = 0x7f12004b;

    public static final int amenities_elevator = 0x7f12004c;

    public static final int amenities_emergency_maintenance = 0x7f12004d;

    public static final int amenities_energy_star_appliances = 0x7f12004e;

    public static final int amenities_energy_star_appliances_1 = 0x7f12004f;

    public static final int amenities_ev_stations = 0x7f120050;

    public static final int amenities_extra_storage = 0x7f120051;

    public static final int amenities_fireplace = 0x7f120052;

    public static final int amenities_fish = 0x7f120053;

    public static final int amenities_fitness_center = 0x7f120054;

    public static final int amenities_furnished_apartments = 0x7f120055;

    public static final int amenities_garage = 0x7f120056;

    public static final int amenities_garage_lot = 0x7f120057;

    public static final int amenities_garbage_disposal = 0x7f120058;

    public static final int amenities_garden_tub = 0x7f120059;

    public static final int amenities_gas_range = 0x7f12005a;

    public static final int amenities_gated_access = 0x7f12005b;

    public static final int amenities_green_community = 0x7f12005c;

    public static final int amenities_green_space = 0x7f12005d;

    public static final int amenities_habla_espannol = 0x7f12005e;

    public static final int amenities_hardwood_flooring = 0x7f12005f;

    public static final int amenities_high_speed_internet = 0x7f120060;

    public static final int amenities_hot_tub = 0x7f120061;

    public static final int amenities_housekeeping = 0x7f120062;

    public static final int amenities_hvac_filtration = 0x7f120063;

    public static final int amenities_internet_included = 0x7f120064;

    public static final int amenities_island_kitchen = 0x7f120065;

    public static final int amenities_laundry_facility = 0x7f120066;

    public static final int amenities_leed_certified = 0x7f120067;

    public static final int amenities_loft_layout = 0x7f120068;

    public static final int amenities_media_center = 0x7f120069;

    public static final int amenities_microwave = 0x7f12006a;

    public static final int amenities_new_renovated_interior = 0x7f12006b;

    public static final int amenities_new_renovated_interior_1 = 0x7f12006c;

    public static final int amenities_no_pets = 0x7f12006d;

    public static final int amenities_non_smoking = 0x7f12006e;

    public static final int amenities_notification = 0x7f12006f;

    public static final int amenities_on_site_recycling = 0x7f120070;

    public static final int amenities_oversized_closets = 0x7f120071;

    public static final int amenities_parking_other = 0x7f120072;

    public static final int amenities_patio = 0x7f120073;

    public static final int amenities_pet_friendly = 0x7f120074;

    public static final int amenities_pet_park = 0x7f120075;

    public static final int amenities_pet_policy_other = 0x7f120076;

    public static final int amenities_playground = 0x7f120077;

    public static final int amenities_public_transportation = 0x7f120078;

    public static final int amenities_racquetball = 0x7f120079;

    public static final int amenities_range = 0x7f12007a;

    public static final int amenities_recreation_room = 0x7f12007b;

    public static final int amenities_refrigerator = 0x7f12007c;

    public static final int amenities_reptiles = 0x7f12007d;

    public static final int amenities_senior_living = 0x7f12007e;

    public static final int amenities_short_term = 0x7f12007f;

    public static final int amenities_site_maintenance = 0x7f120080;

    public static final int amenities_site_patrol = 0x7f120081;

    public static final int amenities_smart_thermostat = 0x7f120082;

    public static final int amenities_smoke_free = 0x7f120083;

    public static final int amenities_solar_panels = 0x7f120084;

    public static final int amenities_some_utilities_paid = 0x7f120085;

    public static final int amenities_stainless_appliances = 0x7f120086;

    public static final int amenities_street_lot = 0x7f120087;

    public static final int amenities_sublets_allowed = 0x7f120088;

    public static final int amenities_subsidies = 0x7f120089;

    public static final int amenities_surface_lot = 0x7f12008a;

    public static final int amenities_swimming_pool = 0x7f12008b;

    public static final int amenities_tennis_court = 0x7f12008c;

    public static final int amenities_trail_bike = 0x7f12008d;

    public static final int amenities_university_shuttle = 0x7f12008e;

    public static final int amenities_utilities_paid = 0x7f12008f;

    public static final int amenities_vaulted_ceiling = 0x7f120090;

    public static final int amenities_vaulted_ceilings = 0x7f120091;

    public static final int amenities_view = 0x7f120092;

    public static final int amenities_washer_dryer_connections = 0x7f120093;

    public static final int amenities_washer_dryer_connections_1 = 0x7f120094;

    public static final int amenities_washer_dryer_connections_2 = 0x7f120095;

    public static final int amenities_washer_dryer_connections_3 = 0x7f120096;

    public static final int amenities_washer_dryer_unit = 0x7f120097;

    public static final int amenities_washer_dryer_unit_1 = 0x7f120098;

    public static final int amenities_wifi = 0x7f120099;

    public static final int and = 0x7f12009a;

    public static final int any_time = 0x7f12009e;

    public static final int apartments = 0x7f12009f;

    public static final int app_name = 0x7f1200a0;

    public static final int app_name_literal = 0x7f1200a1;

    public static final int apply_search = 0x7f1200a3;

    public static final int assisted_living = 0x7f1200a4;

    public static final int available_now = 0x7f1200a6;

    public static final int available_now_amenity = 0x7f1200a7;

    public static final int ba = 0x7f1200a8;

    public static final int ba_range = 0x7f1200a9;

    public static final int back = 0x7f1200aa;

    public static final int back_button_content_description = 0x7f1200ab;

    public static final int back_to_search_results = 0x7f1200ac;

    public static final int balcony_patio_deck = 0x7f1200ad;

    public static final int bathrooms = 0x7f1200ae;

    public static final int baths = 0x7f1200af;

    public static final int baths_abbreviation = 0x7f1200b0;

    public static final int bd_range = 0x7f1200b1;

    public static final int bedrooms = 0x7f1200b2;

    public static final int beds = 0x7f1200b3;

    public static final int beds_abbreviation = 0x7f1200b4;

    public static final int best_match = 0x7f1200b5;

    public static final int birds = 0x7f1200b6;

    public static final int breed_restriction = 0x7f1200bd;

    public static final int building_type = 0x7f1200be;

    public static final int bullet_text = 0x7f1200bf;

    public static final int call_for_policy = 0x7f1200c0;

    public static final int call_hours = 0x7f1200c1;

    public static final int call_label = 0x7f1200c2;

    public static final int call_to_confirm = 0x7f1200ca;

    public static final int cancel = 0x7f1200cb;

    public static final int cats = 0x7f1200cc;

    public static final int cats_dogs_ok = 0x7f1200cd;

    public static final int cats_ok = 0x7f1200ce;

    public static final int city_state_zip = 0x7f1200d2;

    public static final int clear = 0x7f1200d3;

    public static final int close = 0x7f1200d5;

    public static final int close_button_content_description = 0x7f1200d6;

    public static final int closed = 0x7f1200d9;

    public static final int college = 0x7f1200da;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1200db;

    public static final int com_google_firebase_crashlytics_version_control_info = 0x7f1200dc;

    public static final int coming_soon = 0x7f1200dd;

    public static final int community_information = 0x7f1200f0;

    public static final int condos = 0x7f1200f1;

    public static final int confirm_password = 0x7f1200f3;

    public static final int confirm_password_mandatory = 0x7f1200f4;

    public static final int contact = 0x7f1200f5;

    public static final int contact_for_price = 0x7f1200f6;

    public static final int contact_info_title = 0x7f1200f7;

    public static final int contact_property = 0x7f1200f8;

    public static final int contact_property_message = 0x7f1200f9;

    public static final int contact_to_arrange = 0x7f1200fa;

    public static final int contacting = 0x7f1200fb;

    public static final int continue_reading = 0x7f1200fc;

    public static final int continue_text = 0x7f1200fd;

    public static final int continue_with_google = 0x7f1200fe;

    public static final int continue_with_rent_account = 0x7f1200ff;

    public static final int controlled_access = 0x7f120100;

    public static final int copyright = 0x7f120101;

    public static final int corporate = 0x7f120102;

    public static final int cost_and_fees_announcement = 0x7f120103;

    public static final int cost_and_fees_breakdown = 0x7f120104;

    public static final int create_account = 0x7f120105;

    public static final int create_account_message = 0x7f120106;

    public static final int create_one = 0x7f120107;

    public static final int current_location = 0x7f120108;

    public static final int dark_mode = 0x7f120109;

    public static final int dark_mode_alert_subtitle = 0x7f12010a;

    public static final int default_web_client_id = 0x7f12010e;

    public static final int delete = 0x7f12010f;

    public static final int delete_account_confirmation_message = 0x7f120110;

    public static final int delete_account_failure_message = 0x7f120111;

    public static final int delete_my_account = 0x7f120112;

    public static final int delete_search_confirmation = 0x7f120113;

    public static final int delete_search_failure = 0x7f120114;

    public static final int delete_search_success = 0x7f120115;

    public static final int delete_search_title = 0x7f120116;

    public static final int description = 0x7f120117;

    public static final int dishwasher = 0x7f120118;

    public static final int dismiss = 0x7f120119;

    public static final int do_not_sell_info = 0x7f12011a;

    public static final int do_you_have_any_pets = 0x7f12011b;

    public static final int do_you_qualify = 0x7f12011c;

    public static final int dogs = 0x7f12011d;

    public static final int dogs_ok = 0x7f12011e;

    public static final int done = 0x7f12011f;

    public static final int edit = 0x7f120121;

    public static final int edit_saved_search = 0x7f120122;

    public static final int elevator = 0x7f120123;

    public static final int email_address = 0x7f120124;

    public static final int email_app_error = 0x7f120125;

    public static final int email_confirmation = 0x7f120126;

    public static final int email_format_error = 0x7f120127;

    public static final int email_label = 0x7f120128;

    public static final int email_mandatory = 0x7f120129;

    public static final int email_notifications = 0x7f12012a;

    public static final int enter_cities_neighborhoods_zip = 0x7f12012b;

    public static final int enter_first_name = 0x7f12012c;

    public static final int enter_last_name = 0x7f12012d;

    public static final int enter_name = 0x7f12012e;

    public static final int enter_your_email = 0x7f12012f;

    public static final int enter_your_phone = 0x7f120130;

    public static final int error_accessing_link = 0x7f120132;

    public static final int error_image = 0x7f120134;

    public static final int error_message = 0x7f120135;

    public static final int error_removing_saved_listing = 0x7f120136;

    public static final int error_saving_listing = 0x7f120137;

    public static final int estimated_cost = 0x7f120138;

    public static final int ev_charging = 0x7f120139;

    public static final int exclusive_deal = 0x7f12013a;

    public static final int expandable_dropdown_arrow = 0x7f12013b;

    public static final int expires_date = 0x7f12013c;

    public static final int fair_housing_message = 0x7f120140;

    public static final int fair_housing_policy = 0x7f120141;

    public static final int favorite_listings = 0x7f120142;

    public static final int feature_amenities_description = 0x7f120144;

    public static final int feature_amenities_title = 0x7f120145;

    public static final int feature_fees_admin = 0x7f120146;

    public static final int feature_fees_application = 0x7f120147;

    public static final int feature_fees_description = 0x7f120148;

    public static final int feature_fees_title = 0x7f120149;

    public static final int feature_getting_around_bike_score = 0x7f12014a;

    public static final int feature_getting_around_culture = 0x7f12014b;

    public static final int feature_getting_around_description = 0x7f12014c;

    public static final int feature_getting_around_diner_drink = 0x7f12014d;

    public static final int feature_getting_around_errands = 0x7f12014e;

    public static final int feature_getting_around_grocery = 0x7f12014f;

    public static final int feature_getting_around_parks = 0x7f120150;

    public static final int feature_getting_around_schools = 0x7f120151;

    public static final int feature_getting_around_shopping = 0x7f120152;

    public static final int feature_getting_around_title = 0x7f120153;

    public static final int feature_getting_around_transit_score = 0x7f120154;

    public static final int feature_getting_around_walk_description = 0x7f120155;

    public static final int feature_getting_around_walk_score = 0x7f120156;

    public static final int feature_highlights_description = 0x7f120157;

    public static final int feature_highlights_title = 0x7f120158;

    public static final int feature_hot_deals = 0x7f120159;

    public static final int feature_office_open_at = 0x7f12015a;

    public static final int feature_office_open_today = 0x7f12015b;

    public static final int feature_parking_assigned = 0x7f12015c;

    public static final int feature_parking_description = 0x7f12015d;

    public static final int feature_parking_no_fee = 0x7f12015e;

    public static final int feature_parking_not_assigned = 0x7f12015f;

    public static final int feature_parking_space_fee = 0x7f120160;

    public static final int feature_parking_title = 0x7f120161;

    public static final int feature_pet_add_rent = 0x7f120162;

    public static final int feature_pet_care_available = 0x7f120163;

    public static final int feature_pet_cat_img = 0x7f120164;

    public static final int feature_pet_deposit = 0x7f120165;

    public static final int feature_pet_description = 0x7f120166;

    public static final int feature_pet_dog_img = 0x7f120167;

    public static final int feature_pet_initial_fee = 0x7f120168;

    public static final int feature_pet_lbs = 0x7f120169;

    public static final int feature_pet_max_pets = 0x7f12016a;

    public static final int feature_pet_max_weight = 0x7f12016b;

    public static final int feature_pet_policy = 0x7f12016c;

    public static final int feature_report_body = 0x7f12016d;

    public static final int feature_report_listing = 0x7f12016e;

    public static final int feature_report_subject = 0x7f12016f;

    public static final int feature_schools_description = 0x7f120170;

    public static final int feature_schools_disclaimer_description_1 = 0x7f120171;

    public static final int feature_schools_disclaimer_description_2 = 0x7f120172;

    public static final int feature_schools_disclaimer_details = 0x7f120173;

    public static final int feature_schools_disclaimer_info = 0x7f120174;

    public static final int feature_schools_disclaimer_learn_more = 0x7f120175;

    public static final int feature_schools_disclaimer_link = 0x7f120176;

    public static final int feature_schools_disclaimer_title = 0x7f120177;

    public static final int feature_schools_grades = 0x7f120178;

    public static final int feature_schools_miles_to = 0x7f120179;

    public static final int feature_schools_other_schools = 0x7f12017a;

    public static final int feature_schools_title = 0x7f12017b;

    public static final int feature_similar_properties = 0x7f12017c;

    public static final int feature_special_offer = 0x7f12017d;

    public static final int feature_total_cost_rent_add_on_fees = 0x7f12017e;

    public static final int feature_total_cost_rent_admin_fee = 0x7f12017f;

    public static final int feature_total_cost_rent_all = 0x7f120180;

    public static final int feature_total_cost_rent_all_units = 0x7f120181;

    public static final int feature_total_cost_rent_amenity_fee = 0x7f120182;

    public static final int feature_total_cost_rent_application_fee = 0x7f120183;

    public static final int feature_total_cost_rent_assigned_parking_spot = 0x7f120184;

    public static final int feature_total_cost_rent_assigned_parking_spot_fee = 0x7f120185;

    public static final int feature_total_cost_rent_base_rent = 0x7f120186;

    public static final int feature_total_cost_rent_broker_fee = 0x7f120187;

    public static final int feature_total_cost_rent_by_month = 0x7f120188;

    public static final int feature_total_cost_rent_by_year = 0x7f120189;

    public static final int feature_total_cost_rent_car_details = 0x7f12018a;

    public static final int feature_total_cost_rent_contact_for_details = 0x7f12018b;

    public static final int feature_total_cost_rent_contact_for_price = 0x7f12018c;

    public static final int feature_total_cost_rent_description = 0x7f12018d;

    public static final int feature_total_cost_rent_disclaimer = 0x7f12018e;

    public static final int feature_total_cost_rent_disclaimer_information = 0x7f12018f;

    public static final int feature_total_cost_rent_est = 0x7f120190;

    public static final int feature_total_cost_rent_est_by_month = 0x7f120191;

    public static final int feature_total_cost_rent_est_monthly_cost = 0x7f120192;

    public static final int feature_total_cost_rent_est_one_time_fees = 0x7f120193;

    public static final int feature_total_cost_rent_hide_breakdown = 0x7f120194;

    public static final int feature_total_cost_rent_included_in_base_rent = 0x7f120195;

    public static final int feature_total_cost_rent_maximum_weight = 0x7f120196;

    public static final int feature_total_cost_rent_money_range = 0x7f120197;

    public static final int feature_total_cost_rent_paid_by_tenants = 0x7f120198;

    public static final int feature_total_cost_rent_parking_fee = 0x7f120199;

    public static final int feature_total_cost_rent_pet_deposit = 0x7f12019a;

    public static final int feature_total_cost_rent_pet_deposit_value = 0x7f12019b;

    public static final int feature_total_cost_rent_pet_fee = 0x7f12019c;

    public static final int feature_total_cost_rent_pet_fee_value = 0x7f12019d;

    public static final int feature_total_cost_rent_pet_rent = 0x7f12019e;

    public static final int feature_total_cost_rent_pets_with_max = 0x7f12019f;

    public static final int feature_total_cost_rent_property_disclaimer = 0x7f1201a0;

    public static final int feature_total_cost_rent_renter_insurance = 0x7f1201a1;

    public static final int feature_total_cost_rent_required_fees = 0x7f1201a2;

    public static final int feature_total_cost_rent_required_utilities = 0x7f1201a3;

    public static final int feature_total_cost_rent_security_deposit = 0x7f1201a4;

    public static final int feature_total_cost_rent_show_breakdown = 0x7f1201a5;

    public static final int feature_total_cost_rent_title = 0x7f1201a6;

    public static final int feature_total_cost_rent_utilities = 0x7f1201a7;

    public static final int feature_total_cost_rent_utilities_name = 0x7f1201a8;

    public static final int feature_tour_video_description = 0x7f1201a9;

    public static final int fee_terms = 0x7f1201aa;

    public static final int feedback_coordinates = 0x7f1201ab;

    public static final int feedback_email_content = 0x7f1201ac;

    public static final int feedback_email_subject = 0x7f1201ad;

    public static final int feedback_filter_amenities = 0x7f1201ae;

    public static final int feedback_filter_bathrooms = 0x7f1201af;

    public static final int feedback_filter_bedrooms = 0x7f1201b0;

    public static final int feedback_filter_max_price = 0x7f1201b1;

    public static final int feedback_filter_min_price = 0x7f1201b2;

    public static final int feedback_filter_pets = 0x7f1201b3;

    public static final int feedback_filter_property_type = 0x7f1201b4;

    public static final int feedback_filters = 0x7f1201b5;

    public static final int feedback_location = 0x7f1201b6;

    public static final int feedback_sort = 0x7f1201b7;

    public static final int feedback_version = 0x7f1201b8;

    public static final int feedback_zid = 0x7f1201b9;

    public static final int fees_may_apply = 0x7f1201ba;

    public static final int fees_may_apply_contact_for_info = 0x7f1201bb;

    public static final int fees_may_apply_view_breakdown = 0x7f1201bc;

    public static final int fees_may_apply_view_fees = 0x7f1201bd;

    public static final int filter_search_results = 0x7f1201be;

    public static final int filters = 0x7f1201bf;

    public static final int filters_with_count = 0x7f1201c0;

    public static final int first_name = 0x7f1201c8;

    public static final int first_name_invalid = 0x7f1201c9;

    public static final int first_name_mandatory = 0x7f1201ca;

    public static final int fish = 0x7f1201cb;

    public static final int fitness_center = 0x7f1201cc;

    public static final int floor_plan_deposit = 0x7f1201cd;

    public static final int floor_plan_view_less = 0x7f1201ce;

    public static final int floor_plan_view_more = 0x7f1201cf;

    public static final int floor_plans = 0x7f1201d0;

    public static final int floor_plans_disclaimer = 0x7f1201d1;

    public static final int floor_plans_no_image = 0x7f1201d2;

    public static final int floor_plans_unit_disclaimer = 0x7f1201d3;

    public static final int forgot_password = 0x7f1201d4;

    public static final int form_contact_info = 0x7f1201d5;

    public static final int forward_button_content_description = 0x7f1201d6;

    public static final int four_plus = 0x7f1201d7;

    public static final int furnished = 0x7f1201d8;

    public static final int furnished_available = 0x7f1201d9;

    public static final int gallery_counter = 0x7f1201da;

    public static final int garage = 0x7f1201db;

    public static final int gcm_defaultSenderId = 0x7f1201dc;

    public static final int get_directions = 0x7f1201e0;

    public static final int go_back_label = 0x7f1201e1;

    public static final int google_api_key = 0x7f1201e2;

    public static final int google_app_id = 0x7f1201e3;

    public static final int google_crash_reporting_api_key = 0x7f1201e4;

    public static final int google_storage_bucket = 0x7f1201e5;

    public static final int hardwood_floors = 0x7f1201e6;

    public static final int have_an_account = 0x7f1201e7;

    public static final int hdTour_default_title = 0x7f1201e8;

    public static final int hd_tour = 0x7f1201e9;

    public static final int hello_darkness = 0x7f1201ea;

    public static final int hi = 0x7f1201eb;

    public static final int hide_password = 0x7f1201ed;

    public static final int hide_unavailable_floor_plans = 0x7f1201ee;

    public static final int high_speed_internet = 0x7f1201ef;

    public static final int highly_rated = 0x7f1201f0;

    public static final int home = 0x7f1201f1;

    public static final int home_welcome_message = 0x7f1201f2;

    public static final int host_url = 0x7f1201f3;

    public static final int houses = 0x7f1201f4;

    public static final int housing_type = 0x7f1201f5;

    public static final int how_many_bedrooms = 0x7f1201f6;

    public static final int how_many_occupants = 0x7f1201f7;

    public static final int how_many_rooms = 0x7f1201f8;

    public static final int ic_calendar_button_content_description = 0x7f1201f9;

    public static final int ic_deals_label_text = 0x7f1201fa;

    public static final int ic_like_this_listing_button_content_desc = 0x7f1201fb;

    public static final int ic_share_this_listing_content_desc = 0x7f1201fc;

    public static final int ic_view_3_d_tour_button_content_desc = 0x7f1201fd;

    public static final int image_not_available = 0x7f1201ff;

    public static final int image_not_found_label_line_one = 0x7f120200;

    public static final int image_not_found_label_line_two = 0x7f120201;

    public static final int in_place = 0x7f120202;

    public static final int income_restricted = 0x7f120204;

    public static final int income_restricted_message = 0x7f120205;

    public static final int income_restricted_span = 0x7f120206;

    public static final int income_restriction_explanation = 0x7f120207;

    public static final int independent_living = 0x7f120208;

    public static final int invalid_email_address = 0x7f12020a;

    public static final int invalid_phone = 0x7f12020b;

    public static final int invalid_phone_length = 0x7f12020c;

    public static final int invalid_phone_number = 0x7f12020d;

    public static final int item_count = 0x7f12020e;

    public static final int last_name = 0x7f120210;

    public static final int last_name_invalid = 0x7f120211;

    public static final int last_name_mandatory = 0x7f120212;

    public static final int laundry = 0x7f120213;

    public static final int lead_question_title = 0x7f120214;

    public static final int leads_email_contact = 0x7f120215;

    public static final int leads_email_enter_message_required = 0x7f120216;

    public static final int leads_email_interested_in_optional = 0x7f120217;

    public static final int leads_email_legal_policy = 0x7f120218;

    public static final int leads_email_legal_policy_new = 0x7f120219;

    public static final int leads_email_message = 0x7f12021a;

    public static final int leads_email_message_floor_plan = 0x7f12021b;

    public static final int leads_email_message_has_been_sent = 0x7f12021c;

    public static final int leads_email_message_no_name = 0x7f12021d;

    public static final int leads_email_message_unit = 0x7f12021e;

    public static final int leads_email_online_application = 0x7f12021f;

    public static final int leads_email_similar_properties = 0x7f120220;

    public static final int leads_email_taking_a_tour = 0x7f120221;

    public static final int learn_more = 0x7f120222;

    public static final int learn_more_about_this_property = 0x7f120223;

    public static final int leasingterms_affordable_housing = 0x7f120224;

    public static final int leasingterms_header_lineone = 0x7f120225;

    public static final int leasingterms_header_linetwo = 0x7f120226;

    public static final int leasingterms_max_income = 0x7f120227;

    public static final int leasingterms_max_occupants = 0x7f120228;

    public static final int leasingterms_specialterms_details = 0x7f120229;

    public static final int leasingterms_term_length = 0x7f12022a;

    public static final int length_of_lease = 0x7f12022b;

    public static final int less = 0x7f12022c;

    public static final int lets_find_your_perfect_place = 0x7f12022d;

    public static final int licence = 0x7f12022e;

    public static final int light_mode = 0x7f12022f;

    public static final int listing_verified_declaration = 0x7f120230;

    public static final int location_permission_request_perm_again = 0x7f120231;

    public static final int location_permission_request_rationale = 0x7f120232;

    public static final int location_permission_request_rationale_title = 0x7f120233;

    public static final int location_permission_request_rationale_to_settings = 0x7f120234;

    public static final int location_request_location_unavailable = 0x7f120235;

    public static final int location_request_location_unavailable_title = 0x7f120236;

    public static final int login = 0x7f120237;

    public static final int login_bad_input_message = 0x7f120238;

    public static final int login_failure_message = 0x7f120239;

    public static final int logout_failure_message = 0x7f12023a;

    public static final int love_what_you_see = 0x7f12023b;

    public static final int managed_by = 0x7f120280;

    public static final int map = 0x7f120281;

    public static final int map_location = 0x7f120282;

    public static final int map_view = 0x7f120283;

    public static final int market_google_play_uri = 0x7f120284;

    public static final int market_google_play_uri_id_format = 0x7f120285;

    public static final int market_google_play_url = 0x7f120286;

    public static final int match_system = 0x7f120287;

    public static final int max = 0x7f12029e;

    public static final int mediagallery_3d_walktrough_label = 0x7f1202a7;

    public static final int mediagallery_photos_label = 0x7f1202a8;

    public static final int mediagallery_video_tour_label = 0x7f1202a9;

    public static final int message = 0x7f1202aa;

    public static final int message_invalid = 0x7f1202ab;

    public static final int message_optional = 0x7f1202ac;

    public static final int military = 0x7f1202ad;

    public static final int min_square_feet = 0x7f1202ae;

    public static final int missing_image_content_description = 0x7f1202af;

    public static final int mls_disclosures = 0x7f1202b0;

    public static final int money_range = 0x7f1202b1;

    public static final int monthly_rent_and_fees = 0x7f1202b2;

    public static final int more = 0x7f1202b3;

    public static final int morning = 0x7f1202b4;

    public static final int move_in_on = 0x7f1202b5;

    public static final int move_in_on_date = 0x7f1202b6;

    public static final int na = 0x7f1202f5;

    public static final int name = 0x7f1202f6;

    public static final int name_invalid = 0x7f1202f7;

    public static final int nearby_properties = 0x7f1202f9;

    public static final int new_construction = 0x7f1202fa;

    public static final int new_lower_price = 0x7f1202fb;

    public static final int new_york_housing_notice = 0x7f1202fc;

    public static final int next = 0x7f1202fd;

    public static final int next_steps = 0x7f1202fe;

    public static final int no = 0x7f1202ff;

    public static final int no_google_account_message = 0x7f120300;

    public static final int no_internet_connection = 0x7f120301;

    public static final int no_location_found_message = 0x7f120302;

    public static final int no_location_found_title = 0x7f120303;

    public static final int no_matching_properties = 0x7f120304;

    public static final int no_max = 0x7f120305;

    public static final int no_min = 0x7f120306;

    public static final int no_pets = 0x7f120307;

    public static final int no_pets_allowed = 0x7f120308;

    public static final int no_price_label = 0x7f120309;

    public static final int no_rating = 0x7f12030a;

    public static final int no_restriction = 0x7f12030b;

    public static final int no_saved_properties = 0x7f12030c;

    public static final int no_units_available_now = 0x7f12030d;

    public static final int none = 0x7f12030e;

    public static final int not_available = 0x7f12030f;

    public static final int notice_california = 0x7f120311;

    public static final int notification_off = 0x7f120312;

    public static final int notification_on = 0x7f120313;

    public static final int notifications = 0x7f120314;

    public static final int notifications_permission_request_rationale_title = 0x7f120315;

    public static final int notifications_re_engagement_day_3_campaign_id = 0x7f120316;

    public static final int notifications_re_engagement_day_3_campaign_name = 0x7f120317;

    public static final int notifications_re_engagement_day_5_campaign_id = 0x7f120318;

    public static final int notifications_re_engagement_day_5_campaign_name = 0x7f120319;

    public static final int notifications_re_engagement_day_7_campaign_id = 0x7f12031a;

    public static final int notifications_re_engagement_day_7_campaign_name = 0x7f12031b;

    public static final int notifications_save_for_later = 0x7f12031c;

    public static final int notifications_saved = 0x7f12031d;

    public static final int notifications_title = 0x7f12031e;

    public static final int nr = 0x7f12031f;

    public static final int office_hours = 0x7f120320;

    public static final int ok = 0x7f120321;

    public static final int ok_camel = 0x7f120322;

    public static final int onboarding_location_header = 0x7f120323;

    public static final int onboarding_location_search = 0x7f120324;

    public static final int onboarding_sign_in_message = 0x7f120325;

    public static final int onboarding_v2_welcome = 0x7f120326;

    public static final int onboarding_v2_welcome_description = 0x7f120327;

    public static final int one = 0x7f120328;

    public static final int one_click_leads_email_sent = 0x7f120329;

    public static final int one_click_leads_error = 0x7f12032a;

    public static final int one_click_leads_information_required = 0x7f12032b;

    public static final int one_click_leads_move_in_date_required = 0x7f12032c;

    public static final int one_click_leads_negative = 0x7f12032d;

    public static final int one_click_leads_phone_required = 0x7f12032e;

    public static final int one_click_leads_positive = 0x7f12032f;

    public static final int one_click_leads_request_positive = 0x7f120330;

    public static final int one_click_leads_request_sent = 0x7f120331;

    public static final int one_click_leads_skip = 0x7f120332;

    public static final int one_click_leads_skip_button = 0x7f120333;

    public static final int one_click_leads_subtitle = 0x7f120334;

    public static final int one_click_leads_success_body = 0x7f120335;

    public static final int one_click_leads_success_cta = 0x7f120336;

    public static final int one_click_leads_success_headline = 0x7f120337;

    public static final int one_click_leads_title = 0x7f120338;

    public static final int one_time_fees = 0x7f120339;

    public static final int onelink_host_url = 0x7f12033a;

    public static final int oops = 0x7f12033b;

    public static final int open_in_browser = 0x7f12033c;

    public static final int open_source_licenses = 0x7f12033d;

    public static final int open_source_licenses_message = 0x7f12033e;

    public static final int optional = 0x7f12033f;

    public static final int optional_fees = 0x7f120340;

    public static final int or = 0x7f120341;

    public static final int other = 0x7f120342;

    public static final int over_1k_properties = 0x7f120343;

    public static final int over_hundred = 0x7f120344;

    public static final int over_ten = 0x7f120345;

    public static final int password = 0x7f120346;

    public static final int password_mandatory = 0x7f120347;

    public static final int password_match = 0x7f120348;

    public static final int password_size = 0x7f120349;

    public static final int people_viewed_rental = 0x7f12034f;

    public static final int pet_policy = 0x7f120350;

    public static final int pets_accepted = 0x7f120351;

    public static final int phone = 0x7f120352;

    public static final int phone_call_error = 0x7f120353;

    public static final int phone_mandatory = 0x7f120354;

    public static final int phone_optional = 0x7f120355;

    public static final int photo_no_caption = 0x7f120356;

    public static final int places = 0x7f120357;

    public static final int play_button = 0x7f120358;

    public static final int pool = 0x7f120359;

    public static final int popular_properties = 0x7f12035a;

    public static final int popular_rental = 0x7f12035b;

    public static final int previous = 0x7f12035c;

    public static final int price_drop = 0x7f12035d;

    public static final int price_high_to_low = 0x7f12035e;

    public static final int price_low_to_high = 0x7f12035f;

    public static final int price_range = 0x7f120360;

    public static final int privacy_data = 0x7f120361;

    public static final int privacy_policy = 0x7f120362;

    public static final int profile = 0x7f120363;

    public static final int project_id = 0x7f120364;

    public static final int properties = 0x7f120365;

    public static final int properties_x = 0x7f120366;

    public static final int property_management_company_line = 0x7f120367;

    public static final int property_manager = 0x7f120368;

    public static final int property_manager_comment_date = 0x7f120369;

    public static final int property_not_found_error = 0x7f12036a;

    public static final int property_types = 0x7f12036b;

    public static final int property_website = 0x7f12036c;

    public static final int provided_by_zillow = 0x7f12036d;

    public static final int push_notifications = 0x7f12036e;

    public static final int quick_select_budget = 0x7f12036f;

    public static final int quick_select_budget_disclaimer = 0x7f120370;

    public static final int rate_us = 0x7f120373;

    public static final int re_engage_day_3_notification_message = 0x7f120374;

    public static final int re_engage_day_3_notification_title = 0x7f120375;

    public static final int re_engage_day_5_notification_message = 0x7f120376;

    public static final int re_engage_day_5_notification_title = 0x7f120377;

    public static final int re_engage_day_7_notification_message = 0x7f120378;

    public static final int re_engage_day_7_notification_title = 0x7f120379;

    public static final int read_less = 0x7f12037a;

    public static final int recently_updated = 0x7f12037b;

    public static final int recently_viewed = 0x7f12037c;

    public static final int recommended_properties = 0x7f12037d;

    public static final int rent_account_sign_in = 0x7f12037e;

    public static final int rent_base_url = 0x7f12037f;

    public static final int repo = 0x7f120380;

    public static final int report_listing_email = 0x7f120381;

    public static final int reptiles = 0x7f120382;

    public static final int request_tour = 0x7f120383;

    public static final int request_tour_default_error = 0x7f120384;

    public static final int requested_following = 0x7f120385;

    public static final int required = 0x7f120386;

    public static final int reset_password_body = 0x7f120387;

    public static final int reset_password_failure_message = 0x7f120388;

    public static final int reset_password_success_dismiss = 0x7f120389;

    public static final int reset_password_success_message = 0x7f12038a;

    public static final int respond_to_finalize = 0x7f12038b;

    public static final int satellite = 0x7f12038c;

    public static final int satellite_description = 0x7f12038d;

    public static final int save = 0x7f12038e;

    public static final int save_search = 0x7f12038f;

    public static final int save_your_search = 0x7f120390;

    public static final int save_your_search_message = 0x7f120391;

    public static final int saved = 0x7f120392;

    public static final int saved_favorites_label = 0x7f120393;

    public static final int saved_on = 0x7f120394;

    public static final int saved_search = 0x7f120395;

    public static final int saved_search_not_signed_in_error = 0x7f120396;

    public static final int saved_search_saving_duplicated_error = 0x7f120397;

    public static final int saved_search_saving_error = 0x7f120398;

    public static final int saved_search_updating_preferences_error = 0x7f120399;

    public static final int saved_search_zoom_in_message = 0x7f12039a;

    public static final int saved_searches = 0x7f12039b;

    public static final int saved_searches_empty_title = 0x7f12039c;

    public static final int saved_searches_logged_empty_text = 0x7f12039d;

    public static final int saved_searches_logged_empty_title = 0x7f12039e;

    public static final int search = 0x7f12039f;

    public static final int search_bar_hint = 0x7f1203a0;

    public static final int search_hint = 0x7f1203a1;

    public static final int search_properties = 0x7f1203a3;

    public static final int search_saved = 0x7f1203a4;

    public static final int search_saved_message = 0x7f1203a5;

    public static final int searches_x = 0x7f1203a7;

    public static final int see_if_qualify = 0x7f1203aa;

    public static final int see_you_on = 0x7f1203ab;

    public static final int select_3_date_options = 0x7f1203ac;

    public static final int select_a_day = 0x7f1203ad;

    public static final int select_a_time = 0x7f1203ae;

    public static final int select_date_time = 0x7f1203af;

    public static final int send = 0x7f1203b1;

    public static final int send_a_message = 0x7f1203b2;

    public static final int send_email = 0x7f1203b3;

    public static final int send_feedback = 0x7f1203b4;

    public static final int send_message = 0x7f1203b5;

    public static final int senior_living = 0x7f1203b6;

    public static final int senior_living_message = 0x7f1203b7;

    public static final int senior_living_span = 0x7f1203b8;

    public static final int set_dark_mode = 0x7f1203b9;

    public static final int set_light_mode = 0x7f1203ba;

    public static final int set_system_settings = 0x7f1203bb;

    public static final int set_theme_mode = 0x7f1203bc;

    public static final int settings = 0x7f1203bd;

    public static final int share_listing_error_message = 0x7f1203be;

    public static final int share_usage_data = 0x7f1203bf;

    public static final int share_usage_data_caption = 0x7f1203c0;

    public static final int short_term = 0x7f1203c1;

    public static final int show_password = 0x7f1203c2;

    public static final int show_unavailable_floor_plans = 0x7f1203c3;

    public static final int sign_out = 0x7f1203c6;

    public static final int sign_out_confirmation = 0x7f1203c7;

    public static final int signup_email_in_use_error_message = 0x7f1203c8;

    public static final int signup_failure_message = 0x7f1203c9;

    public static final int similar_properties = 0x7f1203ca;

    public static final int skip_question = 0x7f1203cb;

    public static final int skip_sign_in = 0x7f1203cc;

    public static final int skip_sign_up = 0x7f1203cd;

    public static final int something_went_wrong = 0x7f1203cf;

    public static final int something_went_wrong_try_again_error_message = 0x7f1203d0;

    public static final int sort_by = 0x7f1203d1;

    public static final int special_offer = 0x7f1203d2;

    public static final int specials = 0x7f1203d3;

    public static final int sponsored = 0x7f1203d4;

    public static final int sqft = 0x7f1203d5;

    public static final int sqft_camel = 0x7f1203d6;

    public static final int sqft_plus = 0x7f1203d7;

    public static final int sqft_plus_cap = 0x7f1203d8;

    public static final int sqft_range_camel = 0x7f1203d9;

    public static final int sqft_range_camel_no_spaces = 0x7f1203da;

    public static final int srp_24_notification_campaign_id = 0x7f1203db;

    public static final int srp_24_notification_campaign_name = 0x7f1203dc;

    public static final int srp_24_notification_message = 0x7f1203dd;

    public static final int srp_24_notification_title = 0x7f1203de;

    public static final int srp_48_notification_campaign_id = 0x7f1203df;

    public static final int srp_48_notification_campaign_name = 0x7f1203e0;

    public static final int srp_48_notification_message = 0x7f1203e1;

    public static final int srp_48_notification_title = 0x7f1203e2;

    public static final int start_searching = 0x7f1203e3;

    public static final int step_of = 0x7f1203e8;

    public static final int street_view = 0x7f1203e9;

    public static final int string_dot_string = 0x7f1203ea;

    public static final int studio = 0x7f1203eb;

    public static final int sublets_allowed = 0x7f1203ec;

    public static final int success = 0x7f1203ed;

    public static final int success_check_icon = 0x7f1203ee;

    public static final int support_email = 0x7f1203ef;

    public static final int tab_indicator = 0x7f1203f2;

    public static final int tab_indicator_left = 0x7f1203f3;

    public static final int tab_indicator_right = 0x7f1203f4;

    public static final int terms_of_service = 0x7f1203f6;

    public static final int terms_of_use = 0x7f1203f7;

    public static final int the_listing_image_content_desc = 0x7f1203f8;

    public static final int theme_setting_dialog_content = 0x7f1203f9;

    public static final int this_action_cannot_be_undone = 0x7f1203fa;

    public static final int three = 0x7f1203fb;

    public static final int three_d = 0x7f1203fc;

    public static final int three_d_tour = 0x7f1203fd;

    public static final int three_d_tours = 0x7f1203fe;

    public static final int three_plus = 0x7f1203ff;

    public static final int today = 0x7f120400;

    public static final int toggle_list_or_map = 0x7f120401;

    public static final int toggle_list_view = 0x7f120402;

    public static final int toggle_map = 0x7f120403;

    public static final int tomorrow = 0x7f120404;

    public static final int total_cost_view_breakdown = 0x7f120407;

    public static final int total_cost_view_fees = 0x7f120408;

    public static final int total_price = 0x7f120409;

    public static final int tour_event_title = 0x7f12040a;

    public static final int tour_from_home = 0x7f12040b;

    public static final int tour_label = 0x7f12040c;

    public static final int tours_and_videos = 0x7f12040d;

    public static final int townhouses = 0x7f12040e;

    public static final int try_again = 0x7f12040f;

    public static final int try_multiple_selections = 0x7f120410;

    public static final int two = 0x7f120411;

    public static final int two_d = 0x7f120412;

    public static final int under = 0x7f120413;

    public static final int unit_number = 0x7f120414;

    public static final int units_available_missing = 0x7f120415;

    public static final int university_shuttle = 0x7f120416;

    public static final int up_to_3_options = 0x7f120417;

    public static final int update = 0x7f120418;

    public static final int update_app_theme_1 = 0x7f120419;

    public static final int update_app_theme_2 = 0x7f12041a;

    public static final int update_application = 0x7f12041b;

    public static final int update_profile_failure_message = 0x7f12041c;

    public static final int update_your_contact_information = 0x7f12041d;

    public static final int use_current_location = 0x7f12041e;

    public static final int use_link_in_message = 0x7f12041f;

    public static final int use_my_current_location = 0x7f120420;

    public static final int value_in_parenthesis = 0x7f120421;

    public static final int verified = 0x7f120422;

    public static final int version = 0x7f120423;

    public static final int video = 0x7f120424;

    public static final int view = 0x7f120425;

    public static final int view_all = 0x7f120426;

    public static final int view_less = 0x7f120427;

    public static final int view_less_minus = 0x7f120428;

    public static final int view_more = 0x7f120429;

    public static final int view_more_plus = 0x7f12042a;

    public static final int view_this_floor_plan = 0x7f12042b;

    public static final int visit_property_website = 0x7f12042c;

    public static final int walk_in_closets = 0x7f12042d;

    public static final int wants_to_tour_on = 0x7f12042e;

    public static final int wd_connections = 0x7f12042f;

    public static final int wd_in_unit = 0x7f120430;

    public static final int we_sent_request = 0x7f120431;

    public static final int weight_restriction = 0x7f120432;

    public static final int welcome_back_to_rent = 0x7f120433;

    public static final int welcome_to_rent = 0x7f120434;

    public static final int were_able_to_sent_request = 0x7f120435;

    public static final int whats_your_budget = 0x7f120436;

    public static final int where_are_you_looking = 0x7f120437;

    public static final int x_max = 0x7f120438;

    public static final int x_min = 0x7f120439;

    public static final int yes = 0x7f12043a;

    public static final int yes_qualify = 0x7f12043b;

    public static final int you_have_selected = 0x7f12043c;

    public static final int your_app_needs_to_be_updated = 0x7f12043d;

    public static final int your_saved_search = 0x7f12043e;

    public static final int zero_dollar = 0x7f12043f;

    public static final int zero_homes_found = 0x7f120440;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Rent_Body1 = 0x7f130225;

    public static final int TextAppearance_Rent_Body2 = 0x7f130226;

    public static final int TextAppearance_Rent_Body3 = 0x7f130227;

    public static final int TextAppearance_Rent_Body4 = 0x7f130228;

    public static final int TextAppearance_Rent_Button = 0x7f130229;

    public static final int TextAppearance_Rent_Caption = 0x7f13022a;

    public static final int TextAppearance_Rent_Filters = 0x7f13022b;

    public static final int TextAppearance_Rent_H1 = 0x7f13022c;

    public static final int TextAppearance_Rent_H2 = 0x7f13022d;

    public static final int TextAppearance_Rent_H3 = 0x7f13022e;

    public static final int TextAppearance_Rent_H4 = 0x7f13022f;

    public static final int TextAppearance_Rent_H5 = 0x7f130230;

    public static final int TextAppearance_Rent_H6 = 0x7f130231;

    public static final int TextAppearance_Rent_H7 = 0x7f130232;

    public static final int TextAppearance_Rent_Legal = 0x7f130233;

    public static final int TextAppearance_Rent_Legal_Bold = 0x7f130234;

    public static final int TextAppearance_Rent_Link = 0x7f130235;

    public static final int TextAppearance_Rent_Subheader1 = 0x7f130236;

    public static final int TextAppearance_Rent_Subheader2 = 0x7f130237;

    public static final int TextAppearance_Rent_Subheader3 = 0x7f130238;

    public static final int TextAppearance_Rent_Subheader4 = 0x7f130239;

    public static final int Theme_Rent = 0x7f1302a5;

    public static final int Theme_Rent_Splash = 0x7f1302a6;

    public static final int Theme_Transparent = 0x7f1302aa;

    private style() {}
  }

  public static final class xml {
    public static final int base_config = 0x7f150002;

    public static final int brand_config = 0x7f150003;

    public static final int data_extraction_rules = 0x7f150004;

    public static final int env_brand_config = 0x7f150005;

    public static final int env_config = 0x7f150006;

    public static final int remote_config_defaults = 0x7f150007;

    private xml() {}
  }
}
