/*
 * Maps resource names to int values through public static fields, grouped into fourteen nested
 * holder classes, one per resource kind. Callers read a value as AppResources.kind.name, for
 * example AppResources.layout.activity_login. No class here has methods or instances, so these
 * static fields are the only state. None of the fields is final: a reference is not inlined at
 * compile time, and each read fetches the field's current value. The styleable group links back to
 * attr, since its CustomView array repeats the number held by attr.border_color.
 */
package com.solbenix.sibmobileapp;

/**
 * Resource identifiers of the app, grouped by resource type.
 */
public final class AppResources {
    /**
     * Private so the outer class cannot be instantiated from outside. It has no fields of its own
     * and only serves as the name that qualifies the nested groups, as in
     * AppResources.string.login.
     */
    private AppResources() {}

    /**
     * Holds one attribute identifier. Its number, 2130968714, is written a second time as a
     * literal inside styleable.CustomView instead of being referenced there, so the two places
     * must be kept equal by hand whenever either one is changed.
     */
    public static final class attr {
        /**
         * Each nested holder has this same private no-argument constructor, so no group can be
         * instantiated and all access stays static. The first read of any field in a nested class
         * initializes only that class, not the outer class or the other groups.
         */
        private attr() {}
        /**
         * Not final, so a run-time assignment here would compile. It would not carry over:
         * styleable.CustomView[0] would keep 2130968714, because that array was filled from a
         * literal when the styleable class was initialized.
         */
        public static int border_color = 2130968714;
    }

    /**
     * Forty-five color identifiers, which are not evenly spaced. black15 is 2131099685 but
     * cardBackgroud is 2131099696, eleven higher, and colorTransparentBlack at 2131099707 is
     * followed by edit_text_background_color_state at 2131100601. Read each color from its own
     * field and never compute one from a neighbour.
     */
    public static final class color {
        private color() {}
        public static int authTextInputColor = 2131099677;
        public static int black = 2131099684;
        public static int black15 = 2131099685;
        public static int cardBackgroud = 2131099696;
        public static int cellroundedBackground = 2131099701;
        public static int colorTransparentBlack = 2131099707;
        /**
         * The four fields from edit_text_background_color_state through edittextunderlinecolor
         * hold consecutive values, 2131100601 to 2131100604. That run belongs to this table as
         * written; callers may not rely on it, since adding or removing an entry would shift it.
         */
        public static int edit_text_background_color_state = 2131100601;
        public static int edit_text_drawable_color_state = 2131100602;
        public static int edit_text_stroke_color_state = 2131100603;
        public static int edittextunderlinecolor = 2131100604;
        /**
         * focesedtexteditbackground (2131100607) and unfocesedtexteditbackground (2131101321)
         * differ only by a prefix in their names but lie 714 apart in value. Choose the field by
         * its exact name, because neither value can be derived from the other.
         */
        public static int focesedtexteditbackground = 2131100607;
        public static int generaltextcolor = 2131100610;
        /**
         * gray30 and the grey01 to grey03 run use different spellings but sit side by side, at
         * 2131100611 to 2131100614. Java matches identifiers exactly, so gray01 or grey30 would
         * not compile; each reference must use the spelling shown here.
         */
        public static int gray30 = 2131100611;
        public static int grey01 = 2131100612;
        public static int grey02 = 2131100613;
        public static int grey03 = 2131100614;
        public static int greyedText = 2131100615;
        /**
         * group_color_selector and group_text_color_selector are separate entries, 2131100616 and
         * 2131100617, and sit next to each other. A reference to one does not reach the other.
         */
        public static int group_color_selector = 2131100616;
        public static int group_text_color_selector = 2131100617;
        public static int homebackgroundColor = 2131100620;
        public static int ic_launcher_background = 2131100621;
        public static int idleColor = 2131100622;
        /**
         * nav_bottom_ic_color at 2131101277 comes after idleColor at 2131100622, a gap of 655,
         * even though the two fields are adjacent in the list. Being next to each other in the
         * source says nothing about how far apart the numbers are.
         */
        public static int nav_bottom_ic_color = 2131101277;
        public static int primary = 2131101282;
        public static int primaryTextColor = 2131101283;
        public static int primaryVariant = 2131101284;
        /**
         * purple_200, purple_500 and purple_700 hold 2131101293, 2131101294 and 2131101295. The
         * numeric suffix in each name has no relation to the stored value, which goes up by
         * exactly one from field to field here.
         */
        public static int purple_200 = 2131101293;
        public static int purple_500 = 2131101294;
        public static int purple_700 = 2131101295;
        public static int red = 2131101296;
        public static int roundedBackground = 2131101299;
        public static int roundedTRansbac = 2131101300;
        public static int tabShadow = 2131101311;
        /**
         * teal_200 and teal_700 are 2131101312 and 2131101313, one apart, while their suffixes
         * differ by 500. As with the purple fields, the suffix is part of the name and cannot be
         * used to compute an identifier.
         */
        public static int teal_200 = 2131101312;
        public static int teal_700 = 2131101313;
        public static int textInputBackground = 2131101314;
        public static int textInputHint = 2131101315;
        public static int titleTextColor = 2131101316;
        public static int transPrimary = 2131101319;
        public static int transpaerent = 2131101320;
        public static int unfocesedtexteditbackground = 2131101321;
        /**
         * white, white12, white16 and white23 take 2131101352 to 2131101355, one apart each, while
         * the suffixes go 12, 16, 23. Each shade must be referenced by its own field; no suffix
         * can be turned into an offset from white.
         */
        public static int white = 2131101352;
        public static int white12 = 2131101353;
        public static int white16 = 2131101354;
        public static int white23 = 2131101355;
    }

    /**
     * Fourteen dimension identifiers whose names run in alphabetical order and whose values rise
     * with them, from 2131165527 for _40sdp to 2131166671 for textInput. A larger number does not
     * mean a larger size. start (2131166665) is above end (2131165994), which tells nothing about
     * either dimension, so treat these ints only as keys.
     */
    public static final class dimen {
        private dimen() {}
        /**
         * The leading underscore is needed because a Java identifier cannot begin with a digit.
         * The field is referenced as dimen._40sdp.
         */
        public static int _40sdp = 2131165527;
        /**
         * balanceInquiryText, balanceText and bigTextSize hold 2131165926, 2131165927 and
         * 2131165928. They follow _40sdp after a gap of 399, another case where neighbouring
         * fields are not a fixed step apart.
         */
        public static int balanceInquiryText = 2131165926;
        public static int balanceText = 2131165927;
        public static int bigTextSize = 2131165928;
        public static int end = 2131165994;
        public static int extraTextSize = 2131165995;
        public static int fab_margin = 2131165996;
        /**
         * iconHomeSize (2131166007) and imageHomeSize (2131166008) are adjacent but distinct.
         * Replacing one with the other compiles without complaint and silently points at a
         * different dimension.
         */
        public static int iconHomeSize = 2131166007;
        public static int imageHomeSize = 2131166008;
        public static int messageTextSize = 2131166437;
        public static int normalTextSize = 2131166636;
        public static int start = 2131166665;
        public static int tabTextSize = 2131166670;
        public static int textInput = 2131166671;
    }

