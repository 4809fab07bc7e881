/*
 * Maps each string resource name to an int ID that Android resource lookups such as
 * Resources.getString turn into text for the current configuration; the number itself carries no
 * text. Each ID is packed as 0xPPTTEEEE: package byte 0x7f, type byte 0x11, then a 16-bit entry
 * index. Entries run without gaps from 0x0000 to 0x0184, which makes 389 strings, and they follow
 * the byte order of their names. All fields are static final int constants, so under Java rules
 * any class that reads one keeps its own copy of the number and must be rebuilt when this table
 * changes.
 */
package com.braravel.potato;

/**
 * Final and holding only static constants, so callers read fields by name and need no instance.
 */
public final class R$string {
    /**
     * Entry 0x0000. Capitalised names lead the table because uppercase letters sort before
     * underscore and lowercase in byte order. These 18 names run up to TeamrAccusation at 0x0011.
     */
    public static final int CrateTeamWithAutonym = 0x7f110000;
    public static final int MyBadgeRealDtail = 0x7f110001;
    public static final int MyBadgeRedDtail = 0x7f110002;
    public static final int MyBadgeSymbolDtail = 0x7f110003;
    public static final int MyBadgeVipDtail = 0x7f110004;
    public static final int MyBadgeYanDtail = 0x7f110005;
    public static final int NickNameInTeam = 0x7f110006;
    public static final int OpenVipCreateTeam = 0x7f110007;
    public static final int Quotetemplate = 0x7f110008;
    /**
     * TeamAnnouncement comes right before TeamAnnouncementtemplate because a name sorts ahead of
     * any longer name that begins with it.
     */
    public static final int TeamAnnouncement = 0x7f110009;
    public static final int TeamAnnouncementtemplate = 0x7f11000a;
    public static final int TeamAnnouncementtemplateCotent = 0x7f11000b;
    /**
     * Because an entry index is a position in this sorted list, code should refer to a string
     * through its field and not through a stored number.
     */
    public static final int TeamMute = 0x7f11000c;
    public static final int TeamName = 0x7f11000d;
    public static final int TeamOfMyNickname = 0x7f11000e;
    public static final int TeamSetting = 0x7f11000f;
    public static final int TeamTeamAnnouncement = 0x7f110010;
    /**
     * Follows TeamTeamAnnouncement because lowercase r (0x72) sorts after uppercase T (0x54), even
     * though both share the Team prefix.
     */
    public static final int TeamrAccusation = 0x7f110011;
    /**
     * The abc_ group fills entries 0x12 through 0x2c, 27 strings in all. It is contiguous only
     * because the names share a prefix, not because the IDs were grouped on purpose.
     */
    public static final int abc_action_bar_home_description = 0x7f110012;
    public static final int abc_action_bar_up_description = 0x7f110013;
    public static final int abc_action_menu_overflow_description = 0x7f110014;
    public static final int abc_action_mode_done = 0x7f110015;
    public static final int abc_activity_chooser_view_see_all = 0x7f110016;
    public static final int abc_activitychooserview_choose_application = 0x7f110017;
    public static final int abc_capital_off = 0x7f110018;
    public static final int abc_capital_on = 0x7f110019;
    /**
     * The nine abc_menu_*_shortcut_label names take 0x1a through 0x22 in letter order of their
     * middle word, not in any order of use.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f11001a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11001b;
    public static final int abc_menu_delete_shortcut_label = 0x7f11001c;
    public static final int abc_menu_enter_shortcut_label = 0x7f11001d;
    public static final int abc_menu_function_shortcut_label = 0x7f11001e;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001f;
    public static final int abc_menu_shift_shortcut_label = 0x7f110020;
    public static final int abc_menu_space_shortcut_label = 0x7f110021;
    public static final int abc_menu_sym_shortcut_label = 0x7f110022;
    public static final int abc_prepend_shortcut_label = 0x7f110023;
    public static final int abc_search_hint = 0x7f110024;
    public static final int abc_searchview_description_clear = 0x7f110025;
    public static final int abc_searchview_description_query = 0x7f110026;
    public static final int abc_searchview_description_search = 0x7f110027;
    public static final int abc_searchview_description_submit = 0x7f110028;
    public static final int abc_searchview_description_voice = 0x7f110029;
    public static final int abc_shareactionprovider_share_with = 0x7f11002a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11002b;
    public static final int abc_toolbar_collapse_description = 0x7f11002c;
    /**
     * Entry 0x2d = 45. From here on every name starts in lowercase, so alphabetical order alone
     * decides what follows.
     */
    public static final int addContacts = 0x7f11002d;
    public static final int agreement_hint = 0x7f11002e;
    public static final int allfriends = 0x7f11002f;
    public static final int androidx_camera_default_config_provider = 0x7f110030;
    /**
     * Worked decode: 0x7f110031 splits into package 0x7f, type 0x11, and entry 0x31 = 49.
     */
    public static final int app_name = 0x7f110031;
    public static final int appbar_scrolling_view_behavior = 0x7f110032;
    public static final int authenticationToCreategroup = 0x7f110033;
    /**
     * banner_adapter_null_error and banner_adapter_use_error sit next to each other at 0x34 and
     * 0x35, but that is a result of the sort and not a fixed pairing.
     */
    public static final int banner_adapter_null_error = 0x7f110034;
    public static final int banner_adapter_use_error = 0x7f110035;
    public static final int bottom_sheet_behavior = 0x7f110036;
    /**
     * cancel is one of six cancel-named strings, along with hms_cancel, mtrl_picker_cancel,
     * picture_cancel, upsdk_cancel and upsdk_ota_cancel. Each is a separate entry, so swapping
     * fields changes which resource gets looked up.
     */
    public static final int cancel = 0x7f110037;
    public static final int character_counter_content_description = 0x7f110038;
    public static final int character_counter_overflowed_content_description = 0x7f110039;
    public static final int character_counter_pattern = 0x7f11003a;
    public static final int chip_text = 0x7f11003b;
    public static final int clear_text_end_icon_content_description = 0x7f11003c;
    public static final int collect_bottom_txt = 0x7f11003d;
    public static final int completedWithAutonym = 0x7f11003e;
    public static final int completedWithvip = 0x7f11003f;
    public static final int create_group_chat = 0x7f110040;
    /**
     * create_payment_failed (0x41), empty_pay_info (0x60), empty_pay_result (0x61) and
     * payment_cancelled (0xdf) are spread out by name, so no range of IDs covers them all.
     */
    public static final int create_payment_failed = 0x7f110041;
    public static final int cv_app_name = 0x7f110042;
    /**
     * The date_picker_view_day, _month and _year IDs, 0x43 to 0x45, end up in alphabetical order,
     * which is not the order of the words.
     */
    public static final int date_picker_view_day = 0x7f110043;
    public static final int date_picker_view_month = 0x7f110044;
    public static final int date_picker_view_year = 0x7f110045;
    public static final int deleteContacts = 0x7f110046;
    /**
     * Shares its name with raw detect_face_in (0x7f100000). The type byte, 0x11 here and 0x10
     * there, keeps them apart, so passing either ID to the other kind of lookup resolves in the
     * wrong table.
     */
    public static final int detect_face_in = 0x7f110047;
    /**
     * The detect_ group covers 0x47 through 0x5c, 22 entries. Within it, detect_head_* and
     * detect_occ_* form their own runs by the same sort.
     */
    public static final int detect_head_down = 0x7f110048;
    public static final int detect_head_left = 0x7f110049;
    public static final int detect_head_right = 0x7f11004a;
    public static final int detect_head_up = 0x7f11004b;
    public static final int detect_keep = 0x7f11004c;
    public static final int detect_left_eye_close = 0x7f11004d;
    public static final int detect_low_light = 0x7f11004e;
    public static final int detect_no_face = 0x7f11004f;
    /**
     * The eight detect_occ_ names, 0x50 to 0x57, are ordered as chin, face, left_check, left_eye,
     * mouth, nose, right_check, right_eye. That is pure letter order.
     */
    public static final int detect_occ_chin = 0x7f110050;
    public static final int detect_occ_face = 0x7f110051;
    public static final int detect_occ_left_check = 0x7f110052;
    public static final int detect_occ_left_eye = 0x7f110053;
    public static final int detect_occ_mouth = 0x7f110054;
    public static final int detect_occ_nose = 0x7f110055;
    public static final int detect_occ_right_check = 0x7f110056;
    public static final int detect_occ_right_eye = 0x7f110057;
    public static final int detect_right_eye_close = 0x7f110058;
    public static final int detect_standard = 0x7f110059;
    public static final int detect_timeout = 0x7f11005a;
    public static final int detect_zoom_in = 0x7f11005b;
    public static final int detect_zoom_out = 0x7f11005c;
    /**
     * dynamic, dynamic_hint and dynamic_title are consecutive because the bare name sorts ahead of
     * its suffixed forms.
     */
    public static final int dynamic = 0x7f11005d;
    public static final int dynamic_hint = 0x7f11005e;
    public static final int dynamic_title = 0x7f11005f;
    public static final int empty_pay_info = 0x7f110060;
    public static final int empty_pay_result = 0x7f110061;
    public static final int error_icon_content_description = 0x7f110062;
    public static final int exitTeam = 0x7f110063;
    public static final int exposed_dropdown_menu_content_description = 0x7f110064;
    public static final int fab_transformation_scrim_behavior = 0x7f110065;
    public static final int fab_transformation_sheet_behavior = 0x7f110066;
    public static final int failed = 0x7f110067;
    public static final int finish = 0x7f110068;
    /**
     * fri, mon, sat, sun, thu, tue and wed lie between 0x69 and 0x184 in letter order. Code must
     * therefore map each one by field and never derive one from another by adding to an ID.
     */
    public static final int fri = 0x7f110069;
    public static final int frienslazy = 0x7f11006a;
    public static final int gravity_center = 0x7f11006b;
    public static final int gravity_left = 0x7f11006c;
    public static final int gravity_right = 0x7f11006d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11006e;
    /**
     * The hms_ group runs from 0x6f to 0x8c, 30 entries, and is the second-largest prefix group
     * after picture_.
     */
    public static final int hms_abort = 0x7f11006f;
    public static final int hms_abort_message = 0x7f110070;
    public static final int hms_base_google = 0x7f110071;
    public static final int hms_base_vmall = 0x7f110072;
    public static final int hms_bindfaildlg_message = 0x7f110073;
    public static final int hms_bindfaildlg_title = 0x7f110074;
    public static final int hms_cancel = 0x7f110075;
    public static final int hms_check_failure = 0x7f110076;
    public static final int hms_check_no_update = 0x7f110077;
    public static final int hms_checking = 0x7f110078;
    public static final int hms_confirm = 0x7f110079;
    public static final int hms_download_failure = 0x7f11007a;
    public static final int hms_download_no_space = 0x7f11007b;
    public static final int hms_download_retry = 0x7f11007c;
    public static final int hms_downloading = 0x7f11007d;
    public static final int hms_downloading_loading = 0x7f11007e;
    public static final int hms_downloading_new = 0x7f11007f;
    /**
     * hms_gamebox_name falls between hms_downloading_new and hms_install purely by letter order.
     */
    public static final int hms_gamebox_name = 0x7f110080;
    public static final int hms_install = 0x7f110081;
    public static final int hms_install_message = 0x7f110082;
    public static final int hms_push_channel = 0x7f110083;
    public static final int hms_push_google = 0x7f110084;
    public static final int hms_push_vmall = 0x7f110085;
    public static final int hms_retry = 0x7f110086;
    public static final int hms_update = 0x7f110087;
    public static final int hms_update_continue = 0x7f110088;
    public static final int hms_update_message = 0x7f110089;
    public static final int hms_update_message_new = 0x7f11008a;
    public static final int hms_update_nettype = 0x7f11008b;
    public static final int hms_update_title = 0x7f11008c;
    /**
     * The home_ group takes 0x8d to 0x9d, 17 entries. The odd spellings in the names must be used
     * exactly as written, since the field name is the only link to the resource.
     */
    public static final int home_agreement_functional_explain_old_txt = 0x7f11008d;
    public static final int home_agreement_functional_explain_txt = 0x7f11008e;
    public static final int home_agreement_functional_txt = 0x7f11008f;
    public static final int home_agreement_permission_explain_txt = 0x7f110090;
    public static final int home_agreement_permission_txt = 0x7f110091;
    public static final int home_agreement_rmation_security_explaoin_txt = 0x7f110092;
    public static final int home_agreement_rmation_security_txt = 0x7f110093;
    public static final int home_agreement_titlebar_txt = 0x7f110094;
    public static final int home_but_txt = 0x7f110095;
    public static final int home_greet_sdk_txt = 0x7f110096;
    public static final int home_greet_txt = 0x7f110097;
    public static final int home_handset_explain_txt = 0x7f110098;
    public static final int home_handset_txt = 0x7f110099;
    public static final int home_light_explain_txt = 0x7f11009a;
    public static final int home_light_txt = 0x7f11009b;
    public static final int home_mask_explain_txt = 0x7f11009c;
    public static final int home_mask_txt = 0x7f11009d;
    public static final int icon_content_description = 0x7f11009e;
    public static final int indicator_color_error = 0x7f11009f;
    public static final int indicator_null_error = 0x7f1100a0;
    public static final int item_view_role_description = 0x7f1100a1;
    /**
     * The four jg_channel_name_p_ entries, 0xa2 to 0xa5, sort as default, high, low, min, so their
     * IDs do not rank any level.
     */
    public static final int jg_channel_name_p_default = 0x7f1100a2;
    public static final int jg_channel_name_p_high = 0x7f1100a3;
    public static final int jg_channel_name_p_low = 0x7f1100a4;
    public static final int jg_channel_name_p_min = 0x7f1100a5;
    /**
     * Shares its name with raw liveness_eye (0x7f100002), but is string entry 0xa6. The liveness_
     * group spans 0xa6 to 0xaf, 10 entries.
     */
    public static final int liveness_eye = 0x7f1100a6;
    public static final int liveness_eye_left = 0x7f1100a7;
    public static final int liveness_eye_right = 0x7f1100a8;
    public static final int liveness_good = 0x7f1100a9;
    public static final int liveness_head_down = 0x7f1100aa;
    public static final int liveness_head_left = 0x7f1100ab;
    /**
     * liveness_head_left_right sorts after liveness_head_left and before liveness_head_right
     * because a name precedes any longer name it prefixes.
     */
    public static final int liveness_head_left_right = 0x7f1100ac;
    public static final int liveness_head_right = 0x7f1100ad;
    public static final int liveness_head_up = 0x7f1100ae;
    public static final int liveness_mouth = 0x7f1100af;
    public static final int material_slider_range_end = 0x7f1100b0;
    public static final int material_slider_range_start = 0x7f1100b1;
    public static final int mon = 0x7f1100b2;
    /**
     * This string mtrl_badge_numberless_content_description is separate from the plurals entry
     * mtrl_badge_content_description at 0x7f0f0000. Quantity text and plain text use different ID
     * types.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1100b3;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100b4;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100b5;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100b6;
    /**
     * The mtrl_picker_ group runs from 0xb7 to 0xd5, 31 of the 35 mtrl_ entries, which end at
     * 0xd5.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1100b7;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100b8;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100b9;
    public static final int mtrl_picker_cancel = 0x7f1100ba;
    public static final int mtrl_picker_confirm = 0x7f1100bb;
    public static final int mtrl_picker_date_header_selected = 0x7f1100bc;
    public static final int mtrl_picker_date_header_title = 0x7f1100bd;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100be;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100bf;
    public static final int mtrl_picker_invalid_format = 0x7f1100c0;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100c1;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100c2;
    public static final int mtrl_picker_invalid_range = 0x7f1100c3;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100c4;
    public static final int mtrl_picker_out_of_range = 0x7f1100c5;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100c6;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100c7;
    public static final int mtrl_picker_range_header_selected = 0x7f1100c8;
    public static final int mtrl_picker_range_header_title = 0x7f1100c9;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100ca;
    public static final int mtrl_picker_save = 0x7f1100cb;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100cc;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100cd;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100ce;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100cf;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100d0;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100d1;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100d2;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100d3;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100d4;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100d5;
    /**
     * network_error and params_error are separated by nojoinanygroup, so related-looking error
     * strings need not be adjacent.
     */
    public static final int network_error = 0x7f1100d6;
    public static final int nojoinanygroup = 0x7f1100d7;
    public static final int params_error = 0x7f1100d8;
    public static final int password_toggle_content_description = 0x7f1100d9;
    public static final int patatogroup = 0x7f1100da;
    /**
     * The four path_password_ names, 0xdb to 0xde, form a contiguous run because they share a
     * prefix.
     */
    public static final int path_password_eye = 0x7f1100db;
    public static final int path_password_eye_mask_strike_through = 0x7f1100dc;
    public static final int path_password_eye_mask_visible = 0x7f1100dd;
    public static final int path_password_strike_through = 0x7f1100de;
    public static final int payment_cancelled = 0x7f1100df;
    /**
     * The permission_name_ group has 11 entries, 0xe0 to 0xea. permission_requesting follows at
     * 0xeb because "r" sorts after "n".
     */
    public static final int permission_name_activity_recognition = 0x7f1100e0;
    public static final int permission_name_calendar = 0x7f1100e1;
    public static final int permission_name_call_log = 0x7f1100e2;
    public static final int permission_name_camera = 0x7f1100e3;
    public static final int permission_name_contacts = 0x7f1100e4;
    public static final int permission_name_location = 0x7f1100e5;
    public static final int permission_name_microphone = 0x7f1100e6;
    public static final int permission_name_phone = 0x7f1100e7;
    public static final int permission_name_sensors = 0x7f1100e8;
    public static final int permission_name_sms = 0x7f1100e9;
    public static final int permission_name_storage = 0x7f1100ea;
    public static final int permission_requesting = 0x7f1100eb;
    /**
     * The picture_ group is the largest prefix group, 61 entries from 0xec to 0x128.
     */
    public static final int picture_all_audio = 0x7f1100ec;
    public static final int picture_audio = 0x7f1100ed;
    public static final int picture_audio_empty = 0x7f1100ee;
    public static final int picture_audio_error = 0x7f1100ef;
    public static final int picture_camera = 0x7f1100f0;
    public static final int picture_camera_roll = 0x7f1100f1;
    public static final int picture_camera_roll_num = 0x7f1100f2;
    public static final int picture_cancel = 0x7f1100f3;
    public static final int picture_choose_limit_seconds = 0x7f1100f4;
    public static final int picture_choose_max_seconds = 0x7f1100f5;
    public static final int picture_choose_min_seconds = 0x7f1100f6;
    public static final int picture_completed = 0x7f1100f7;
    public static final int picture_confirm = 0x7f1100f8;
    public static final int picture_data_exception = 0x7f1100f9;
    public static final int picture_data_null = 0x7f1100fa;
    public static final int picture_done = 0x7f1100fb;
    /**
     * picture_done_front_num follows picture_done, and picture_send_num follows picture_send. Each
     * suffixed name is a separate entry, not a variant of the shorter one.
     */
    public static final int picture_done_front_num = 0x7f1100fc;
    public static final int picture_empty = 0x7f1100fd;
    public static final int picture_empty_audio_title = 0x7f1100fe;
    public static final int picture_empty_title = 0x7f1100ff;
    public static final int picture_error = 0x7f110100;
    /**
     * picture_gif_tag (0x101) and ucrop_gif_tag (0x15e) are distinct IDs despite sharing a suffix,
     * so one cannot stand in for the other in lookups.
     */
    public static final int picture_gif_tag = 0x7f110101;
    public static final int picture_go_setting = 0x7f110102;
    public static final int picture_jurisdiction = 0x7f110103;
    public static final int picture_know = 0x7f110104;
    public static final int picture_long_chart = 0x7f110105;
    public static final int picture_message_audio_max_num = 0x7f110106;
    public static final int picture_message_max_num = 0x7f110107;
    public static final int picture_message_video_max_num = 0x7f110108;
    public static final int picture_min_img_num = 0x7f110109;
    public static final int picture_min_video_num = 0x7f11010a;
    public static final int picture_not_crop_data = 0x7f11010b;
    public static final int picture_original_image = 0x7f11010c;
    public static final int picture_pause_audio = 0x7f11010d;
    public static final int picture_photo_camera = 0x7f11010e;
    public static final int picture_photo_pictures = 0x7f11010f;
    public static final int picture_photo_recording = 0x7f110110;
    public static final int picture_photograph = 0x7f110111;
    public static final int picture_play_audio = 0x7f110112;
    public static final int picture_please = 0x7f110113;
    public static final int picture_please_select = 0x7f110114;
    public static final int picture_preview = 0x7f110115;
    public static final int picture_preview_image_num = 0x7f110116;
    public static final int picture_preview_num = 0x7f110117;
    public static final int picture_prompt = 0x7f110118;
    public static final int picture_prompt_content = 0x7f110119;
    public static final int picture_quit_audio = 0x7f11011a;
    public static final int picture_record_video = 0x7f11011b;
    public static final int picture_recording_time_is_short = 0x7f11011c;
    public static final int picture_rule = 0x7f11011d;
    public static final int picture_save_error = 0x7f11011e;
    public static final int picture_save_success = 0x7f11011f;
    public static final int picture_select = 0x7f110120;
    public static final int picture_send = 0x7f110121;
    public static final int picture_send_num = 0x7f110122;
    public static final int picture_stop_audio = 0x7f110123;
    public static final int picture_take_picture = 0x7f110124;
    public static final int picture_tape = 0x7f110125;
    public static final int picture_video_error = 0x7f110126;
    public static final int picture_video_toast = 0x7f110127;
    public static final int picture_warning = 0x7f110128;
    public static final int platform = 0x7f110129;
    /**
     * privacy_agreement, _title and _url sit consecutively at 0x12a to 0x12c, matched by the
     * user_agreement trio at 0x181 to 0x183. Pair them by field name, since the offsets between
     * the groups differ.
     */
    public static final int privacy_agreement = 0x7f11012a;
    public static final int privacy_agreement_title = 0x7f11012b;
    public static final int privacy_agreement_url = 0x7f11012c;
    /**
     * privacy_third_agreement lands after privacy_agreement_url because "t" sorts after "a".
     * third_agreement_title sits elsewhere, at 0x159.
     */
    public static final int privacy_third_agreement = 0x7f11012d;
    public static final int privcy = 0x7f11012e;
    public static final int processing = 0x7f11012f;
    public static final int push_cat_body = 0x7f110130;
    public static final int push_cat_head = 0x7f110131;
    public static final int sat = 0x7f110132;
    public static final int search_menu_title = 0x7f110133;
    public static final int selectContacts = 0x7f110134;
    /**
     * The setting_ group spans 0x135 to 0x141, 13 entries. Its first eight share the
     * setting_actionlive_ prefix and end with the bare setting_actionlive_txt.
     */
    public static final int setting_actionlive_blink_txt = 0x7f110135;
    public static final int setting_actionlive_look_up_txt = 0x7f110136;
    public static final int setting_actionlive_nod_txt = 0x7f110137;
    public static final int setting_actionlive_open_mouth_txt = 0x7f110138;
    public static final int setting_actionlive_shake_head_txt = 0x7f110139;
    public static final int setting_actionlive_turn_left_txt = 0x7f11013a;
    public static final int setting_actionlive_turn_right_txt = 0x7f11013b;
    public static final int setting_actionlive_txt = 0x7f11013c;
    public static final int setting_announcements_txt = 0x7f11013d;
    public static final int setting_live_detect_txt = 0x7f11013e;
    public static final int setting_prompt_txt = 0x7f11013f;
    public static final int setting_quality_txt = 0x7f110140;
    public static final int setting_titlebar_txt = 0x7f110141;
    /**
     * The srl_ group covers 0x142 to 0x152, 17 entries: one component, one content, seven footer
     * and eight header names. Footer and header each sort as a block.
     */
    public static final int srl_component_falsify = 0x7f110142;
    public static final int srl_content_empty = 0x7f110143;
    public static final int srl_footer_failed = 0x7f110144;
    public static final int srl_footer_finish = 0x7f110145;
    public static final int srl_footer_loading = 0x7f110146;
    public static final int srl_footer_nothing = 0x7f110147;
    public static final int srl_footer_pulling = 0x7f110148;
    public static final int srl_footer_refreshing = 0x7f110149;
    public static final int srl_footer_release = 0x7f11014a;
    public static final int srl_header_failed = 0x7f11014b;
    public static final int srl_header_finish = 0x7f11014c;
    public static final int srl_header_loading = 0x7f11014d;
    public static final int srl_header_pulling = 0x7f11014e;
    public static final int srl_header_refreshing = 0x7f11014f;
    public static final int srl_header_release = 0x7f110150;
    /**
     * srl_header_secondary and srl_header_update come after srl_header_release only by letter
     * order, so the footer group has no matching entries at the same offset.
     */
    public static final int srl_header_secondary = 0x7f110151;
    public static final int srl_header_update = 0x7f110152;
    public static final int standard_title = 0x7f110153;
    public static final int startCreateGoup = 0x7f110154;
    public static final int status_bar_notification_info_overflow = 0x7f110155;
    public static final int success = 0x7f110156;
    public static final int sun = 0x7f110157;
    public static final int system_default_channel = 0x7f110158;
    public static final int third_agreement_title = 0x7f110159;
    public static final int thu = 0x7f11015a;
    public static final int tue = 0x7f11015b;
    /**
     * Worked decode: 0x7f11015c is entry 0x15c = 348. The ucrop_ strings run to 0x164, nine
     * entries, separate from the menu ID ucrop_menu_activity.
     */
    public static final int ucrop_crop = 0x7f11015c;
    public static final int ucrop_error_input_data_is_absent = 0x7f11015d;
    public static final int ucrop_gif_tag = 0x7f11015e;
    public static final int ucrop_label_edit_photo = 0x7f11015f;
    public static final int ucrop_label_original = 0x7f110160;
    public static final int ucrop_menu_crop = 0x7f110161;
    public static final int ucrop_mutate_exception_hint = 0x7f110162;
    public static final int ucrop_rotate = 0x7f110163;
    public static final int ucrop_scale = 0x7f110164;
    /**
     * The four update* names, 0x165 to 0x168, come after ucrop_scale because "p" sorts after "c"
     * at the second letter.
     */
    public static final int updateMyNickNameInTeam = 0x7f110165;
    public static final int updateNameEasyToremember = 0x7f110166;
    public static final int updateNickNameEasyToremember = 0x7f110167;
    public static final int updateTeamName = 0x7f110168;
    /**
     * The upsdk_ group spans 0x169 to 0x180, 24 entries. Its upsdk_ota_ and upsdk_third_app_dl_
     * subgroups sort inside it as contiguous runs.
     */
    public static final int upsdk_app_dl_installing = 0x7f110169;
    public static final int upsdk_app_download_info_new = 0x7f11016a;
    public static final int upsdk_app_size = 0x7f11016b;
    public static final int upsdk_app_version = 0x7f11016c;
    public static final int upsdk_cancel = 0x7f11016d;
    public static final int upsdk_checking_update_prompt = 0x7f11016e;
    public static final int upsdk_choice_update = 0x7f11016f;
    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f110170;
    public static final int upsdk_detail = 0x7f110171;
    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f110172;
    public static final int upsdk_install = 0x7f110173;
    public static final int upsdk_no_available_network_prompt_toast = 0x7f110174;
    public static final int upsdk_ota_app_name = 0x7f110175;
    public static final int upsdk_ota_cancel = 0x7f110176;
    public static final int upsdk_ota_force_cancel_new = 0x7f110177;
    public static final int upsdk_ota_notify_updatebtn = 0x7f110178;
    public static final int upsdk_ota_title = 0x7f110179;
    public static final int upsdk_storage_utils = 0x7f11017a;
    public static final int upsdk_store_url = 0x7f11017b;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f11017c;
    public static final int upsdk_third_app_dl_install_failed = 0x7f11017d;
    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f11017e;
    public static final int upsdk_update_check_no_new_version = 0x7f11017f;
    public static final int upsdk_updating = 0x7f110180;
    /**
     * user_agreement follows upsdk_updating because "s" sorts after "p" at the second letter.
     */
    public static final int user_agreement = 0x7f110181;
    public static final int user_agreement_title = 0x7f110182;
    public static final int user_agreement_url = 0x7f110183;
    /**
     * Highest entry, 0x184. No string in this table has an ID above 0x7f110184.
     */
    public static final int wed = 0x7f110184;
}
