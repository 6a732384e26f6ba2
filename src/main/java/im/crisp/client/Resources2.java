/*
 * Holds int identifiers under twelve nested holder classes (array, bool, color, dimen, drawable,
 * id, layout, plurals, string, style, transition, xml), and each field pairs one name with one
 * number. No method here reads, checks or combines the values; a caller reaches one by qualified
 * name, so Resources2.color.crisp_sdk_divider yields 2131099851. Each holder covers its own band
 * of numbers, the bands rise in declaration order without overlapping, and inside each band values
 * rise by one down every run, so no two fields anywhere share a value. Every field is public,
 * static and not final, so the whole set is shared mutable state and none of the values is a
 * constant expression.
 */
package im.crisp.client;

/**
 * Final and with only a private constructor, the outer class is a pure namespace: nothing creates
 * it and nothing extends it, so its nested holders are the only route to the values. The bands run
 * from 2130903040 in array up to 2132279297 in xml, in the same order the holders are declared. A
 * raw number therefore falls inside at most one holder's band, as long as no field has been
 * reassigned at run time.
 */
public final class Resources2 {

    /**
     * Private constructor to prevent instantiation.
     */
    private Resources2() {
        // Private constructor to prevent instantiation
    }

    /**
     * Holds the two lowest values in Resources2, 2130903040 and 2130903041, one apart in
     * declaration order. Like every holder here it is final and has only a private constructor, so
     * it groups names and never carries instance state.
     */
    public static final class array {
        /**
         * Both entries share the crisp_sdk_debug_ prefix. Within a holder, names are ordered by
         * character code, so companies sorts ahead of event_colors ('c' before 'e') and takes the
         * lower value.
         */
        public static int crisp_sdk_debug_companies = 2130903040;
        /**
         * One above crisp_sdk_debug_companies. The field is not final, so code that copies this
         * number into its own variable keeps the old value if something later assigns a new one
         * here.
         */
        public static int crisp_sdk_debug_event_colors = 2130903041;

        /**
         * Private constructor to prevent instantiation.
         */
        private array() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * Sole member of its holder, so this band is the single value 2131034115. It lies above both
     * array entries and below the first color entry at 2131099720.
     */
    public static final class bool {
        /**
         * A plain non-final int cannot appear as a case label in a switch or as an annotation
         * argument. Code that branches on it has to compare with == at run time, and each read
         * returns whatever the field holds at that moment.
         */
        public static int crisp_is_rtl = 2131034115;