    /**
     * 225 drawable identifiers. Several names reappear in other groups with other values: step1 is
     * 2131231451 here but 2131362992 under id, and circle is 2131230984 here but 2132084035 under
     * style. The nested class that qualifies a name decides which value is read.
     */
    public static final class drawable {
        private drawable() {}
        public static int account_home = 2131230947;
        public static int account_inquiry_background = 2131230948;
        public static int account_inquiry_item_background = 2131230949;
        public static int account_inquiry_selected_item_background = 2131230950;
        public static int allservice_background = 2131230951;
        public static int arrow_downward_alt = 2131230955;
        public static int arrow_upward_alt = 2131230956;
        public static int atm_baloon_2x = 2131230957;
        public static int badge = 2131230960;
        public static int beneficiary_item_background = 2131230961;
        public static int blur = 2131230963;
        public static int blur_logo = 2131230964;
        public static int bottom_navigation_selector = 2131230965;
        public static int bottom_rounded_corner = 2131230966;
        public static int camera_rounded_border = 2131230976;
        public static int cell_rounded_white_background = 2131230977;
        public static int change_lang = 2131230978;
        public static int change_phonenumber = 2131230979;
        /**
         * check_circle, check_no and checked hold 2131230980, 2131230981 and 2131230982. Further
         * down, uncheck and unchecked hold 2131231468 and 2131231469. These are five distinct
         * values, so a change to a checkbox image has to pick among them by exact name.
         */
        public static int check_circle = 2131230980;
        public static int check_no = 2131230981;
        public static int checked = 2131230982;
        public static int cif_ic = 2131230983;
        public static int circle = 2131230984;
        public static int circle_sib = 2131230985;
        public static int clear_background = 2131230986;
        public static int container_background = 2131231006;
        public static int corner = 2131231007;
        public static int credit_icon = 2131231008;
        /**
         * custom_background jumps to 2131231169 from credit_icon's 2131231008, a gap of 161. Gaps
         * like this recur across the groups, which is why no identifier should ever be computed
         * from another one.
         */
        public static int custom_background = 2131231169;
        public static int custom_checkbox = 2131231170;
        public static int custom_shadowed_rectangle = 2131231172;
        public static int custom_tab_rectangle = 2131231173;
        public static int customer_details_background = 2131231174;
        public static int debit_icon = 2131231175;
        public static int done_kyc = 2131231181;
        public static int dropdown_edit_text = 2131231182;
        /**
         * edittext_selector_white, selector_edittext, search_selector_edittext and white_edittext
         * are four separate entries with similar names, spread through the group. Each has its own
         * value, for example selector_edittext 2131231438 and white_edittext 2131231525.
         */
        public static int edittext_selector_white = 2131231183;
        public static int email_ic = 2131231184;
        public static int empty_unfocused_edittext = 2131231185;
        public static int encrypted = 2131231186;
        public static int facebook_icon = 2131231187;
        public static int faild_response = 2131231188;
        public static int fileds_background = 2131231189;
        public static int filter_button = 2131231190;
        public static int flag_spinner_item_bg = 2131231191;
        public static int focus_edittext = 2131231192;
        public static int gradient_background = 2131231195;
        public static int grey_divider = 2131231196;
        public static int help_messages_alert_boarder = 2131231197;
        public static int home_screen = 2131231198;
        public static int ic_about = 2131231199;
        public static int ic_acc_mgn = 2131231200;
        public static int ic_account_requests = 2131231201;
        public static int ic_add = 2131231202;
        public static int ic_all_service = 2131231203;
        public static int ic_amount = 2131231204;
        public static int ic_atm = 2131231207;
        public static int ic_balance_wallet = 2131231208;
        public static int ic_bank_account = 2131231209;
        public static int ic_bank_icon = 2131231210;
        public static int ic_bank_locator = 2131231211;
        public static int ic_bank_sib = 2131231212;
        public static int ic_banner = 2131231213;
        public static int ic_baseline_gps_fixed_24 = 2131231214;
        public static int ic_benefeciaries_icon = 2131231215;
        public static int ic_bottom_line = 2131231216;
        public static int ic_capture = 2131231223;
        public static int ic_card = 2131231224;
        public static int ic_cheque = 2131231225;
        public static int ic_cheque_in = 2131231226;
        public static int ic_cheque_status = 2131231227;
        public static int ic_chequebook = 2131231228;
        public static int ic_cif = 2131231229;
        public static int ic_copy = 2131231233;
        public static int ic_credit = 2131231234;
        public static int ic_debit = 2131231235;
        public static int ic_delete = 2131231236;
        public static int ic_delete_account = 2131231237;
        public static int ic_down_arrow = 2131231238;
        public static int ic_download = 2131231239;
        public static int ic_edit = 2131231240;
        public static int ic_edit_profile = 2131231241;
        public static int ic_electricity_end_icon = 2131231242;
        public static int ic_electricity_icon = 2131231243;
        public static int ic_error = 2131231244;
        public static int ic_failed = 2131231245;
        public static int ic_filter = 2131231246;
        public static int ic_history = 2131231247;
        public static int ic_home_nav = 2131231248;
        public static int ic_idcard = 2131231249;
        public static int ic_lang = 2131231251;
        public static int ic_language = 2131231252;
        /**
         * A field with this same name also exists under mipmap, with the value 2131755010, while
         * this drawable one is 2131231254. Switching a reference between
         * drawable.ic_launcher_foreground and mipmap.ic_launcher_foreground changes the identifier
         * passed on, even though the source text barely changes.
         */
        public static int ic_launcher_foreground = 2131231254;
        public static int ic_live_chat = 2131231255;
        public static int ic_logout = 2131231256;
        public static int ic_meter_icon = 2131231260;
        public static int ic_meter_list = 2131231261;
        public static int ic_mobileno = 2131231262;
        public static int ic_mode = 2131231263;
        public static int ic_money = 2131231264;
        public static int ic_mother = 2131231265;
        public static int ic_mtn_cricle = 2131231266;
        public static int ic_notification = 2131231271;
        public static int ic_off_switch = 2131231272;
        public static int ic_passport = 2131231273;
        public static int ic_password = 2131231274;
        public static int ic_payment_services = 2131231275;
        public static int ic_person_icon = 2131231276;
        public static int ic_phone = 2131231277;
        public static int ic_phone_book = 2131231278;
        public static int ic_phone_vector = 2131231279;
        public static int ic_privacy = 2131231280;
        public static int ic_qr = 2131231281;
        public static int ic_qr_nav = 2131231282;
        public static int ic_recepit_backimg = 2131231283;
        public static int ic_search = 2131231284;
        public static int ic_service_item_background = 2131231286;
        public static int ic_setting = 2131231287;
        public static int ic_setting_meter = 2131231288;
        public static int ic_settings_icon = 2131231289;
        public static int ic_shadowed_rectangle = 2131231290;
        /**
         * ic_share and ic_share2 are independent entries, 2131231291 and 2131231292. The trailing
         * 2 is part of the name, not an index into anything.
         */
        public static int ic_share = 2131231291;
        public static int ic_share2 = 2131231292;
        public static int ic_side_arrow = 2131231293;
        public static int ic_sign = 2131231294;
        public static int ic_statement = 2131231295;
        /**
         * ic_status_successful, ic_success and ic_successful are three neighbouring entries,
         * 2131231298, 2131231299 and 2131231300, with close names. A one-word slip between them
         * still compiles and selects a different drawable.
         */
        public static int ic_status_cancel = 2131231296;
        public static int ic_status_pending = 2131231297;
        public static int ic_status_successful = 2131231298;
        public static int ic_success = 2131231299;
        public static int ic_successful = 2131231300;
        public static int ic_sudani_circle = 2131231301;
        public static int ic_support = 2131231302;
        /**
         * ic_tab_rectangle, ic_tab_rectangle2, ic_tab_rectangle3 and ic_tab_rectangle_inverse take
         * 2131231303 to 2131231306. The name without a digit is the first of the run and has no
         * suffix 1.
         */
        public static int ic_tab_rectangle = 2131231303;
        public static int ic_tab_rectangle2 = 2131231304;
        public static int ic_tab_rectangle3 = 2131231305;
        public static int ic_tab_rectangle_inverse = 2131231306;
        public static int ic_taxi = 2131231307;
        public static int ic_telecom = 2131231308;
        public static int ic_theme = 2131231309;
        public static int ic_time = 2131231310;
        public static int ic_time_primary = 2131231311;
        public static int ic_toolbar_arrow = 2131231312;
        public static int ic_toolbar_icon = 2131231313;
        public static int ic_transfer = 2131231314;
        public static int ic_transfer_home = 2131231315;
        public static int ic_transparent_money = 2131231316;
        public static int ic_user_circle_icon = 2131231321;
        public static int ic_user_icon = 2131231322;
        public static int ic_vector = 2131231323;
        public static int ic_verified = 2131231324;
        public static int ic_whatsapp = 2131231325;
        public static int ic_zain = 2131231326;
        /**
         * identity_verification here (2131231327 is identity_background_view, this one is
         * 2131231328) shares its name with string.identity_verification (2132017617). Which one a
         * reference gets depends only on the group qualifying it.
         */
        public static int identity_background_view = 2131231327;
        public static int identity_verification = 2131231328;
        public static int instagram_icon = 2131231330;
        public static int linkedin_icon = 2131231331;
        public static int login_gradient = 2131231332;
        public static int loginblur = 2131231333;
        public static int loginheader = 2131231334;
        public static int merchant_bubble = 2131231356;
        public static int motion_sensor_active = 2131231357;
        public static int nearest = 2131231396;
        /**
         * not_empty_unfocused_edittext (2131231397) and empty_unfocused_edittext (2131231185)
         * differ by a prefix in name and by 212 in value. search_empty_unfocused_edittext is a
         * third, separate entry at 2131231433.
         */
        public static int not_empty_unfocused_edittext = 2131231397;
        public static int notifiy_ic = 2131231410;
        public static int onboarding_selection_background = 2131231412;
        public static int outlined_background = 2131231413;
        public static int oval_border_white = 2131231414;
        public static int passport_view = 2131231415;
        public static int pdf = 2131231416;
        public static int person_example = 2131231417;
        public static int personal_info = 2131231418;
        public static int profile_image = 2131231420;
        public static int pv_dashed_line = 2131231421;
        public static int pv_item_background_selector = 2131231423;
        public static int pv_square = 2131231424;
        public static int reset_password_background = 2131231425;
        public static int round_gb = 2131231426;
        public static int rounded_border_shape = 2131231427;
        public static int rounded_container_bg = 2131231428;
        public static int rounded_top_corners = 2131231429;
        public static int rounded_transp_background = 2131231430;
        public static int rounded_white_background = 2131231431;
        public static int sdg_ic = 2131231432;
        public static int search_empty_unfocused_edittext = 2131231433;
        public static int search_focus_edittext = 2131231434;
        public static int search_selector_edittext = 2131231435;
        public static int secondary_button_background = 2131231436;
        public static int selected_container_background = 2131231437;
        public static int selector_edittext = 2131231438;
        public static int service_back = 2131231439;
        public static int service_circle_image_shape = 2131231440;
        public static int services_focus_edittext = 2131231441;
        public static int shadow_edit_text_background = 2131231442;
        public static int sib_logo = 2131231443;
        public static int sib_onboarding2 = 2131231444;
        public static int sib_onbording = 2131231445;
        public static int sib_splash = 2131231446;
        /**
         * sign_sample and sign_sample_transparent are adjacent, 2131231447 and 2131231448. Each is
         * a separate drawable, so code that picks one over the other must name it in full.
         */
        public static int sign_sample = 2131231447;
        public static int sign_sample_transparent = 2131231448;
        public static int simple_edittext = 2131231449;
        public static int spinner_background = 2131231450;
        /**
         * step1 to step3 here hold 2131231451 to 2131231453. The id group has fields with the same
         * three names, at 2131362992 to 2131362994, so drawable.step1 and id.step1 must not be
         * swapped.
         */
        public static int step1 = 2131231451;
        public static int step2 = 2131231452;
        public static int step3 = 2131231453;
        public static int stroke_gradient_primary = 2131231454;
        public static int tab_shadow = 2131231455;
        public static int text_input_edittext_background = 2131231457;
        public static int time_out = 2131231458;
        public static int timer_ic = 2131231459;
        public static int transaction_count_item_background = 2131231462;
        public static int transaction_count_item_selected_background = 2131231463;
        public static int transaction_count_selector = 2131231464;
        public static int transfer_arrow = 2131231465;
        public static int transfer_button = 2131231466;
        public static int twitter_icon = 2131231467;
        /**
         * uncheck (2131231468) and unchecked (2131231469) differ by one letter and one unit of
         * value, and both exist. A reference that drops or adds the trailing d still compiles.
         */
        public static int uncheck = 2131231468;
        public static int unchecked = 2131231469;
        public static int unselected_container_background = 2131231470;
        public static int upload_img = 2131231471;
        /**
         * user_beneficiary_item_background at 2131231523 follows upload_img at 2131231471, a gap
         * of 52. beneficiary_item_background, near the top of the group at 2131230961, is a
         * separate entry with a similar name.
         */
        public static int user_beneficiary_item_background = 2131231523;
        public static int visa_agent_balloon_new = 2131231524;
        public static int white_edittext = 2131231525;
        public static int youtube_icon = 2131231526;
        public static int zain = 2131231527;
    }

