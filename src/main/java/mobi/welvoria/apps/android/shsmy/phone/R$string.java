/*
 * Declares a fixed table of 532 named int constants and nothing else. There are no methods, no
 * mutable state and no order of calls to respect, so other code only reads these fields by name.
 * Every value has the upper half 0x7f0d, and the lower halves cover 0x0000 through 0x0213 with
 * each number used exactly once. Those lower halves are given out in two separate runs, each
 * following the name order of the list. As a result, a field's line position and its value do not
 * line up in a simple way.
 */
package mobi.welvoria.apps.android.shsmy.phone;

/**
 * The class is final and holds only static final int fields set from literals, so every field is a
 * constant variable in the Java sense. Java copies such values into each class that reads them
 * when that class is compiled. Changing a number here therefore does not reach an already compiled
 * reader until that reader is rebuilt too. The same rule lets these fields serve as case labels in
 * a switch, and since no two values are equal, listing several of them cannot produce duplicate
 * labels. No constructor is declared, so Java supplies a public no-argument one, and an instance
 * carries no state.
 */
public final class R$string {
    /**
     * This line opens the larger run, which gives the lower halves 0x0032 through 0x0213 to 482
     * names in name order, adding one per field it covers. 0x0032 is 50 in decimal, which is
     * exactly the number of names in the smaller run; those already hold 0 to 49. The small run's
     * names sit among these lines wherever their spelling puts them, and the larger run steps over
     * them. So the next value after 0x003e on this stretch is 0x003f, even though a small-run line
     * lies between the two.
     */
    public static final int abs__action_bar_home_description = 0x7f0d0032;
    public static final int abs__action_bar_up_description = 0x7f0d0033;
    public static final int abs__action_menu_overflow_description = 0x7f0d0034;
    public static final int abs__action_mode_done = 0x7f0d0035;
    public static final int abs__activity_chooser_view_see_all = 0x7f0d0036;
    public static final int abs__activitychooserview_choose_application = 0x7f0d0037;
    public static final int abs__searchview_description_clear = 0x7f0d0038;
    public static final int abs__searchview_description_query = 0x7f0d0039;
    public static final int abs__searchview_description_search = 0x7f0d003a;
    public static final int abs__searchview_description_submit = 0x7f0d003b;
    public static final int abs__searchview_description_voice = 0x7f0d003c;
    public static final int abs__shareactionprovider_share_with = 0x7f0d003d;
    public static final int abs__shareactionprovider_share_with_application = 0x7f0d003e;
    /**
     * The smaller run begins here: accept takes the lowest value, 0x7f0d0000, although the lines
     * just above and below hold 0x003e and 0x003f. The smaller run numbers its own 50 names from
     * 0x0000 to 0x0031 in the same name order used for the whole list. It counts up by one at each
     * of its own names and ignores every large-run line in between, so cancel further down gets
     * 0x0001.
     */
    public static final int accept = 0x7f0d0000;
    public static final int accessibility_review_cancel = 0x7f0d003f;
    public static final int accessibility_review_ok = 0x7f0d0040;
    public static final int accessibility_review_retake = 0x7f0d0041;
    public static final int action_bar_add = 0x7f0d0042;
    public static final int action_bar_delete = 0x7f0d0043;
    public static final int action_bar_edit = 0x7f0d0044;
    public static final int action_bar_event_refreash = 0x7f0d0045;
    public static final int action_bar_event_sync = 0x7f0d0046;
    public static final int action_bar_forward = 0x7f0d0047;
    public static final int action_bar_new_task = 0x7f0d0048;
    public static final int action_bar_preview = 0x7f0d0049;
    public static final int action_bar_report = 0x7f0d004a;
    public static final int action_bar_search = 0x7f0d004b;
    public static final int action_bar_send = 0x7f0d004c;
    public static final int action_bar_send_task = 0x7f0d004d;
    public static final int action_bar_send_task_again = 0x7f0d004e;
    public static final int action_bar_settings = 0x7f0d004f;
    public static final int action_bar_share = 0x7f0d0050;
    public static final int action_bar_share_with = 0x7f0d0051;
    public static final int action_bar_sms_forward = 0x7f0d0052;
    public static final int action_bar_sort = 0x7f0d0053;
    public static final int action_bar_sort_alpha = 0x7f0d0054;
    public static final int action_bar_sort_size = 0x7f0d0055;
    public static final int action_exit = 0x7f0d0056;
    public static final int action_finish = 0x7f0d0057;
    public static final int action_next = 0x7f0d0058;
    public static final int action_restart = 0x7f0d0059;
    public static final int action_settings = 0x7f0d005a;
    public static final int address_name = 0x7f0d005b;
    public static final int affair_name = 0x7f0d005c;
    /**
     * An underscore (character code 0x5f) sorts before a lower-case s (0x73). That is why
     * affair_name at 0x005c comes before affairsname at 0x005d, and the two get adjacent values
     * because no small-run name falls between them.
     */
    public static final int affairsname = 0x7f0d005d;
    public static final int album_name = 0x7f0d005e;
    public static final int app_copyright = 0x7f0d005f;
    public static final int app_desc = 0x7f0d0060;
    public static final int app_downloading = 0x7f0d0061;
    public static final int app_name = 0x7f0d0062;
    public static final int app_name_ioc = 0x7f0d0063;
    public static final int app_storename = 0x7f0d0064;
    public static final int app_title = 0x7f0d0065;
    public static final int appoint_address_name = 0x7f0d0066;
    public static final int appoint_havehandled = 0x7f0d0067;
    public static final int appoint_id_name = 0x7f0d0068;
    /**
     * A name that is a prefix of a longer one sorts first. So appoint_id_name at 0x0068 precedes
     * appoint_id_name1 at 0x0069, and a trailing digit is compared as a character, not as a
     * number.
     */
    public static final int appoint_id_name1 = 0x7f0d0069;
    public static final int appoint_institution_name = 0x7f0d006a;
    public static final int appoint_mobile_name = 0x7f0d006b;
    public static final int appoint_or_handle = 0x7f0d006c;
    public static final int appoint_outofdate = 0x7f0d006d;
    public static final int appoint_reason_name = 0x7f0d006e;
    public static final int appoint_status_name = 0x7f0d006f;
    public static final int appoint_tel_name = 0x7f0d0070;
    public static final int appoint_time_name = 0x7f0d0071;
    public static final int appoint_tobehandled = 0x7f0d0072;
    public static final int audio_db_album_name = 0x7f0d0073;
    public static final int audio_db_artist_name = 0x7f0d0074;
    public static final int audio_db_playlist_name = 0x7f0d0075;
    public static final int audio_db_title_format = 0x7f0d0076;
    public static final int auto_bestphoto_count_defvalue = 0x7f0d0077;
    public static final int auto_bestphoto_count_summary = 0x7f0d0078;
    public static final int auto_bestphoto_count_title = 0x7f0d0079;
    public static final int auto_focus = 0x7f0d007a;
    public static final int auto_frame_show_setting_summary = 0x7f0d007b;
    public static final int auto_frame_show_switch_summary_off = 0x7f0d007c;
    public static final int auto_frame_show_switch_summary_on = 0x7f0d007d;
    public static final int auto_frame_show_switch_title = 0x7f0d007e;
    public static final int background_login = 0x7f0d007f;
    public static final int bestphoto_count_key = 0x7f0d0080;
    public static final int blank_space = 0x7f0d0081;
    public static final int btn_cancel = 0x7f0d0082;
    public static final int btn_forward_event = 0x7f0d0083;
    public static final int btn_leader_confirm_event = 0x7f0d0084;
    public static final int btn_leader_event_history = 0x7f0d0085;
    public static final int btn_logining = 0x7f0d0086;
    public static final int btn_ok = 0x7f0d0087;
    public static final int btn_report_event = 0x7f0d0088;
    public static final int btn_send_task = 0x7f0d0089;
    public static final int btn_start_shutter = 0x7f0d008a;
    public static final int button_ok = 0x7f0d008b;
    public static final int button_share = 0x7f0d008c;
    public static final int calendar_title = 0x7f0d008d;
    public static final int camera_capture_btn = 0x7f0d008e;
    public static final int camera_preview_btn = 0x7f0d008f;
    /**
     * cancel resumes the small run at 0x0001, right after camera_preview_btn at 0x008f. The five
     * lines through cannot_open_file_Path count up to 0x0005 on their own. The large run then
     * picks up at certificate_title with 0x0090, one past 0x008f. Values on adjacent lines can
     * therefore differ by far more than one.
     */
    public static final int cancel = 0x7f0d0001;
    public static final int cannot_open_buffer = 0x7f0d0002;
    public static final int cannot_open_document = 0x7f0d0003;
    public static final int cannot_open_document_Reason = 0x7f0d0004;
    public static final int cannot_open_file_Path = 0x7f0d0005;
    public static final int certificate_title = 0x7f0d0090;
    public static final int choose_value = 0x7f0d0006;
    public static final int confirm = 0x7f0d0091;
    public static final int copied_to_clipboard = 0x7f0d0007;
    public static final int copy = 0x7f0d0008;
    public static final int copy_text = 0x7f0d0009;
    public static final int copy_text_to_the_clipboard = 0x7f0d000a;
    public static final int credit_head_message = 0x7f0d0092;
    public static final int dailog_logining = 0x7f0d0093;
    public static final int debug = 0x7f0d0094;
    public static final int delete = 0x7f0d000b;
    public static final int description_back = 0x7f0d0095;
    public static final int description_content = 0x7f0d0096;
    public static final int detail_title = 0x7f0d0097;
    public static final int dialog_loading = 0x7f0d0098;
    public static final int discard = 0x7f0d0099;
    public static final int dismiss = 0x7f0d000c;
    public static final int document_has_changes_save_them_ = 0x7f0d000d;
    public static final int douban = 0x7f0d009a;
    public static final int download_faield = 0x7f0d009b;
    public static final int draw_annotation = 0x7f0d000e;
    public static final int dropbox = 0x7f0d009c;
    public static final int edit_annotations = 0x7f0d000f;
    public static final int email = 0x7f0d009d;
    public static final int enter_password = 0x7f0d0010;
    public static final int entering_reflow_mode = 0x7f0d0011;
    public static final int error_app_internal = 0x7f0d009e;
    public static final int error_mediadb_new_record = 0x7f0d009f;
    public static final int error_sdcard_access = 0x7f0d00a0;
    public static final int event_image_view = 0x7f0d00a1;
    public static final int evernote = 0x7f0d00a2;
    public static final int facebook = 0x7f0d00a3;
    public static final int failed_to_start_incentive_page = 0x7f0d00a4;
    public static final int fetch_json_data_error = 0x7f0d00a5;
    public static final int ffc = 0x7f0d00a6;
    public static final int fill_out_text_field = 0x7f0d0012;
    public static final int finish = 0x7f0d00a7;
    public static final int flickr = 0x7f0d00a8;
    public static final int format_currently_not_supported = 0x7f0d0013;
    public static final int foursquare = 0x7f0d00a9;
    public static final int fragment_text = 0x7f0d00aa;
    public static final int frame_show_defvalue = 0x7f0d00ab;
    public static final int frame_show_key = 0x7f0d00ac;
    public static final int google_plus_client_inavailable = 0x7f0d00ad;
    public static final int googleplus = 0x7f0d00ae;
    public static final int highlight = 0x7f0d0014;
    /**
     * Ordering is by character code and is case-sensitive, with upper-case letters before
     * lower-case ones. So hint_ID, holding 0x00af, comes before hint_answer at 0x00b0 instead of
     * next to hint_idcard. A reader who looks a name up alphabetically while ignoring case may
     * search the wrong stretch of the list.
     */
    public static final int hint_ID = 0x7f0d00af;
    public static final int hint_answer = 0x7f0d00b0;
    public static final int hint_auth_code = 0x7f0d00b1;
    public static final int hint_complete_mobile = 0x7f0d00b2;
    public static final int hint_curpassword = 0x7f0d00b3;
    public static final int hint_idcard = 0x7f0d00b4;
    public static final int hint_mobile = 0x7f0d00b5;
    public static final int hint_msg_close_camera = 0x7f0d00b6;
    public static final int hint_msg_moreface = 0x7f0d00b7;
    public static final int hint_msg_nobody = 0x7f0d00b8;
    public static final int hint_msg_nodo_fail = 0x7f0d00b9;
    public static final int hint_msg_nodo_warn = 0x7f0d00ba;
    public static final int hint_msg_straight_camera = 0x7f0d00bb;
    public static final int hint_msg_timeout = 0x7f0d00bc;
    public static final int hint_newpassword = 0x7f0d00bd;
    public static final int hint_password = 0x7f0d00be;
    public static final int hint_real_idcard = 0x7f0d00bf;
    public static final int hint_realname = 0x7f0d00c0;
    public static final int hint_resetpwd = 0x7f0d00c1;
    public static final int hint_retry_password = 0x7f0d00c2;
    public static final int hint_temp_mobile = 0x7f0d00c3;
    public static final int hint_text_event_comment = 0x7f0d00c4;
    public static final int hint_text_event_forward = 0x7f0d00c5;
    public static final int hint_text_search = 0x7f0d00c6;
    public static final int hint_text_task_comment = 0x7f0d00c7;
    public static final int hint_text_task_location = 0x7f0d00c8;
    public static final int hint_text_task_title = 0x7f0d00c9;
    public static final int hint_username = 0x7f0d00ca;
    public static final int hint_verifycode = 0x7f0d00cb;
    public static final int image_err = 0x7f0d00cc;
    public static final int incentive_title = 0x7f0d00cd;
    public static final int infoentry_title = 0x7f0d00ce;
    public static final int ink = 0x7f0d0015;
    public static final int insert_sd_card = 0x7f0d00cf;
    public static final int instagram = 0x7f0d00d0;
    public static final int instagram_client_inavailable = 0x7f0d00d1;
    public static final int institution_name = 0x7f0d00d2;
    public static final int intruduction = 0x7f0d00d3;
    public static final int isneilflag_key = 0x7f0d00d4;
    public static final int isneilflag_title = 0x7f0d00d5;
    public static final int kaixin = 0x7f0d00d6;
    public static final int label_auth_body_fail = 0x7f0d00d7;
    public static final int label_auth_compare_error = 0x7f0d00d8;
    public static final int label_auth_fail = 0x7f0d00d9;
    public static final int label_auth_id_service_result = 0x7f0d00da;
    public static final int label_auth_idphoto_fail = 0x7f0d00db;
    public static final int label_auth_name_notsame = 0x7f0d00dc;
    public static final int label_auth_nobestphoto = 0x7f0d00dd;
    public static final int label_auth_noidphoto = 0x7f0d00de;
    public static final int label_auth_notaskguid = 0x7f0d00df;
    public static final int label_auth_police_error = 0x7f0d00e0;
    public static final int label_auth_success = 0x7f0d00e1;
    public static final int label_auth_timeout = 0x7f0d00e2;
    public static final int label_auth_unknown = 0x7f0d00e3;
    public static final int label_auth_unqualified = 0x7f0d00e4;
    public static final int label_btn_submit = 0x7f0d00e5;
    public static final int label_dialog_version_update_title = 0x7f0d00e6;
    public static final int label_hint_result = 0x7f0d00e7;
    public static final int label_id = 0x7f0d00e8;
    public static final int label_loading_txt1 = 0x7f0d00e9;
    public static final int label_name = 0x7f0d00ea;
    public static final int label_result_fail = 0x7f0d00eb;
    public static final int label_result_notsure = 0x7f0d00ec;
    public static final int label_result_success = 0x7f0d00ed;
    public static final int label_update_later = 0x7f0d00ee;
    public static final int label_update_now = 0x7f0d00ef;
    public static final int launch_camera_app = 0x7f0d00f0;
    /**
     * Between entering_reflow_mode at 0x0011 and this line, the small run gains only four names
     * and reaches 0x0016 here. Over the same stretch the large run moves from error_app_internal
     * at 0x009e to linkedin at 0x00f1, which is 84 values over the 84 large-run lines in that
     * span.
     */
    public static final int leaving_reflow_mode = 0x7f0d0016;
    public static final int linkedin = 0x7f0d00f1;
    public static final int list_friends = 0x7f0d00f2;
    public static final int lock_to_landscape = 0x7f0d00f3;
    public static final int max_length_reached = 0x7f0d00f4;
    public static final int message_error_network = 0x7f0d00f5;
    public static final int message_recorded = 0x7f0d00f6;
    public static final int message_version_update = 0x7f0d00f7;
    public static final int min_available = 0x7f0d00f8;
    public static final int more = 0x7f0d0017;
    public static final int msg_error_check_username = 0x7f0d00f9;
    public static final int msg_error_connect = 0x7f0d00fa;
    public static final int msg_error_connect_but_login = 0x7f0d00fb;
    public static final int msg_error_get_comment = 0x7f0d00fc;
    public static final int msg_error_get_event = 0x7f0d00fd;
    public static final int msg_error_login = 0x7f0d00fe;
    public static final int msg_error_request_location = 0x7f0d00ff;
    public static final int msg_error_sync_event_user = 0x7f0d0100;
    public static final int msg_error_update_event_status = 0x7f0d0101;
    public static final int msg_error_xmpp_login = 0x7f0d0102;
    public static final int msg_exit = 0x7f0d0103;
    public static final int msg_forward_event_success = 0x7f0d0104;
    public static final int msg_isLast = 0x7f0d0105;
    public static final int msg_request_location_failed = 0x7f0d0106;
    public static final int msg_required_event_forward_user = 0x7f0d0107;
    public static final int msg_required_no_result = 0x7f0d0108;
    public static final int msg_required_task_name = 0x7f0d0109;
    public static final int msg_required_user_password = 0x7f0d010a;
    public static final int msg_send_comment_detail_null = 0x7f0d010b;
    public static final int msg_send_task_failed = 0x7f0d010c;
    public static final int msg_send_task_success = 0x7f0d010d;
    public static final int msg_sync_event_no_result = 0x7f0d010e;
    public static final int msg_sync_event_user = 0x7f0d010f;
    public static final int multi_share = 0x7f0d0110;
    public static final int mycollectiondet_hint = 0x7f0d0111;
    public static final int name = 0x7f0d0112;
    public static final int name_name = 0x7f0d0113;
    public static final int neteasemicroblog = 0x7f0d0114;
    public static final int no = 0x7f0d0018;
    public static final int no_comment = 0x7f0d0115;
    public static final int no_further_occurrences_found = 0x7f0d0019;
    public static final int no_image = 0x7f0d0116;
    public static final int no_media_hint = 0x7f0d001a;
    public static final int no_media_warning = 0x7f0d001b;
    public static final int no_text_selected = 0x7f0d001c;
    public static final int noappoint_hint = 0x7f0d0117;
    public static final int nosearch_hint = 0x7f0d0118;
    public static final int not_supported = 0x7f0d001d;
    public static final int nothing_to_save = 0x7f0d001e;
    public static final int notification_disabled_title = 0x7f0d0119;
    public static final int notification_enabled_title = 0x7f0d011a;
    public static final int notification_sound = 0x7f0d011b;
    public static final int notification_summary_off = 0x7f0d011c;
    public static final int notification_summary_on = 0x7f0d011d;
    public static final int notification_summary_sound = 0x7f0d011e;
    public static final int notification_summary_vibrate = 0x7f0d011f;
    public static final int notification_vibrate = 0x7f0d0120;
    public static final int notifition_complete = 0x7f0d0121;
    public static final int notifition_error = 0x7f0d0122;
    public static final int notifition_in_progress = 0x7f0d0123;
    public static final int notifition_progress_start = 0x7f0d0124;
    public static final int notifition_title = 0x7f0d0125;
    public static final int office_item_address_name = 0x7f0d0126;
    public static final int office_subtitle = 0x7f0d0127;
    public static final int okay = 0x7f0d001f;
    /**
     * one, three and two sit far apart, and in that order, because the list sorts by spelling and
     * not by the numbers the names spell. Their values are 0x0128, 0x01dd and 0x0202.
     */
    public static final int one = 0x7f0d0128;
    public static final int operation_action_closeeye = 0x7f0d0129;
    public static final int operation_action_downhead = 0x7f0d012a;
    public static final int operation_action_lefthead = 0x7f0d012b;
    public static final int operation_action_openmouth = 0x7f0d012c;
    public static final int operation_action_righthead = 0x7f0d012d;
    public static final int operation_action_uphead = 0x7f0d012e;
    /**
     * Digit suffixes sort as characters. So the count entries run 1, 2, 3 at 0x012f to 0x0131, and
     * then operation_default at 0x0132 separates them from operation_done_count0 through
     * operation_done_count3 at 0x0133 to 0x0136. This happens because the letter e in default
     * comes before the letter o in done.
     */
    public static final int operation_count1 = 0x7f0d012f;
    public static final int operation_count2 = 0x7f0d0130;
    public static final int operation_count3 = 0x7f0d0131;
    public static final int operation_default = 0x7f0d0132;
    public static final int operation_done_count0 = 0x7f0d0133;
    public static final int operation_done_count1 = 0x7f0d0134;
    public static final int operation_done_count2 = 0x7f0d0135;
    public static final int operation_done_count3 = 0x7f0d0136;
    public static final int operation_fail = 0x7f0d0137;
    public static final int operation_success = 0x7f0d0138;
    public static final int options_menu_item = 0x7f0d0139;
    public static final int options_menu_list = 0x7f0d013a;
    public static final int options_menu_logout = 0x7f0d013b;
    public static final int options_menu_quit = 0x7f0d013c;
    public static final int outline_title = 0x7f0d0020;
    public static final int parent_directory = 0x7f0d0021;
    public static final int password_key = 0x7f0d013d;
    public static final int password_summary = 0x7f0d013e;
    public static final int password_title = 0x7f0d013f;
    public static final int permission = 0x7f0d0140;
    public static final int photo_enough = 0x7f0d0141;
    /**
     * picker_title_App_Ver_Dir is another small-run name and holds 0x0022. Its neighbours
     * photo_enough and picture_error hold 0x0141 and 0x0142, so the large run goes straight from
     * one to the next across this line.
     */
    public static final int picker_title_App_Ver_Dir = 0x7f0d0022;
    public static final int picture_error = 0x7f0d0142;
    public static final int picture_face_more = 0x7f0d0143;
    public static final int picture_face_none = 0x7f0d0144;
    public static final int picture_face_pose = 0x7f0d0145;
    public static final int picture_face_position = 0x7f0d0146;
    public static final int picture_face_size = 0x7f0d0147;
    public static final int picture_next = 0x7f0d0148;
    public static final int picture_none = 0x7f0d0149;
    public static final int pinterest = 0x7f0d014a;
    public static final int pinterest_client_inavailable = 0x7f0d014b;
    public static final int pref_host_context = 0x7f0d014c;
    public static final int pref_host_context_summary = 0x7f0d014d;
    public static final int pref_host_name = 0x7f0d014e;
    public static final int pref_host_name_summary = 0x7f0d014f;
    public static final int pref_host_port = 0x7f0d0150;
    public static final int pref_host_port_summary = 0x7f0d0151;
    public static final int pref_host_profile = 0x7f0d0152;
    public static final int pref_host_setting = 0x7f0d0153;
    public static final int pref_notification_setting = 0x7f0d0154;
    public static final int print = 0x7f0d0023;
    public static final int print_failed = 0x7f0d0024;
    public static final int prompt_id = 0x7f0d0155;
    public static final int prompt_name = 0x7f0d0156;
    public static final int pull_to_refresh = 0x7f0d0157;
    /**
     * pull_to_refresh and its six label variants fill the unbroken block 0x0157 to 0x015d. The
     * from_bottom names come first because the letter f sorts before the letter p that starts
     * pull_label.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0d0158;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0d0159;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0d015a;
    public static final int pull_to_refresh_pull_label = 0x7f0d015b;
    public static final int pull_to_refresh_refreshing_label = 0x7f0d015c;
    public static final int pull_to_refresh_release_label = 0x7f0d015d;
    public static final int qq = 0x7f0d015e;
    public static final int qq_client_inavailable = 0x7f0d015f;
    public static final int qus_ans = 0x7f0d0160;
    public static final int qus_ans_hint = 0x7f0d0161;
    public static final int qus_ans_iknow = 0x7f0d0162;
    public static final int qus_ans_trips = 0x7f0d0163;
    public static final int qus_answercount = 0x7f0d0164;
    public static final int qus_answered = 0x7f0d0165;
    public static final int qus_credits = 0x7f0d0166;
    public static final int qus_goodans = 0x7f0d0167;
    public static final int qus_mineanswer = 0x7f0d0168;
    public static final int qus_minequestion = 0x7f0d0169;
    public static final int qus_submitans = 0x7f0d016a;
    public static final int qzone = 0x7f0d016b;
    public static final int record = 0x7f0d016c;
    public static final int record_your_message = 0x7f0d016d;
    public static final int recording = 0x7f0d016e;
    public static final int recording_stopped = 0x7f0d016f;
    public static final int refreshing = 0x7f0d0170;
    public static final int release_to_refresh = 0x7f0d0171;
    public static final int remind_hint = 0x7f0d0172;
    public static final int remind_s = 0x7f0d0173;
    public static final int remind_title = 0x7f0d0174;
    public static final int remote_service_start = 0x7f0d0175;
    public static final int remote_service_stopped = 0x7f0d0176;
    public static final int renren = 0x7f0d0177;
    public static final int report_address = 0x7f0d0178;
    public static final int report_date = 0x7f0d0179;
    public static final int report_detail = 0x7f0d017a;
    public static final int report_name = 0x7f0d017b;
    public static final int review_message = 0x7f0d017c;
    public static final int save = 0x7f0d0025;
    public static final int sb_action_settings = 0x7f0d017d;
    public static final int sb_age_name = 0x7f0d017e;
    public static final int sb_app_name = 0x7f0d017f;
    public static final int sb_appoint = 0x7f0d0180;
    public static final int sb_appoint_title = 0x7f0d0181;
    public static final int sb_back = 0x7f0d0182;
    public static final int sb_cancel_appointment = 0x7f0d0183;
    public static final int sb_collect = 0x7f0d0184;
    public static final int sb_collection_detail_address = 0x7f0d0185;
    public static final int sb_collection_detail_affair = 0x7f0d0186;
    public static final int sb_collection_detail_area = 0x7f0d0187;
    public static final int sb_collection_detail_date = 0x7f0d0188;
    public static final int sb_collection_detail_hint = 0x7f0d0189;
    public static final int sb_collection_detail_tel = 0x7f0d018a;
    public static final int sb_collection_detail_time = 0x7f0d018b;
    public static final int sb_company_name = 0x7f0d018c;
    public static final int sb_del = 0x7f0d018d;
    public static final int sb_education_name = 0x7f0d018e;
    public static final int sb_healthy_name = 0x7f0d018f;
    public static final int sb_hello_world = 0x7f0d0190;
    public static final int sb_huji_name = 0x7f0d0191;
    public static final int sb_hujiaddr_name = 0x7f0d0192;
    public static final int sb_idcard_name = 0x7f0d0193;
    public static final int sb_info_title = 0x7f0d0194;
    public static final int sb_liveaddr_name = 0x7f0d0195;
    public static final int sb_main_kangjian = 0x7f0d0196;
    public static final int sb_main_shimen2 = 0x7f0d0197;
    /**
     * sb_main_subtitle1, sb_main_subtitle2 and sb_main_subtitle4 take 0x0198, 0x0199 and 0x019a
     * with no gap. Values follow only the names that exist, so digits inside a name leave no holes
     * in the numbering.
     */
    public static final int sb_main_subtitle1 = 0x7f0d0198;
    public static final int sb_main_subtitle2 = 0x7f0d0199;
    public static final int sb_main_subtitle4 = 0x7f0d019a;
    public static final int sb_main_title = 0x7f0d019b;
    public static final int sb_marry_name = 0x7f0d019c;
    public static final int sb_mycollection = 0x7f0d019d;
    public static final int sb_mycollection_hint = 0x7f0d019e;
    public static final int sb_mycollection_hint_n = 0x7f0d019f;
    public static final int sb_ok = 0x7f0d01a0;
    public static final int sb_search_hint = 0x7f0d01a1;
    public static final int sb_search_title = 0x7f0d01a2;
    public static final int sb_sex_name = 0x7f0d01a3;
    public static final int sb_socialsecurity_name = 0x7f0d01a4;
    public static final int sb_tel_name = 0x7f0d01a5;
    public static final int sb_warn_appoint_content = 0x7f0d01a6;
    public static final int sb_warn_appoint_name = 0x7f0d01a7;
    public static final int search = 0x7f0d0026;
    public static final int search_backwards = 0x7f0d0027;
    public static final int search_document = 0x7f0d0028;
    public static final int search_forwards = 0x7f0d0029;
    public static final int searching_ = 0x7f0d002a;
    public static final int sec_available = 0x7f0d01a8;
    public static final int select = 0x7f0d002b;
    public static final int select_one_plat_at_least = 0x7f0d01a9;
    public static final int select_text = 0x7f0d002c;
    /**
     * The four server_address names, which differ only in their last word, get the consecutive
     * values 0x01aa to 0x01ad in the order defvalue, key, summary, title. The same pattern holds
     * for the surface_size group at 0x01cf to 0x01d2. It also holds for username, username_key,
     * username_summary and username_title at 0x0203 to 0x0206.
     */
    public static final int server_address_defvalue = 0x7f0d01aa;
    public static final int server_address_key = 0x7f0d01ab;
    public static final int server_address_summary = 0x7f0d01ac;
    public static final int server_address_title = 0x7f0d01ad;
    public static final int setting = 0x7f0d01ae;
    public static final int settings_camera_frame_show = 0x7f0d01af;
    public static final int settings_system = 0x7f0d01b0;
    public static final int share = 0x7f0d01b1;
    public static final int share_canceled = 0x7f0d01b2;
    public static final int share_completed = 0x7f0d01b3;
    public static final int share_failed = 0x7f0d01b4;
    public static final int share_to = 0x7f0d01b5;
    public static final int share_to_qzone = 0x7f0d01b6;
    public static final int shared_preferences_userShMail = 0x7f0d01b7;
    public static final int shared_preferences_userShMail_passportId = 0x7f0d01b8;
    public static final int sharing = 0x7f0d01b9;
    public static final int shortmessage = 0x7f0d01ba;
    public static final int sinaweibo = 0x7f0d01bb;
    public static final int single_shot_mode = 0x7f0d01bc;
    public static final int smcy_answer = 0x7f0d01bd;
    public static final int sohumicroblog = 0x7f0d01be;
    public static final int sohusuishenkan = 0x7f0d01bf;
    public static final int standard = 0x7f0d01c0;
    public static final int start_fetch_json_data = 0x7f0d01c1;
    public static final int stop = 0x7f0d01c2;
    public static final int storage_is_full = 0x7f0d01c3;
    /**
     * strike_out belongs to the small run with 0x002d. It sits between storage_is_full at 0x01c3
     * and string_auto_login at 0x01c4, again showing the large run stepping over a small-run line
     * without leaving a gap.
     */
    public static final int strike_out = 0x7f0d002d;
    public static final int string_auto_login = 0x7f0d01c4;
    public static final int string_btn_login = 0x7f0d01c5;
    public static final int string_click_register = 0x7f0d01c6;
    public static final int string_empty = 0x7f0d01c7;
    public static final int string_forget_password = 0x7f0d01c8;
    public static final int string_goregister = 0x7f0d01c9;
    public static final int string_login = 0x7f0d01ca;
    public static final int string_mobile = 0x7f0d01cb;
    public static final int string_password = 0x7f0d01cc;
    public static final int string_username = 0x7f0d01cd;
    public static final int string_visitor_login = 0x7f0d01ce;
    public static final int surface_size_defvalue = 0x7f0d01cf;
    public static final int surface_size_key = 0x7f0d01d0;
    public static final int surface_size_summary = 0x7f0d01d1;
    public static final int surface_size_title = 0x7f0d01d2;
    public static final int tab_latest = 0x7f0d01d3;
    public static final int tab_mine = 0x7f0d01d4;
    public static final int tab_round = 0x7f0d01d5;
    public static final int take_picture = 0x7f0d01d6;
    public static final int tel_name = 0x7f0d01d7;
    public static final int telephone_name = 0x7f0d01d8;
    public static final int tencentweibo = 0x7f0d01d9;
    public static final int text_auto_login = 0x7f0d01da;
    public static final int text_loading = 0x7f0d01db;
    public static final int text_not_found = 0x7f0d002e;
    public static final int text_remember_password = 0x7f0d01dc;
    public static final int three = 0x7f0d01dd;
    public static final int time_name = 0x7f0d01de;
    public static final int timer_format = 0x7f0d01df;
    public static final int tips_username = 0x7f0d01e0;
    public static final int title_activity = 0x7f0d01e1;
    public static final int title_activity_auth = 0x7f0d01e2;
    public static final int title_activity_input = 0x7f0d01e3;
    public static final int title_activity_picture = 0x7f0d01e4;
    public static final int title_activity_result = 0x7f0d01e5;
    public static final int title_activity_settings = 0x7f0d01e6;
    public static final int title_banshi = 0x7f0d01e7;
    public static final int title_capture = 0x7f0d01e8;
    public static final int title_event_comment_dialog = 0x7f0d01e9;
    public static final int title_event_detail = 0x7f0d01ea;
    public static final int title_event_detail_dialog = 0x7f0d01eb;
    public static final int title_event_download_error = 0x7f0d01ec;
    public static final int title_event_list = 0x7f0d01ed;
    public static final int title_event_read = 0x7f0d01ee;
    public static final int title_event_unread = 0x7f0d01ef;
    public static final int title_forward_event_user_list = 0x7f0d01f0;
    public static final int title_history = 0x7f0d01f1;
    public static final int title_report_event_user_list = 0x7f0d01f2;
    public static final int title_section1 = 0x7f0d01f3;
    public static final int title_section2 = 0x7f0d01f4;
    public static final int title_section3 = 0x7f0d01f5;
    public static final int title_settings = 0x7f0d01f6;
    public static final int title_task_edit = 0x7f0d01f7;
    public static final int title_task_send_failed = 0x7f0d01f8;
    public static final int title_task_send_sending = 0x7f0d01f9;
    public static final int title_task_send_success = 0x7f0d01fa;
    /**
     * A shared prefix does not mean a shared run. toggle_links takes 0x002f from the small run,
     * while toggle_reflow_mode on the next line takes 0x01fb from the large run, right after
     * title_task_send_success at 0x01fa.
     */
    public static final int toggle_links = 0x7f0d002f;
    public static final int toggle_reflow_mode = 0x7f0d01fb;
    public static final int token = 0x7f0d01fc;
    public static final int tumblr = 0x7f0d01fd;
    /**
     * These three names differ only in their digit, so they take 0x01fe, 0x01ff and 0x0200 in that
     * order. The third value carries into the next hexadecimal position of the lower half, while
     * the upper 0x7f0d stays the same.
     */
    public static final int tv_1km = 0x7f0d01fe;
    public static final int tv_2km = 0x7f0d01ff;
    public static final int tv_5km = 0x7f0d0200;
    public static final int twitter = 0x7f0d0201;
    public static final int two = 0x7f0d0202;
    public static final int underline = 0x7f0d0030;
    public static final int username = 0x7f0d0203;
    public static final int username_key = 0x7f0d0204;
    public static final int username_summary = 0x7f0d0205;
    public static final int username_title = 0x7f0d0206;
    public static final int version = 0x7f0d0207;
    public static final int vkontakte = 0x7f0d0208;
    public static final int website = 0x7f0d0209;
    public static final int wechat = 0x7f0d020a;
    public static final int wechat_client_inavailable = 0x7f0d020b;
    public static final int wechatfavorite = 0x7f0d020c;
    public static final int wechatmoments = 0x7f0d020d;
    public static final int weibo_oauth_regiseter = 0x7f0d020e;
    public static final int weibo_upload_content = 0x7f0d020f;
    /**
     * yes closes the small run with 0x0031, which is 49 in decimal, so the small run holds 50
     * names numbered 0 through 49 with none skipped. The next free value, 0x0032, is where the
     * large run started, on the abs__action_bar_home_description line.
     */
    public static final int yes = 0x7f0d0031;
    public static final int yixin = 0x7f0d0210;
    public static final int yixin_client_inavailable = 0x7f0d0211;
    public static final int yixinmoments = 0x7f0d0212;
    /**
     * This last field holds the largest value, 0x7f0d0213. As a decimal int it is 127 times
     * 16777216, plus 13 times 65536, plus 531, which gives 2131558931. It stays positive because
     * the top byte 0x7f is below 0x80, the point at which a Java int turns negative. Its lower
     * half, 531, is 0x0213, and with 532 fields in all, the two runs together use every lower half
     * from 0 to 531 exactly once.
     */
    public static final int youdao = 0x7f0d0213;
}