        /**
         * Private constructor to prevent instantiation.
         */
        private bool() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * The largest holder: 839 fields with no gap from 2131099720 to 2131100558, so the last value
     * equals the first plus 838. About 181 of them are general names; the other 658 start with
     * crisp_sdk_theme_. Those form 18 palettes of 36 names each, plus 10 theme names with no
     * palette word, which the name sort places between the palettes.
     */
    public static final class color {
        /**
         * The alpha run shows that the sort is by character, not by number. alpha10, alpha15,
         * alpha175 and alpha30 take 2131099720 to 2131099723, so alpha175 lands after alpha15 ('5'
         * before '7') and before alpha30 ('1' before '3'), whatever the length of the digits.
         */
        public static int crisp_sdk_black_alpha10 = 2131099720;
        public static int crisp_sdk_black_alpha15 = 2131099721;
        public static int crisp_sdk_black_alpha175 = 2131099722;
        public static int crisp_sdk_black_alpha30 = 2131099723;
        /**
         * The name ending in regular comes right after the alpha run at 2131099724 because letters
         * sort after digits. The same pattern repeats for the primarytext, secondarytext and white
         * runs further down.
         */
        public static int crisp_sdk_black_regular = 2131099724;
        /**
         * The crisp_sdk_button_ names take twelve values, 2131099725 through 2131099736. Five
         * elevated_outlined entries come first, then filled_channel_icon, three filled_segmented
         * entries and three outlined_checkable entries, in name order.
         */
        public static int crisp_sdk_button_elevated_outlined_background = 2131099725;
        public static int crisp_sdk_button_elevated_outlined_border = 2131099726;
        /**
         * border, border_default and border_pressed sit at 2131099726, 2131099727 and 2131099728.
         * The bare name sorts first because a name that is a prefix of another always compares
         * lower.
         */
        public static int crisp_sdk_button_elevated_outlined_border_default = 2131099727;
        public static int crisp_sdk_button_elevated_outlined_border_pressed = 2131099728;
        public static int crisp_sdk_button_elevated_outlined_text = 2131099729;
        /**
         * filled_channel_icon (2131099730) falls between the elevated and segmented groups only
         * because "channel" sorts before "segmented"; the sort creates the grouping.
         */
        public static int crisp_sdk_button_filled_channel_icon = 2131099730;
        public static int crisp_sdk_button_filled_segmented_header_background = 2131099731;
        public static int crisp_sdk_button_filled_segmented_media_background = 2131099732;
        public static int crisp_sdk_button_filled_segmented_media_text = 2131099733;
        /**
         * The three outlined_checkable entries (background, stroke, text) end the button run at
         * 2131099736. The next value, 2131099737, already belongs to the chat_alert names.
         */
        public static int crisp_sdk_button_outlined_checkable_background = 2131099734;
        public static int crisp_sdk_button_outlined_checkable_stroke = 2131099735;
        public static int crisp_sdk_button_outlined_checkable_text = 2131099736;
        /**
         * The five chat_alert names take 2131099737 to 2131099741. The sort puts text (2131099739)
         * between red and white, so the four background names are not contiguous.
         */
        public static int crisp_sdk_chat_alert_blue_background = 2131099737;
        public static int crisp_sdk_chat_alert_red_background = 2131099738;
        public static int crisp_sdk_chat_alert_text = 2131099739;
        public static int crisp_sdk_chat_alert_white_background = 2131099740;
        public static int crisp_sdk_chat_alert_yellow_background = 2131099741;
        /**
         * chat_background at 2131099742 precedes the three chat_banner names at 2131099743 to
         * 2131099745, because "background" compares lower than "banner" at the third letter ('c'
         * against 'n').
         */
        public static int crisp_sdk_chat_background = 2131099742;
        public static int crisp_sdk_chat_banner_background = 2131099743;
        /**
         * redtext (2131099744) comes before text (2131099745) since 'r' sorts before 't'. Both
         * share the banner prefix, yet are separate values.
         */
        public static int crisp_sdk_chat_banner_redtext = 2131099744;
        public static int crisp_sdk_chat_banner_text = 2131099745;
        /**
         * The bubble run covers seven values, 2131099746 to 2131099752. Mine and theirs are split
         * by shadow, status_error and status_read, so mine_background and theirs_background differ
         * by five: 2131099751 minus 2131099746.
         */
        public static int crisp_sdk_chat_bubble_mine_background = 2131099746;
        public static int crisp_sdk_chat_bubble_mine_foreground = 2131099747;
        public static int crisp_sdk_chat_bubble_shadow = 2131099748;
        /**
         * status_error (2131099749) and status_read (2131099750) are adjacent. This holds only
         * because no other status_ name sorts between "error" and "read".
         */
        public static int crisp_sdk_chat_bubble_status_error = 2131099749;
        public static int crisp_sdk_chat_bubble_status_read = 2131099750;
        public static int crisp_sdk_chat_bubble_theirs_background = 2131099751;
        public static int crisp_sdk_chat_bubble_theirs_foreground = 2131099752;
        /**
         * The ripple entry at 2131099753 follows the bubble run; divider at 2131099754 and
         * form_feedback_checked at 2131099755 come next by name order.
         */
        public static int crisp_sdk_chat_button_transparent_background_ripple = 2131099753;
        public static int crisp_sdk_chat_divider = 2131099754;
        public static int crisp_sdk_chat_form_feedback_checked = 2131099755;
        /**
         * The chat_header names take twelve values, 2131099756 to 2131099767. The bare
         * crisp_sdk_chat_header sorts first, ahead of the gradient, ongoing, online, opened and
         * operator entries that share its prefix.
         */
        public static int crisp_sdk_chat_header = 2131099756;
        /**
         * gradient_bottom then gradient_top, 2131099757 and 2131099758: plain alphabetical order,
         * not any top-to-bottom order.
         */
        public static int crisp_sdk_chat_header_gradient_bottom = 2131099757;
        public static int crisp_sdk_chat_header_gradient_top = 2131099758;
        /**
         * The three ongoing entries (channel_icon_default, channel_icon_pressed,
         * channelsbutton_background_default) run 2131099759 to 2131099761. "channel_" precedes
         * "channelsbutton" because '_' (95) compares below 's' (115).
         */
        public static int crisp_sdk_chat_header_ongoing_channel_icon_default = 2131099759;
        public static int crisp_sdk_chat_header_ongoing_channel_icon_pressed = 2131099760;
        public static int crisp_sdk_chat_header_ongoing_channelsbutton_background_default = 2131099761;
        public static int crisp_sdk_chat_header_ongoing_online_border = 2131099762;
        public static int crisp_sdk_chat_header_online_background = 2131099763;
        public static int crisp_sdk_chat_header_opened_operator_border = 2131099764;
        public static int crisp_sdk_chat_header_opened_status = 2131099765;
        public static int crisp_sdk_chat_header_operator_background = 2131099766;
        public static int crisp_sdk_chat_header_operator_icon = 2131099767;
        /**
         * Five imagegallery names, 2131099768 to 2131099772. background sorts first, then four
         * button_ entries ordered highlighted_background, icon, normal_background, shadow.
         */
        public static int crisp_sdk_chat_imagegallery_background = 2131099768;
        public static int crisp_sdk_chat_imagegallery_button_highlighted_background = 2131099769;
        public static int crisp_sdk_chat_imagegallery_button_icon = 2131099770;
        public static int crisp_sdk_chat_imagegallery_button_normal_background = 2131099771;
        public static int crisp_sdk_chat_imagegallery_button_shadow = 2131099772;
        /**
         * The mediaselection block spans sixteen values, 2131099773 to 2131099788. background is
         * first, eleven gifselection entries follow (2131099774 to 2131099784), and four
         * selectionbutton entries close it.
         */
        public static int crisp_sdk_chat_mediaselection_background = 2131099773;
        public static int crisp_sdk_chat_mediaselection_gifselection_gif_background = 2131099774;
        public static int crisp_sdk_chat_mediaselection_gifselection_noresultstext = 2131099775;
        /**
         * textfield_border_default (2131099776) and textfield_border_focused (2131099777) are
         * adjacent. textfield_bottomborder follows at 2131099778 because "border_" compares below
         * "bottomborder" at the second letter.
         */
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_border_default = 2131099776;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_border_focused = 2131099777;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_bottomborder = 2131099778;
        /**
         * The clearicon pair sits at 2131099779 and 2131099780. The names are used exactly as
         * declared, so any lookup has to match these spellings character for character.
         */
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_clearicon_defaut = 2131099779;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_clearicon_pressed = 2131099780;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_icon = 2131099781;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_placeholder = 2131099782;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_searchicon = 2131099783;
        public static int crisp_sdk_chat_mediaselection_gifselection_textfield_text = 2131099784;
        /**
         * checked and unchecked alternate across background and text: background_checked
         * 2131099785, background_unchecked 2131099786, text_checked 2131099787, text_unchecked
         * 2131099788.
         */
        public static int crisp_sdk_chat_mediaselection_selectionbutton_background_checked = 2131099785;
        public static int crisp_sdk_chat_mediaselection_selectionbutton_background_unchecked = 2131099786;
        public static int crisp_sdk_chat_mediaselection_selectionbutton_text_checked = 2131099787;
        public static int crisp_sdk_chat_mediaselection_selectionbutton_text_unchecked = 2131099788;
        /**
         * Three animation gradient names at 2131099789 to 2131099791. center falls between bottom
         * and top only by alphabetical order.
         */
        public static int crisp_sdk_chat_messages_animation_gradient_bottom = 2131099789;
        public static int crisp_sdk_chat_messages_animation_gradient_center = 2131099790;
        public static int crisp_sdk_chat_messages_animation_gradient_top = 2131099791;
        /**
         * Audio has three mine entries (background, foreground, track_inactive at 2131099792 to
         * 2131099794) but only one theirs entry (foreground at 2131099795). The two sides are not
         * mirror images.
         */
        public static int crisp_sdk_chat_messages_audio_mine_background = 2131099792;
        public static int crisp_sdk_chat_messages_audio_mine_foreground = 2131099793;
        public static int crisp_sdk_chat_messages_audio_mine_track_inactive = 2131099794;
        public static int crisp_sdk_chat_messages_audio_theirs_foreground = 2131099795;
        /**
         * The blockquote pair, mine_verticalbar 2131099796 and theirs_verticalbar 2131099797, is
         * the one spot in messages where mine and theirs sit side by side.
         */
        public static int crisp_sdk_chat_messages_blockquote_mine_verticalbar = 2131099796;
        public static int crisp_sdk_chat_messages_blockquote_theirs_verticalbar = 2131099797;
        /**
         * carousel_description_text (2131099798), carousel_image_background (2131099799) and
         * codeblockbackground (2131099800) follow. "carousel" sorts before "codeblock" since 'a'
         * comes before 'o'.
         */
        public static int crisp_sdk_chat_messages_carousel_description_text = 2131099798;
        public static int crisp_sdk_chat_messages_carousel_image_background = 2131099799;
        public static int crisp_sdk_chat_messages_codeblockbackground = 2131099800;
        /**
         * The field_mine names take six values, 2131099801 to 2131099806. field_theirs takes
         * thirteen, 2131099807 to 2131099819, adding background_default/focused,
         * border_default/focused, button_background, button_icon, a bare checkmark and text, none
         * of which have mine counterparts.
         */
        public static int crisp_sdk_chat_messages_field_mine_textfield_background = 2131099801;
        public static int crisp_sdk_chat_messages_field_mine_textfield_empty_border = 2131099802;
        public static int crisp_sdk_chat_messages_field_mine_textfield_empty_checkmark = 2131099803;
        public static int crisp_sdk_chat_messages_field_mine_textfield_filled_border = 2131099804;
        public static int crisp_sdk_chat_messages_field_mine_textfield_filled_checkmark = 2131099805;
        public static int crisp_sdk_chat_messages_field_mine_textfield_placeholder = 2131099806;
        /**
         * The bare textfield_background (2131099807) precedes background_default (2131099808) and
         * background_focused (2131099809), the prefix rule again.
         */
        public static int crisp_sdk_chat_messages_field_theirs_textfield_background = 2131099807;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_background_default = 2131099808;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_background_focused = 2131099809;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_border_default = 2131099810;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_border_focused = 2131099811;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_button_background = 2131099812;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_button_icon = 2131099813;
        /**
         * The bare checkmark (2131099814) is separate from filled_checkmark (2131099817); the
         * empty_border and filled_border names fall between them by sort.
         */
        public static int crisp_sdk_chat_messages_field_theirs_textfield_checkmark = 2131099814;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_empty_border = 2131099815;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_filled_border = 2131099816;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_filled_checkmark = 2131099817;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_placeholder = 2131099818;
        public static int crisp_sdk_chat_messages_field_theirs_textfield_text = 2131099819;
        /**
         * horizontalline at 2131099820 and labelandbutton_button_text at 2131099821 sit between
         * the field and picker blocks by name order.
         */
        public static int crisp_sdk_chat_messages_horizontalline = 2131099820;
        public static int crisp_sdk_chat_messages_labelandbutton_button_text = 2131099821;
        /**
         * The picker block is sixteen values, 2131099822 to 2131099837, as two 8-entry halves.
         * Each half covers disabled then normal, and within each state background, border,
         * checkmark and label. A mine entry and its theirs twin always differ by eight, so mine
         * normal_label 2131099829 pairs with theirs 2131099837.
         */
        public static int crisp_sdk_chat_messages_picker_mine_button_disabled_background = 2131099822;
        public static int crisp_sdk_chat_messages_picker_mine_button_disabled_border = 2131099823;
        public static int crisp_sdk_chat_messages_picker_mine_button_disabled_checkmark = 2131099824;
        public static int crisp_sdk_chat_messages_picker_mine_button_disabled_label = 2131099825;
        /**
         * Inside the mine half, normal_* starts four after disabled_*: normal_background
         * 2131099826 against disabled_background 2131099822, because each state holds four names.
         */
        public static int crisp_sdk_chat_messages_picker_mine_button_normal_background = 2131099826;
        public static int crisp_sdk_chat_messages_picker_mine_button_normal_border = 2131099827;
        public static int crisp_sdk_chat_messages_picker_mine_button_normal_checkmark = 2131099828;
        public static int crisp_sdk_chat_messages_picker_mine_button_normal_label = 2131099829;
        /**
         * The theirs half starts at 2131099830, exactly 8 after the mine half at 2131099822. The
         * same offset holds for every role and state in the block.
         */
        public static int crisp_sdk_chat_messages_picker_theirs_button_disabled_background = 2131099830;
        public static int crisp_sdk_chat_messages_picker_theirs_button_disabled_border = 2131099831;
        public static int crisp_sdk_chat_messages_picker_theirs_button_disabled_checkmark = 2131099832;
        public static int crisp_sdk_chat_messages_picker_theirs_button_disabled_label = 2131099833;
        public static int crisp_sdk_chat_messages_picker_theirs_button_normal_background = 2131099834;
        public static int crisp_sdk_chat_messages_picker_theirs_button_normal_border = 2131099835;
        public static int crisp_sdk_chat_messages_picker_theirs_button_normal_checkmark = 2131099836;
        public static int crisp_sdk_chat_messages_picker_theirs_button_normal_label = 2131099837;
        /**
         * operator_nickname (2131099838) and overlay_background (2131099839) sit between picker
         * and remoteimage. "operator" sorts before "overlay" because 'p' precedes 'v'.
         */
        public static int crisp_sdk_chat_operator_nickname = 2131099838;
        public static int crisp_sdk_chat_overlay_background = 2131099839;
        /**
         * color1 and color2 take 2131099840 and 2131099841. The digit suffix orders correctly only
         * because both are single digits.
         */
        public static int crisp_sdk_chat_remoteimage_animation_color1 = 2131099840;
        public static int crisp_sdk_chat_remoteimage_animation_color2 = 2131099841;
        /**
         * The chat_textview names cover nine values, 2131099842 to 2131099850. background is first
         * and text is last, and sendbutton_background and sendbutton_icon are adjacent at
         * 2131099848 and 2131099849.
         */
        public static int crisp_sdk_chat_textview_background = 2131099842;
        public static int crisp_sdk_chat_textview_brandingbutton = 2131099843;
        /**
         * buttons_icon_default (2131099844) and buttons_icon_pressed (2131099845) form an adjacent
         * pair, like the other default/pressed pairs in this holder.
         */
        public static int crisp_sdk_chat_textview_buttons_icon_default = 2131099844;
        public static int crisp_sdk_chat_textview_buttons_icon_pressed = 2131099845;
        public static int crisp_sdk_chat_textview_emojibutton_icon_checked = 2131099846;
        public static int crisp_sdk_chat_textview_placeholder = 2131099847;
        public static int crisp_sdk_chat_textview_sendbutton_background = 2131099848;
        public static int crisp_sdk_chat_textview_sendbutton_icon = 2131099849;
        public static int crisp_sdk_chat_textview_text = 2131099850;
        /**
         * crisp_sdk_divider (2131099851), crisp_sdk_error (2131099852) and
         * crisp_sdk_errorContainer (2131099853) carry no chat_ prefix. crisp_sdk_error is a
         * different field from crisp_sdk_theme_error at 2131100181, so the two names never yield
         * the same number.
         */
        public static int crisp_sdk_divider = 2131099851;
        public static int crisp_sdk_error = 2131099852;
        public static int crisp_sdk_errorContainer = 2131099853;
        /**
         * Fourteen helpdesksearch values, 2131099854 to 2131099867. backbutton_background and
         * backbutton_icon lead, and the bare openbutton comes before its default and pressed
         * variants.
         */
        public static int crisp_sdk_helpdesksearch_backbutton_background = 2131099854;
        public static int crisp_sdk_helpdesksearch_backbutton_icon = 2131099855;
        public static int crisp_sdk_helpdesksearch_background = 2131099856;
        public static int crisp_sdk_helpdesksearch_divider = 2131099857;
        /**
         * openbutton, openbutton_default and openbutton_pressed are 2131099858 to 2131099860, the
         * bare name lowest by the prefix rule.
         */
        public static int crisp_sdk_helpdesksearch_openbutton = 2131099858;
        public static int crisp_sdk_helpdesksearch_openbutton_default = 2131099859;
        public static int crisp_sdk_helpdesksearch_openbutton_pressed = 2131099860;
        public static int crisp_sdk_helpdesksearch_row_selected_text = 2131099861;
        public static int crisp_sdk_helpdesksearch_row_text = 2131099862;
        public static int crisp_sdk_helpdesksearch_row_trailing_icon = 2131099863;
        /**
         * The four textfield entries (activityindicatoricon, icon, suggestion, text) close the
         * helpdesksearch run at 2131099864 to 2131099867.
         */
        public static int crisp_sdk_helpdesksearch_textfield_activityindicatoricon = 2131099864;
        public static int crisp_sdk_helpdesksearch_textfield_icon = 2131099865;
        public static int crisp_sdk_helpdesksearch_textfield_suggestion = 2131099866;
        public static int crisp_sdk_helpdesksearch_textfield_text = 2131099867;
        /**
         * mediaselection_checkbox_text (2131099868) is apart from the chat_mediaselection block
         * near 2131099773, because names without chat_ sort after all chat_ names.
         */
        public static int crisp_sdk_mediaselection_checkbox_text = 2131099868;
        /**
         * onError (2131099869) and onErrorContainer (2131099870) share the "on" prefix with no
         * other name in this stretch. Capital letters compare below lowercase ones by character
         * code, but here the decision is made earlier, at 'o' against 'm' and 'p'.
         */
        public static int crisp_sdk_onError = 2131099869;
        public static int crisp_sdk_onErrorContainer = 2131099870;
        /**
         * picker_checkbox background, button and text take 2131099871 to 2131099873. They are
         * separate from the chat_messages_picker block of sixteen.
         */
        public static int crisp_sdk_picker_checkbox_background = 2131099871;
        public static int crisp_sdk_picker_checkbox_button = 2131099872;
        public static int crisp_sdk_picker_checkbox_text = 2131099873;
        /**
         * Six preview names, 2131099874 to 2131099879. background, footer_text,
         * header_avatar_background, header_text, label_background and label_text appear in plain
         * name order.
         */
        public static int crisp_sdk_preview_background = 2131099874;
        public static int crisp_sdk_preview_footer_text = 2131099875;
        public static int crisp_sdk_preview_header_avatar_background = 2131099876;
        public static int crisp_sdk_preview_header_text = 2131099877;
        public static int crisp_sdk_preview_label_background = 2131099878;
        public static int crisp_sdk_preview_label_text = 2131099879;
        /**
         * primarytext runs alpha30, alpha60, alpha65, regular at 2131099880 to 2131099883. Numeric
         * and character order agree here because all three suffixes have two digits.
         */
        public static int crisp_sdk_primarytext_alpha30 = 2131099880;
        public static int crisp_sdk_primarytext_alpha60 = 2131099881;
        public static int crisp_sdk_primarytext_alpha65 = 2131099882;
        public static int crisp_sdk_primarytext_regular = 2131099883;
        /**
         * secondarytext runs alpha30, alpha7, regular at 2131099884 to 2131099886. alpha7 comes
         * after alpha30 because '7' compares above '3', so name order does not follow numeric
         * size.
         */
        public static int crisp_sdk_secondarytext_alpha30 = 2131099884;
        public static int crisp_sdk_secondarytext_alpha7 = 2131099885;
        public static int crisp_sdk_secondarytext_regular = 2131099886;
        /**
         * crisp_sdk_surfaceVariant (2131099887) is a different field from
         * crisp_sdk_theme_surfaceVariant (2131100513) and from each palette's surfaceVariant.
         * Every copy of the word carries its own number.
         */
        public static int crisp_sdk_surfaceVariant = 2131099887;
        /**
         * Four textfield names, 2131099888 to 2131099891. outlined_background,
         * outlined_elevated_stroke and outlined_stroke come first, then placeholder.
         */
        public static int crisp_sdk_textfield_outlined_background = 2131099888;
        public static int crisp_sdk_textfield_outlined_elevated_stroke = 2131099889;
        public static int crisp_sdk_textfield_outlined_stroke = 2131099890;
        public static int crisp_sdk_textfield_placeholder = 2131099891;
        /**
         * The amber palette opens the 18 theme palettes: 36 consecutive values, 2131099892 to
         * 2131099927. Every palette lists the same 36 suffixes in the same order, so a suffix
         * keeps a fixed offset from its palette's first value; primary is always 19 in, as
         * 2131099892 plus 19 gives amber primary 2131099911. Nothing here computes one value from
         * another, so each field is read by name.
         */
        public static int crisp_sdk_theme_amber_background = 2131099892;
        public static int crisp_sdk_theme_amber_color = 2131099893;
        public static int crisp_sdk_theme_amber_containerColor = 2131099894;
        public static int crisp_sdk_theme_amber_dark = 2131099895;
        /**
         * default (2131099896), dark (2131099895) and night (2131099897) are near neighbours in
         * each palette only because "dark", "default" and "night" sort that way. The offsets are
         * 3, 4 and 5 from the palette's first value.
         */
        public static int crisp_sdk_theme_amber_default = 2131099896;
        public static int crisp_sdk_theme_amber_night = 2131099897;
        public static int crisp_sdk_theme_amber_onBackground = 2131099898;
        public static int crisp_sdk_theme_amber_onColor = 2131099899;
        public static int crisp_sdk_theme_amber_onContainerColor = 2131099900;
        /**
         * The on* names fill offsets 6 to 17 in each palette. For amber that is 2131099898 for
         * onBackground through 2131099909 for onTertiaryContainer.
         */
        public static int crisp_sdk_theme_amber_onPrimary = 2131099901;
        public static int crisp_sdk_theme_amber_onPrimaryContainer = 2131099902;
        public static int crisp_sdk_theme_amber_onSecondary = 2131099903;
        public static int crisp_sdk_theme_amber_onSecondaryContainer = 2131099904;
        public static int crisp_sdk_theme_amber_onSurface = 2131099905;
        public static int crisp_sdk_theme_amber_onSurfaceInverse = 2131099906;
        public static int crisp_sdk_theme_amber_onSurfaceVariant = 2131099907;
        public static int crisp_sdk_theme_amber_onTertiary = 2131099908;
        public static int crisp_sdk_theme_amber_onTertiaryContainer = 2131099909;
        public static int crisp_sdk_theme_amber_outline = 2131099910;
        /**
         * Offsets 19 to 21 are primary, primaryContainer and primaryInverse. Here that is
         * 2131099911 to 2131099913, the bare name first by the prefix rule.
         */
        public static int crisp_sdk_theme_amber_primary = 2131099911;
        public static int crisp_sdk_theme_amber_primaryContainer = 2131099912;
        public static int crisp_sdk_theme_amber_primaryInverse = 2131099913;
        public static int crisp_sdk_theme_amber_regular = 2131099914;
        public static int crisp_sdk_theme_amber_secondary = 2131099915;
        public static int crisp_sdk_theme_amber_secondaryContainer = 2131099916;
        /**
         * The five shades sit at offsets 25 to 29: shade100, shade600, shade700, shade800,
         * shade900 at 2131099917 to 2131099921. Character order matches numeric order here because
         * every shade has three digits.
         */
        public static int crisp_sdk_theme_amber_shade100 = 2131099917;
        public static int crisp_sdk_theme_amber_shade600 = 2131099918;
        public static int crisp_sdk_theme_amber_shade700 = 2131099919;
        public static int crisp_sdk_theme_amber_shade800 = 2131099920;
        public static int crisp_sdk_theme_amber_shade900 = 2131099921;
        public static int crisp_sdk_theme_amber_surface = 2131099922;
        public static int crisp_sdk_theme_amber_surfaceInverse = 2131099923;
        public static int crisp_sdk_theme_amber_surfaceVariant = 2131099924;
        public static int crisp_sdk_theme_amber_tertiary = 2131099925;
        public static int crisp_sdk_theme_amber_tertiaryContainer = 2131099926;
        /**
         * textColorHighlight at offset 35 (2131099927) is the last name in every palette. Capital
         * 'C' still sorts after "tertiaryContainer" because the decision falls at the second
         * letter, 'e' against 'e', then 'r' against 'x'.
         */
        public static int crisp_sdk_theme_amber_textColorHighlight = 2131099927;
        /**
         * crisp_sdk_theme_background (2131099928) belongs to no palette. It falls between amber
         * and black because "background" compares below "black" at the second letter ('a' before
         * 'l'), so the black palette starts 37 after amber rather than 36.
         */
        public static int crisp_sdk_theme_background = 2131099928;
        /**
         * The black palette: 2131099929 to 2131099964, 36 values with the shared suffix order.
         * primary therefore sits at 2131099929 plus 19, which is 2131099948.
         */
        public static int crisp_sdk_theme_black_background = 2131099929;
        public static int crisp_sdk_theme_black_color = 2131099930;
        public static int crisp_sdk_theme_black_containerColor = 2131099931;
        public static int crisp_sdk_theme_black_dark = 2131099932;
        public static int crisp_sdk_theme_black_default = 2131099933;
        public static int crisp_sdk_theme_black_night = 2131099934;
        public static int crisp_sdk_theme_black_onBackground = 2131099935;
        public static int crisp_sdk_theme_black_onColor = 2131099936;
        public static int crisp_sdk_theme_black_onContainerColor = 2131099937;
        /**
         * black shade100 at 2131099954 is offset 25 from 2131099929, matching amber shade100 at
         * 2131099917, offset 25 from 2131099892.
         */
        public static int crisp_sdk_theme_black_onPrimary = 2131099938;
        public static int crisp_sdk_theme_black_onPrimaryContainer = 2131099939;
        public static int crisp_sdk_theme_black_onSecondary = 2131099940;
        public static int crisp_sdk_theme_black_onSecondaryContainer = 2131099941;
        public static int crisp_sdk_theme_black_onSurface = 2131099942;
        public static int crisp_sdk_theme_black_onSurfaceInverse = 2131099943;
        public static int crisp_sdk_theme_black_onSurfaceVariant = 2131099944;
        public static int crisp_sdk_theme_black_onTertiary = 2131099945;
        public static int crisp_sdk_theme_black_onTertiaryContainer = 2131099946;
        public static int crisp_sdk_theme_black_outline = 2131099947;
        public static int crisp_sdk_theme_black_primary = 2131099948;
        public static int crisp_sdk_theme_black_primaryContainer = 2131099949;
        public static int crisp_sdk_theme_black_primaryInverse = 2131099950;
        public static int crisp_sdk_theme_black_regular = 2131099951;
        public static int crisp_sdk_theme_black_secondary = 2131099952;
        public static int crisp_sdk_theme_black_secondaryContainer = 2131099953;
        public static int crisp_sdk_theme_black_shade100 = 2131099954;
        public static int crisp_sdk_theme_black_shade600 = 2131099955;
        public static int crisp_sdk_theme_black_shade700 = 2131099956;
        public static int crisp_sdk_theme_black_shade800 = 2131099957;
        public static int crisp_sdk_theme_black_shade900 = 2131099958;
        public static int crisp_sdk_theme_black_surface = 2131099959;
        public static int crisp_sdk_theme_black_surfaceInverse = 2131099960;
        public static int crisp_sdk_theme_black_surfaceVariant = 2131099961;
        public static int crisp_sdk_theme_black_tertiary = 2131099962;
        public static int crisp_sdk_theme_black_tertiaryContainer = 2131099963;
        public static int crisp_sdk_theme_black_textColorHighlight = 2131099964;
        /**
         * The blue palette: 2131099965 to 2131100000, starting right after black's
         * textColorHighlight at 2131099964. Its primary is 2131099984.
         */
        public static int crisp_sdk_theme_blue_background = 2131099965;
        public static int crisp_sdk_theme_blue_color = 2131099966;
        public static int crisp_sdk_theme_blue_containerColor = 2131099967;
        public static int crisp_sdk_theme_blue_dark = 2131099968;
        public static int crisp_sdk_theme_blue_default = 2131099969;
        public static int crisp_sdk_theme_blue_night = 2131099970;
        public static int crisp_sdk_theme_blue_onBackground = 2131099971;
        public static int crisp_sdk_theme_blue_onColor = 2131099972;
        public static int crisp_sdk_theme_blue_onContainerColor = 2131099973;
        public static int crisp_sdk_theme_blue_onPrimary = 2131099974;
        public static int crisp_sdk_theme_blue_onPrimaryContainer = 2131099975;
        public static int crisp_sdk_theme_blue_onSecondary = 2131099976;
        public static int crisp_sdk_theme_blue_onSecondaryContainer = 2131099977;
        public static int crisp_sdk_theme_blue_onSurface = 2131099978;
        public static int crisp_sdk_theme_blue_onSurfaceInverse = 2131099979;
        public static int crisp_sdk_theme_blue_onSurfaceVariant = 2131099980;
        public static int crisp_sdk_theme_blue_onTertiary = 2131099981;
        public static int crisp_sdk_theme_blue_onTertiaryContainer = 2131099982;
        public static int crisp_sdk_theme_blue_outline = 2131099983;
        public static int crisp_sdk_theme_blue_primary = 2131099984;
        public static int crisp_sdk_theme_blue_primaryContainer = 2131099985;
        public static int crisp_sdk_theme_blue_primaryInverse = 2131099986;
        public static int crisp_sdk_theme_blue_regular = 2131099987;
        public static int crisp_sdk_theme_blue_secondary = 2131099988;
        public static int crisp_sdk_theme_blue_secondaryContainer = 2131099989;
        public static int crisp_sdk_theme_blue_shade100 = 2131099990;
        public static int crisp_sdk_theme_blue_shade600 = 2131099991;
        public static int crisp_sdk_theme_blue_shade700 = 2131099992;
        public static int crisp_sdk_theme_blue_shade800 = 2131099993;
        public static int crisp_sdk_theme_blue_shade900 = 2131099994;
        public static int crisp_sdk_theme_blue_surface = 2131099995;
        public static int crisp_sdk_theme_blue_surfaceInverse = 2131099996;
        public static int crisp_sdk_theme_blue_surfaceVariant = 2131099997;
        public static int crisp_sdk_theme_blue_tertiary = 2131099998;
        public static int crisp_sdk_theme_blue_tertiaryContainer = 2131099999;
        public static int crisp_sdk_theme_blue_textColorHighlight = 2131100000;
        /**
         * The bluegrey palette: 2131100001 to 2131100036. "blue_" sorts ahead of "bluegrey_"
         * because '_' (95) compares below 'g' (103), which keeps the two palettes from
         * interleaving.
         */
        public static int crisp_sdk_theme_bluegrey_background = 2131100001;
        public static int crisp_sdk_theme_bluegrey_color = 2131100002;
        public static int crisp_sdk_theme_bluegrey_containerColor = 2131100003;
        public static int crisp_sdk_theme_bluegrey_dark = 2131100004;
        public static int crisp_sdk_theme_bluegrey_default = 2131100005;
        public static int crisp_sdk_theme_bluegrey_night = 2131100006;
        public static int crisp_sdk_theme_bluegrey_onBackground = 2131100007;
        public static int crisp_sdk_theme_bluegrey_onColor = 2131100008;
        public static int crisp_sdk_theme_bluegrey_onContainerColor = 2131100009;
        public static int crisp_sdk_theme_bluegrey_onPrimary = 2131100010;
        public static int crisp_sdk_theme_bluegrey_onPrimaryContainer = 2131100011;
        public static int crisp_sdk_theme_bluegrey_onSecondary = 2131100012;
        public static int crisp_sdk_theme_bluegrey_onSecondaryContainer = 2131100013;
        public static int crisp_sdk_theme_bluegrey_onSurface = 2131100014;
        public static int crisp_sdk_theme_bluegrey_onSurfaceInverse = 2131100015;
        public static int crisp_sdk_theme_bluegrey_onSurfaceVariant = 2131100016;
        public static int crisp_sdk_theme_bluegrey_onTertiary = 2131100017;
        public static int crisp_sdk_theme_bluegrey_onTertiaryContainer = 2131100018;
        public static int crisp_sdk_theme_bluegrey_outline = 2131100019;
        /**
         * bluegrey primary at 2131100020 equals 2131100001 plus 19, the same offset as in every
         * other palette.
         */
        public static int crisp_sdk_theme_bluegrey_primary = 2131100020;
        public static int crisp_sdk_theme_bluegrey_primaryContainer = 2131100021;
        public static int crisp_sdk_theme_bluegrey_primaryInverse = 2131100022;
        public static int crisp_sdk_theme_bluegrey_regular = 2131100023;
        public static int crisp_sdk_theme_bluegrey_secondary = 2131100024;
        public static int crisp_sdk_theme_bluegrey_secondaryContainer = 2131100025;
        public static int crisp_sdk_theme_bluegrey_shade100 = 2131100026;
        public static int crisp_sdk_theme_bluegrey_shade600 = 2131100027;
        public static int crisp_sdk_theme_bluegrey_shade700 = 2131100028;
        public static int crisp_sdk_theme_bluegrey_shade800 = 2131100029;
        public static int crisp_sdk_theme_bluegrey_shade900 = 2131100030;
        public static int crisp_sdk_theme_bluegrey_surface = 2131100031;
        public static int crisp_sdk_theme_bluegrey_surfaceInverse = 2131100032;
        public static int crisp_sdk_theme_bluegrey_surfaceVariant = 2131100033;
        public static int crisp_sdk_theme_bluegrey_tertiary = 2131100034;
        public static int crisp_sdk_theme_bluegrey_tertiaryContainer = 2131100035;
        public static int crisp_sdk_theme_bluegrey_textColorHighlight = 2131100036;
        /**
         * The brown palette: 2131100037 to 2131100072, 36 values in the shared order.
         */
        public static int crisp_sdk_theme_brown_background = 2131100037;
        public static int crisp_sdk_theme_brown_color = 2131100038;
        public static int crisp_sdk_theme_brown_containerColor = 2131100039;
        public static int crisp_sdk_theme_brown_dark = 2131100040;
        public static int crisp_sdk_theme_brown_default = 2131100041;
        public static int crisp_sdk_theme_brown_night = 2131100042;
        public static int crisp_sdk_theme_brown_onBackground = 2131100043;
        public static int crisp_sdk_theme_brown_onColor = 2131100044;
        public static int crisp_sdk_theme_brown_onContainerColor = 2131100045;
        public static int crisp_sdk_theme_brown_onPrimary = 2131100046;
        public static int crisp_sdk_theme_brown_onPrimaryContainer = 2131100047;
        public static int crisp_sdk_theme_brown_onSecondary = 2131100048;
        public static int crisp_sdk_theme_brown_onSecondaryContainer = 2131100049;
        public static int crisp_sdk_theme_brown_onSurface = 2131100050;
        public static int crisp_sdk_theme_brown_onSurfaceInverse = 2131100051;
        public static int crisp_sdk_theme_brown_onSurfaceVariant = 2131100052;
        public static int crisp_sdk_theme_brown_onTertiary = 2131100053;
        public static int crisp_sdk_theme_brown_onTertiaryContainer = 2131100054;
        public static int crisp_sdk_theme_brown_outline = 2131100055;
        public static int crisp_sdk_theme_brown_primary = 2131100056;
        public static int crisp_sdk_theme_brown_primaryContainer = 2131100057;
        public static int crisp_sdk_theme_brown_primaryInverse = 2131100058;
        public static int crisp_sdk_theme_brown_regular = 2131100059;
        public static int crisp_sdk_theme_brown_secondary = 2131100060;
        public static int crisp_sdk_theme_brown_secondaryContainer = 2131100061;
        public static int crisp_sdk_theme_brown_shade100 = 2131100062;
        public static int crisp_sdk_theme_brown_shade600 = 2131100063;
        public static int crisp_sdk_theme_brown_shade700 = 2131100064;
        public static int crisp_sdk_theme_brown_shade800 = 2131100065;
        public static int crisp_sdk_theme_brown_shade900 = 2131100066;
        public static int crisp_sdk_theme_brown_surface = 2131100067;
        public static int crisp_sdk_theme_brown_surfaceInverse = 2131100068;
        public static int crisp_sdk_theme_brown_surfaceVariant = 2131100069;
        public static int crisp_sdk_theme_brown_tertiary = 2131100070;
        public static int crisp_sdk_theme_brown_tertiaryContainer = 2131100071;
        public static int crisp_sdk_theme_brown_textColorHighlight = 2131100072;
        /**
         * The cyan palette: 2131100073 to 2131100108. Its primary is 2131100092.
         */
        public static int crisp_sdk_theme_cyan_background = 2131100073;
        public static int crisp_sdk_theme_cyan_color = 2131100074;
        public static int crisp_sdk_theme_cyan_containerColor = 2131100075;
        public static int crisp_sdk_theme_cyan_dark = 2131100076;
        public static int crisp_sdk_theme_cyan_default = 2131100077;
        public static int crisp_sdk_theme_cyan_night = 2131100078;
        public static int crisp_sdk_theme_cyan_onBackground = 2131100079;
        public static int crisp_sdk_theme_cyan_onColor = 2131100080;
        public static int crisp_sdk_theme_cyan_onContainerColor = 2131100081;
        public static int crisp_sdk_theme_cyan_onPrimary = 2131100082;
        public static int crisp_sdk_theme_cyan_onPrimaryContainer = 2131100083;
        public static int crisp_sdk_theme_cyan_onSecondary = 2131100084;
        public static int crisp_sdk_theme_cyan_onSecondaryContainer = 2131100085;
        public static int crisp_sdk_theme_cyan_onSurface = 2131100086;
        public static int crisp_sdk_theme_cyan_onSurfaceInverse = 2131100087;
        public static int crisp_sdk_theme_cyan_onSurfaceVariant = 2131100088;
        public static int crisp_sdk_theme_cyan_onTertiary = 2131100089;
        public static int crisp_sdk_theme_cyan_onTertiaryContainer = 2131100090;
        public static int crisp_sdk_theme_cyan_outline = 2131100091;
        public static int crisp_sdk_theme_cyan_primary = 2131100092;
        public static int crisp_sdk_theme_cyan_primaryContainer = 2131100093;
        public static int crisp_sdk_theme_cyan_primaryInverse = 2131100094;
        public static int crisp_sdk_theme_cyan_regular = 2131100095;
        public static int crisp_sdk_theme_cyan_secondary = 2131100096;
        public static int crisp_sdk_theme_cyan_secondaryContainer = 2131100097;
        public static int crisp_sdk_theme_cyan_shade100 = 2131100098;
        public static int crisp_sdk_theme_cyan_shade600 = 2131100099;
        public static int crisp_sdk_theme_cyan_shade700 = 2131100100;
        public static int crisp_sdk_theme_cyan_shade800 = 2131100101;
        public static int crisp_sdk_theme_cyan_shade900 = 2131100102;
        public static int crisp_sdk_theme_cyan_surface = 2131100103;
        public static int crisp_sdk_theme_cyan_surfaceInverse = 2131100104;
        public static int crisp_sdk_theme_cyan_surfaceVariant = 2131100105;
        public static int crisp_sdk_theme_cyan_tertiary = 2131100106;
        public static int crisp_sdk_theme_cyan_tertiaryContainer = 2131100107;
        public static int crisp_sdk_theme_cyan_textColorHighlight = 2131100108;
        /**
         * The deeporange palette: 2131100109 to 2131100144. "deeporange" comes before "deeppurple"
         * because 'o' sorts before 'p' at the fifth letter.
         */
        public static int crisp_sdk_theme_deeporange_background = 2131100109;
        public static int crisp_sdk_theme_deeporange_color = 2131100110;
        public static int crisp_sdk_theme_deeporange_containerColor = 2131100111;
        public static int crisp_sdk_theme_deeporange_dark = 2131100112;
        public static int crisp_sdk_theme_deeporange_default = 2131100113;
        public static int crisp_sdk_theme_deeporange_night = 2131100114;
        public static int crisp_sdk_theme_deeporange_onBackground = 2131100115;
        public static int crisp_sdk_theme_deeporange_onColor = 2131100116;
        public static int crisp_sdk_theme_deeporange_onContainerColor = 2131100117;
        public static int crisp_sdk_theme_deeporange_onPrimary = 2131100118;
        public static int crisp_sdk_theme_deeporange_onPrimaryContainer = 2131100119;
        public static int crisp_sdk_theme_deeporange_onSecondary = 2131100120;
        public static int crisp_sdk_theme_deeporange_onSecondaryContainer = 2131100121;
        public static int crisp_sdk_theme_deeporange_onSurface = 2131100122;
        public static int crisp_sdk_theme_deeporange_onSurfaceInverse = 2131100123;
        public static int crisp_sdk_theme_deeporange_onSurfaceVariant = 2131100124;
        public static int crisp_sdk_theme_deeporange_onTertiary = 2131100125;
        public static int crisp_sdk_theme_deeporange_onTertiaryContainer = 2131100126;
        public static int crisp_sdk_theme_deeporange_outline = 2131100127;
        public static int crisp_sdk_theme_deeporange_primary = 2131100128;
        public static int crisp_sdk_theme_deeporange_primaryContainer = 2131100129;
        public static int crisp_sdk_theme_deeporange_primaryInverse = 2131100130;
        public static int crisp_sdk_theme_deeporange_regular = 2131100131;
        public static int crisp_sdk_theme_deeporange_secondary = 2131100132;
        public static int crisp_sdk_theme_deeporange_secondaryContainer = 2131100133;
        public static int crisp_sdk_theme_deeporange_shade100 = 2131100134;
        public static int crisp_sdk_theme_deeporange_shade600 = 2131100135;
        public static int crisp_sdk_theme_deeporange_shade700 = 2131100136;
        public static int crisp_sdk_theme_deeporange_shade800 = 2131100137;
        public static int crisp_sdk_theme_deeporange_shade900 = 2131100138;
        public static int crisp_sdk_theme_deeporange_surface = 2131100139;
        public static int crisp_sdk_theme_deeporange_surfaceInverse = 2131100140;
        public static int crisp_sdk_theme_deeporange_surfaceVariant = 2131100141;
        public static int crisp_sdk_theme_deeporange_tertiary = 2131100142;
        public static int crisp_sdk_theme_deeporange_tertiaryContainer = 2131100143;
        public static int crisp_sdk_theme_deeporange_textColorHighlight = 2131100144;
        /**
         * The deeppurple palette: 2131100145 to 2131100180. Its primary is 2131100164.
         */
        public static int crisp_sdk_theme_deeppurple_background = 2131100145;
        public static int crisp_sdk_theme_deeppurple_color = 2131100146;
        public static int crisp_sdk_theme_deeppurple_containerColor = 2131100147;
        public static int crisp_sdk_theme_deeppurple_dark = 2131100148;
        public static int crisp_sdk_theme_deeppurple_default = 2131100149;
        public static int crisp_sdk_theme_deeppurple_night = 2131100150;
        public static int crisp_sdk_theme_deeppurple_onBackground = 2131100151;
        public static int crisp_sdk_theme_deeppurple_onColor = 2131100152;
        public static int crisp_sdk_theme_deeppurple_onContainerColor = 2131100153;
        public static int crisp_sdk_theme_deeppurple_onPrimary = 2131100154;
        public static int crisp_sdk_theme_deeppurple_onPrimaryContainer = 2131100155;
        public static int crisp_sdk_theme_deeppurple_onSecondary = 2131100156;
        public static int crisp_sdk_theme_deeppurple_onSecondaryContainer = 2131100157;
        public static int crisp_sdk_theme_deeppurple_onSurface = 2131100158;
        public static int crisp_sdk_theme_deeppurple_onSurfaceInverse = 2131100159;
        public static int crisp_sdk_theme_deeppurple_onSurfaceVariant = 2131100160;
        public static int crisp_sdk_theme_deeppurple_onTertiary = 2131100161;
        public static int crisp_sdk_theme_deeppurple_onTertiaryContainer = 2131100162;
        public static int crisp_sdk_theme_deeppurple_outline = 2131100163;
        public static int crisp_sdk_theme_deeppurple_primary = 2131100164;
        public static int crisp_sdk_theme_deeppurple_primaryContainer = 2131100165;
        public static int crisp_sdk_theme_deeppurple_primaryInverse = 2131100166;
        public static int crisp_sdk_theme_deeppurple_regular = 2131100167;
        public static int crisp_sdk_theme_deeppurple_secondary = 2131100168;
        public static int crisp_sdk_theme_deeppurple_secondaryContainer = 2131100169;
        public static int crisp_sdk_theme_deeppurple_shade100 = 2131100170;
        public static int crisp_sdk_theme_deeppurple_shade600 = 2131100171;
        public static int crisp_sdk_theme_deeppurple_shade700 = 2131100172;
        public static int crisp_sdk_theme_deeppurple_shade800 = 2131100173;
        public static int crisp_sdk_theme_deeppurple_shade900 = 2131100174;
        public static int crisp_sdk_theme_deeppurple_surface = 2131100175;
        public static int crisp_sdk_theme_deeppurple_surfaceInverse = 2131100176;
        public static int crisp_sdk_theme_deeppurple_surfaceVariant = 2131100177;
        public static int crisp_sdk_theme_deeppurple_tertiary = 2131100178;
        public static int crisp_sdk_theme_deeppurple_tertiaryContainer = 2131100179;
        public static int crisp_sdk_theme_deeppurple_textColorHighlight = 2131100180;
        /**
         * crisp_sdk_theme_error (2131100181) and crisp_sdk_theme_errorContainer (2131100182)
         * belong to no palette. "error" sorts between "deeppurple" and "green", so the green
         * palette begins two values after deeppurple ends.
         */
        public static int crisp_sdk_theme_error = 2131100181;
        public static int crisp_sdk_theme_errorContainer = 2131100182;
        /**
         * The green palette: 2131100183 to 2131100218, 36 values in the shared order.
         */
        public static int crisp_sdk_theme_green_background = 2131100183;
        public static int crisp_sdk_theme_green_color = 2131100184;
        public static int crisp_sdk_theme_green_containerColor = 2131100185;
        public static int crisp_sdk_theme_green_dark = 2131100186;
        public static int crisp_sdk_theme_green_default = 2131100187;
        public static int crisp_sdk_theme_green_night = 2131100188;
        public static int crisp_sdk_theme_green_onBackground = 2131100189;
        public static int crisp_sdk_theme_green_onColor = 2131100190;
        public static int crisp_sdk_theme_green_onContainerColor = 2131100191;
        public static int crisp_sdk_theme_green_onPrimary = 2131100192;
        public static int crisp_sdk_theme_green_onPrimaryContainer = 2131100193;
        public static int crisp_sdk_theme_green_onSecondary = 2131100194;
        public static int crisp_sdk_theme_green_onSecondaryContainer = 2131100195;
        public static int crisp_sdk_theme_green_onSurface = 2131100196;
        public static int crisp_sdk_theme_green_onSurfaceInverse = 2131100197;
        public static int crisp_sdk_theme_green_onSurfaceVariant = 2131100198;
        public static int crisp_sdk_theme_green_onTertiary = 2131100199;
        public static int crisp_sdk_theme_green_onTertiaryContainer = 2131100200;
        public static int crisp_sdk_theme_green_outline = 2131100201;
        public static int crisp_sdk_theme_green_primary = 2131100202;
        public static int crisp_sdk_theme_green_primaryContainer = 2131100203;
        public static int crisp_sdk_theme_green_primaryInverse = 2131100204;
        public static int crisp_sdk_theme_green_regular = 2131100205;
        public static int crisp_sdk_theme_green_secondary = 2131100206;
        public static int crisp_sdk_theme_green_secondaryContainer = 2131100207;
        public static int crisp_sdk_theme_green_shade100 = 2131100208;
        public static int crisp_sdk_theme_green_shade600 = 2131100209;
        public static int crisp_sdk_theme_green_shade700 = 2131100210;
        public static int crisp_sdk_theme_green_shade800 = 2131100211;
        public static int crisp_sdk_theme_green_shade900 = 2131100212;
        public static int crisp_sdk_theme_green_surface = 2131100213;
        public static int crisp_sdk_theme_green_surfaceInverse = 2131100214;
        public static int crisp_sdk_theme_green_surfaceVariant = 2131100215;
        public static int crisp_sdk_theme_green_tertiary = 2131100216;
        public static int crisp_sdk_theme_green_tertiaryContainer = 2131100217;
        public static int crisp_sdk_theme_green_textColorHighlight = 2131100218;
        /**
         * The grey palette: 2131100219 to 2131100254. "green" sorts before "grey" because 'e' is
         * lower than 'y' at the fourth letter, even though both begin with "gre".
         */
        public static int crisp_sdk_theme_grey_background = 2131100219;
        public static int crisp_sdk_theme_grey_color = 2131100220;
        public static int crisp_sdk_theme_grey_containerColor = 2131100221;
        public static int crisp_sdk_theme_grey_dark = 2131100222;
        public static int crisp_sdk_theme_grey_default = 2131100223;
        public static int crisp_sdk_theme_grey_night = 2131100224;
        public static int crisp_sdk_theme_grey_onBackground = 2131100225;
        public static int crisp_sdk_theme_grey_onColor = 2131100226;
        public static int crisp_sdk_theme_grey_onContainerColor = 2131100227;
        public static int crisp_sdk_theme_grey_onPrimary = 2131100228;
        public static int crisp_sdk_theme_grey_onPrimaryContainer = 2131100229;
        public static int crisp_sdk_theme_grey_onSecondary = 2131100230;
        public static int crisp_sdk_theme_grey_onSecondaryContainer = 2131100231;
        public static int crisp_sdk_theme_grey_onSurface = 2131100232;
        public static int crisp_sdk_theme_grey_onSurfaceInverse = 2131100233;
        public static int crisp_sdk_theme_grey_onSurfaceVariant = 2131100234;
        public static int crisp_sdk_theme_grey_onTertiary = 2131100235;
        public static int crisp_sdk_theme_grey_onTertiaryContainer = 2131100236;
        public static int crisp_sdk_theme_grey_outline = 2131100237;
        public static int crisp_sdk_theme_grey_primary = 2131100238;
        public static int crisp_sdk_theme_grey_primaryContainer = 2131100239;
        public static int crisp_sdk_theme_grey_primaryInverse = 2131100240;
        public static int crisp_sdk_theme_grey_regular = 2131100241;
        public static int crisp_sdk_theme_grey_secondary = 2131100242;
        public static int crisp_sdk_theme_grey_secondaryContainer = 2131100243;
        public static int crisp_sdk_theme_grey_shade100 = 2131100244;
        public static int crisp_sdk_theme_grey_shade600 = 2131100245;
        public static int crisp_sdk_theme_grey_shade700 = 2131100246;
        public static int crisp_sdk_theme_grey_shade800 = 2131100247;
        public static int crisp_sdk_theme_grey_shade900 = 2131100248;
        public static int crisp_sdk_theme_grey_surface = 2131100249;
        public static int crisp_sdk_theme_grey_surfaceInverse = 2131100250;
        public static int crisp_sdk_theme_grey_surfaceVariant = 2131100251;
        public static int crisp_sdk_theme_grey_tertiary = 2131100252;
        public static int crisp_sdk_theme_grey_tertiaryContainer = 2131100253;
        public static int crisp_sdk_theme_grey_textColorHighlight = 2131100254;
        /**
         * The indigo palette: 2131100255 to 2131100290. Its primary is 2131100274.
         */
        public static int crisp_sdk_theme_indigo_background = 2131100255;
        public static int crisp_sdk_theme_indigo_color = 2131100256;
        public static int crisp_sdk_theme_indigo_containerColor = 2131100257;
        public static int crisp_sdk_theme_indigo_dark = 2131100258;
        public static int crisp_sdk_theme_indigo_default = 2131100259;
        public static int crisp_sdk_theme_indigo_night = 2131100260;
        public static int crisp_sdk_theme_indigo_onBackground = 2131100261;
        public static int crisp_sdk_theme_indigo_onColor = 2131100262;
        public static int crisp_sdk_theme_indigo_onContainerColor = 2131100263;
        public static int crisp_sdk_theme_indigo_onPrimary = 2131100264;
        public static int crisp_sdk_theme_indigo_onPrimaryContainer = 2131100265;
        public static int crisp_sdk_theme_indigo_onSecondary = 2131100266;
        public static int crisp_sdk_theme_indigo_onSecondaryContainer = 2131100267;
        public static int crisp_sdk_theme_indigo_onSurface = 2131100268;
        public static int crisp_sdk_theme_indigo_onSurfaceInverse = 2131100269;
        public static int crisp_sdk_theme_indigo_onSurfaceVariant = 2131100270;
        public static int crisp_sdk_theme_indigo_onTertiary = 2131100271;
        public static int crisp_sdk_theme_indigo_onTertiaryContainer = 2131100272;
        public static int crisp_sdk_theme_indigo_outline = 2131100273;
        public static int crisp_sdk_theme_indigo_primary = 2131100274;
        public static int crisp_sdk_theme_indigo_primaryContainer = 2131100275;
        public static int crisp_sdk_theme_indigo_primaryInverse = 2131100276;
        public static int crisp_sdk_theme_indigo_regular = 2131100277;
        public static int crisp_sdk_theme_indigo_secondary = 2131100278;
        public static int crisp_sdk_theme_indigo_secondaryContainer = 2131100279;
        public static int crisp_sdk_theme_indigo_shade100 = 2131100280;
        public static int crisp_sdk_theme_indigo_shade600 = 2131100281;
        public static int crisp_sdk_theme_indigo_shade700 = 2131100282;
        public static int crisp_sdk_theme_indigo_shade800 = 2131100283;
        public static int crisp_sdk_theme_indigo_shade900 = 2131100284;
        public static int crisp_sdk_theme_indigo_surface = 2131100285;
        public static int crisp_sdk_theme_indigo_surfaceInverse = 2131100286;
        public static int crisp_sdk_theme_indigo_surfaceVariant = 2131100287;
        public static int crisp_sdk_theme_indigo_tertiary = 2131100288;
        public static int crisp_sdk_theme_indigo_tertiaryContainer = 2131100289;
        public static int crisp_sdk_theme_indigo_textColorHighlight = 2131100290;
        /**
         * The lightblue palette: 2131100291 to 2131100326. It is distinct from the blue palette at
         * 2131099965; the shared word does not make their numbers related.
         */
        public static int crisp_sdk_theme_lightblue_background = 2131100291;
        public static int crisp_sdk_theme_lightblue_color = 2131100292;
        public static int crisp_sdk_theme_lightblue_containerColor = 2131100293;
        public static int crisp_sdk_theme_lightblue_dark = 2131100294;
        public static int crisp_sdk_theme_lightblue_default = 2131100295;
        public static int crisp_sdk_theme_lightblue_night = 2131100296;
        public static int crisp_sdk_theme_lightblue_onBackground = 2131100297;
        public static int crisp_sdk_theme_lightblue_onColor = 2131100298;
        public static int crisp_sdk_theme_lightblue_onContainerColor = 2131100299;
        public static int crisp_sdk_theme_lightblue_onPrimary = 2131100300;
        public static int crisp_sdk_theme_lightblue_onPrimaryContainer = 2131100301;
        public static int crisp_sdk_theme_lightblue_onSecondary = 2131100302;
        public static int crisp_sdk_theme_lightblue_onSecondaryContainer = 2131100303;
        public static int crisp_sdk_theme_lightblue_onSurface = 2131100304;
        public static int crisp_sdk_theme_lightblue_onSurfaceInverse = 2131100305;
        public static int crisp_sdk_theme_lightblue_onSurfaceVariant = 2131100306;
        public static int crisp_sdk_theme_lightblue_onTertiary = 2131100307;
        public static int crisp_sdk_theme_lightblue_onTertiaryContainer = 2131100308;
        public static int crisp_sdk_theme_lightblue_outline = 2131100309;
        public static int crisp_sdk_theme_lightblue_primary = 2131100310;
        public static int crisp_sdk_theme_lightblue_primaryContainer = 2131100311;
        public static int crisp_sdk_theme_lightblue_primaryInverse = 2131100312;
        public static int crisp_sdk_theme_lightblue_regular = 2131100313;
        public static int crisp_sdk_theme_lightblue_secondary = 2131100314;
        public static int crisp_sdk_theme_lightblue_secondaryContainer = 2131100315;
        public static int crisp_sdk_theme_lightblue_shade100 = 2131100316;
        public static int crisp_sdk_theme_lightblue_shade600 = 2131100317;
        public static int crisp_sdk_theme_lightblue_shade700 = 2131100318;
        public static int crisp_sdk_theme_lightblue_shade800 = 2131100319;
        public static int crisp_sdk_theme_lightblue_shade900 = 2131100320;
        public static int crisp_sdk_theme_lightblue_surface = 2131100321;
        public static int crisp_sdk_theme_lightblue_surfaceInverse = 2131100322;
        public static int crisp_sdk_theme_lightblue_surfaceVariant = 2131100323;
        public static int crisp_sdk_theme_lightblue_tertiary = 2131100324;
        public static int crisp_sdk_theme_lightblue_tertiaryContainer = 2131100325;
        public static int crisp_sdk_theme_lightblue_textColorHighlight = 2131100326;
        /**
         * The lightgreen palette: 2131100327 to 2131100362. Its primary is 2131100346.
         */
        public static int crisp_sdk_theme_lightgreen_background = 2131100327;
        public static int crisp_sdk_theme_lightgreen_color = 2131100328;
        public static int crisp_sdk_theme_lightgreen_containerColor = 2131100329;
        public static int crisp_sdk_theme_lightgreen_dark = 2131100330;
        public static int crisp_sdk_theme_lightgreen_default = 2131100331;
        public static int crisp_sdk_theme_lightgreen_night = 2131100332;
        public static int crisp_sdk_theme_lightgreen_onBackground = 2131100333;
        public static int crisp_sdk_theme_lightgreen_onColor = 2131100334;
        public static int crisp_sdk_theme_lightgreen_onContainerColor = 2131100335;
        public static int crisp_sdk_theme_lightgreen_onPrimary = 2131100336;
        public static int crisp_sdk_theme_lightgreen_onPrimaryContainer = 2131100337;
        public static int crisp_sdk_theme_lightgreen_onSecondary = 2131100338;
        public static int crisp_sdk_theme_lightgreen_onSecondaryContainer = 2131100339;
        public static int crisp_sdk_theme_lightgreen_onSurface = 2131100340;
        public static int crisp_sdk_theme_lightgreen_onSurfaceInverse = 2131100341;
        public static int crisp_sdk_theme_lightgreen_onSurfaceVariant = 2131100342;
        public static int crisp_sdk_theme_lightgreen_onTertiary = 2131100343;
        public static int crisp_sdk_theme_lightgreen_onTertiaryContainer = 2131100344;
        public static int crisp_sdk_theme_lightgreen_outline = 2131100345;
        public static int crisp_sdk_theme_lightgreen_primary = 2131100346;
        public static int crisp_sdk_theme_lightgreen_primaryContainer = 2131100347;
        public static int crisp_sdk_theme_lightgreen_primaryInverse = 2131100348;
        public static int crisp_sdk_theme_lightgreen_regular = 2131100349;
        public static int crisp_sdk_theme_lightgreen_secondary = 2131100350;
        public static int crisp_sdk_theme_lightgreen_secondaryContainer = 2131100351;
        public static int crisp_sdk_theme_lightgreen_shade100 = 2131100352;
        public static int crisp_sdk_theme_lightgreen_shade600 = 2131100353;
        public static int crisp_sdk_theme_lightgreen_shade700 = 2131100354;
        public static int crisp_sdk_theme_lightgreen_shade800 = 2131100355;
        public static int crisp_sdk_theme_lightgreen_shade900 = 2131100356;
        public static int crisp_sdk_theme_lightgreen_surface = 2131100357;
        public static int crisp_sdk_theme_lightgreen_surfaceInverse = 2131100358;
        public static int crisp_sdk_theme_lightgreen_surfaceVariant = 2131100359;
        public static int crisp_sdk_theme_lightgreen_tertiary = 2131100360;
        public static int crisp_sdk_theme_lightgreen_tertiaryContainer = 2131100361;
        public static int crisp_sdk_theme_lightgreen_textColorHighlight = 2131100362;
        /**
         * Five non-palette names follow, onBackground, onColor, onError, onErrorContainer and
         * onSurfaceVariant, at 2131100363 to 2131100367. They sort between "lightgreen" and
         * "orange" since "on" compares below "or".
         */
        public static int crisp_sdk_theme_onBackground = 2131100363;
        public static int crisp_sdk_theme_onColor = 2131100364;
        public static int crisp_sdk_theme_onError = 2131100365;
        public static int crisp_sdk_theme_onErrorContainer = 2131100366;
        public static int crisp_sdk_theme_onSurfaceVariant = 2131100367;
        /**
         * The orange palette: 2131100368 to 2131100403, starting after the five unprefixed on*
         * names.
         */
        public static int crisp_sdk_theme_orange_background = 2131100368;
        public static int crisp_sdk_theme_orange_color = 2131100369;
        public static int crisp_sdk_theme_orange_containerColor = 2131100370;
        public static int crisp_sdk_theme_orange_dark = 2131100371;
        public static int crisp_sdk_theme_orange_default = 2131100372;
        public static int crisp_sdk_theme_orange_night = 2131100373;
        public static int crisp_sdk_theme_orange_onBackground = 2131100374;
        public static int crisp_sdk_theme_orange_onColor = 2131100375;
        public static int crisp_sdk_theme_orange_onContainerColor = 2131100376;
        public static int crisp_sdk_theme_orange_onPrimary = 2131100377;
        public static int crisp_sdk_theme_orange_onPrimaryContainer = 2131100378;
        public static int crisp_sdk_theme_orange_onSecondary = 2131100379;
        public static int crisp_sdk_theme_orange_onSecondaryContainer = 2131100380;
        public static int crisp_sdk_theme_orange_onSurface = 2131100381;
        public static int crisp_sdk_theme_orange_onSurfaceInverse = 2131100382;
        public static int crisp_sdk_theme_orange_onSurfaceVariant = 2131100383;
        public static int crisp_sdk_theme_orange_onTertiary = 2131100384;
        public static int crisp_sdk_theme_orange_onTertiaryContainer = 2131100385;
        public static int crisp_sdk_theme_orange_outline = 2131100386;
        public static int crisp_sdk_theme_orange_primary = 2131100387;
        public static int crisp_sdk_theme_orange_primaryContainer = 2131100388;
        public static int crisp_sdk_theme_orange_primaryInverse = 2131100389;
        public static int crisp_sdk_theme_orange_regular = 2131100390;
        public static int crisp_sdk_theme_orange_secondary = 2131100391;
        public static int crisp_sdk_theme_orange_secondaryContainer = 2131100392;
        public static int crisp_sdk_theme_orange_shade100 = 2131100393;
        public static int crisp_sdk_theme_orange_shade600 = 2131100394;
        public static int crisp_sdk_theme_orange_shade700 = 2131100395;
        public static int crisp_sdk_theme_orange_shade800 = 2131100396;
        public static int crisp_sdk_theme_orange_shade900 = 2131100397;
        public static int crisp_sdk_theme_orange_surface = 2131100398;
        public static int crisp_sdk_theme_orange_surfaceInverse = 2131100399;
        public static int crisp_sdk_theme_orange_surfaceVariant = 2131100400;
        public static int crisp_sdk_theme_orange_tertiary = 2131100401;
        public static int crisp_sdk_theme_orange_tertiaryContainer = 2131100402;
        public static int crisp_sdk_theme_orange_textColorHighlight = 2131100403;
        /**
         * crisp_sdk_theme_outline (2131100404) belongs to no palette. "outline" sorts after
         * "orange" ('u' after 'r') and before "pink", so pink starts one value later than the
         * orange palette's end plus one.
         */
        public static int crisp_sdk_theme_outline = 2131100404;
        /**
         * The pink palette: 2131100405 to 2131100440. Its primary is 2131100424.
         */
        public static int crisp_sdk_theme_pink_background = 2131100405;
        public static int crisp_sdk_theme_pink_color = 2131100406;
        public static int crisp_sdk_theme_pink_containerColor = 2131100407;
        public static int crisp_sdk_theme_pink_dark = 2131100408;
        public static int crisp_sdk_theme_pink_default = 2131100409;
        public static int crisp_sdk_theme_pink_night = 2131100410;
        public static int crisp_sdk_theme_pink_onBackground = 2131100411;
        public static int crisp_sdk_theme_pink_onColor = 2131100412;
        public static int crisp_sdk_theme_pink_onContainerColor = 2131100413;
        public static int crisp_sdk_theme_pink_onPrimary = 2131100414;
        public static int crisp_sdk_theme_pink_onPrimaryContainer = 2131100415;
        public static int crisp_sdk_theme_pink_onSecondary = 2131100416;
        public static int crisp_sdk_theme_pink_onSecondaryContainer = 2131100417;
        public static int crisp_sdk_theme_pink_onSurface = 2131100418;
        public static int crisp_sdk_theme_pink_onSurfaceInverse = 2131100419;
        public static int crisp_sdk_theme_pink_onSurfaceVariant = 2131100420;
        public static int crisp_sdk_theme_pink_onTertiary = 2131100421;
        public static int crisp_sdk_theme_pink_onTertiaryContainer = 2131100422;
        public static int crisp_sdk_theme_pink_outline = 2131100423;
        public static int crisp_sdk_theme_pink_primary = 2131100424;
        public static int crisp_sdk_theme_pink_primaryContainer = 2131100425;
        public static int crisp_sdk_theme_pink_primaryInverse = 2131100426;
        public static int crisp_sdk_theme_pink_regular = 2131100427;
        public static int crisp_sdk_theme_pink_secondary = 2131100428;
        public static int crisp_sdk_theme_pink_secondaryContainer = 2131100429;
        public static int crisp_sdk_theme_pink_shade100 = 2131100430;
        public static int crisp_sdk_theme_pink_shade600 = 2131100431;
        public static int crisp_sdk_theme_pink_shade700 = 2131100432;
        public static int crisp_sdk_theme_pink_shade800 = 2131100433;
        public static int crisp_sdk_theme_pink_shade900 = 2131100434;
        public static int crisp_sdk_theme_pink_surface = 2131100435;
        public static int crisp_sdk_theme_pink_surfaceInverse = 2131100436;
        public static int crisp_sdk_theme_pink_surfaceVariant = 2131100437;
        public static int crisp_sdk_theme_pink_tertiary = 2131100438;
        public static int crisp_sdk_theme_pink_tertiaryContainer = 2131100439;
        public static int crisp_sdk_theme_pink_textColorHighlight = 2131100440;
        /**
         * The purple palette: 2131100441 to 2131100476, 36 values in the shared order.
         */
        public static int crisp_sdk_theme_purple_background = 2131100441;
        public static int crisp_sdk_theme_purple_color = 2131100442;
        public static int crisp_sdk_theme_purple_containerColor = 2131100443;
        public static int crisp_sdk_theme_purple_dark = 2131100444;
        public static int crisp_sdk_theme_purple_default = 2131100445;
        public static int crisp_sdk_theme_purple_night = 2131100446;
        public static int crisp_sdk_theme_purple_onBackground = 2131100447;
        public static int crisp_sdk_theme_purple_onColor = 2131100448;
        public static int crisp_sdk_theme_purple_onContainerColor = 2131100449;
        public static int crisp_sdk_theme_purple_onPrimary = 2131100450;
        public static int crisp_sdk_theme_purple_onPrimaryContainer = 2131100451;
        public static int crisp_sdk_theme_purple_onSecondary = 2131100452;
        public static int crisp_sdk_theme_purple_onSecondaryContainer = 2131100453;
        public static int crisp_sdk_theme_purple_onSurface = 2131100454;
        public static int crisp_sdk_theme_purple_onSurfaceInverse = 2131100455;
        public static int crisp_sdk_theme_purple_onSurfaceVariant = 2131100456;
        public static int crisp_sdk_theme_purple_onTertiary = 2131100457;
        public static int crisp_sdk_theme_purple_onTertiaryContainer = 2131100458;
        public static int crisp_sdk_theme_purple_outline = 2131100459;
        public static int crisp_sdk_theme_purple_primary = 2131100460;
        public static int crisp_sdk_theme_purple_primaryContainer = 2131100461;
        public static int crisp_sdk_theme_purple_primaryInverse = 2131100462;
        public static int crisp_sdk_theme_purple_regular = 2131100463;
        public static int crisp_sdk_theme_purple_secondary = 2131100464;
        public static int crisp_sdk_theme_purple_secondaryContainer = 2131100465;
        public static int crisp_sdk_theme_purple_shade100 = 2131100466;
        public static int crisp_sdk_theme_purple_shade600 = 2131100467;
        public static int crisp_sdk_theme_purple_shade700 = 2131100468;
        public static int crisp_sdk_theme_purple_shade800 = 2131100469;
        public static int crisp_sdk_theme_purple_shade900 = 2131100470;
        public static int crisp_sdk_theme_purple_surface = 2131100471;
        public static int crisp_sdk_theme_purple_surfaceInverse = 2131100472;
        public static int crisp_sdk_theme_purple_surfaceVariant = 2131100473;
        public static int crisp_sdk_theme_purple_tertiary = 2131100474;
        public static int crisp_sdk_theme_purple_tertiaryContainer = 2131100475;
        public static int crisp_sdk_theme_purple_textColorHighlight = 2131100476;
        /**
         * The red palette: 2131100477 to 2131100512. Its primary is 2131100496.
         */
        public static int crisp_sdk_theme_red_background = 2131100477;
        public static int crisp_sdk_theme_red_color = 2131100478;
        public static int crisp_sdk_theme_red_containerColor = 2131100479;
        public static int crisp_sdk_theme_red_dark = 2131100480;
        public static int crisp_sdk_theme_red_default = 2131100481;
        public static int crisp_sdk_theme_red_night = 2131100482;
        public static int crisp_sdk_theme_red_onBackground = 2131100483;
        public static int crisp_sdk_theme_red_onColor = 2131100484;
        public static int crisp_sdk_theme_red_onContainerColor = 2131100485;
        public static int crisp_sdk_theme_red_onPrimary = 2131100486;
        public static int crisp_sdk_theme_red_onPrimaryContainer = 2131100487;
        public static int crisp_sdk_theme_red_onSecondary = 2131100488;
        public static int crisp_sdk_theme_red_onSecondaryContainer = 2131100489;
        public static int crisp_sdk_theme_red_onSurface = 2131100490;
        public static int crisp_sdk_theme_red_onSurfaceInverse = 2131100491;
        public static int crisp_sdk_theme_red_onSurfaceVariant = 2131100492;
        public static int crisp_sdk_theme_red_onTertiary = 2131100493;
        public static int crisp_sdk_theme_red_onTertiaryContainer = 2131100494;
        public static int crisp_sdk_theme_red_outline = 2131100495;
        public static int crisp_sdk_theme_red_primary = 2131100496;
        public static int crisp_sdk_theme_red_primaryContainer = 2131100497;
        public static int crisp_sdk_theme_red_primaryInverse = 2131100498;
        public static int crisp_sdk_theme_red_regular = 2131100499;
        public static int crisp_sdk_theme_red_secondary = 2131100500;
        public static int crisp_sdk_theme_red_secondaryContainer = 2131100501;
        public static int crisp_sdk_theme_red_shade100 = 2131100502;
        public static int crisp_sdk_theme_red_shade600 = 2131100503;
        public static int crisp_sdk_theme_red_shade700 = 2131100504;
        public static int crisp_sdk_theme_red_shade800 = 2131100505;
        public static int crisp_sdk_theme_red_shade900 = 2131100506;
        public static int crisp_sdk_theme_red_surface = 2131100507;
        public static int crisp_sdk_theme_red_surfaceInverse = 2131100508;
        public static int crisp_sdk_theme_red_surfaceVariant = 2131100509;
        public static int crisp_sdk_theme_red_tertiary = 2131100510;
        public static int crisp_sdk_theme_red_tertiaryContainer = 2131100511;
        public static int crisp_sdk_theme_red_textColorHighlight = 2131100512;
        /**
         * crisp_sdk_theme_surfaceVariant (2131100513) belongs to no palette. It sits between red
         * and teal, which puts the teal palette one value beyond the end of red.
         */
        public static int crisp_sdk_theme_surfaceVariant = 2131100513;
        /**
         * The teal palette, the last of the 18: 2131100514 to 2131100549. Its textColorHighlight
         * at offset 35 is 2131100549, the highest theme value.
         */
        public static int crisp_sdk_theme_teal_background = 2131100514;
        public static int crisp_sdk_theme_teal_color = 2131100515;
        public static int crisp_sdk_theme_teal_containerColor = 2131100516;
        public static int crisp_sdk_theme_teal_dark = 2131100517;
        public static int crisp_sdk_theme_teal_default = 2131100518;
        public static int crisp_sdk_theme_teal_night = 2131100519;
        public static int crisp_sdk_theme_teal_onBackground = 2131100520;
        public static int crisp_sdk_theme_teal_onColor = 2131100521;
        public static int crisp_sdk_theme_teal_onContainerColor = 2131100522;
        public static int crisp_sdk_theme_teal_onPrimary = 2131100523;
        public static int crisp_sdk_theme_teal_onPrimaryContainer = 2131100524;
        public static int crisp_sdk_theme_teal_onSecondary = 2131100525;
        public static int crisp_sdk_theme_teal_onSecondaryContainer = 2131100526;
        public static int crisp_sdk_theme_teal_onSurface = 2131100527;
        public static int crisp_sdk_theme_teal_onSurfaceInverse = 2131100528;
        public static int crisp_sdk_theme_teal_onSurfaceVariant = 2131100529;
        public static int crisp_sdk_theme_teal_onTertiary = 2131100530;
        public static int crisp_sdk_theme_teal_onTertiaryContainer = 2131100531;
        public static int crisp_sdk_theme_teal_outline = 2131100532;
        public static int crisp_sdk_theme_teal_primary = 2131100533;
        public static int crisp_sdk_theme_teal_primaryContainer = 2131100534;
        public static int crisp_sdk_theme_teal_primaryInverse = 2131100535;
        public static int crisp_sdk_theme_teal_regular = 2131100536;
        public static int crisp_sdk_theme_teal_secondary = 2131100537;
        public static int crisp_sdk_theme_teal_secondaryContainer = 2131100538;
        public static int crisp_sdk_theme_teal_shade100 = 2131100539;
        public static int crisp_sdk_theme_teal_shade600 = 2131100540;
        public static int crisp_sdk_theme_teal_shade700 = 2131100541;
        public static int crisp_sdk_theme_teal_shade800 = 2131100542;
        public static int crisp_sdk_theme_teal_shade900 = 2131100543;
        public static int crisp_sdk_theme_teal_surface = 2131100544;
        public static int crisp_sdk_theme_teal_surfaceInverse = 2131100545;
        public static int crisp_sdk_theme_teal_surfaceVariant = 2131100546;
        public static int crisp_sdk_theme_teal_tertiary = 2131100547;
        public static int crisp_sdk_theme_teal_tertiaryContainer = 2131100548;
        public static int crisp_sdk_theme_teal_textColorHighlight = 2131100549;
        /**
         * The white run closes the holder: alpha0, alpha10, alpha15, alpha25, alpha30, alpha60,
         * alpha65, alpha75, regular at 2131100550 to 2131100558. alpha0 comes first because a
         * one-digit "0" compares below "10" at its first digit.
         */
        public static int crisp_sdk_white_alpha0 = 2131100550;
        public static int crisp_sdk_white_alpha10 = 2131100551;
        public static int crisp_sdk_white_alpha15 = 2131100552;
        public static int crisp_sdk_white_alpha25 = 2131100553;
        public static int crisp_sdk_white_alpha30 = 2131100554;
        public static int crisp_sdk_white_alpha60 = 2131100555;
        public static int crisp_sdk_white_alpha65 = 2131100556;
        public static int crisp_sdk_white_alpha75 = 2131100557;
        public static int crisp_sdk_white_regular = 2131100558;