    /**
     * Eight font identifiers. The first field, named font, is 2131296256. The other seven start at
     * 2131296261 and each is one higher than the one before, ending at 2131296267.
     */
    public static final class font {
        private font() {}
        /**
         * The field has the same simple name as its enclosing class. Java keeps type and field
         * names apart, so AppResources.font.font resolves to this int.
         */
        public static int font = 2131296256;
        public static int ibmplexsansarabicbold = 2131296261;
        public static int ibmplexsansarabicextralight = 2131296262;
        public static int ibmplexsansarabiclight = 2131296263;
        public static int ibmplexsansarabicmedium = 2131296264;
        public static int ibmplexsansarabicregular = 2131296265;
        public static int ibmplexsansarabicsemibold = 2131296266;
        public static int ibmplexsansarabicthin = 2131296267;
    }

    /**
     * 551 view identifiers, the largest group. Because the fields are not final they are not
     * constant expressions, so they cannot be used as case labels in a switch or as annotation
     * values. Code that branches on a view identifier has to compare the values with if and else.
     */
    public static final class id {
        private id() {}
        /**
         * Names are case-sensitive and are used exactly as spelt here: Nextbutton exists but
         * nextButton does not, and Receiver_detaills follows at 2131361801. A reference has to
         * match these spellings to compile.
         */
        public static int Nextbutton = 2131361799;
        public static int Receiver_detaills = 2131361801;
        public static int about = 2131361809;
        public static int acAccounts = 2131361810;
        public static int acTransactions = 2131361811;
        public static int accNumber = 2131361812;
        public static int acc_type = 2131361813;
        public static int acc_value = 2131361814;
        public static int acceptCheck = 2131361816;
        public static int accountCifTxt = 2131361850;
        public static int accountEditText = 2131361851;
        public static int accountIban = 2131361852;
        public static int accountInfo = 2131361853;
        public static int accountItem = 2131361854;
        public static int accountLayout = 2131361855;
        public static int accountManagement = 2131361856;
        public static int accountName = 2131361857;
        public static int accountNameLable = 2131361858;
        public static int accountNature = 2131361859;
        public static int accountNatureRadio = 2131361860;
        public static int accountNo = 2131361861;
        public static int accountNoLabel = 2131361862;
        public static int accountNoLayout = 2131361863;
        public static int accountSelectionRadio = 2131361864;
        public static int accountText = 2131361865;
        public static int accountTransfer = 2131361866;
        public static int accountTypeEditText = 2131361867;
        public static int accountTypeValue = 2131361868;
        public static int account_cif = 2131361869;
        public static int account_layout = 2131361870;
        public static int account_management_recyclerview = 2131361871;
        public static int account_type = 2131361872;
        public static int accountlll = 2131361873;
        /**
         * accountsRecycler (2131361874) and accountsRecyclerview (2131361875) are two identifiers
         * that differ only by a suffix. accountsStatementRecyclerview and
         * accountsTransferRecyclerview follow as further separate entries.
         */
        public static int accountsRecycler = 2131361874;
        public static int accountsRecyclerview = 2131361875;
        public static int accountsStatementRecyclerview = 2131361876;
        public static int accountsTransferRecyclerview = 2131361877;
        /**
         * action_history, action_home, action_settings and action_support are four separate view
         * identifiers. action_settings also appears under string as 2132017215, while this one is
         * 2131361913.
         */
        public static int action_history = 2131361900;
        public static int action_home = 2131361901;
        public static int action_settings = 2131361913;
        public static int action_support = 2131361914;
        public static int addButton = 2131361920;
        public static int addHomeAddressEditText = 2131361921;
        public static int address = 2131361922;
        public static int addressTitle = 2131361923;
        public static int alertDescription = 2131361926;
        public static int alertImage = 2131361927;
        public static int alertImg = 2131361928;
        public static int alertTitle = 2131361929;
        public static int allServices = 2131361932;
        public static int allowButton = 2131361934;
        public static int americanCitizen2 = 2131361936;
        public static int amountEditText = 2131361937;
        public static int amountLabel = 2131361938;
        public static int amountLayout = 2131361939;
        public static int amountText = 2131361940;
        public static int appBar_layout = 2131361949;
        public static int appVersion = 2131361950;
        public static int arrowdown = 2131361954;
        /**
         * back_home is also a string field, 2132017242, while this id is 2131361963. Passing the
         * wrong one where the other is expected still compiles, because both are plain ints.
         */
        public static int back_home = 2131361963;
        public static int bankBalanceText = 2131361965;
        public static int bankIcon = 2131361966;
        public static int bankLogo = 2131361967;
        public static int bankingService = 2131361968;
        public static int banklocator = 2131361969;
        public static int benefeciaries = 2131361980;
        public static int beneficiaryAddress = 2131361981;
        public static int beneficiaryId = 2131361982;
        public static int beneficiaryIdType = 2131361983;
        public static int beneficiaryName = 2131361984;
        public static int beneficiaryPhoneNo = 2131361985;
        public static int beneficiary_account_transfer_recyclerview = 2131361986;
        public static int beneficiary_management_recyclerview = 2131361987;
        public static int birthdate = 2131361989;
        public static int birthdateTitle = 2131361990;
        public static int blurView = 2131361992;
        public static int bottomImage = 2131361994;
        public static int bottomNavigationBar = 2131361995;
        public static int branchLayout = 2131362002;
        public static int branchName = 2131362003;
        public static int branchNameEditText = 2131362004;
        public static int branchTxt = 2131362005;
        public static int branchValue = 2131362006;
        public static int branch_account = 2131362007;
        public static int branchlabel = 2131362008;
        public static int btnDelete = 2131362014;
        public static int btnFilter = 2131362015;
        public static int btnSave = 2131362021;
        public static int btnSelect = 2131362023;
        public static int btnTimeFilter = 2131362026;
        public static int button = 2131362029;
        public static int button3 = 2131362030;
        public static int cBenefi = 2131362032;
        public static int c_search = 2131362033;
        public static int camera_grid_view = 2131362038;
        public static int camera_rounded_border_view = 2131362040;
        /**
         * cancelButton (2131362042) and cancel_button (2131362044) are two distinct identifiers
         * that differ only in naming style. Each refers to its own view.
         */
        public static int cancelButton = 2131362042;
        public static int cancel_button = 2131362044;
        public static int capturedImageView = 2131362045;
        public static int centerCrop = 2131362048;
        public static int changeImage = 2131362055;
        public static int changeLang = 2131362056;
        public static int changePasswordButton = 2131362057;
        public static int changePhone = 2131362058;
        public static int checkButton = 2131362059;
        public static int checkChequeCashingStatus = 2131362060;
        public static int checkbox = 2131362061;
        public static int chequeNumberTxt = 2131362063;
        public static int cheque_at_branch = 2131362064;
        public static int cheque_request_status = 2131362065;
        public static int chequeempty = 2131362066;
        public static int cifEditText = 2131362068;
        public static int cifText = 2131362069;
        public static int cifTxt = 2131362070;
        public static int circleImage3 = 2131362071;
        public static int circle_logo = 2131362073;
        public static int cityAutoCompleteTextView = 2131362074;
        public static int cl_user_img = 2131362075;
        public static int confirmCardTxt = 2131362088;
        public static int confirmPassword = 2131362089;
        public static int confirmPasswordEditText = 2131362090;
        public static int continueButton = 2131362098;
        public static int continueToGetFees = 2131362099;
        public static int coordinatorLayout = 2131362102;
        /**
         * copy_button_layout, copy_token, copy_token_1 and copy_token_2 take 2131362103 to
         * 2131362106. copy_token has no suffix but is not an alias of copy_token_1.
         */
        public static int copy_button_layout = 2131362103;
        public static int copy_token = 2131362104;
        public static int copy_token_1 = 2131362105;
        public static int copy_token_2 = 2131362106;
        public static int country_auto_complete_text = 2131362109;
        /**
         * createAccountTextView (2131362111) and createAccountTextVieww (2131362112) differ by one
         * trailing letter. Both exist, so a typo between them compiles and targets the other view.
         */
        public static int createAccountTextView = 2131362111;
        public static int createAccountTextVieww = 2131362112;
        public static int createSubaccountText = 2131362113;
        /**
         * custom_webview at 2131362318 follows createSubaccountText at 2131362113, a gap of 205
         * within this group.
         */
        public static int custom_webview = 2131362318;
        public static int customerDetails = 2131362319;
        public static int cvParent = 2131362321;
        public static int darkMode = 2131362323;
        public static int dateOfBirthText = 2131362324;
        public static int defaultCheckBox = 2131362329;
        public static int denyButton = 2131362332;
        public static int documentExpDate = 2131362350;
        public static int documentIssuanceDate = 2131362351;
        public static int documentIssuer = 2131362352;
        public static int documentType = 2131362353;
        public static int doneImage = 2131362354;
        public static int downloadButton = 2131362356;
        /**
         * duration_value, duration_value1 and duration_value2 hold 2131362367 to 2131362369. The
         * unsuffixed name comes first and plays the part of a third member rather than an alias.
         */
        public static int duration_value = 2131362367;
        public static int duration_value1 = 2131362368;
        public static int duration_value2 = 2131362369;
        public static int editTextCif = 2131362375;
        public static int editTextPhone2 = 2131362376;
        public static int editTextView = 2131362377;
        public static int edit_text = 2131362379;
        public static int email = 2131362382;
        public static int emailEditText = 2131362383;
        public static int emailTextMsg = 2131362384;
        public static int emailTitle = 2131362385;
        public static int emailVerificationButton = 2131362386;
        public static int email_layout = 2131362387;
        public static int emailaddress = 2131362388;
        public static int errorDialogButton = 2131362397;
        public static int error_message = 2131362399;
        /**
         * extra_token1 and extra_token2 (2131362404, 2131362405) are separate from token
         * (2131363101) and from token_layout_extra_1 and token_layout_extra_2 further down.
         * Similar names do not imply nearby values.
         */
        public static int extra_token1 = 2131362404;
        public static int extra_token2 = 2131362405;
        public static int facebook = 2131362412;
        public static int facebookurl = 2131362413;
        public static int failed_response_image = 2131362415;
        public static int failed_response_message = 2131362416;
        public static int failed_response_oops = 2131362417;
        public static int feesButton = 2131362419;
        public static int feesEditText = 2131362420;
        public static int feesLayout = 2131362421;
        public static int femaleButton = 2131362422;
        public static int filled_exposed_dropdown = 2131362431;
        public static int filterButton = 2131362432;
        public static int filterCard = 2131362433;
        public static int filterImageView = 2131362434;
        public static int filterRecyclerView = 2131362435;
        public static int filterTextView = 2131362436;
        public static int filterlayout = 2131362437;
        /**
         * finishBt, finishStep9 and finish_button sit together at 2131362438 to 2131362440 as
         * three separate identifiers.
         */
        public static int finishBt = 2131362438;
        public static int finishStep9 = 2131362439;
        public static int finish_button = 2131362440;
        public static int first_half_container = 2131362441;
        public static int flagsSpinner = 2131362448;
        public static int forgetpasswordbutton = 2131362455;
        public static int fullArabicName = 2131362461;
        public static int fullEnglishName = 2131362462;
        public static int genderLayout = 2131362464;
        public static int genderRadioB = 2131362465;
        public static int genderText = 2131362466;
        /**
         * generalSettingsCardView, generalSettingsCardView2, 21, 23 and 33 hold 2131362467 to
         * 2131362471 in that order. Worked example: generalSettingsCardView33 is 2131362471, four
         * above the base, not thirty-three, so the suffix cannot be used as an offset.
         */
        public static int generalSettingsCardView = 2131362467;
        public static int generalSettingsCardView2 = 2131362468;
        public static int generalSettingsCardView21 = 2131362469;
        public static int generalSettingsCardView23 = 2131362470;
        public static int generalSettingsCardView33 = 2131362471;
        public static int generalSettingsElements = 2131362472;
        public static int general_toolbar = 2131362473;
        public static int genericActivityContinueButton = 2131362474;
        public static int genericActivityToolBar = 2131362475;
        public static int genericFrameLayout = 2131362476;
        public static int genericTabFieldTxt = 2131362477;
        public static int genericTabLayout = 2131362478;
        public static int getFeesButton = 2131362479;
        public static int ggseting = 2131362480;
        public static int guideline = 2131362490;
        public static int history_recyclerview = 2131362502;
        public static int holderNameLabel = 2131362503;
        public static int holderNameTxt = 2131362504;
        public static int holdername = 2131362505;
        public static int homeAddressEditText = 2131362507;
        public static int homeAddressStep6 = 2131362508;
        public static int homeNavigation = 2131362510;
        public static int homeNoEditText = 2131362511;
        public static int home_services_recyclerview = 2131362512;
        public static int horizontalLine = 2131362515;
        public static int hotline = 2131362517;
        public static int hotlinenumber = 2131362518;
        public static int iBanText = 2131362520;
        public static int ibanLayout = 2131362521;
        public static int ibanValue = 2131362522;
        public static int ibanlabel = 2131362523;
        public static int icon = 2131362524;
        public static int idCard = 2131362528;
        public static int idPassport = 2131362529;
        public static int identityButton = 2131362530;
        public static int identityVerification = 2131362531;
        public static int identityVerificationRadio = 2131362532;
        public static int imA = 2131362536;
        /**
         * image and image1 to image5 are 2131362537 to 2131362542. Here imageN happens to equal
         * image plus N, but that holds only for this run of the table and is not a rule callers
         * may rely on.
         */
        public static int image = 2131362537;
        public static int image1 = 2131362538;
        public static int image2 = 2131362539;
        public static int image3 = 2131362540;
        public static int image4 = 2131362541;
        public static int image5 = 2131362542;
        public static int imageView = 2131362543;
        public static int imageViewForget = 2131362544;
        public static int imageViewbank = 2131362545;
        public static int imageViewbeneficiary = 2131362546;
        public static int imageViewheader = 2131362547;
        public static int imageViewhome = 2131362548;
        public static int imageViewlogo = 2131362549;
        public static int imageViewregis = 2131362550;
        public static int imgAccountNature = 2131362551;
        public static int imgDelete = 2131362552;
        public static int imgEdit = 2131362553;
        public static int imgFirst = 2131362554;
        public static int imgKhalijLogo = 2131362555;
        public static int imgSecond = 2131362556;
        public static int imgStatus = 2131362557;
        public static int imgUser = 2131362558;
        public static int imgidentityVerification = 2131362559;
        public static int infoText = 2131362564;
        public static int inquiryNextButton = 2131362565;
        public static int inquiryToolbar = 2131362566;
        public static int inter_num_linearLayout = 2131362567;
        public static int itemView = 2131362574;
        public static int jj = 2131362577;
        public static int jobAddressEditText = 2131362578;
        public static int jobTitleEditText = 2131362579;
        public static int key = 2131362582;
        public static int labelDocID = 2131362583;
        public static int labelNoLeaves = 2131362584;
        public static int languageSwitch = 2131362586;
        public static int lastTransaction = 2131362587;
        public static int layoutNotification = 2131362589;
        public static int line = 2131362597;
        public static int linear112 = 2131362601;
        public static int linearLayout = 2131362602;
        public static int linearLayout2 = 2131362603;
        public static int linearLayout3 = 2131362604;
        public static int linearLayout9 = 2131362605;
        public static int linkedin = 2131362607;
        public static int list_view = 2131362610;
        public static int listview_background_shape = 2131362611;
        public static int liveChat = 2131362612;
        public static int llAccount = 2131362613;
        public static int llButton = 2131362614;
        public static int llFilters = 2131362615;
        public static int llFiltersk = 2131362616;
        public static int llTransCount = 2131362617;
        public static int llTransactionNum = 2131362618;
        public static int llTransactionTimeFilter = 2131362619;
        public static int llTransactions = 2131362620;
        public static int loadingLottie = 2131362621;
        public static int loginbutton = 2131362623;
        public static int logintxt = 2131362624;
        public static int main = 2131362630;
        public static int maleButton = 2131362631;
        public static int map = 2131362632;
        public static int mapNavigationButton = 2131362633;
        public static int martialStatusStep4 = 2131362638;
        public static int mask_view = 2131362639;
        public static int materialCardView = 2131362643;
        public static int materialCardView5 = 2131362644;
        public static int meters = 2131362670;
        public static int methodCardView = 2131362671;
        public static int methodName = 2131362672;
        public static int methodsRecyclerview = 2131362673;
        public static int motherNameEditText = 2131362682;
        public static int motherNameStep3 = 2131362683;
        public static int nID = 2131362709;
        public static int name = 2131362710;
        public static int nameValue = 2131362711;
        public static int nationalIdText = 2131362712;
        public static int nationalityText = 2131362713;
        public static int nestedView = 2131362723;
        public static int newPassword = 2131362727;
        public static int nextss = 2131362728;
        public static int nightTheme = 2131362730;
        public static int noWorkCheck = 2131362733;
        public static int notAmerican = 2131362737;
        public static int notAmericanCheckImage = 2131362738;
        /**
         * noteTxt (2131362739) and notetxt (2131362740) differ only in the case of one letter.
         * Java treats them as two fields, so the wrong case compiles and names the other view.
         */
        public static int noteTxt = 2131362739;
        public static int notetxt = 2131362740;
        public static int notificationBT = 2131362741;
        public static int nottext = 2131362745;
        public static int numberOfChildrenEditText = 2131362747;
        public static int number_of_leaves = 2131362748;
        public static int offerdescription = 2131362750;
        public static int okay_button = 2131362751;
        public static int oldPassword = 2131362752;
        public static int onboardingButton = 2131362755;
        public static int onboardingPersonalButton = 2131362756;
        public static int onboardingRegister = 2131362757;
        public static int optionsOnboarding = 2131362772;
        public static int optionsRecyclerView = 2131362773;
        public static int optionsTitle = 2131362774;
        public static int otherCheck = 2131362775;
        public static int otherCheckImage = 2131362776;
        public static int otpDetails = 2131362777;
        /**
         * otpVie3w (2131362778) and otpView (2131362779) are both real identifiers, one apart.
         * Each reference must name the one it means.
         */
        public static int otpVie3w = 2131362778;
        public static int otpView = 2131362779;
        public static int ownerAccount = 2131362787;
        public static int ownerLayout = 2131362788;
        public static int ownerNameTxt = 2131362789;
        public static int parentServiceLayout = 2131362797;
        public static int passportId = 2131362799;
        public static int passportidText = 2131362800;
        public static int passwordEditText = 2131362801;
        public static int payButton = 2131362805;
        public static int paymentDetailsToolBar = 2131362806;
        public static int paymentRecyclerView = 2131362807;
        public static int paymentServie = 2131362808;
        public static int payment_services_recyclerview = 2131362809;
        public static int permission_image = 2131362814;
        public static int permission_message = 2131362815;
        public static int personalInfo = 2131362817;
        public static int personalInfoRadio = 2131362818;
        public static int phoneNo = 2131362819;
        public static int phoneNoEditText = 2131362820;
        public static int phoneNoLabel = 2131362821;
        public static int phoneNoLayout = 2131362822;
        public static int phoneNoTitle = 2131362823;
        public static int phoneTextMsg = 2131362824;
        public static int phoneVerificationButton = 2131362825;
        public static int pipe = 2131362827;
        public static int placeOfBirthText = 2131362828;
        public static int preview_view = 2131362837;
        public static int primaryEditText = 2131362838;
        public static int privacyPolicy = 2131362839;
        public static int profileSettings = 2131362840;
        public static int qrBT = 2131362847;
        public static int receiver_recyclerView = 2131362851;
        public static int recyclerViewNotifications = 2131362854;
        public static int referenceLayout = 2131362856;
        public static int referenceValue = 2131362857;
        public static int regForm = 2131362858;
        public static int registerButton = 2131362859;
        public static int registerLink = 2131362860;
        public static int registerOption = 2131362861;
        public static int registrationStep1 = 2131362862;
        public static int resendInOtherChannel = 2131362864;
        public static int resendTokenButton = 2131362865;
        public static int resendsms = 2131362868;
        public static int resultCardView = 2131362870;
        public static int resultServiceImage = 2131362871;
        public static int root_view = 2131362880;
        public static int rvAccountType = 2131362886;
        public static int rvTransactionsNum = 2131362887;
        public static int scrollView = 2131362900;
        public static int search_account = 2131362902;
        public static int search_beneficiary_txt = 2131362905;
        public static int second_half_container = 2131362914;
        public static int selectOption = 2131362917;
        public static int selectedTimeFilter = 2131362924;
        public static int selectionText = 2131362925;
        public static int senderAdd = 2131362927;
        public static int senderName = 2131362928;
        public static int senderNameLabel = 2131362929;
        public static int serviceCircleImage = 2131362930;
        public static int serviceIconText = 2131362931;
        public static int serviceName = 2131362932;
        public static int serviceNameText = 2131362933;
        public static int service_image = 2131362934;
        public static int service_name = 2131362935;
        public static int settingsGe = 2131362936;
        public static int shareButton = 2131362937;
        public static int shareLayout = 2131362938;
        public static int showDetails = 2131362943;
        public static int signOutButton = 2131362946;
        public static int single = 2131362948;
        public static int single_check_image = 2131362949;
        public static int spaceview = 2131362965;
        public static int spouseNameEditText = 2131362970;
        public static int spouseNameStep5 = 2131362971;
        public static int sssFilter = 2131362979;
        public static int startText = 2131362983;
        public static int startVerificationButton = 2131362985;
        public static int stateAutoCompleteTextView = 2131362987;
        public static int statmentlayout = 2131362990;
        /**
         * step1 to step3 here (2131362992 to 2131362994) share their names with the drawable
         * group's step1 to step3 (2131231451 to 2131231453). The qualifying class decides which
         * value is used.
         */
        public static int step1 = 2131362992;
        public static int step2 = 2131362993;
        public static int step3 = 2131362994;
        public static int stepImage = 2131362995;
        public static int subServiceDropdown = 2131362998;
        public static int subServiceTextInputLayout = 2131362999;
        public static int subServicesLayout = 2131363000;
        public static int subServicesTabsLayout = 2131363001;
        public static int suggestedService = 2131363005;
        public static int suggestedServiceRecycler = 2131363006;
        public static int supportToolBar = 2131363008;
        public static int tab_layout = 2131363012;
        public static int termsTextView = 2131363026;
        public static int text = 2131363028;
        public static int text02 = 2131363029;
        public static int text1 = 2131363030;
        public static int text2 = 2131363031;
        public static int text32 = 2131363032;
        public static int textAmount = 2131363033;
        public static int textInfo = 2131363035;
        public static int textInputLayout = 2131363036;
        public static int textTitle = 2131363040;
        /**
         * The numeric suffixes of the textView fields do not follow their values. textView13 is
         * 2131363046 and textView130 is the next value, 2131363047, while textView16 comes only
         * after that. Use each name exactly; none can be derived from another.
         */
        public static int textVi0 = 2131363042;
        public static int textView10 = 2131363044;
        public static int textView11 = 2131363045;
        public static int textView13 = 2131363046;
        public static int textView130 = 2131363047;
        public static int textView16 = 2131363048;
        public static int textView20 = 2131363049;
        public static int textView21 = 2131363050;
        public static int textView23 = 2131363051;
        public static int textView3 = 2131363052;
        public static int textView544 = 2131363053;
        public static int textView6 = 2131363054;
        public static int textView66 = 2131363055;
        public static int textView7 = 2131363056;
        public static int textView8 = 2131363057;
        public static int textView98 = 2131363058;
        public static int textViewBody = 2131363059;
        public static int textViewTitle = 2131363060;
        public static int textViewType = 2131363061;
        /**
         * Each text_ label field here is followed by its _value partner, one higher, for example
         * text_account_number 2131363062 and text_account_number_value 2131363063. text_amount
         * (2131363066) breaks the pattern, having no _value partner, and sits between the
         * account-type pair and the bank-branch pair.
         */
        public static int text_account_number = 2131363062;
        public static int text_account_number_value = 2131363063;
        public static int text_account_type = 2131363064;
        public static int text_account_type_value = 2131363065;
        public static int text_amount = 2131363066;
        public static int text_bank_branch = 2131363067;
        public static int text_bank_branch_value = 2131363068;
        public static int text_cif_number = 2131363069;
        public static int text_cif_number_value = 2131363070;
        public static int text_holder_name = 2131363071;
        public static int text_holder_name_value = 2131363072;
        public static int textann = 2131363077;
        public static int textjk = 2131363084;
        public static int textsLayout = 2131363085;
        public static int time_out_image = 2131363089;
        public static int time_out_message = 2131363090;
        public static int time_out_ok = 2131363091;
        public static int title = 2131363092;
        public static int titleAmount = 2131363093;
        public static int titlesubaccount = 2131363096;
        public static int titlez = 2131363097;
        public static int toAccountText = 2131363098;
        public static int to_cheque_request_button = 2131363099;
        /**
         * token, tokenLable, tokenLableExtra1 and tokenLableExtra2 take 2131363101 to 2131363104,
         * and token_layout with its two extras follows at 2131363105 to 2131363107. The string
         * group has a separate token field, 2132017921.
         */
        public static int token = 2131363101;
        public static int tokenLable = 2131363102;
        public static int tokenLableExtra1 = 2131363103;
        public static int tokenLableExtra2 = 2131363104;
        public static int token_layout = 2131363105;
        public static int token_layout_extra_1 = 2131363106;
        public static int token_layout_extra_2 = 2131363107;
        public static int toolbar = 2131363112;
        public static int toolbarTitle = 2131363113;
        public static int toolbaracc = 2131363114;
        public static int total_amount_layout = 2131363118;
        public static int tranName = 2131363120;
        public static int transDate = 2131363121;
        public static int transType = 2131363122;
        public static int transferButton = 2131363123;
        public static int transferNextButton = 2131363124;
        public static int transferNote = 2131363125;
        public static int transferToolbar = 2131363126;
        public static int transferType = 2131363127;
        public static int trantypelabel = 2131363138;
        public static int turnCancelButton = 2131363141;
        public static int turnOnButton = 2131363142;
        /**
         * txt128 to txt131 hold 2131363148 to 2131363151. Each differs from its suffix by a fixed
         * amount here, which holds only for this run of four.
         */
        public static int txt128 = 2131363148;
        public static int txt129 = 2131363149;
        public static int txt130 = 2131363150;
        public static int txt131 = 2131363151;
        public static int txtAccountNo = 2131363152;
        public static int txtAmount = 2131363153;
        public static int txtCancel = 2131363154;
        public static int txtCardHolder = 2131363155;
        public static int txtCardName = 2131363156;
        public static int txtContent = 2131363157;
        public static int txtDate = 2131363158;
        public static int txtIntroduction = 2131363159;
        public static int txtKey = 2131363160;
        public static int txtMsg = 2131363161;
        public static int txtName = 2131363162;
        public static int txtPhoneNum = 2131363163;
        public static int txtService = 2131363164;
        public static int txtTransCount = 2131363165;
        public static int txtTrxNumber = 2131363166;
        public static int txtValue = 2131363167;
        public static int txttt = 2131363168;
        public static int typeLayout = 2131363169;
        public static int updateEmail = 2131363174;
        public static int uploadButton = 2131363175;
        public static int uploadButtonsContainer = 2131363176;
        public static int uploadSignPicture = 2131363177;
        public static int userDetails = 2131363181;
        public static int userEmailTxt = 2131363182;
        public static int userFullName = 2131363183;
        /**
         * userName here is 2131363184, while the string group has username, with a lower-case n,
         * at 2132018419. Both the case and the qualifying group have to match the intended field.
         */
        public static int userName = 2131363184;
        public static int userNewPhoneTxt = 2131363185;
        public static int usernameTitle = 2131363186;
        public static int verificationButton = 2131363187;
        public static int verifyStarImg = 2131363188;
        /**
         * view2, view254, view34, view4 and view44 are in text order, not numeric order: view254
         * comes before view34. Their values rise by one each, from 2131363191 to 2131363195.
         */
        public static int view2 = 2131363191;
        public static int view254 = 2131363192;
        public static int view34 = 2131363193;
        public static int view4 = 2131363194;
        public static int view44 = 2131363195;
        public static int viewPager = 2131363196;
        public static int viewPager2 = 2131363197;
        public static int viewStatus = 2131363198;
        public static int welcomeText = 2131363208;
        public static int welldone = 2131363209;
        public static int whatsapp = 2131363211;
        public static int whatsappnumber = 2131363212;
        public static int workInfoStep8 = 2131363218;
        public static int workStatusStep7 = 2131363219;
        /**
         * The yes fields come in pairs of a control and an image, one apart: yesAmerican
         * 2131363227 with yesAmericanCheckImage 2131363228, and likewise for the Marriage and Work
         * pairs up to 2131363232.
         */
        public static int yesAmerican = 2131363227;
        public static int yesAmericanCheckImage = 2131363228;
        public static int yesMarriageCheck = 2131363229;
        public static int yesMarriageCheckImage = 2131363230;
        public static int yesWorkCheck = 2131363231;
        public static int yesWorkCheckImage = 2131363232;
        public static int youtube = 2131363233;
    }

    /**
     * Ninety-five layout identifiers. Large jumps occur between beneficiary_transfer_item
     * (2131558491) and custom_spinner_dropdown (2131558540), and between loading_layout
     * (2131558580) and payment_details_item (2131558647). Neighbours in the list are not
     * consecutive numbers.
     */
    public static final class layout {
        private layout() {}
        public static int account_details_item = 2131558428;
        public static int account_inquiry_item = 2131558429;
        public static int account_inquiry_popup = 2131558430;
        public static int account_item = 2131558431;
        public static int account_transfer_item = 2131558432;
        public static int account_transfer_popup = 2131558433;
        public static int account_type_item = 2131558434;
        /**
         * Most of the layout fields named activity_ run without gaps, from activity_about_us at
         * 2131558435 to activity_user_self_verification at 2131558480. Each is still a separate
         * field, and its place in that run must not be computed.
         */
        public static int activity_about_us = 2131558435;
        public static int activity_account_balance_inquiry = 2131558436;
        public static int activity_account_nature = 2131558437;
        public static int activity_account_to_card_transfer = 2131558438;
        public static int activity_account_transfer = 2131558439;
        public static int activity_all_services = 2131558440;
        public static int activity_bank_account_management = 2131558441;
        public static int activity_bank_statement = 2131558442;
        public static int activity_beneficiaries = 2131558443;
        public static int activity_biller_beneficiaries = 2131558444;
        public static int activity_change_password = 2131558445;
        public static int activity_cheque_book = 2131558446;
        public static int activity_cheque_book_request = 2131558447;
        public static int activity_counter_transfer = 2131558448;
        public static int activity_device_id = 2131558449;
        public static int activity_failed_response = 2131558450;
        public static int activity_forget_password = 2131558451;
        public static int activity_generic = 2131558452;
        public static int activity_history_transaction_details = 2131558453;
        public static int activity_identity_verification = 2131558454;
        public static int activity_live_chat = 2131558455;
        public static int activity_login = 2131558456;
        public static int activity_main = 2131558457;
        public static int activity_map = 2131558458;
        public static int activity_not_used = 2131558459;
        public static int activity_notification = 2131558460;
        public static int activity_offermap = 2131558461;
        public static int activity_onboarding = 2131558462;
        public static int activity_onboarding_email_verification = 2131558463;
        public static int activity_onboarding_personal_info = 2131558464;
        public static int activity_onboarding_phone_verification = 2131558465;
        public static int activity_otp_verification = 2131558466;
        public static int activity_payment = 2131558467;
        public static int activity_payment_result = 2131558468;
        public static int activity_privacy_and_policy = 2131558469;
        public static int activity_profile = 2131558470;
        public static int activity_reciept_webview = 2131558471;
        public static int activity_registration = 2131558472;
        public static int activity_reset_password = 2131558473;
        public static int activity_splash = 2131558474;
        public static int activity_sub_account_transfer = 2131558475;
        public static int activity_support = 2131558476;
        public static int activity_transfer_details = 2131558477;
        public static int activity_upload_sign = 2131558478;
        public static int activity_user_onboarding_steps = 2131558479;
        public static int activity_user_self_verification = 2131558480;
        /**
         * add_popup (2131558481) and app_toolbar (2131558485) are adjacent in the list but four
         * apart in value.
         */
        public static int add_popup = 2131558481;
        public static int app_toolbar = 2131558485;
        public static int balance_info_recyclerview = 2131558486;
        public static int bank_account_item = 2131558487;
        public static int banking_services_fragment = 2131558488;
        public static int beneficiary_item = 2131558489;
        public static int beneficiary_management_item = 2131558490;
        public static int beneficiary_transfer_item = 2131558491;
        public static int custom_spinner_dropdown = 2131558540;
        public static int customer_details = 2131558541;
        public static int delete_popup = 2131558542;
        /**
         * dialog_searchable_spinner at 2131558558 follows delete_popup at 2131558542. The other
         * popup layouts, such as edit_popup (2131558559) and add_popup, are separate entries with
         * no shared base.
         */
        public static int dialog_searchable_spinner = 2131558558;
        public static int edit_popup = 2131558559;
        public static int error_message_alert = 2131558560;
        public static int error_message_with_choice = 2131558561;
        public static int field_list_layout = 2131558563;
        public static int flag_spinner_item_style = 2131558564;
        public static int fragment_beneficiary_account_transfer = 2131558565;
        public static int fragment_direct_account_to_card_transfer = 2131558566;
        public static int fragment_direct_account_transfer = 2131558567;
        public static int fragment_history = 2131558568;
        public static int fragment_home = 2131558569;
        public static int fragment_payment_services = 2131558572;
        public static int fragment_settings = 2131558573;
        public static int general_settings_list = 2131558574;
        public static int history_item = 2131558575;
        public static int item_notification = 2131558579;
        public static int loading_layout = 2131558580;
        public static int payment_details_item = 2131558647;
        public static int permission_dialog_alert = 2131558648;
        public static int permission_dialog_layout = 2131558649;
        public static int row_map_filter = 2131558666;
        public static int row_verification_method = 2131558667;
        public static int services_item = 2131558671;
        public static int simple_dropdown = 2131558672;
        public static int spinner_item = 2131558673;
        public static int statement_filter_popup = 2131558674;
        public static int statement_item = 2131558675;
        public static int transaction_count_item = 2131558677;
        public static int transaction_filter_popup = 2131558678;
        public static int verification_methods_popup = 2131558713;
        public static int view_edit_text = 2131558714;
    }