        /**
         * Private constructor to prevent instantiation.
         */
        private color() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * Three entries, 2131165940 to 2131165942, a band far above the color band and well below
     * drawable. The count and range hold only as long as no field is reassigned.
     */
    public static final class dimen {
        /**
         * button_elevated_outlined_disabled at 2131165940 is a different number from every
         * similarly named color entry, such as crisp_sdk_button_elevated_outlined_background at
         * 2131099725.
         */
        public static int crisp_sdk_button_elevated_outlined_disabled = 2131165940;
        /**
         * chat_messages_picker_button_disabled_alpha (2131165941) sits beside the text_margin
         * entry only because of name order ("chat" before "text").
         */
        public static int crisp_sdk_chat_messages_picker_button_disabled_alpha = 2131165941;
        public static int crisp_sdk_text_margin = 2131165942;

        /**
         * Private constructor to prevent instantiation.
         */
        private dimen() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * 160 fields run with no gap from 2131231009 to 2131231168. The first is crisp_play_button,
     * ahead of every crisp_sdk_ name because 'p' sorts below 's'. The last sixteen are
     * crisp_smiley_ names, after all crisp_sdk_ names because "sd" compares below "sm".
     */
    public static final class drawable {
        public static int crisp_play_button = 2131231009;
        /**
         * The three alert icons (form, new_messages, notification) take 2131231010 to 2131231012,
         * right after crisp_play_button.
         */
        public static int crisp_sdk_alert_form_icon = 2131231010;
        public static int crisp_sdk_alert_new_messages_icon = 2131231011;
        public static int crisp_sdk_alert_notification_icon = 2131231012;
        /**
         * The four attachment names (add, camera, file, photo) take 2131231013 to 2131231016. The
         * audio trio (button, pause, play) follows at 2131231017 to 2131231019.
         */
        public static int crisp_sdk_attachment_add = 2131231013;
        public static int crisp_sdk_attachment_camera = 2131231014;
        public static int crisp_sdk_attachment_file = 2131231015;
        public static int crisp_sdk_attachment_photo = 2131231016;
        public static int crisp_sdk_audio_button = 2131231017;
        public static int crisp_sdk_audio_pause = 2131231018;
        public static int crisp_sdk_audio_play = 2131231019;
        public static int crisp_sdk_avatar_placeholder = 2131231020;
        public static int crisp_sdk_banner_offline_icon = 2131231021;
        public static int crisp_sdk_banner_status_icon = 2131231022;
        /**
         * bottomsheet_background at 2131231023 is the only drawable with "bottomsheet" in its
         * name. crisp_sdk_branding at 2131231024 shares its name with the id and string entries of
         * the same name, yet the three numbers differ.
         */
        public static int crisp_sdk_bottomsheet_background = 2131231023;
        /**
         * crisp_sdk_branding here is 2131231024, the id entry is 2131362138 and the string entry
         * is 2132017363. Each holder keeps its own number for an identical field name.
         */
        public static int crisp_sdk_branding = 2131231024;
        public static int crisp_sdk_channel_helpdesk = 2131231025;
        public static int crisp_sdk_chat_close = 2131231026;
        public static int crisp_sdk_compose_dot = 2131231027;
        public static int crisp_sdk_debug = 2131231028;
        public static int crisp_sdk_download = 2131231029;
        public static int crisp_sdk_feedback = 2131231030;
        public static int crisp_sdk_feedback_rate = 2131231031;
        public static int crisp_sdk_field_border_disabled = 2131231032;
        /**
         * Five gallery names (close, download, next, previous, zoom) run 2131231033 to 2131231037.
         * The id holder has gallery names spelled the same way with their own numbers.
         */
        public static int crisp_sdk_gallery_close = 2131231033;
        public static int crisp_sdk_gallery_download = 2131231034;
        public static int crisp_sdk_gallery_next = 2131231035;
        public static int crisp_sdk_gallery_previous = 2131231036;
        public static int crisp_sdk_gallery_zoom = 2131231037;
        public static int crisp_sdk_giphy_attr = 2131231038;
        public static int crisp_sdk_header_availability_background = 2131231039;
        public static int crisp_sdk_header_background = 2131231040;
        /**
         * Seven header_channel entries, 2131231041 to 2131231047, all ordered by the channel word
         * after the prefix.
         */
        public static int crisp_sdk_header_channel_email = 2131231041;
        public static int crisp_sdk_header_channel_instagram = 2131231042;
        public static int crisp_sdk_header_channel_messenger = 2131231043;
        public static int crisp_sdk_header_channel_phone = 2131231044;
        public static int crisp_sdk_header_channel_telegram = 2131231045;
        public static int crisp_sdk_header_channel_twitter = 2131231046;
        public static int crisp_sdk_header_channel_whatsapp = 2131231047;
        public static int crisp_sdk_header_opened_online_background = 2131231048;
        public static int crisp_sdk_header_operator_avatar = 2131231049;
        public static int crisp_sdk_header_overflow = 2131231050;
        /**
         * header_toggle_chat (2131231051) and header_toggle_helpdesk (2131231052) are adjacent,
         * then helpdesk entries start at 2131231053.
         */
        public static int crisp_sdk_header_toggle_chat = 2131231051;
        public static int crisp_sdk_header_toggle_helpdesk = 2131231052;
        public static int crisp_sdk_helpdesk_detail_back = 2131231053;
        public static int crisp_sdk_helpdesk_detail_open = 2131231054;
        public static int crisp_sdk_helpdesk_dialog_background = 2131231055;
        public static int crisp_sdk_helpdesk_list_leading_icon = 2131231056;
        public static int crisp_sdk_helpdesk_list_trailing_icon = 2131231057;
        public static int crisp_sdk_identify_back = 2131231058;
        public static int crisp_sdk_message_error = 2131231059;
        public static int crisp_sdk_message_gif_overlay = 2131231060;
        public static int crisp_sdk_message_picker_checkbox = 2131231061;
        public static int crisp_sdk_message_status_read = 2131231062;
        /**
         * crisp_sdk_picker_checkbox_button (2131231063) in this holder is a different field from
         * the color of the same name at 2131099872.
         */
        public static int crisp_sdk_picker_checkbox_button = 2131231063;
        public static int crisp_sdk_send = 2131231064;
        public static int crisp_sdk_send_button_background = 2131231065;
        public static int crisp_sdk_smiley_add = 2131231066;
        /**
         * The textfield icons run 2131231067 to 2131231071: endicon_done first, then four
         * starticon_ names. "endicon" sorts before "starticon" ('e' before 's').
         */
        public static int crisp_sdk_textfield_endicon_done = 2131231067;
        public static int crisp_sdk_textfield_starticon_check = 2131231068;
        public static int crisp_sdk_textfield_starticon_clear = 2131231069;
        public static int crisp_sdk_textfield_starticon_search_gif = 2131231070;
        public static int crisp_sdk_textfield_starticon_search_helpdesk = 2131231071;
        public static int crisp_sdk_textview_cursor = 2131231072;
        /**
         * The tile set covers 80 values, 2131231073 to 2131231152. 4_point_stars leads because a
         * digit sorts below any letter, and zig_zag ends it.
         */
        public static int crisp_sdk_tile_4_point_stars = 2131231073;
        public static int crisp_sdk_tile_anchors_away = 2131231074;
        public static int crisp_sdk_tile_autumn = 2131231075;
        public static int crisp_sdk_tile_aztec = 2131231076;
        public static int crisp_sdk_tile_bamboo = 2131231077;
        public static int crisp_sdk_tile_bank_note = 2131231078;
        public static int crisp_sdk_tile_bathroom_floor = 2131231079;
        public static int crisp_sdk_tile_bevel_circle = 2131231080;
        public static int crisp_sdk_tile_boxes = 2131231081;
        public static int crisp_sdk_tile_brick_wall = 2131231082;
        public static int crisp_sdk_tile_bubbles = 2131231083;
        public static int crisp_sdk_tile_cage = 2131231084;
        public static int crisp_sdk_tile_charlie_brown = 2131231085;
        public static int crisp_sdk_tile_church_on_sunday = 2131231086;
        public static int crisp_sdk_tile_circles_and_squares = 2131231087;
        public static int crisp_sdk_tile_circuit_board = 2131231088;
        public static int crisp_sdk_tile_connections = 2131231089;
        public static int crisp_sdk_tile_cork_screw = 2131231090;
        public static int crisp_sdk_tile_current = 2131231091;
        public static int crisp_sdk_tile_curtain = 2131231092;
        public static int crisp_sdk_tile_death_star = 2131231093;
        public static int crisp_sdk_tile_diagonal_lines = 2131231094;
        public static int crisp_sdk_tile_diagonal_stripes = 2131231095;
        public static int crisp_sdk_tile_dominos = 2131231096;
        public static int crisp_sdk_tile_endless_clouds = 2131231097;
        public static int crisp_sdk_tile_eyes = 2131231098;
        public static int crisp_sdk_tile_falling_triangles = 2131231099;
        public static int crisp_sdk_tile_fancy_rectangles = 2131231100;
        public static int crisp_sdk_tile_flipped_diamonds = 2131231101;
        public static int crisp_sdk_tile_floating_cogs = 2131231102;
        public static int crisp_sdk_tile_floor_tile = 2131231103;
        public static int crisp_sdk_tile_glamorous = 2131231104;
        public static int crisp_sdk_tile_graph_paper = 2131231105;
        public static int crisp_sdk_tile_groovy = 2131231106;
        public static int crisp_sdk_tile_happy_intersection = 2131231107;
        public static int crisp_sdk_tile_heavy_rain = 2131231108;
        public static int crisp_sdk_tile_hexagons = 2131231109;
        public static int crisp_sdk_tile_hideout = 2131231110;
        public static int crisp_sdk_tile_houndstooth = 2131231111;
        /**
         * i_like_food (2131231112) precedes intersecting_circles (2131231113) because '_' (95)
         * compares below 'n' (110) at the second character.
         */
        public static int crisp_sdk_tile_i_like_food = 2131231112;
        public static int crisp_sdk_tile_intersecting_circles = 2131231113;
        public static int crisp_sdk_tile_kiwi = 2131231114;
        public static int crisp_sdk_tile_leaf = 2131231115;
        public static int crisp_sdk_tile_line_in_motion = 2131231116;
        public static int crisp_sdk_tile_lips = 2131231117;
        public static int crisp_sdk_tile_lisbon = 2131231118;
        public static int crisp_sdk_tile_melt = 2131231119;
        public static int crisp_sdk_tile_moroccan = 2131231120;
        public static int crisp_sdk_tile_morphing_diamonds = 2131231121;
        public static int crisp_sdk_tile_overlapping_circles = 2131231122;
        public static int crisp_sdk_tile_overlapping_diamonds = 2131231123;
        public static int crisp_sdk_tile_overlapping_hexagons = 2131231124;
        public static int crisp_sdk_tile_parkay_floor = 2131231125;
        public static int crisp_sdk_tile_piano_man = 2131231126;
        public static int crisp_sdk_tile_pie_factory = 2131231127;
        public static int crisp_sdk_tile_pixel_dots = 2131231128;
        public static int crisp_sdk_tile_plus = 2131231129;
        public static int crisp_sdk_tile_polka_dots = 2131231130;
        public static int crisp_sdk_tile_rails = 2131231131;
        public static int crisp_sdk_tile_rain = 2131231132;
        public static int crisp_sdk_tile_random_shapes = 2131231133;
        public static int crisp_sdk_tile_rounded_plus_connected = 2131231134;
        public static int crisp_sdk_tile_shapes = 2131231135;
        public static int crisp_sdk_tile_signal = 2131231136;
        public static int crisp_sdk_tile_skulls = 2131231137;
        public static int crisp_sdk_tile_slanted_stars = 2131231138;
        /**
         * squares (2131231139) precedes squares_in_squares (2131231140) by the prefix rule, so the
         * shorter name always takes the lower number here.
         */
        public static int crisp_sdk_tile_squares = 2131231139;
        public static int crisp_sdk_tile_squares_in_squares = 2131231140;
        public static int crisp_sdk_tile_stamp_collection = 2131231141;
        public static int crisp_sdk_tile_steel_beams = 2131231142;
        public static int crisp_sdk_tile_stripes = 2131231143;
        public static int crisp_sdk_tile_temple = 2131231144;
        public static int crisp_sdk_tile_tic_tac_toe = 2131231145;
        public static int crisp_sdk_tile_tiny_checkers = 2131231146;
        public static int crisp_sdk_tile_volcano_lamp = 2131231147;
        public static int crisp_sdk_tile_wallpaper = 2131231148;
        public static int crisp_sdk_tile_wiggle = 2131231149;
        public static int crisp_sdk_tile_x_equals = 2131231150;
        public static int crisp_sdk_tile_yyy = 2131231151;
        public static int crisp_sdk_tile_zig_zag = 2131231152;
        /**
         * Sixteen smiley entries, 2131231153 to 2131231168, end the drawable holder. They fall
         * outside the crisp_sdk_ prefix and follow it by character order.
         */
        public static int crisp_smiley_angry = 2131231153;
        public static int crisp_smiley_bigsmile = 2131231154;
        public static int crisp_smiley_blushing = 2131231155;
        public static int crisp_smiley_confused = 2131231156;
        public static int crisp_smiley_cool = 2131231157;
        public static int crisp_smiley_crying = 2131231158;
        public static int crisp_smiley_embarrased = 2131231159;
        public static int crisp_smiley_heart = 2131231160;
        public static int crisp_smiley_laughing = 2131231161;
        public static int crisp_smiley_sad = 2131231162;
        public static int crisp_smiley_sick = 2131231163;
        public static int crisp_smiley_smallsmile = 2131231164;
        public static int crisp_smiley_surprised = 2131231165;
        public static int crisp_smiley_thumbsup = 2131231166;
        public static int crisp_smiley_tongue = 2131231167;
        public static int crisp_smiley_winking = 2131231168;