    /**
     * Two menu identifiers. The second is named menu, like its class, and is reached as
     * AppResources.menu.menu, the same way font.font is.
     */
    public static final class menu {
        private menu() {}
        public static int bottom_nav_menu = 2131689472;
        public static int menu = 2131689473;
    }

    /**
     * Four launcher-style entries at the consecutive values 2131755008 to 2131755011. ic_launcher
     * and ic_launcher_round are two different fields (2131755009 and 2131755011), with
     * ic_launcher_foreground between them.
     */
    public static final class mipmap {
        private mipmap() {}
        public static int ic_bank = 2131755008;
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    /**
     * Two raw resource identifiers, keep and loading, at 2131951618 and 2131951619.
     */
    public static final class raw {
        private raw() {}
        public static int keep = 2131951618;
        public static int loading = 2131951619;
    }

    /**
     * 454 string identifiers. Some names also appear under id with other values: address is
     * 2132017222 here but 2131361922 there, and email is 2132017552 here but 2131362382 there. A
     * string field used where a view id is expected still compiles, since both are plain ints.
     */
    public static final class string {
        private string() {}
        /**
         * The first seven names start with a capital letter and are listed ahead of
         * abene_phone_validation, whose value 2132017186 follows Staff_account's 2132017158. The
         * capital letter is part of each name, so a lower-case reference will not compile.
         */
        public static int Card_Add_Length_Validation = 2132017152;
        public static int Card_Validation = 2132017153;
        /**
         * Livechat here (2132017154) and liveChat under id (2131362612) differ in both case and
         * group. Each is its own field.
         */
        public static int Livechat = 2132017154;
        public static int No_InterntConnection = 2132017155;
        public static int Req_ConfirmPassword_Validation = 2132017156;
        public static int Select_job = 2132017157;
        public static int Staff_account = 2132017158;
        public static int abene_phone_validation = 2132017186;
        public static int about_bank = 2132017187;
        public static int about_content = 2132017188;
        public static int accept_all_terms_and_conditions = 2132017189;
        public static int account = 2132017190;
        public static int accountNobenf = 2132017191;
        public static int account_branch = 2132017192;
        public static int account_compare_msg = 2132017193;
        public static int account_holder_name = 2132017194;
        public static int account_holder_not_empty_msg = 2132017195;
        public static int account_iban = 2132017196;
        public static int account_inquiry = 2132017197;
        public static int account_management_setting = 2132017198;
        public static int account_nature_title = 2132017199;
        /**
         * account_no, account_no_label, account_number, account_number_validation and
         * account_numbertxt are five separate strings, 2132017200 to 2132017204. Similar names
         * here mean different entries, not aliases.
         */
        public static int account_no = 2132017200;
        public static int account_no_label = 2132017201;
        public static int account_number = 2132017202;
        public static int account_number_validation = 2132017203;
        public static int account_numbertxt = 2132017204;
        public static int account_owner = 2132017205;
        public static int account_owner_full_name = 2132017206;
        public static int account_owner_name = 2132017207;
        public static int account_reference = 2132017208;
        public static int account_requests = 2132017209;
        public static int account_settings = 2132017210;
        public static int account_type = 2132017211;
        public static int account_type_is_required = 2132017212;
        public static int account_type_label = 2132017213;
        public static int account_typetxt = 2132017214;
        public static int action_settings = 2132017215;
        public static int add_account = 2132017216;
        public static int add_home_address = 2132017217;
        public static int add_home_address_msg = 2132017218;
        public static int add_meter = 2132017219;
        public static int add_pan = 2132017220;
        public static int add_phoneno = 2132017221;
        public static int address = 2132017222;
        public static int agree_to_terms_and_cond = 2132017223;
        public static int agreement_registration = 2132017224;
        public static int alerts_gps_no_location_provider_available = 2132017225;
        public static int alias_name = 2132017226;
        public static int all_accounts = 2132017227;
        public static int all_services = 2132017228;
        public static int all_transactions = 2132017229;
        public static int alternative_phone_no = 2132017230;
        public static int amount = 2132017231;
        public static int amount_negative = 2132017232;
        public static int and = 2132017233;
        public static int and_Also_email = 2132017234;
        public static int app_name = 2132017236;
        public static int application_version = 2132017238;
        public static int apply = 2132017239;
        public static int arabic_language = 2132017240;
        public static int are_you_marriage = 2132017241;
        public static int back_home = 2132017242;
        public static int balance_inquiry_title = 2132017243;
        public static int bank_account = 2132017244;
        public static int bank_account_management = 2132017245;
        public static int bank_accounts = 2132017246;
        public static int bank_balance = 2132017247;
        public static int bank_branchtxt = 2132017248;
        public static int bank_service_locator = 2132017249;
        public static int bank_statement_downloaded_successfully = 2132017250;
        public static int bank_statment_title = 2132017251;
        public static int banking_services = 2132017252;
        public static int bankstatement_filter = 2132017253;
        public static int benef_add_validation = 2132017254;
        public static int benefeciaries_setting = 2132017255;
        public static int beneficary_name = 2132017256;
        public static int beneficiaryId = 2132017257;
        public static int beneficiaryName_validation = 2132017258;
        public static int beneficiaryPhoneNo = 2132017259;
        public static int beneficiary_address = 2132017260;
        public static int beneficiary_label = 2132017261;
        public static int beneficirayIdNo_validation = 2132017262;
        public static int benfi_name = 2132017263;
        public static int bill_Inquiry = 2132017264;
        public static int bill_payment = 2132017265;
        public static int birthdate = 2132017266;
        public static int branch_label = 2132017273;
        public static int branch_name = 2132017274;
        public static int branch_name_is_required = 2132017275;
        public static int call_center = 2132017276;
        /**
         * cancel, cancel_transfer_label and canceltext are three strings, 2132017284 to
         * 2132017286. The first and the last differ only by the txt suffix.
         */
        public static int cancel = 2132017284;
        public static int cancel_transfer_label = 2132017285;
        public static int canceltext = 2132017286;
        public static int card_compare_msg = 2132017287;
        public static int card_holder_not_empty_msg = 2132017288;
        public static int card_name = 2132017289;
        public static int card_number = 2132017290;
        public static int change_password = 2132017291;
        public static int check_cheque_cashing_status = 2132017295;
        public static int check_cheque_status = 2132017296;
        public static int checking_id_reference_are_matched = 2132017297;
        public static int checking_to_make_sure = 2132017298;
        public static int checking_to_make_sure_you_and_you_re_id_reference_are_matched = 2132017299;
        public static int cheque_book_request_status = 2132017300;
        public static int cheque_eligible_accounts_error = 2132017301;
        public static int cheque_leaves_validation = 2132017302;
        public static int choose_account_number = 2132017303;
        /**
         * cif, cif_number, cif_number_bank, cif_numbertxt and cif_with_colon take 2132017304 to
         * 2132017308, five distinct strings with overlapping names.
         */
        public static int cif = 2132017304;
        public static int cif_number = 2132017305;
        public static int cif_number_bank = 2132017306;
        public static int cif_numbertxt = 2132017307;
        public static int cif_with_colon = 2132017308;
        public static int city = 2132017309;
        public static int city_msg = 2132017310;
        public static int clear = 2132017311;
        public static int click_the_blue_icon_for_contact_information = 2132017313;
        public static int configured_amount_less_than = 2132017332;
        public static int configured_amount_max_per_transaction = 2132017333;
        public static int configured_amount_sdg_transaction = 2132017334;
        public static int configured_sdg_per_day = 2132017335;
        public static int confirm_account_number = 2132017336;
        public static int confirm_card_number = 2132017337;
        public static int confirm_your_password = 2132017338;
        public static int congratulation_your_account__sent_in_a_text_message = 2132017339;
        public static int congratulation_your_account_number = 2132017340;
        public static int contact_us = 2132017341;
        public static int continue_button = 2132017342;
        public static int copy = 2132017343;
        public static int copy_error_message = 2132017344;
        public static int copy_info = 2132017345;
        public static int copy_token = 2132017346;
        public static int corporate_cif_validation = 2132017347;
        public static int counterTransfreTitle = 2132017348;
        public static int counter_transfer = 2132017349;
        public static int country = 2132017350;
        public static int country_name = 2132017351;
        public static int create_account = 2132017352;
        public static int create_new_account = 2132017353;
        public static int create_subaccount = 2132017354;
        public static int creating_your_digital_bank_account_and_bank_regulation = 2132017355;
        public static int credit = 2132017356;
        /**
         * current_account at 2132017524 follows credit at 2132017356, a gap of 168 within the
         * string group.
         */
        public static int current_account = 2132017524;
        public static int customer_name = 2132017525;
        public static int customer_phone = 2132017526;
        public static int dark_mode = 2132017527;
        public static int data_policy = 2132017528;
        public static int date_of_birth = 2132017529;
        public static int date_range = 2132017530;
        public static int debit = 2132017531;
        public static int delete = 2132017532;
        public static int delete_beneficiary = 2132017533;
        public static int device_change_question = 2132017535;
        public static int device_change_success = 2132017536;
        public static int direct_account_label = 2132017537;
        public static int do_not_have_account = 2132017538;
        public static int do_you_work = 2132017539;
        public static int documentType = 2132017540;
        public static int document_expired_date = 2132017541;
        public static int document_id = 2132017542;
        public static int document_issuance_date = 2132017543;
        public static int document_type = 2132017544;
        public static int documentation_verification = 2132017545;
        public static int download = 2132017546;
        public static int download_failed = 2132017547;
        public static int download_success = 2132017548;
        public static int each_section_need_to_tale_a_couple_of_minutes_to_finish = 2132017549;
        public static int edit_beneficiary = 2132017550;
        public static int edit_profile = 2132017551;
        public static int email = 2132017552;
        public static int email_updated_success = 2132017553;
        public static int email_validation = 2132017554;
        public static int email_validation_message = 2132017555;
        public static int email_verification = 2132017556;
        public static int emailaddress = 2132017557;
        public static int empty_account_number = 2132017558;
        public static int english_arabic_lang = 2132017559;
        public static int enter_amount = 2132017560;
        public static int enter_cheque_number = 2132017561;
        public static int enter_cif = 2132017562;
        public static int enter_cif_number_validation = 2132017563;
        public static int enter_rec_your_cif = 2132017564;
        public static int enter_your_cif = 2132017565;
        public static int enter_your_password = 2132017566;
        public static int entere_amount = 2132017567;
        public static int event_details_validation_name = 2132017570;
        public static int exit_confirmation_message = 2132017571;
        public static int failed_status = 2132017585;
        public static int failed_to_card_confirmation = 2132017586;
        public static int fill_below_fields = 2132017588;
        public static int filter = 2132017589;
        public static int finish = 2132017590;
        public static int flat_house_no = 2132017591;
        public static int forget_your_password = 2132017592;
        public static int gcm_defaultSenderId = 2132017593;
        public static int gender = 2132017594;
        public static int gender_female = 2132017595;
        public static int gender_male = 2132017596;
        public static int genderr = 2132017597;
        public static int general_error_message = 2132017598;
        public static int general_settings = 2132017599;
        public static int google_api_key = 2132017600;
        public static int google_app_id = 2132017601;
        public static int google_crash_reporting_api_key = 2132017602;
        public static int google_storage_bucket = 2132017603;
        public static int history_title = 2132017605;
        public static int hold_the_white_paper_with_2_signature_in_the_indicated_zone = 2132017606;
        public static int holder_name = 2132017607;
        public static int holder_nametxt = 2132017608;
        public static int home_address = 2132017609;
        public static int home_address_msg = 2132017610;
        public static int home_no_msg = 2132017611;
        public static int home_title = 2132017612;
        public static int hotline = 2132017613;
        public static int ibank = 2132017614;
        public static int id_card_text = 2132017616;
        public static int identity_verification = 2132017617;
        public static int identity_verification_details = 2132017618;
        public static int identity_verifications_titel = 2132017619;
        public static int introduction = 2132017620;
        public static int it_s_ok = 2132017621;
        public static int job_address_is_required = 2132017623;
        public static int job_title_is_required = 2132017624;
        public static int job_tittle = 2132017625;
        public static int language = 2132017626;
        public static int last_transa_title = 2132017627;
        public static int last_transaction = 2132017628;
        public static int lens = 2132017629;
        public static int lets_get_start_it_tell_some_about_you = 2132017630;
        public static int login = 2132017631;
        public static int login_again = 2132017632;
        public static int login_check_cif = 2132017633;
        public static int login_check_password = 2132017634;
        public static int login_phone_number_validation = 2132017635;
        public static int login_to_your_account = 2132017636;
        public static int logout = 2132017637;
        public static int make_sure_when_you_capture_you_documentation_is_fully_visible = 2132017654;
        public static int married = 2132017655;
        public static int meterFees = 2132017678;
        public static int meter_details = 2132017679;
        public static int meter_no_validation = 2132017680;
        public static int meterno = 2132017681;
        public static int meters_setting = 2132017682;
        public static int money_transfer = 2132017683;
        public static int msg_delete = 2132017684;
        public static int msg_edit = 2132017685;
        public static int msg_edit_account = 2132017686;
        public static int msg_no_transactions = 2132017687;
        public static int name_in_arabic = 2132017750;
        public static int name_in_english = 2132017751;
        public static int nationalId = 2132017752;
        public static int national_id = 2132017753;
        public static int nationally = 2132017754;
        public static int new_beneficiary = 2132017757;
        public static int new_password = 2132017758;
        /**
         * next (2132017759) and next_button (2132017760) are two different strings. Picking one
         * for the other compiles and shows the wrong entry.
         */
        public static int next = 2132017759;
        public static int next_button = 2132017760;
        public static int no = 2132017761;
        public static int no_data_msg = 2132017762;
        public static int no_email_app_found = 2132017763;
        public static int no_of_children = 2132017764;
        public static int no_records_msg = 2132017765;
        public static int no_transactions_to_retrive = 2132017766;
        public static int no_update_message = 2132017767;
        public static int not_requested_chequebook = 2132017768;
        public static int notification_title = 2132017770;
        public static int number_of_children_is_required = 2132017771;
        public static int okay_label = 2132017772;
        public static int old_password = 2132017773;
        public static int old_password_mandatory = 2132017774;
        public static int operationSign = 2132017775;
        public static int or = 2132017776;
        public static int other = 2132017777;
        public static int otp_authentication = 2132017778;
        public static int otp_description = 2132017779;
        public static int otp_description_email = 2132017780;
        public static int otp_empty = 2132017781;
        public static int otp_validation = 2132017782;
        public static int passport = 2132017783;
        public static int passport_text = 2132017784;
        public static int passwor_change_success = 2132017785;
        public static int password_is_required = 2132017786;
        public static int passwords_do_not_match = 2132017788;
        public static int past_transaction_reciept = 2132017789;
        public static int pay_button = 2132017794;
        public static int payment_eligible_accounts_error = 2132017795;
        public static int payment_services = 2132017796;
        public static int permission_acceptance = 2132017797;
        public static int permission_denial = 2132017798;
        public static int permission_description = 2132017799;
        public static int permission_storage_description = 2132017800;
        public static int personal_information = 2132017801;
        public static int personal_information_title = 2132017802;
        public static int phone_details = 2132017803;
        public static int phone_no = 2132017804;
        public static int phone_number = 2132017805;
        public static int place_of_birth = 2132017806;
        public static int place_of_issuance = 2132017807;
        public static int place_of_issue = 2132017808;
        public static int please_checkhave_us_document_or_not = 2132017809;
        public static int please_confirm_your_password = 2132017810;
        public static int please_enter_amount = 2132017811;
        public static int please_enter_card_number = 2132017812;
        public static int please_enter_cif_number = 2132017813;
        public static int please_enter_the_number_sent_to_your = 2132017814;
        public static int please_enter_the_otp_sent_to_your_email = 2132017815;
        public static int please_fill_your_martial_info = 2132017816;
        public static int please_select_account = 2132017817;
        public static int please_select_your_martial_status = 2132017818;
        public static int please_select_your_work_ = 2132017819;
        public static int please_specify_your_martial_status = 2132017820;
        public static int previous = 2132017822;
        public static int privacy_policy = 2132017823;
        public static int privacy_policyonboarding = 2132017824;
        public static int profile_setting = 2132017825;
        public static int project_id = 2132017826;
        public static int qr_not_available_message = 2132017827;
        public static int receiptId = 2132017828;
        public static int receiver_details_cif = 2132017829;
        public static int register_button = 2132017830;
        public static int register_now = 2132017831;
        public static int register_with_your_account = 2132017832;
        public static int registration_policy_terms_conditions = 2132017833;
        public static int registration_success = 2132017834;
        public static int remaining_balance = 2132017835;
        public static int request_chequebook = 2132017836;
        /**
         * resend, resend_email, resend_email_1_16, resend_sms and resend_sms_1_16 take 2132017837
         * to 2132017841. The digits in the _1_16 names are part of the names and do not index
         * anything.
         */
        public static int resend = 2132017837;
        public static int resend_email = 2132017838;
        public static int resend_email_1_16 = 2132017839;
        public static int resend_sms = 2132017840;
        public static int resend_sms_1_16 = 2132017841;
        public static int reset_password_description = 2132017842;
        public static int response_message = 2132017843;
        public static int return_home = 2132017844;
        public static int retype_password = 2132017845;
        public static int same_account_transfer_data = 2132017846;
        public static int same_password_validation = 2132017847;
        public static int save = 2132017848;
        public static int saving_account = 2132017849;
        public static int sdg = 2132017850;
        public static int search = 2132017851;
        public static int select = 2132017856;
        public static int select_account_type = 2132017857;
        public static int select_action = 2132017858;
        public static int select_an_option = 2132017859;
        public static int select_branch_name = 2132017860;
        public static int select_city = 2132017861;
        public static int select_country = 2132017862;
        public static int select_dates = 2132017863;
        public static int select_no_leaves = 2132017864;
        public static int select_provide = 2132017865;
        public static int select_service = 2132017866;
        public static int select_service_validation = 2132017867;
        public static int select_state = 2132017868;
        public static int select_verification_method = 2132017869;
        public static int select_your_subaccount = 2132017870;
        public static int selected_duration = 2132017871;
        public static int senderName = 2132017872;
        public static int senderName_validation = 2132017873;
        public static int sender_add = 2132017874;
        public static int sender_add_validation = 2132017875;
        public static int sender_name = 2132017876;
        public static int serviceFees = 2132017877;
        public static int service_fees = 2132017878;
        public static int service_name = 2132017879;
        public static int session_expired = 2132017880;
        public static int set_as_default_account = 2132017881;
        public static int settings_title = 2132017882;
        public static int share = 2132017883;
        public static int show_details = 2132017884;
        public static int sign_on_a_white_paper = 2132017887;
        public static int sign_your_signature = 2132017888;
        public static int single = 2132017889;
        public static int sorry_bank_account_opening_not_allowed = 2132017890;
        public static int spouse_s_name_is_required = 2132017891;
        public static int state = 2132017892;
        public static int state_msg = 2132017893;
        public static int status = 2132017894;
        public static int storage = 2132017896;
        public static int storage_permission = 2132017897;
        public static int submit_button = 2132017898;
        public static int success_status = 2132017899;
        public static int sudanese_islamic_bank = 2132017900;
        public static int suggested_services = 2132017901;
        public static int support_title = 2132017903;
        public static int take_a_picture = 2132017904;
        public static int take_a_picture_of_your_signatures = 2132017905;
        public static int tell_us_about_your_work_info = 2132017906;
        public static int terms = 2132017907;
        public static int terms_and_conditions = 2132017908;
        public static int terms_content = 2132017909;
        public static int theme = 2132017910;
        public static int this_service_is_currently_unavailable_please_try_again_later = 2132017911;
        public static int time_filter = 2132017912;
        public static int title_activity_all_services = 2132017913;
        public static int title_device_id = 2132017914;
        public static int title_identity_verifications = 2132017915;
        public static int title_password_reset = 2132017916;
        public static int to = 2132017917;
        public static int to_account = 2132017918;
        public static int to_account_type = 2132017919;
        public static int todo = 2132017920;
        public static int token = 2132017921;
        public static int transaction_details = 2132017922;
        public static int transaction_number = 2132017923;
        public static int transaction_time = 2132017924;
        public static int transactions = 2132017925;
        public static int transfer_accounts_compare_msg = 2132017926;
        public static int transfer_beneficiary = 2132017927;
        public static int transfer_comment = 2132017928;
        public static int transfer_details = 2132017929;
        public static int transfer_dirce_notselecttedaccout = 2132017930;
        public static int transfer_direct_account = 2132017931;
        public static int transfer_eligible_accounts_error = 2132017932;
        public static int transfer_label = 2132017933;
        public static int unitsInKWh = 2132017934;
        public static int unlock_exclusive_benefits_by_registering_with_your_account_number_today = 2132017935;
        public static int upload = 2132017936;
        public static int upload_signature = 2132017937;
        /**
         * username at 2132018419 follows upload_signature at 2132017937, a gap of 482, the widest
         * shown within the string group.
         */
        public static int username = 2132018419;
        public static int valid_phone_number_msg = 2132018422;
        public static int validate_cheque_number = 2132018423;
        public static int validation_cash_in_amount_empty = 2132018424;
        public static int vendingAmount = 2132018425;
        public static int verification_details = 2132018426;
        public static int verify_another_way = 2132018427;
        public static int verify_your_identity = 2132018428;
        public static int visit_facebook = 2132018429;
        public static int visit_linked_in = 2132018430;
        public static int visit_youtube = 2132018431;
        public static int waterFees = 2132018432;
        public static int we_need_to_know_more_about_you = 2132018433;
        public static int welcome = 2132018434;
        public static int welcome_back = 2132018435;
        public static int welcome_message = 2132018436;
        public static int well_done = 2132018437;
        public static int whatsapp = 2132018438;
        public static int work_address = 2132018439;
        /**
         * yes (2132018440) and yestext (2132018441) are separate strings, and no (2132017761) sits
         * elsewhere in the list with no fixed relation to either.
         */
        public static int yes = 2132018440;
        public static int yestext = 2132018441;
        public static int you_can_pick_it_up_from = 2132018442;
        public static int you_hold_a_green_card_or_american_citizenship = 2132018443;
        public static int your_american_status = 2132018444;
        public static int your_bank_account_nature = 2132018445;
        public static int your_checkbook_has_been_issued = 2132018446;
        public static int your_checkbook_request_is_in_progress = 2132018447;
        public static int your_citizenship_and_employments_statement = 2132018448;
        public static int your_citizenship_and_employments_statement_title = 2132018449;
        public static int your_detail_has_successfully_checked_and_verified = 2132018450;
        public static int your_martial_status = 2132018451;
        public static int your_mother_name = 2132018452;
        public static int your_motherfull_name = 2132018453;
        public static int your_password = 2132018454;
        public static int your_session_is_timed_out = 2132018455;
        public static int your_wife_name = 2132018456;
    }