        /**
         * Private constructor to prevent instantiation.
         */
        private drawable() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * The id holder has 201 fields with no gap, 2131362114 to 2131362314. Several names here match
     * names in drawable, layout or string, such as crisp_sdk_branding or crisp_sdk_gallery_close,
     * but the numbers come from this holder's band alone.
     */
    public static final class id {
        /**
         * The alert trio (card, icon, text) takes 2131362114 to 2131362116, and the ask_ entries
         * follow at 2131362117 to 2131362123.
         */
        public static int crisp_sdk_alert_card = 2131362114;
        public static int crisp_sdk_alert_icon = 2131362115;
        public static int crisp_sdk_alert_text = 2131362116;
        public static int crisp_sdk_ask_back = 2131362117;
        public static int crisp_sdk_ask_card = 2131362118;
        public static int crisp_sdk_ask_content = 2131362119;
        public static int crisp_sdk_ask_input_button = 2131362120;
        public static int crisp_sdk_ask_input_edittext = 2131362121;
        public static int crisp_sdk_ask_input_layout = 2131362122;
        public static int crisp_sdk_ask_text = 2131362123;
        /**
         * The bare crisp_sdk_attachment (2131362124) precedes attachment_button and the three
         * attachment_progress names, which run to 2131362128.
         */
        public static int crisp_sdk_attachment = 2131362124;
        public static int crisp_sdk_attachment_button = 2131362125;
        public static int crisp_sdk_attachment_progress = 2131362126;
        public static int crisp_sdk_attachment_progress_indicator = 2131362127;
        public static int crisp_sdk_attachment_progress_text = 2131362128;
        public static int crisp_sdk_audio_control_state = 2131362129;
        public static int crisp_sdk_audio_seek = 2131362130;
        public static int crisp_sdk_audio_time = 2131362131;
        public static int crisp_sdk_banner_dead = 2131362132;
        public static int crisp_sdk_banner_dead_link = 2131362133;
        public static int crisp_sdk_banner_dead_status = 2131362134;
        public static int crisp_sdk_banner_dead_updates = 2131362135;
        public static int crisp_sdk_banner_offline = 2131362136;
        public static int crisp_sdk_bottomsheet = 2131362137;
        public static int crisp_sdk_branding = 2131362138;
        /**
         * Nineteen button_ names, 2131362139 to 2131362157, ordered from add_event_data to
         * website_set. Their number can be worked out as 2131362139 plus the name's position from
         * zero in this run.
         */
        public static int crisp_sdk_button_add_event_data = 2131362139;
        public static int crisp_sdk_button_attachment_camera = 2131362140;
        public static int crisp_sdk_button_attachment_file = 2131362141;
        public static int crisp_sdk_button_attachment_photo = 2131362142;
        public static int crisp_sdk_button_avatar_set = 2131362143;
        public static int crisp_sdk_button_get_session = 2131362144;
        public static int crisp_sdk_button_helpdesk_article = 2131362145;
        public static int crisp_sdk_button_helpdesk_search = 2131362146;
        public static int crisp_sdk_button_mail_set = 2131362147;
        public static int crisp_sdk_button_nickname_set = 2131362148;
        public static int crisp_sdk_button_phone_set = 2131362149;
        public static int crisp_sdk_button_reset_session = 2131362150;
        public static int crisp_sdk_button_reset_token_id = 2131362151;
        public static int crisp_sdk_button_set_company = 2131362152;
        public static int crisp_sdk_button_set_event = 2131362153;
        public static int crisp_sdk_button_set_segment = 2131362154;
        public static int crisp_sdk_button_set_session_data = 2131362155;
        public static int crisp_sdk_button_set_token_id = 2131362156;
        public static int crisp_sdk_button_website_set = 2131362157;
        /**
         * card_content and card_overlay, then channels_overlay and channels_recycler, take
         * 2131362158 to 2131362161.
         */
        public static int crisp_sdk_card_content = 2131362158;
        public static int crisp_sdk_card_overlay = 2131362159;
        public static int crisp_sdk_channels_overlay = 2131362160;
        public static int crisp_sdk_channels_recycler = 2131362161;
        public static int crisp_sdk_chat_game_stop = 2131362162;
        public static int crisp_sdk_chat_game_web = 2131362163;
        public static int crisp_sdk_chat_webview_progress = 2131362164;
        public static int crisp_sdk_chat_webview_web = 2131362165;
        /**
         * The three compose dots take 2131362166 to 2131362168, so dot n equals 2131362165 plus n.
         * The single digits keep character order and numeric order equal.
         */
        public static int crisp_sdk_compose_dot_1 = 2131362166;
        public static int crisp_sdk_compose_dot_2 = 2131362167;
        public static int crisp_sdk_compose_dot_3 = 2131362168;
        public static int crisp_sdk_compose_input_edittext = 2131362169;
        public static int crisp_sdk_compose_input_layout = 2131362170;
        public static int crisp_sdk_date = 2131362171;
        public static int crisp_sdk_divider = 2131362172;
        public static int crisp_sdk_download_message = 2131362173;
        public static int crisp_sdk_fab_debug = 2131362174;
        public static int crisp_sdk_feedback_button = 2131362175;
        public static int crisp_sdk_feedback_input_edittext = 2131362176;
        public static int crisp_sdk_feedback_input_layout = 2131362177;
        /**
         * The five feedback stars take 2131362178 to 2131362182, so star n equals 2131362177 plus
         * n; star 3 is 2131362180.
         */
        public static int crisp_sdk_feedback_star_1 = 2131362178;
        public static int crisp_sdk_feedback_star_2 = 2131362179;
        public static int crisp_sdk_feedback_star_3 = 2131362180;
        public static int crisp_sdk_feedback_star_4 = 2131362181;
        public static int crisp_sdk_feedback_star_5 = 2131362182;
        public static int crisp_sdk_feedback_submit = 2131362183;
        public static int crisp_sdk_feedback_title = 2131362184;
        /**
         * Twelve fragment_ names, 2131362185 to 2131362196. All but one end in _placeholder. The
         * bare crisp_sdk_fragment_messages (2131362194) sorts just before
         * crisp_sdk_fragment_messages_placeholder (2131362195) by the prefix rule.
         */
        public static int crisp_sdk_fragment_channels_placeholder = 2131362185;
        public static int crisp_sdk_fragment_chat_placeholder = 2131362186;
        public static int crisp_sdk_fragment_compose_placeholder = 2131362187;
        public static int crisp_sdk_fragment_content_placeholder = 2131362188;
        public static int crisp_sdk_fragment_feedback_placeholder = 2131362189;
        public static int crisp_sdk_fragment_gifs_placeholder = 2131362190;
        public static int crisp_sdk_fragment_header_placeholder = 2131362191;
        public static int crisp_sdk_fragment_helpdesk_placeholder = 2131362192;
        public static int crisp_sdk_fragment_media_placeholder = 2131362193;
        public static int crisp_sdk_fragment_messages = 2131362194;
        public static int crisp_sdk_fragment_messages_placeholder = 2131362195;
        public static int crisp_sdk_fragment_smileys_placeholder = 2131362196;
        /**
         * Seven gallery names run 2131362197 to 2131362203; controls and pager_placeholder appear
         * here but have no drawable counterparts.
         */
        public static int crisp_sdk_gallery_close = 2131362197;
        public static int crisp_sdk_gallery_controls = 2131362198;
        public static int crisp_sdk_gallery_download = 2131362199;
        public static int crisp_sdk_gallery_next = 2131362200;
        public static int crisp_sdk_gallery_pager_placeholder = 2131362201;
        public static int crisp_sdk_gallery_previous = 2131362202;
        public static int crisp_sdk_gallery_zoom = 2131362203;
        public static int crisp_sdk_gif_img = 2131362204;
        public static int crisp_sdk_gifs_noresults = 2131362205;
        public static int crisp_sdk_gifs_recycler = 2131362206;
        public static int crisp_sdk_gifs_search_edittext = 2131362207;
        public static int crisp_sdk_gifs_search_layout = 2131362208;
        /**
         * The header ids cover 2131362209 to 2131362230, twenty-two names. background,
         * background_color and background_tile lead, and the three webview names close the run.
         */
        public static int crisp_sdk_header_background = 2131362209;
        public static int crisp_sdk_header_background_color = 2131362210;
        public static int crisp_sdk_header_background_tile = 2131362211;
        public static int crisp_sdk_header_chat_button = 2131362212;
        public static int crisp_sdk_header_close_button = 2131362213;
        public static int crisp_sdk_header_content = 2131362214;
        public static int crisp_sdk_header_helpdesk = 2131362215;
        public static int crisp_sdk_header_helpdesk_button = 2131362216;
        /**
         * The bare header_ongoing (2131362217) precedes its four sub-names (availability,
         * channels, operator_avatar, operator_nickname) at 2131362218 to 2131362221.
         */
        public static int crisp_sdk_header_ongoing = 2131362217;
        public static int crisp_sdk_header_ongoing_availability = 2131362218;
        public static int crisp_sdk_header_ongoing_channels = 2131362219;
        public static int crisp_sdk_header_ongoing_operator_avatar = 2131362220;
        public static int crisp_sdk_header_ongoing_operator_nickname = 2131362221;
        /**
         * The bare header_opened (2131362222) precedes availability, recycler, status and text at
         * 2131362223 to 2131362226.
         */
        public static int crisp_sdk_header_opened = 2131362222;
        public static int crisp_sdk_header_opened_availability = 2131362223;
        public static int crisp_sdk_header_opened_recycler = 2131362224;
        public static int crisp_sdk_header_opened_status = 2131362225;
        public static int crisp_sdk_header_opened_text = 2131362226;
        public static int crisp_sdk_header_toggle_button = 2131362227;
        public static int crisp_sdk_header_webview = 2131362228;
        public static int crisp_sdk_header_webview_back = 2131362229;
        public static int crisp_sdk_header_webview_title = 2131362230;
        /**
         * The helpdesk ids span sixteen values, 2131362231 to 2131362246. The three article names
         * come first, the seven detail names follow, and noresults, results and the four search
         * names close the run.
         */
        public static int crisp_sdk_helpdesk_article_description = 2131362231;
        public static int crisp_sdk_helpdesk_article_icon = 2131362232;
        public static int crisp_sdk_helpdesk_article_title = 2131362233;
        public static int crisp_sdk_helpdesk_detail_back = 2131362234;
        public static int crisp_sdk_helpdesk_detail_category = 2131362235;
        public static int crisp_sdk_helpdesk_detail_category_text = 2131362236;
        public static int crisp_sdk_helpdesk_detail_open = 2131362237;
        public static int crisp_sdk_helpdesk_detail_progress = 2131362238;
        public static int crisp_sdk_helpdesk_detail_title = 2131362239;
        public static int crisp_sdk_helpdesk_detail_web = 2131362240;
        public static int crisp_sdk_helpdesk_noresults = 2131362241;
        public static int crisp_sdk_helpdesk_results = 2131362242;
        public static int crisp_sdk_helpdesk_search_edittext = 2131362243;
        public static int crisp_sdk_helpdesk_search_layout = 2131362244;
        public static int crisp_sdk_helpdesk_search_progress = 2131362245;
        public static int crisp_sdk_helpdesk_search_suggest = 2131362246;
        public static int crisp_sdk_image_message = 2131362247;
        public static int crisp_sdk_input_button = 2131362248;
        public static int crisp_sdk_input_edittext = 2131362249;
        public static int crisp_sdk_input_layout = 2131362250;
        public static int crisp_sdk_media_gifs_button = 2131362251;
        public static int crisp_sdk_media_smileys_button = 2131362252;
        public static int crisp_sdk_media_toggle_button = 2131362253;
        /**
         * The message_ ids run from message_card at 2131362254 to message_text_text at 2131362272,
         * nineteen values. The preview names (message_text_preview and its img, play and title
         * variants) take 2131362268 to 2131362271.
         */
        public static int crisp_sdk_message_card = 2131362254;
        public static int crisp_sdk_message_content = 2131362255;
        public static int crisp_sdk_message_content_placeholder = 2131362256;
        public static int crisp_sdk_message_line = 2131362257;
        public static int crisp_sdk_message_operator_avatar = 2131362258;
        public static int crisp_sdk_message_operator_nickname = 2131362259;
        /**
         * The bare message_status (2131362260) precedes status_error, status_error_text,
         * status_read and status_read_text at 2131362261 to 2131362264.
         */
        public static int crisp_sdk_message_status = 2131362260;
        public static int crisp_sdk_message_status_error = 2131362261;
        public static int crisp_sdk_message_status_error_text = 2131362262;
        public static int crisp_sdk_message_status_read = 2131362263;
        public static int crisp_sdk_message_status_read_text = 2131362264;
        public static int crisp_sdk_message_targets = 2131362265;
        public static int crisp_sdk_message_text = 2131362266;
        public static int crisp_sdk_message_text_card = 2131362267;
        public static int crisp_sdk_message_text_preview = 2131362268;
        public static int crisp_sdk_message_text_preview_img = 2131362269;
        public static int crisp_sdk_message_text_preview_play = 2131362270;
        public static int crisp_sdk_message_text_preview_title = 2131362271;
        public static int crisp_sdk_message_text_text = 2131362272;
        public static int crisp_sdk_offline_description = 2131362273;
        public static int crisp_sdk_offline_icon = 2131362274;
        public static int crisp_sdk_offline_title = 2131362275;
        public static int crisp_sdk_overlay = 2131362276;
        /**
         * The pick_ names (card, content, picker, text_ask, text_main) take 2131362277 to
         * 2131362281; picker_card, picker_choices and picker_text follow at 2131362282 to
         * 2131362284.
         */
        public static int crisp_sdk_pick_card = 2131362277;
        public static int crisp_sdk_pick_content = 2131362278;
        public static int crisp_sdk_pick_picker = 2131362279;
        public static int crisp_sdk_pick_text_ask = 2131362280;
        public static int crisp_sdk_pick_text_main = 2131362281;
        public static int crisp_sdk_picker_card = 2131362282;
        public static int crisp_sdk_picker_choices = 2131362283;
        public static int crisp_sdk_picker_text = 2131362284;
        /**
         * progressBar at 2131362285 keeps its capital B; a lookup by name has to use that exact
         * case.
         */
        public static int crisp_sdk_progressBar = 2131362285;
        public static int crisp_sdk_send = 2131362286;
        public static int crisp_sdk_smiley_button = 2131362287;
        public static int crisp_sdk_smiley_img = 2131362288;
        public static int crisp_sdk_smileys_recycler = 2131362289;
        /**
         * spinner_company (2131362290) and spinner_event_color (2131362291) are adjacent. The
         * array entries with related words sit in a different band, at 2130903040 and 2130903041.
         */
        public static int crisp_sdk_spinner_company = 2131362290;
        public static int crisp_sdk_spinner_event_color = 2131362291;
        /**
         * The five target_ names (actions, card, description, image, title) take 2131362292 to
         * 2131362296.
         */
        public static int crisp_sdk_target_actions = 2131362292;
        public static int crisp_sdk_target_card = 2131362293;
        public static int crisp_sdk_target_description = 2131362294;
        public static int crisp_sdk_target_image = 2131362295;
        public static int crisp_sdk_target_title = 2131362296;
        /**
         * Eighteen text_ names, 2131362297 to 2131362314, end the id holder. The four
         * helpdesk_article names (category, id, locale, title) sit together at 2131362302 to
         * 2131362305.
         */
        public static int crisp_sdk_text_avatar = 2131362297;
        public static int crisp_sdk_text_card = 2131362298;
        public static int crisp_sdk_text_event_key = 2131362299;
        public static int crisp_sdk_text_event_name = 2131362300;
        public static int crisp_sdk_text_event_value = 2131362301;
        public static int crisp_sdk_text_helpdesk_article_category = 2131362302;
        public static int crisp_sdk_text_helpdesk_article_id = 2131362303;
        public static int crisp_sdk_text_helpdesk_article_locale = 2131362304;
        public static int crisp_sdk_text_helpdesk_article_title = 2131362305;
        public static int crisp_sdk_text_mail = 2131362306;
        public static int crisp_sdk_text_message = 2131362307;
        public static int crisp_sdk_text_nickname = 2131362308;
        public static int crisp_sdk_text_phone = 2131362309;
        public static int crisp_sdk_text_segment = 2131362310;
        public static int crisp_sdk_text_session_data_key = 2131362311;
        public static int crisp_sdk_text_session_data_value = 2131362312;
        public static int crisp_sdk_text_token_id = 2131362313;
        public static int crisp_sdk_text_website = 2131362314;

        /**
         * Private constructor to prevent instantiation.
         */
        private id() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * 47 fields with no gap, 2131558492 to 2131558538. Some names match id entries, such as
     * crisp_sdk_fragment_messages at 2131558515 here against 2131362194 in id, but the two never
     * share a number.
     */
    public static final class layout {
        public static int crisp_sdk_activity_chat = 2131558492;
        public static int crisp_sdk_alert = 2131558493;
        public static int crisp_sdk_banner_dead = 2131558494;
        public static int crisp_sdk_banner_offline = 2131558495;
        /**
         * Twenty-one fragment_ names run 2131558496 to 2131558516. chat, chat_game, chat_main and
         * chat_webview appear in prefix order at 2131558498 to 2131558501.
         */
        public static int crisp_sdk_fragment_card_elevated = 2131558496;
        public static int crisp_sdk_fragment_channels = 2131558497;
        public static int crisp_sdk_fragment_chat = 2131558498;
        public static int crisp_sdk_fragment_chat_game = 2131558499;
        public static int crisp_sdk_fragment_chat_main = 2131558500;
        public static int crisp_sdk_fragment_chat_webview = 2131558501;
        public static int crisp_sdk_fragment_compose = 2131558502;
        public static int crisp_sdk_fragment_content = 2131558503;
        /**
         * The four fragment_dialog_ names (attachment, debug, gallery, loading) take 2131558504 to
         * 2131558507.
         */
        public static int crisp_sdk_fragment_dialog_attachment = 2131558504;
        public static int crisp_sdk_fragment_dialog_debug = 2131558505;
        public static int crisp_sdk_fragment_dialog_gallery = 2131558506;
        public static int crisp_sdk_fragment_dialog_loading = 2131558507;
        public static int crisp_sdk_fragment_feedback = 2131558508;
        public static int crisp_sdk_fragment_gifs = 2131558509;
        public static int crisp_sdk_fragment_header = 2131558510;
        public static int crisp_sdk_fragment_helpdesk = 2131558511;
        public static int crisp_sdk_fragment_helpdesk_detail = 2131558512;
        public static int crisp_sdk_fragment_helpdesk_list = 2131558513;
        public static int crisp_sdk_fragment_media = 2131558514;
        public static int crisp_sdk_fragment_messages = 2131558515;
        public static int crisp_sdk_fragment_smileys = 2131558516;
        public static int crisp_sdk_header_ongoing_operator = 2131558517;
        /**
         * Ten message_content_ names, 2131558518 to 2131558527, ordered by suffix from animation
         * to typing.
         */
        public static int crisp_sdk_message_content_animation = 2131558518;
        public static int crisp_sdk_message_content_ask = 2131558519;
        public static int crisp_sdk_message_content_audio = 2131558520;
        public static int crisp_sdk_message_content_carousel = 2131558521;
        public static int crisp_sdk_message_content_field = 2131558522;
        public static int crisp_sdk_message_content_file = 2131558523;
        public static int crisp_sdk_message_content_image = 2131558524;
        public static int crisp_sdk_message_content_picker = 2131558525;
        public static int crisp_sdk_message_content_text = 2131558526;
        public static int crisp_sdk_message_content_typing = 2131558527;
        public static int crisp_sdk_message_status = 2131558528;
        /**
         * Ten row_ names, 2131558529 to 2131558538. message_content, message_content_carousel,
         * message_content_carousel_action and message_content_picker form a prefix chain at
         * 2131558532 to 2131558535.
         */
        public static int crisp_sdk_row_channel = 2131558529;
        public static int crisp_sdk_row_gif = 2131558530;
        public static int crisp_sdk_row_helpdesk_article = 2131558531;
        public static int crisp_sdk_row_message_content = 2131558532;
        public static int crisp_sdk_row_message_content_carousel = 2131558533;
        public static int crisp_sdk_row_message_content_carousel_action = 2131558534;
        public static int crisp_sdk_row_message_content_picker = 2131558535;
        public static int crisp_sdk_row_message_date = 2131558536;
        public static int crisp_sdk_row_operator = 2131558537;
        public static int crisp_sdk_row_smiley = 2131558538;