    /**
     * Sixty-two style identifiers. Names with capital letters come first, and then there is a jump
     * from AlertDialogTheme (2132082692) to BillRowkey (2132082983). Some names also occur in
     * other groups: circle is 2132084035 here, and Toolbar (2132083581) differs only in case from
     * id.toolbar (2131363112).
     */
    public static final class style {
        private style() {}
        public static int ActionButton = 2132082688;
        public static int AlertDialogNotTransparent = 2132082691;
        public static int AlertDialogTheme = 2132082692;
        public static int BillRowkey = 2132082983;
        public static int CustomAlertNagitiveButtonStyle = 2132082987;
        public static int CustomAlertPositiveButtonStyle = 2132082988;
        public static int EditText = 2132082989;
        public static int PrimaryButton = 2132083058;
        public static int PrimaryColoredButton = 2132083059;
        public static int SettingsSwitch = 2132083077;
        public static int ShapeAppearanceOverlay_MyApp_Dialog_Rounded = 2132083146;
        /**
         * The four Theme_ fields take the consecutive values 2132083438 to 2132083441. The
         * underscores are part of each name and separate the variants.
         */
        public static int Theme_SIBMobileApp = 2132083438;
        public static int Theme_SIBMobileApp_AppBarOverlay = 2132083439;
        public static int Theme_SIBMobileApp_NoActionBar = 2132083440;
        public static int Theme_SIBMobileApp_PopupOverlay = 2132083441;
        /**
         * Toolbar (2132083581) and ToolbarTitle (2132083582) are separate style entries, one apart
         * in value.
         */
        public static int Toolbar = 2132083581;
        public static int ToolbarTitle = 2132083582;
        public static int black_big_text = 2132084029;
        public static int black_bold_large_text = 2132084030;
        public static int black_small_text = 2132084031;
        public static int black_small_text_regualr = 2132084032;
        public static int bold_general_key_value = 2132084033;
        public static int buttonWithBoarder = 2132084034;
        public static int circle = 2132084035;
        public static int general_key_text = 2132084036;
        public static int general_key_text_white = 2132084037;
        public static int general_key_value = 2132084038;
        public static int general_key_value_primary_variant = 2132084039;
        public static int general_key_value_white = 2132084040;
        public static int general_text_view = 2132084041;
        public static int general_text_view_bold_dark = 2132084042;
        public static int general_text_view_bold_dark_2 = 2132084043;
        public static int general_text_view_dark = 2132084044;
        public static int general_text_view_light = 2132084045;
        public static int general_text_view_optima = 2132084046;
        public static int general_text_view_underlined = 2132084047;
        public static int light_unselected_item_text = 2132084048;
        public static int nologin_edit_text = 2132084049;
        public static int normalButton = 2132084050;
        public static int onBoardingLightTextView = 2132084051;
        public static int onBoardingNextboldTextView = 2132084052;
        public static int onBoardingboldTextView = 2132084053;
        public static int only_white_small_text = 2132084054;
        public static int otppin = 2132084055;
        public static int primary_submit_button = 2132084056;
        public static int result_key_text = 2132084057;
        public static int result_text = 2132084058;
        public static int secondary_submit_button = 2132084059;
        public static int settings_titles = 2132084060;
        public static int smallEditText = 2132084061;
        public static int smallEditTextPrimary = 2132084062;
        public static int small_text_regualr = 2132084063;
        public static int style_edit_text = 2132084064;
        public static int style_edit_text_with_margin = 2132084065;
        public static int style_search_edit_text_with_margin = 2132084066;
        public static int submit_button_outlined = 2132084067;
        public static int tabTextAppearance = 2132084068;
        public static int unselected_item_text = 2132084069;
        /**
         * white_big_text at 2132084108 follows unselected_item_text at 2132084069, a gap of 39.
         * The four white_ styles then run from 2132084108 to 2132084111.
         */
        public static int white_big_text = 2132084108;
        public static int white_small_poppin_text = 2132084109;
        public static int white_small_text = 2132084110;
        public static int white_small_text_regualr = 2132084111;
    }

    /**
     * Pairs an array of attribute identifiers with named indexes into it. CustomView has length 1,
     * and CustomView_border_color, which is 0, is its only valid index. Worked example:
     * CustomView[CustomView_border_color] gives 2130968714, the same number attr.border_color
     * holds, while an index of 1 would throw ArrayIndexOutOfBoundsException.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * The array is created once, when the styleable class is initialized, and every reader
         * gets that same object. Because both the field and its elements can be written, a store
         * into CustomView[0] or a new array assigned to CustomView is seen by all later readers.
         */
        public static int[] CustomView = new int[]{
                2130968714
        };
        /**
         * An array position, not a resource identifier: 0 because border_color is the first and
         * only element of CustomView. Inserting another attribute ahead of it in that array would
         * make this index point at the wrong entry unless it is renumbered too.
         */
        public static int CustomView_border_color = 0;
    }

    /**
     * Three entries at 2132279296, 2132279298 and 2132279300, two apart rather than one. This is
     * another case where neighbouring identifiers do not keep a fixed step, so each is read by
     * name only.
     */
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132279296;
        public static int data_extraction_rules = 2132279298;
        public static int provider_paths = 2132279300;
    }
}