        /**
         * Private constructor to prevent instantiation.
         */
        private layout() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * Four fields, 2131886080 to 2131886083. date_hour and date_minute sit here, while
     * crisp_sdk_date_now and crisp_sdk_date_second sit in string at 2132017459 and 2132017460. The
     * names line up across holders, but the numbers share no band.
     */
    public static final class plurals {
        public static int crisp_sdk_date_hour = 2131886080;
        public static int crisp_sdk_date_minute = 2131886081;
        /**
         * duration_hour and duration_minute (2131886082 and 2131886083) mirror the date pair two
         * values lower. The string holder keeps duration_days, duration_now and duration_second at
         * 2132017505 to 2132017507.
         */
        public static int crisp_sdk_duration_hour = 2131886082;
        public static int crisp_sdk_duration_minute = 2131886083;

        /**
         * Private constructor to prevent instantiation.
         */
        private plurals() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * 167 fields with no gap, 2132017357 to 2132017523. Three crisp_ names without sdk_ lead,
     * because "link" and "permission" sort below "sdk". The bulk sits under crisp_sdk_chat_chat_,
     * and the debug names fill 44 values from 2132017461 to 2132017504.
     */
    public static final class string {
        public static int crisp_link_open_failure = 2132017357;
        public static int crisp_permission_button_ignore = 2132017358;
        public static int crisp_permission_button_settings = 2132017359;
        /**
         * The three attachment_snackbar_error names (access, cancelled, launch) take 2132017360 to
         * 2132017362, before branding at 2132017363.
         */
        public static int crisp_sdk_attachment_snackbar_error_access = 2132017360;
        public static int crisp_sdk_attachment_snackbar_error_cancelled = 2132017361;
        public static int crisp_sdk_attachment_snackbar_error_launch = 2132017362;
        public static int crisp_sdk_branding = 2132017363;
        public static int crisp_sdk_branding_url = 2132017364;
        /**
         * Nine chat_alerts names, 2132017365 to 2132017373. warn_reply_email_default/force and
         * warn_reply_phone_default/force form two adjacent pairs at the end of the run.
         */
        public static int crisp_sdk_chat_chat_alerts_email_invalid = 2132017365;
        public static int crisp_sdk_chat_chat_alerts_new_messages = 2132017366;
        public static int crisp_sdk_chat_chat_alerts_wait_reply_away = 2132017367;
        public static int crisp_sdk_chat_chat_alerts_wait_reply_online = 2132017368;
        public static int crisp_sdk_chat_chat_alerts_warn_prompt = 2132017369;
        public static int crisp_sdk_chat_chat_alerts_warn_reply_email_default = 2132017370;
        public static int crisp_sdk_chat_chat_alerts_warn_reply_email_force = 2132017371;
        public static int crisp_sdk_chat_chat_alerts_warn_reply_phone_default = 2132017372;
        public static int crisp_sdk_chat_chat_alerts_warn_reply_phone_force = 2132017373;
        public static int crisp_sdk_chat_chat_attachment_select_file = 2132017374;
        public static int crisp_sdk_chat_chat_attachment_select_photo = 2132017375;
        public static int crisp_sdk_chat_chat_attachment_take_photo = 2132017376;
        /**
         * The three feedback_rate names are ordered placeholder, submit, title at 2132017377 to
         * 2132017379, by name and not by any display order.
         */
        public static int crisp_sdk_chat_chat_feedback_rate_placeholder = 2132017377;
        public static int crisp_sdk_chat_chat_feedback_rate_submit = 2132017378;
        public static int crisp_sdk_chat_chat_feedback_rate_title = 2132017379;
        /**
         * Fourteen chat_form names, 2132017380 to 2132017393, from attach_alert_error to
         * speech_tooltip.
         */
        public static int crisp_sdk_chat_chat_form_attach_alert_error = 2132017380;
        public static int crisp_sdk_chat_chat_form_attach_alert_quota = 2132017381;
        public static int crisp_sdk_chat_chat_form_attach_alert_size = 2132017382;
        public static int crisp_sdk_chat_chat_form_attach_tooltip = 2132017383;
        public static int crisp_sdk_chat_chat_form_attach_wait_preparing = 2132017384;
        public static int crisp_sdk_chat_chat_form_attach_wait_uploading = 2132017385;
        public static int crisp_sdk_chat_chat_form_feedback_tooltip = 2132017386;
        public static int crisp_sdk_chat_chat_form_field_disabled = 2132017387;
        public static int crisp_sdk_chat_chat_form_field_message = 2132017388;
        public static int crisp_sdk_chat_chat_form_send_hint = 2132017389;
        public static int crisp_sdk_chat_chat_form_smiley_tooltip = 2132017390;
        public static int crisp_sdk_chat_chat_form_speech_abort_warn = 2132017391;
        public static int crisp_sdk_chat_chat_form_speech_capture_error = 2132017392;
        public static int crisp_sdk_chat_chat_form_speech_tooltip = 2132017393;
        public static int crisp_sdk_chat_chat_game_controls_stop = 2132017394;
        /**
         * Fourteen chat_header names, 2132017395 to 2132017408. The four ongoing_status names
         * (away, last, metrics, online) end the run at 2132017405 to 2132017408.
         */
        public static int crisp_sdk_chat_chat_header_channels = 2132017395;
        public static int crisp_sdk_chat_chat_header_helpdesk_curated = 2132017396;
        public static int crisp_sdk_chat_chat_header_helpdesk_results = 2132017397;
        public static int crisp_sdk_chat_chat_header_initial_avatar_website_tooltip = 2132017398;
        public static int crisp_sdk_chat_chat_header_mode_chat = 2132017399;
        public static int crisp_sdk_chat_chat_header_mode_helpdesk = 2132017400;
        public static int crisp_sdk_chat_chat_header_ongoing_channel_continue = 2132017401;
        public static int crisp_sdk_chat_chat_header_ongoing_channel_continue_email = 2132017402;
        public static int crisp_sdk_chat_chat_header_ongoing_channel_continue_phone = 2132017403;
        public static int crisp_sdk_chat_chat_header_ongoing_from = 2132017404;
        public static int crisp_sdk_chat_chat_header_ongoing_status_away = 2132017405;
        public static int crisp_sdk_chat_chat_header_ongoing_status_last = 2132017406;
        public static int crisp_sdk_chat_chat_header_ongoing_status_metrics = 2132017407;
        public static int crisp_sdk_chat_chat_header_ongoing_status_online = 2132017408;
        /**
         * The three health names (label_link, label_updates, main) take 2132017409 to 2132017411,
         * and four helpdesk names follow at 2132017412 to 2132017415.
         */
        public static int crisp_sdk_chat_chat_health_label_link = 2132017409;
        public static int crisp_sdk_chat_chat_health_label_updates = 2132017410;
        public static int crisp_sdk_chat_chat_health_main = 2132017411;
        public static int crisp_sdk_chat_chat_helpdesk_search_empty = 2132017412;
        public static int crisp_sdk_chat_chat_helpdesk_search_form_field = 2132017413;
        public static int crisp_sdk_chat_chat_helpdesk_search_unpopulated = 2132017414;
        public static int crisp_sdk_chat_chat_helpdesk_viewer_open_tooltip = 2132017415;
        /**
         * The chat_message names cover 2132017416 to 2132017441, twenty-six values. The feedback,
         * game and identity text groups sit inside the run, each with its ask, main and pick
         * variants ordered by name.
         */
        public static int crisp_sdk_chat_chat_message_audio_play_error = 2132017416;
        public static int crisp_sdk_chat_chat_message_error_retry = 2132017417;
        public static int crisp_sdk_chat_chat_message_file_button = 2132017418;
        public static int crisp_sdk_chat_chat_message_file_name = 2132017419;
        public static int crisp_sdk_chat_chat_message_info_read = 2132017420;
        public static int crisp_sdk_chat_chat_message_send_abort_warn = 2132017421;
        public static int crisp_sdk_chat_chat_message_tag_edited = 2132017422;
        public static int crisp_sdk_chat_chat_message_tag_participant = 2132017423;
        public static int crisp_sdk_chat_chat_message_tag_translated = 2132017424;
        public static int crisp_sdk_chat_chat_message_text_feedback_ask = 2132017425;
        public static int crisp_sdk_chat_chat_message_text_feedback_main = 2132017426;
        public static int crisp_sdk_chat_chat_message_text_feedback_pick_ignore = 2132017427;
        public static int crisp_sdk_chat_chat_message_text_feedback_pick_rate = 2132017428;
        public static int crisp_sdk_chat_chat_message_text_feedback_submitted = 2132017429;
        public static int crisp_sdk_chat_chat_message_text_game_ask = 2132017430;
        public static int crisp_sdk_chat_chat_message_text_game_main = 2132017431;
        public static int crisp_sdk_chat_chat_message_text_game_pick_no = 2132017432;
        public static int crisp_sdk_chat_chat_message_text_game_pick_yes = 2132017433;
        /**
         * The eight identity names take 2132017434 to 2132017441. The bare identity_ask precedes
         * ask_email, ask_field_email, ask_field_phone and ask_phone by the prefix rule.
         */
        public static int crisp_sdk_chat_chat_message_text_identity_ask = 2132017434;
        public static int crisp_sdk_chat_chat_message_text_identity_ask_email = 2132017435;
        public static int crisp_sdk_chat_chat_message_text_identity_ask_field_email = 2132017436;
        public static int crisp_sdk_chat_chat_message_text_identity_ask_field_phone = 2132017437;
        public static int crisp_sdk_chat_chat_message_text_identity_ask_phone = 2132017438;
        public static int crisp_sdk_chat_chat_message_text_identity_main = 2132017439;
        public static int crisp_sdk_chat_chat_message_text_identity_pick_email = 2132017440;
        public static int crisp_sdk_chat_chat_message_text_identity_pick_phone = 2132017441;
        /**
         * Five offline names at 2132017442 to 2132017446, four pickers names at 2132017447 to
         * 2132017450, then five startup names.
         */
        public static int crisp_sdk_chat_chat_offline_fail = 2132017442;
        public static int crisp_sdk_chat_chat_offline_inactive = 2132017443;
        public static int crisp_sdk_chat_chat_offline_label_frozen = 2132017444;
        public static int crisp_sdk_chat_chat_offline_label_resume = 2132017445;
        public static int crisp_sdk_chat_chat_offline_main = 2132017446;
        public static int crisp_sdk_chat_chat_pickers_gif_no_results = 2132017447;
        public static int crisp_sdk_chat_chat_pickers_gif_search = 2132017448;
        public static int crisp_sdk_chat_chat_pickers_selector_gifs = 2132017449;
        public static int crisp_sdk_chat_chat_pickers_selector_smileys = 2132017450;
        public static int crisp_sdk_chat_chat_startup_error_cancel = 2132017451;
        public static int crisp_sdk_chat_chat_startup_error_message = 2132017452;
        public static int crisp_sdk_chat_chat_startup_error_retry = 2132017453;
        public static int crisp_sdk_chat_chat_startup_error_title = 2132017454;
        public static int crisp_sdk_chat_chat_startup_message = 2132017455;
        /**
         * Three minimized names (connect_alert_failure, tooltip_message_compose,
         * tooltip_message_from) at 2132017456 to 2132017458 close the chat_ strings, since
         * "minimized" sorts after "chat".
         */
        public static int crisp_sdk_chat_minimized_connect_alert_failure = 2132017456;
        public static int crisp_sdk_chat_minimized_tooltip_message_compose = 2132017457;
        public static int crisp_sdk_chat_minimized_tooltip_message_from = 2132017458;
        public static int crisp_sdk_date_now = 2132017459;
        public static int crisp_sdk_date_second = 2132017460;
        /**
         * The 44 debug names run 2132017461 to 2132017504. Most come in triples such as
         * avatar_error, avatar_hint and avatar_set at 2132017461 to 2132017463, so one field's
         * neighbours usually share its leading word.
         */
        public static int crisp_sdk_debug_avatar_error = 2132017461;
        public static int crisp_sdk_debug_avatar_hint = 2132017462;
        public static int crisp_sdk_debug_avatar_set = 2132017463;
        public static int crisp_sdk_debug_avatar_text = 2132017464;
        public static int crisp_sdk_debug_company_set = 2132017465;
        public static int crisp_sdk_debug_data_key_hint = 2132017466;
        public static int crisp_sdk_debug_data_set = 2132017467;
        public static int crisp_sdk_debug_data_value_hint = 2132017468;
        public static int crisp_sdk_debug_event_add = 2132017469;
        public static int crisp_sdk_debug_event_key_hint = 2132017470;
        public static int crisp_sdk_debug_event_name_hint = 2132017471;
        public static int crisp_sdk_debug_event_set = 2132017472;
        public static int crisp_sdk_debug_event_value_hint = 2132017473;
        public static int crisp_sdk_debug_fab = 2132017474;
        public static int crisp_sdk_debug_get_session = 2132017475;
        /**
         * The bare helpdesk_article (2132017476) leads eight hint/text names for category, id,
         * locale and title at 2132017477 to 2132017484; each hint is one below its text.
         */
        public static int crisp_sdk_debug_helpdesk_article = 2132017476;
        public static int crisp_sdk_debug_helpdesk_article_category_hint = 2132017477;
        public static int crisp_sdk_debug_helpdesk_article_category_text = 2132017478;
        public static int crisp_sdk_debug_helpdesk_article_id_hint = 2132017479;
        public static int crisp_sdk_debug_helpdesk_article_id_text = 2132017480;
        public static int crisp_sdk_debug_helpdesk_article_locale_hint = 2132017481;
        public static int crisp_sdk_debug_helpdesk_article_locale_text = 2132017482;
        public static int crisp_sdk_debug_helpdesk_article_title_hint = 2132017483;
        public static int crisp_sdk_debug_helpdesk_article_title_text = 2132017484;
        public static int crisp_sdk_debug_helpdesk_search = 2132017485;
        public static int crisp_sdk_debug_mail_error = 2132017486;
        public static int crisp_sdk_debug_mail_hint = 2132017487;
        public static int crisp_sdk_debug_mail_set = 2132017488;
        public static int crisp_sdk_debug_nickname_error = 2132017489;
        public static int crisp_sdk_debug_nickname_hint = 2132017490;
        public static int crisp_sdk_debug_nickname_set = 2132017491;
        public static int crisp_sdk_debug_phone_error = 2132017492;
        public static int crisp_sdk_debug_phone_hint = 2132017493;
        public static int crisp_sdk_debug_phone_set = 2132017494;
        public static int crisp_sdk_debug_reset_session = 2132017495;
        public static int crisp_sdk_debug_reset_token_id = 2132017496;
        public static int crisp_sdk_debug_segment_error = 2132017497;
        public static int crisp_sdk_debug_segment_hint = 2132017498;
        public static int crisp_sdk_debug_segment_set = 2132017499;
        public static int crisp_sdk_debug_set_token_id = 2132017500;
        public static int crisp_sdk_debug_token_id = 2132017501;
        public static int crisp_sdk_debug_website_error = 2132017502;
        public static int crisp_sdk_debug_website_hint = 2132017503;
        public static int crisp_sdk_debug_website_set = 2132017504;
        /**
         * duration_days, duration_now and duration_second take 2132017505 to 2132017507. The hour
         * and minute forms live in plurals with numbers from another band.
         */
        public static int crisp_sdk_duration_days = 2132017505;
        public static int crisp_sdk_duration_now = 2132017506;
        public static int crisp_sdk_duration_second = 2132017507;
        public static int crisp_sdk_header_close = 2132017508;
        public static int crisp_sdk_helpdesk_back = 2132017509;
        public static int crisp_sdk_operator_firstname_default = 2132017510;
        public static int crisp_sdk_permission_camera_title = 2132017511;
        public static int crisp_sdk_permission_camera_why = 2132017512;
        /**
         * The theme_text names run 1 to 4 then default at 2132017513 to 2132017517. "default"
         * sorts after the digits because letters compare above digits.
         */
        public static int crisp_sdk_theme_text_1_chat = 2132017513;
        public static int crisp_sdk_theme_text_2_chat = 2132017514;
        public static int crisp_sdk_theme_text_3_chat = 2132017515;
        public static int crisp_sdk_theme_text_4_chat = 2132017516;
        public static int crisp_sdk_theme_text_default_chat = 2132017517;
        /**
         * The welcome names run 1 to 5 then default at 2132017518 to 2132017523, closing the
         * string holder.
         */
        public static int crisp_sdk_theme_welcome_1_chat = 2132017518;
        public static int crisp_sdk_theme_welcome_2_chat = 2132017519;
        public static int crisp_sdk_theme_welcome_3_chat = 2132017520;
        public static int crisp_sdk_theme_welcome_4_chat = 2132017521;
        public static int crisp_sdk_theme_welcome_5_chat = 2132017522;
        public static int crisp_sdk_theme_welcome_default_chat = 2132017523;

        /**
         * Private constructor to prevent instantiation.
         */
        private string() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * 150 fields in five runs with gaps between them: ShapeAppearance 2132083078 to 2132083083,
     * TextAppearance 2132083205 to 2132083224, ThemeOverlay 2132083451 to 2132083475, Theme_
     * 2132083314 to 2132083353, Widget 2132083658 to 2132083716. Names are in character order, but
     * the values are not ascending down the holder, so a later field here can hold a lower number.
     */
    public static final class style {
        /**
         * The six ShapeAppearance corner names are ordered Fourteen, Medium, None, Six, Small,
         * Ten, alphabetical by word, at 2132083078 to 2132083083.
         */
        public static int ShapeAppearance_Crisp_SDK_Corner_Fourteen = 2132083078;
        public static int ShapeAppearance_Crisp_SDK_Corner_Medium = 2132083079;
        public static int ShapeAppearance_Crisp_SDK_Corner_None = 2132083080;
        public static int ShapeAppearance_Crisp_SDK_Corner_Six = 2132083081;
        public static int ShapeAppearance_Crisp_SDK_Corner_Small = 2132083082;
        public static int ShapeAppearance_Crisp_SDK_Corner_Ten = 2132083083;
        /**
         * Twenty TextAppearance names, 2132083205 to 2132083224, a run that starts 122 above the
         * end of the ShapeAppearance run.
         */
        public static int TextAppearance_Crisp_SDK_BodyExtraSmall = 2132083205;
        public static int TextAppearance_Crisp_SDK_BodyExtraSmall_Carousel = 2132083206;
        public static int TextAppearance_Crisp_SDK_BodyExtraSmall_OnPrimary = 2132083207;
        public static int TextAppearance_Crisp_SDK_BodyLarge = 2132083208;
        public static int TextAppearance_Crisp_SDK_BodyMedium = 2132083209;
        public static int TextAppearance_Crisp_SDK_BodySmall = 2132083210;
        public static int TextAppearance_Crisp_SDK_BodySmall_Italic = 2132083211;
        public static int TextAppearance_Crisp_SDK_BodySmall_OnPrimary = 2132083212;
        /**
         * LabelLarge and LabelLarge_Bold (2132083213 and 2132083214) precede six LabelMedium names
         * because "Large" compares below "Medium" ('L' before 'M').
         */
        public static int TextAppearance_Crisp_SDK_LabelLarge = 2132083213;
        public static int TextAppearance_Crisp_SDK_LabelLarge_Bold = 2132083214;
        public static int TextAppearance_Crisp_SDK_LabelMedium = 2132083215;
        public static int TextAppearance_Crisp_SDK_LabelMedium_Bold = 2132083216;
        /**
         * The Bold_ variants Alert, Carousel, OnPrimary and Primary take 2132083217 to 2132083220.
         * OnPrimary comes before Primary because 'O' sorts below 'P'.
         */
        public static int TextAppearance_Crisp_SDK_LabelMedium_Bold_Alert = 2132083217;
        public static int TextAppearance_Crisp_SDK_LabelMedium_Bold_Carousel = 2132083218;
        public static int TextAppearance_Crisp_SDK_LabelMedium_Bold_OnPrimary = 2132083219;
        public static int TextAppearance_Crisp_SDK_LabelMedium_Bold_Primary = 2132083220;
        public static int TextAppearance_Crisp_SDK_LabelSmall = 2132083221;
        public static int TextAppearance_Crisp_SDK_LabelSmall_Bold = 2132083222;
        public static int TextAppearance_Crisp_SDK_TitleSmall = 2132083223;
        public static int TextAppearance_Crisp_SDK_TitleSmall_Bold = 2132083224;
        /**
         * The 25 ThemeOverlay names run 2132083451 to 2132083475. They are declared before the
         * Theme_ names because 'O' (79) compares below '_' (95); a case-blind order would have put
         * them after.
         */
        public static int ThemeOverlay_Crisp_SDK_Button_Elevated = 2132083451;
        public static int ThemeOverlay_Crisp_SDK_Button_Elevated_Primary = 2132083452;
        public static int ThemeOverlay_Crisp_SDK_Button_IconButton_Filled = 2132083453;
        public static int ThemeOverlay_Crisp_SDK_Button_IconButton_Filled_Checkable = 2132083454;
        public static int ThemeOverlay_Crisp_SDK_Button_IconButton_Filled_Transparent = 2132083455;
        /**
         * Button_IconButton_Filled_Transparent_Channel (2132083456) follows Filled_Transparent
         * (2132083455) by the prefix rule.
         */
        public static int ThemeOverlay_Crisp_SDK_Button_IconButton_Filled_Transparent_Channel = 2132083456;
        public static int ThemeOverlay_Crisp_SDK_Button_Outlined = 2132083457;
        public static int ThemeOverlay_Crisp_SDK_Button_Outlined_Message = 2132083458;
        public static int ThemeOverlay_Crisp_SDK_Button_Standard = 2132083459;
        public static int ThemeOverlay_Crisp_SDK_Button_Standard_Compose = 2132083460;
        public static int ThemeOverlay_Crisp_SDK_Button_Standard_Feedback = 2132083461;
        public static int ThemeOverlay_Crisp_SDK_Button_Standard_Helpdesk = 2132083462;
        public static int ThemeOverlay_Crisp_SDK_Button_Standard_Inverted = 2132083463;
        public static int ThemeOverlay_Crisp_SDK_Button_Text = 2132083464;
        public static int ThemeOverlay_Crisp_SDK_Button_Text_Attachment = 2132083465;
        public static int ThemeOverlay_Crisp_SDK_Button_Text_Branding = 2132083466;
        public static int ThemeOverlay_Crisp_SDK_Button_Text_Surface = 2132083467;
        /**
         * Dialog_Alert and Dialog_BottomSheet at 2132083468 and 2132083469 sit between the Button
         * and TextInputEditText overlays by name order.
         */
        public static int ThemeOverlay_Crisp_SDK_Dialog_Alert = 2132083468;
        public static int ThemeOverlay_Crisp_SDK_Dialog_BottomSheet = 2132083469;
        /**
         * Six TextInputEditText overlays, 2132083470 to 2132083475. Search_Small follows Search,
         * closing the run.
         */
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText = 2132083470;
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText_Compose = 2132083471;
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText_Feedback = 2132083472;
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText_Field = 2132083473;
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText_Search = 2132083474;
        public static int ThemeOverlay_Crisp_SDK_TextInputEditText_Search_Small = 2132083475;
        /**
         * The Theme_ run is 40 values, 2132083314 to 2132083353. They are declared after
         * ThemeOverlay yet are numerically lower, which confirms that declaration order and value
         * order differ in this holder.
         */
        public static int Theme_Crisp_SDK = 2132083314;
        /**
         * The Dialog family holds the base Dialog at 2132083315 and 19 suffixed names to
         * 2132083334. Eighteen of them use the same color words as the color palettes; Debug
         * (2132083322) is the extra one, placed between Cyan and Deeporange by name.
         */
        public static int Theme_Crisp_SDK_Dialog = 2132083315;
        public static int Theme_Crisp_SDK_Dialog_Amber = 2132083316;
        public static int Theme_Crisp_SDK_Dialog_Black = 2132083317;
        public static int Theme_Crisp_SDK_Dialog_Blue = 2132083318;
        public static int Theme_Crisp_SDK_Dialog_Bluegrey = 2132083319;
        public static int Theme_Crisp_SDK_Dialog_Brown = 2132083320;
        public static int Theme_Crisp_SDK_Dialog_Cyan = 2132083321;
        public static int Theme_Crisp_SDK_Dialog_Debug = 2132083322;
        public static int Theme_Crisp_SDK_Dialog_Deeporange = 2132083323;
        public static int Theme_Crisp_SDK_Dialog_Deeppurple = 2132083324;
        public static int Theme_Crisp_SDK_Dialog_Green = 2132083325;
        public static int Theme_Crisp_SDK_Dialog_Grey = 2132083326;
        public static int Theme_Crisp_SDK_Dialog_Indigo = 2132083327;
        public static int Theme_Crisp_SDK_Dialog_Lightblue = 2132083328;
        public static int Theme_Crisp_SDK_Dialog_Lightgreen = 2132083329;
        public static int Theme_Crisp_SDK_Dialog_Orange = 2132083330;
        public static int Theme_Crisp_SDK_Dialog_Pink = 2132083331;
        public static int Theme_Crisp_SDK_Dialog_Purple = 2132083332;
        public static int Theme_Crisp_SDK_Dialog_Red = 2132083333;
        public static int Theme_Crisp_SDK_Dialog_Teal = 2132083334;
        /**
         * The NoActionBar family holds the base at 2132083335 and 18 suffixed names to 2132083353,
         * with the same color words as the Dialog family but no Debug entry. A Dialog name and its
         * NoActionBar twin differ by 20 before Debug and by 19 after it: Amber is 2132083316
         * against 2132083336, Teal 2132083334 against 2132083353.
         */
        public static int Theme_Crisp_SDK_NoActionBar = 2132083335;
        public static int Theme_Crisp_SDK_NoActionBar_Amber = 2132083336;
        public static int Theme_Crisp_SDK_NoActionBar_Black = 2132083337;
        public static int Theme_Crisp_SDK_NoActionBar_Blue = 2132083338;
        public static int Theme_Crisp_SDK_NoActionBar_Bluegrey = 2132083339;
        public static int Theme_Crisp_SDK_NoActionBar_Brown = 2132083340;
        public static int Theme_Crisp_SDK_NoActionBar_Cyan = 2132083341;
        public static int Theme_Crisp_SDK_NoActionBar_Deeporange = 2132083342;
        public static int Theme_Crisp_SDK_NoActionBar_Deeppurple = 2132083343;
        public static int Theme_Crisp_SDK_NoActionBar_Green = 2132083344;
        public static int Theme_Crisp_SDK_NoActionBar_Grey = 2132083345;
        public static int Theme_Crisp_SDK_NoActionBar_Indigo = 2132083346;
        public static int Theme_Crisp_SDK_NoActionBar_Lightblue = 2132083347;
        public static int Theme_Crisp_SDK_NoActionBar_Lightgreen = 2132083348;
        public static int Theme_Crisp_SDK_NoActionBar_Orange = 2132083349;
        public static int Theme_Crisp_SDK_NoActionBar_Pink = 2132083350;
        public static int Theme_Crisp_SDK_NoActionBar_Purple = 2132083351;
        public static int Theme_Crisp_SDK_NoActionBar_Red = 2132083352;
        public static int Theme_Crisp_SDK_NoActionBar_Teal = 2132083353;
        /**
         * 59 Widget names run 2132083658 to 2132083716 and close the holder; BottomSheet_Modal
         * leads because "BottomSheet" sorts before "Button".
         */
        public static int Widget_Crisp_SDK_BottomSheet_Modal = 2132083658;
        public static int Widget_Crisp_SDK_Button_Elevated = 2132083659;
        public static int Widget_Crisp_SDK_Button_Elevated_Outlined = 2132083660;
        public static int Widget_Crisp_SDK_Button_Elevated_Outlined_Carousel = 2132083661;
        public static int Widget_Crisp_SDK_Button_Elevated_Outlined_Feedback = 2132083662;
        public static int Widget_Crisp_SDK_Button_Elevated_Outlined_Game = 2132083663;
        /**
         * The Filled family covers 2132083664 to 2132083677. Segmented and its Header and Media
         * variants precede Square and its nine variants, from Audio to WebView.
         */
        public static int Widget_Crisp_SDK_Button_Filled = 2132083664;
        public static int Widget_Crisp_SDK_Button_Filled_Segmented = 2132083665;
        public static int Widget_Crisp_SDK_Button_Filled_Segmented_Header = 2132083666;
        public static int Widget_Crisp_SDK_Button_Filled_Segmented_Media = 2132083667;
        public static int Widget_Crisp_SDK_Button_Filled_Square = 2132083668;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Audio = 2132083669;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Back = 2132083670;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Channel = 2132083671;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Field = 2132083672;
        public static int Widget_Crisp_SDK_Button_Filled_Square_File = 2132083673;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Gallery = 2132083674;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Identify = 2132083675;
        public static int Widget_Crisp_SDK_Button_Filled_Square_Send = 2132083676;
        public static int Widget_Crisp_SDK_Button_Filled_Square_WebView = 2132083677;
        /**
         * The Outlined, Standard and Text button families follow at 2132083678 to 2132083692.
         * Standard_Compose_Feedback (2132083683) comes before Standard_Feedback (2132083684)
         * because "Compose" sorts below "Feedback".
         */
        public static int Widget_Crisp_SDK_Button_Outlined = 2132083678;
        public static int Widget_Crisp_SDK_Button_Outlined_Checkable = 2132083679;
        public static int Widget_Crisp_SDK_Button_Outlined_Preview = 2132083680;
        public static int Widget_Crisp_SDK_Button_Standard = 2132083681;
        public static int Widget_Crisp_SDK_Button_Standard_Compose = 2132083682;
        public static int Widget_Crisp_SDK_Button_Standard_Compose_Feedback = 2132083683;
        public static int Widget_Crisp_SDK_Button_Standard_Feedback = 2132083684;
        public static int Widget_Crisp_SDK_Button_Standard_Helpdesk = 2132083685;
        public static int Widget_Crisp_SDK_Button_Standard_Inverted = 2132083686;
        public static int Widget_Crisp_SDK_Button_Standard_Inverted_Close = 2132083687;
        public static int Widget_Crisp_SDK_Button_Standard_Inverted_More = 2132083688;
        public static int Widget_Crisp_SDK_Button_Standard_Smiley = 2132083689;
        public static int Widget_Crisp_SDK_Button_Text = 2132083690;
        public static int Widget_Crisp_SDK_Button_Text_Attachment = 2132083691;
        public static int Widget_Crisp_SDK_Button_Text_Branding = 2132083692;
        /**
         * Ten CardView names, 2132083693 to 2132083702. Elevated_Small_Error follows
         * Elevated_Small, and Filled_ExtraLarge has four variants ending with Variant.
         */
        public static int Widget_Crisp_SDK_CardView_Elevated = 2132083693;
        public static int Widget_Crisp_SDK_CardView_Elevated_Fourteen = 2132083694;
        public static int Widget_Crisp_SDK_CardView_Elevated_Small = 2132083695;
        public static int Widget_Crisp_SDK_CardView_Elevated_Small_Error = 2132083696;
        public static int Widget_Crisp_SDK_CardView_Filled = 2132083697;
        public static int Widget_Crisp_SDK_CardView_Filled_ExtraLarge = 2132083698;
        public static int Widget_Crisp_SDK_CardView_Filled_ExtraLarge_Primary = 2132083699;
        public static int Widget_Crisp_SDK_CardView_Filled_ExtraLarge_Transparent = 2132083700;
        public static int Widget_Crisp_SDK_CardView_Filled_ExtraLarge_Variant = 2132083701;
        public static int Widget_Crisp_SDK_CardView_Filled_Small = 2132083702;
        public static int Widget_Crisp_SDK_CircularProgressIndicator = 2132083703;
        public static int Widget_Crisp_SDK_SeekBar = 2132083704;
        /**
         * The five TextInputEditText widgets and seven TextInputLayout widgets take 2132083705 to
         * 2132083716. Layout_Search comes last because "OutlinedBox" sorts before "Search".
         */
        public static int Widget_Crisp_SDK_TextInputEditText_OutlinedBox_Dense = 2132083705;
        public static int Widget_Crisp_SDK_TextInputEditText_OutlinedBox_Dense_Medium = 2132083706;
        public static int Widget_Crisp_SDK_TextInputEditText_OutlinedBox_Dense_Small = 2132083707;
        public static int Widget_Crisp_SDK_TextInputEditText_OutlinedBox_Dense_Small_Feedback = 2132083708;
        public static int Widget_Crisp_SDK_TextInputEditText_OutlinedBox_Dense_Small_Field = 2132083709;
        public static int Widget_Crisp_SDK_TextInputLayout = 2132083710;
        public static int Widget_Crisp_SDK_TextInputLayout_Compose = 2132083711;
        public static int Widget_Crisp_SDK_TextInputLayout_OutlinedBox = 2132083712;
        public static int Widget_Crisp_SDK_TextInputLayout_OutlinedBox_Feedback = 2132083713;
        public static int Widget_Crisp_SDK_TextInputLayout_OutlinedBox_Field = 2132083714;
        public static int Widget_Crisp_SDK_TextInputLayout_OutlinedBox_Search = 2132083715;
        public static int Widget_Crisp_SDK_TextInputLayout_Search = 2132083716;

        /**
         * Private constructor to prevent instantiation.
         */
        private style() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * Two fields, 2132213760 and 2132213761, with card_enter before card_exit since "en" compares
     * below "ex".
     */
    public static final class transition {
        public static int crisp_sdk_elevated_card_enter = 2132213760;
        public static int crisp_sdk_elevated_card_exit = 2132213761;

        /**
         * Private constructor to prevent instantiation.
         */
        private transition() {
            // Private constructor to prevent instantiation
        }
    }

    /**
     * A single field at 2132279297, the highest value in Resources2 and the end of the last band.
     */
    public static final class xml {
        /**
         * Being public and not final, this field, like every other one here, can be reassigned
         * from anywhere. Code that needs a fixed number has to read the field each time rather
         * than assume the 2132279297 shown here.
         */
        public static int crisp_sdk_filepaths = 2132279297;

        /**
         * Private constructor to prevent instantiation.
         */
        private xml() {
            // Private constructor to prevent instantiation
        }
    }
}
