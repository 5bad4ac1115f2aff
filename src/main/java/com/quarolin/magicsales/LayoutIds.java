/*
 * Maps 323 names to distinct int constants. Each value is one more than the value of the constant
 * before it, running from 0x7f030000 to 0x7f030142. The names follow ascending character order, in
 * which a digit sorts before an underscore and an underscore before a lowercase letter, so
 * activity_notice0 precedes activity_notice_detail. Nothing here computes anything; callers only
 * read the constants.
 */
package com.quarolin.magicsales;

/**
 * Every field is public static final int set from a literal, so each is a compile-time constant
 * that Java copies into any class reading it. A changed value reaches a caller only after that
 * caller is recompiled. Because all values differ, any of them can share one switch as case
 * labels; a repeated value would stop such a switch from compiling.
 */
public final class LayoutIds {
    /**
     * The 126 names starting with activity_ occupy 0x7f030000 through 0x7f03007d. For example,
     * activity_start sits at offset 0x75, which is 117 places after activity_activation_record.
     */
    public static final int activity_activation_record = 0x7f030000;

    /**
     * activity_add comes before activity_add_addressbook_friend and activity_add_sign, and those
     * come before activity_addressbook_export, because the underscore sorts ahead of the letter r.
     * Keeping the sequence ordered after a rename can mean renumbering every constant that
     * follows.
     */
    public static final int activity_add = 0x7f030001;

    public static final int activity_add_addressbook_friend = 0x7f030002;

    public static final int activity_add_sign = 0x7f030003;

    public static final int activity_addressbook_export = 0x7f030004;

    public static final int activity_addressbook_group = 0x7f030005;

    public static final int activity_addressbook_group_all = 0x7f030006;

    public static final int activity_addressbooklist = 0x7f030007;

    public static final int activity_advanced_search = 0x7f030008;

    public static final int activity_agree_approval = 0x7f030009;

    /**
     * activity_approval and the four names that extend it take 0x7f03000a to 0x7f03000e in turn,
     * with the bare name first, since a name that is a prefix of another sorts ahead of it.
     */
    public static final int activity_approval = 0x7f03000a;

    public static final int activity_approvalapply = 0x7f03000b;

    public static final int activity_approvaldetail = 0x7f03000c;

    public static final int activity_approvalflowchart = 0x7f03000d;

    public static final int activity_approvaltype = 0x7f03000e;

    public static final int activity_boot_completed = 0x7f03000f;

    public static final int activity_bussinessing_opportunity = 0x7f030010;

    public static final int activity_bussionoptionlist = 0x7f030011;

    public static final int activity_change_friendgroupname = 0x7f030012;

    public static final int activity_chatlist = 0x7f030013;

    public static final int activity_checkuser = 0x7f030014;

    public static final int activity_choose_friends_to_group = 0x7f030015;

    public static final int activity_choose_main = 0x7f030016;

    public static final int activity_company = 0x7f030017;

    public static final int activity_company_clause = 0x7f030018;

    public static final int activity_crm_dashboard = 0x7f030019;

    public static final int activity_crm_details = 0x7f03001a;

    public static final int activity_crm_setting = 0x7f03001b;

    public static final int activity_custom_delay = 0x7f03001c;

    public static final int activity_dash_board = 0x7f03001d;

    public static final int activity_dash_board_item = 0x7f03001e;

    public static final int activity_dynamic_detail = 0x7f03001f;

    public static final int activity_dynamic_transmit = 0x7f030020;

    public static final int activity_edit_friendsgroup = 0x7f030021;

    public static final int activity_edit_participant = 0x7f030022;

    /**
     * activity_edit_participant2 directly follows activity_edit_participant, one value higher;
     * numbered variants get their own consecutive values like any other name.
     */
    public static final int activity_edit_participant2 = 0x7f030023;

    public static final int activity_edit_report = 0x7f030024;

    public static final int activity_edit_schedule = 0x7f030025;

    public static final int activity_edit_schedule_remark = 0x7f030026;

    public static final int activity_email = 0x7f030027;

    public static final int activity_email_details = 0x7f030028;

    public static final int activity_email_send = 0x7f030029;

    public static final int activity_feedback = 0x7f03002a;

    public static final int activity_file_preview = 0x7f03002b;

    public static final int activity_finish_repeat = 0x7f03002c;

    public static final int activity_friend_search = 0x7f03002d;

    public static final int activity_friendlist = 0x7f03002e;

    public static final int activity_gl_modify = 0x7f03002f;

    public static final int activity_groupmember = 0x7f030030;

    public static final int activity_groupmember_one = 0x7f030031;

    public static final int activity_help = 0x7f030032;

    public static final int activity_home = 0x7f030033;

    public static final int activity_home_edit_task_name = 0x7f030034;

    public static final int activity_home_edit_task_particular = 0x7f030035;

    public static final int activity_home_school_circle = 0x7f030036;

    public static final int activity_home_search = 0x7f030037;

    public static final int activity_home_task = 0x7f030038;

    public static final int activity_image_grid = 0x7f030039;

    public static final int activity_image_show_download_share = 0x7f03003a;

    /**
     * activity_imchat_toc sorts before activity_imchatgroup_tob because the underscore precedes g,
     * and both sort before activity_important_business_opportunity because c precedes p.
     */
    public static final int activity_imchat_toc = 0x7f03003b;

    public static final int activity_imchatgroup_tob = 0x7f03003c;

    public static final int activity_important_business_opportunity = 0x7f03003d;

    public static final int activity_init_set = 0x7f03003e;

    public static final int activity_invite_friend = 0x7f03003f;

    public static final int activity_knowledge = 0x7f030040;

    public static final int activity_knowledge_list = 0x7f030041;

    public static final int activity_knowledge_search = 0x7f030042;

    public static final int activity_location = 0x7f030043;

    public static final int activity_location_list = 0x7f030044;

    public static final int activity_login = 0x7f030045;

    public static final int activity_login2 = 0x7f030046;

    public static final int activity_look_location = 0x7f030047;

    public static final int activity_main_fragment = 0x7f030048;

    public static final int activity_message_search = 0x7f030049;

    public static final int activity_my_schedule = 0x7f03004a;

    public static final int activity_new_schedule = 0x7f03004b;

    public static final int activity_new_task = 0x7f03004c;

    public static final int activity_no_recieve_verify_code = 0x7f03004d;

    public static final int activity_notice = 0x7f03004e;

    /**
     * activity_notice0, activity_notice1 and activity_notice2 take 0x7f03004f to 0x7f030051,
     * between activity_notice and activity_notice_detail, because digits sort before the
     * underscore.
     */
    public static final int activity_notice0 = 0x7f03004f;

    public static final int activity_notice1 = 0x7f030050;

    public static final int activity_notice2 = 0x7f030051;

    public static final int activity_notice_detail = 0x7f030052;

    public static final int activity_office_setting = 0x7f030053;

    public static final int activity_other_schedule = 0x7f030054;

    public static final int activity_performance_ranking = 0x7f030055;

    public static final int activity_photo = 0x7f030056;

    public static final int activity_picture_delete = 0x7f030057;

    public static final int activity_previewfile = 0x7f030058;

    public static final int activity_publish_dynamic = 0x7f030059;

    public static final int activity_publish_scope = 0x7f03005a;

    public static final int activity_read = 0x7f03005b;

    public static final int activity_register = 0x7f03005c;

    public static final int activity_related_business = 0x7f03005d;

    public static final int activity_related_business_seek = 0x7f03005e;

    public static final int activity_remind = 0x7f03005f;

    public static final int activity_reportdetail = 0x7f030060;

    public static final int activity_reset_password = 0x7f030061;

    public static final int activity_sale_funnel_chart = 0x7f030062;

    public static final int activity_sale_performance_detail = 0x7f030063;

    public static final int activity_sale_trend_detail = 0x7f030064;

    public static final int activity_sales_target_complete = 0x7f030065;

    public static final int activity_schedule_detail = 0x7f030066;

    public static final int activity_schedule_no_confirm = 0x7f030067;

    public static final int activity_schedule_type = 0x7f030068;

    public static final int activity_screen_group = 0x7f030069;

    public static final int activity_screen_people = 0x7f03006a;

    public static final int activity_search_from_net = 0x7f03006b;

    public static final int activity_select_group = 0x7f03006c;

    public static final int activity_set_fast_operate = 0x7f03006d;

    public static final int activity_set_repeat = 0x7f03006e;

    public static final int activity_setting = 0x7f03006f;

    public static final int activity_show_image = 0x7f030070;

    public static final int activity_show_share_link = 0x7f030071;

    public static final int activity_show_userhead = 0x7f030072;

    public static final int activity_sign_client = 0x7f030073;

    public static final int activity_single_seletion = 0x7f030074;

    public static final int activity_start = 0x7f030075;

    public static final int activity_task_describe = 0x7f030076;

    public static final int activity_task_list = 0x7f030077;

    public static final int activity_upversion = 0x7f030078;

    public static final int activity_user_info = 0x7f030079;

    public static final int activity_user_info_edit = 0x7f03007a;

    public static final int activity_verify = 0x7f03007b;

    public static final int activity_workreport = 0x7f03007c;

    /**
     * activity_write_report at 0x7f03007d closes the activity_ run. The next value, 0x7f03007e,
     * goes to adp_gridview_useravatar, so the count continues across prefixes instead of
     * restarting.
     */
    public static final int activity_write_report = 0x7f03007d;

    public static final int adp_gridview_useravatar = 0x7f03007e;

    public static final int album_crop_activity = 0x7f03007f;

    public static final int album_crop_show_activity = 0x7f030080;

    public static final int collapsible_textview = 0x7f030081;

    public static final int copy = 0x7f030082;

    /**
     * The three dialog_ names hold 0x7f030083 to 0x7f030085.
     */
    public static final int dialog_register_dispose_pic = 0x7f030083;

    public static final int dialog_updating = 0x7f030084;

    public static final int dialog_version_update = 0x7f030085;

    public static final int footer_new_notice = 0x7f030086;

    /**
     * The six fragment_ names hold 0x7f030087 to 0x7f03008c, in name order rather than any other
     * grouping.
     */
    public static final int fragment_crm = 0x7f030087;

    public static final int fragment_home_page = 0x7f030088;

    public static final int fragment_message = 0x7f030089;

    public static final int fragment_my = 0x7f03008a;

    public static final int fragment_office = 0x7f03008b;

    public static final int fragment_titlepop = 0x7f03008c;

    /**
     * The three friendactivity_ names hold 0x7f03008d to 0x7f03008f; the two child_ entries come
     * before group_ by name.
     */
    public static final int friendactivity_child_list_item_tob = 0x7f03008d;

    public static final int friendactivity_child_list_item_toc = 0x7f03008e;

    public static final int friendactivity_group_list_item_tob = 0x7f03008f;

    /**
     * grid1 to grid6 take 0x7f030090 to 0x7f030095, so gridN equals 0x7f03008f plus N. For grid4
     * that is 0x7f03008f + 4 = 0x7f030093.
     */
    public static final int grid1 = 0x7f030090;

    public static final int grid2 = 0x7f030091;

    public static final int grid3 = 0x7f030092;

    public static final int grid4 = 0x7f030093;

    public static final int grid5 = 0x7f030094;

    public static final int grid6 = 0x7f030095;

    public static final int guide = 0x7f030096;

    /**
     * imchar_activity_item_time through imgroupchar_activity_item_time take 0x7f030097 to
     * 0x7f03009b. imchar sorts before imchat because r precedes t.
     */
    public static final int imchar_activity_item_time = 0x7f030097;

    public static final int imchar_activity_top_time = 0x7f030098;

    public static final int imchat_in = 0x7f030099;

    public static final int imchat_out_status = 0x7f03009a;

    public static final int imgroupchar_activity_item_time = 0x7f03009b;

    /**
     * includ_loading_fullscreen sorts before include_no_friends because the underscore comes
     * before e. The spelling is the name callers use, so changing it means updating every
     * reference.
     */
    public static final int includ_loading_fullscreen = 0x7f03009c;

    public static final int include_no_friends = 0x7f03009d;

    public static final int include_titel = 0x7f03009e;

    /**
     * The 76 names starting with item_ occupy 0x7f03009f through 0x7f0300ea, the largest block
     * after activity_.
     */
    public static final int item_activation_record = 0x7f03009f;

    public static final int item_addressbook = 0x7f0300a0;

    public static final int item_addressbook_export = 0x7f0300a1;

    public static final int item_addressbook_group = 0x7f0300a2;

    public static final int item_announcement = 0x7f0300a3;

    public static final int item_approval = 0x7f0300a4;

    public static final int item_approvalbusiness = 0x7f0300a5;

    /**
     * The two item_approvalbusiness_ variants follow item_approvalbusiness at 0x7f0300a6 and
     * 0x7f0300a7, ahead of item_approvaldetail_business.
     */
    public static final int item_approvalbusiness_edittext = 0x7f0300a6;

    public static final int item_approvalbusiness_textview = 0x7f0300a7;

    public static final int item_approvaldetail_business = 0x7f0300a8;

    public static final int item_approvalflowchart = 0x7f0300a9;

    public static final int item_approvaltype = 0x7f0300aa;

    public static final int item_children_task = 0x7f0300ab;

    public static final int item_company_select = 0x7f0300ac;

    public static final int item_crm_dashbroad = 0x7f0300ad;

    public static final int item_department = 0x7f0300ae;

    public static final int item_email_deliver_state = 0x7f0300af;

    public static final int item_friends_search = 0x7f0300b0;

    public static final int item_gl_choose_pic = 0x7f0300b1;

    public static final int item_gl_friendgroup_edit = 0x7f0300b2;

    public static final int item_group_task = 0x7f0300b3;

    public static final int item_gv_add = 0x7f0300b4;

    public static final int item_gv_edit_participant = 0x7f0300b5;

    public static final int item_gv_note_img = 0x7f0300b6;

    public static final int item_gv_support = 0x7f0300b7;

    public static final int item_home_school_first = 0x7f0300b8;

    public static final int item_hor_workreport = 0x7f0300b9;

    public static final int item_icon_imageview = 0x7f0300ba;

    public static final int item_image_bucket = 0x7f0300bb;

    public static final int item_image_grid = 0x7f0300bc;

    public static final int item_location_list = 0x7f0300bd;

    public static final int item_lv_add = 0x7f0300be;

    public static final int item_lv_delay_task_schedule = 0x7f0300bf;

    public static final int item_lv_edit_participant2 = 0x7f0300c0;

    public static final int item_lv_file = 0x7f0300c1;

    public static final int item_lv_head_launch_chat = 0x7f0300c2;

    public static final int item_lv_important = 0x7f0300c3;

    public static final int item_lv_message_search = 0x7f0300c4;

    public static final int item_lv_message_search_contact = 0x7f0300c5;

    public static final int item_lv_no_confirm_schedule = 0x7f0300c6;

    public static final int item_lv_pop_screen_time = 0x7f0300c7;

    public static final int item_lv_report_attach = 0x7f0300c8;

    public static final int item_lv_report_comment = 0x7f0300c9;

    public static final int item_lv_schedule_type = 0x7f0300ca;

    /**
     * item_lv_schedule_type2 sits one above item_lv_schedule_type, at 0x7f0300cb.
     */
    public static final int item_lv_schedule_type2 = 0x7f0300cb;

    public static final int item_lv_set_repeat = 0x7f0300cc;

    public static final int item_lv_set_repeat_text = 0x7f0300cd;

    public static final int item_lv_text = 0x7f0300ce;

    public static final int item_new_notice = 0x7f0300cf;

    public static final int item_no_data = 0x7f0300d0;

    public static final int item_notice_target_child = 0x7f0300d1;

    public static final int item_notice_target_ground = 0x7f0300d2;

    public static final int item_option = 0x7f0300d3;

    public static final int item_pager_image = 0x7f0300d4;

    public static final int item_performance_ranking_detail = 0x7f0300d5;

    public static final int item_phone_addressbook = 0x7f0300d6;

    public static final int item_read = 0x7f0300d7;

    public static final int item_relatedbusinessresult = 0x7f0300d8;

    public static final int item_remind = 0x7f0300d9;

    public static final int item_remindme = 0x7f0300da;

    public static final int item_report = 0x7f0300db;

    public static final int item_show_image = 0x7f0300dc;

    public static final int item_single_seletion = 0x7f0300dd;

    public static final int item_sxlv_email = 0x7f0300de;

    public static final int item_tabhost_groupmember = 0x7f0300df;

    public static final int item_vp_dash_board = 0x7f0300e0;

    public static final int item_vp_latest_clues = 0x7f0300e1;

    public static final int item_vp_today_work = 0x7f0300e2;

    public static final int item_vp_two = 0x7f0300e3;

    public static final int item_workreport_sreen = 0x7f0300e4;

    public static final int item_xlv_class_album_detail = 0x7f0300e5;

    public static final int item_xlv_class_album_detail_bottom = 0x7f0300e6;

    public static final int item_xlv_lastest_clues = 0x7f0300e7;

    public static final int item_xlv_task_schedule = 0x7f0300e8;

    public static final int item_xlv_task_schedule_date = 0x7f0300e9;

    public static final int item_xlv_work_circle = 0x7f0300ea;

    /**
     * l_send_image_progress takes 0x7f0300eb, the first value after the item_ block. It sorts
     * before line_gray_white because the underscore precedes i.
     */
    public static final int l_send_image_progress = 0x7f0300eb;

    public static final int line_gray_white = 0x7f0300ec;

    public static final int list_item = 0x7f0300ed;

    /**
     * ljlistview and its three extensions, footer, header and infohint, hold 0x7f0300ee to
     * 0x7f0300f1.
     */
    public static final int ljlistview = 0x7f0300ee;

    public static final int ljlistview_footer = 0x7f0300ef;

    public static final int ljlistview_header = 0x7f0300f0;

    public static final int ljlistview_infohint = 0x7f0300f1;

    public static final int loading_layout = 0x7f0300f2;

    public static final int location_layout_map = 0x7f0300f3;

    public static final int mytime = 0x7f0300f4;

    public static final int notification_item = 0x7f0300f5;

    /**
     * The 58 names starting with pop_ occupy 0x7f0300f6 through 0x7f03012f.
     */
    public static final int pop_about = 0x7f0300f6;

    public static final int pop_action_more = 0x7f0300f7;

    public static final int pop_action_more_dynamic_details = 0x7f0300f8;

    public static final int pop_addressbook = 0x7f0300f9;

    public static final int pop_all_dashbroad_title = 0x7f0300fa;

    public static final int pop_allread = 0x7f0300fb;

    public static final int pop_approval_delete = 0x7f0300fc;

    public static final int pop_approval_edit = 0x7f0300fd;

    public static final int pop_chat_group = 0x7f0300fe;

    public static final int pop_check_target = 0x7f0300ff;

    /**
     * At pop_chose_secret the offset passes 0xff: the constant before it is 0x7f0300ff and this
     * one is 0x7f030100, so the values stay consecutive across the change in the third hex digit
     * from the right.
     */
    public static final int pop_chose_secret = 0x7f030100;

    public static final int pop_clear_cache = 0x7f030101;

    public static final int pop_contact_our = 0x7f030102;

    public static final int pop_dashboard_hint = 0x7f030103;

    public static final int pop_datepicker = 0x7f030104;

    public static final int pop_delay_task_schedule = 0x7f030105;

    public static final int pop_delete_dynamic = 0x7f030106;

    public static final int pop_delete_file_notify = 0x7f030107;

    public static final int pop_delete_notify = 0x7f030108;

    public static final int pop_delete_report = 0x7f030109;

    public static final int pop_download_notify = 0x7f03010a;

    public static final int pop_email_del_notify = 0x7f03010b;

    public static final int pop_email_type = 0x7f03010c;

    public static final int pop_give_up_notify = 0x7f03010d;

    public static final int pop_invite_success = 0x7f03010e;

    public static final int pop_now_arrange_home = 0x7f03010f;

    public static final int pop_quit_schedule = 0x7f030110;

    public static final int pop_read_all_report = 0x7f030111;

    public static final int pop_reassign_confirm_notify = 0x7f030112;

    public static final int pop_reassign_notify = 0x7f030113;

    public static final int pop_refuse_notify = 0x7f030114;

    public static final int pop_refuse_schedule_notify = 0x7f030115;

    public static final int pop_remark_delete = 0x7f030116;

    public static final int pop_save_draft = 0x7f030117;

    public static final int pop_save_draft_notify = 0x7f030118;

    public static final int pop_screen_time = 0x7f030119;

    /**
     * pop_screen_time_2 through pop_screen_time_4 follow pop_screen_time at 0x7f03011a to
     * 0x7f03011c.
     */
    public static final int pop_screen_time_2 = 0x7f03011a;

    public static final int pop_screen_time_3 = 0x7f03011b;

    public static final int pop_screen_time_4 = 0x7f03011c;

    public static final int pop_sel_pic = 0x7f03011d;

    public static final int pop_set_repeat = 0x7f03011e;

    /**
     * pop_sel_pic, pop_set_repeat and pop_sreen_2 appear in this order because l precedes t, and e
     * precedes r in the second letter.
     */
    public static final int pop_sreen_2 = 0x7f03011f;

    public static final int pop_sreen_saletarget_complete = 0x7f030120;

    public static final int pop_sreen_saletrend = 0x7f030121;

    public static final int pop_study_circle_post = 0x7f030122;

    public static final int pop_task_finish_notify = 0x7f030123;

    public static final int pop_task_list_title = 0x7f030124;

    public static final int pop_title = 0x7f030125;

    public static final int pop_userinfo = 0x7f030126;

    public static final int pop_work_circle_notice = 0x7f030127;

    public static final int pop_workcircle_title = 0x7f030128;

    public static final int pop_workreport_add = 0x7f030129;

    public static final int pop_workreport_change = 0x7f03012a;

    public static final int pop_workreport_edit = 0x7f03012b;

    public static final int pop_workreport_month = 0x7f03012c;

    public static final int pop_workreport_screen = 0x7f03012d;

    public static final int pop_workreport_sort = 0x7f03012e;

    public static final int pop_workreport_week = 0x7f03012f;

    /**
     * popup_ names follow every pop_ name because the underscore sorts before u. The popwindow_
     * names follow popup_ because u precedes w.
     */
    public static final int popup_download_pic = 0x7f030130;

    public static final int popup_share_to_star = 0x7f030131;

    public static final int popwindow_delete = 0x7f030132;

    public static final int popwindow_replay_delet = 0x7f030133;

    public static final int popwindow_userinfo_uicon = 0x7f030134;

    /**
     * From here to the end, most prefixes hold one to three names: 0x7f030135 to 0x7f030142 cover
     * fourteen constants.
     */
    public static final int pull_to_refresh_header = 0x7f030135;

    public static final int search_friend_group_list_item_tob = 0x7f030136;

    public static final int share_dialog = 0x7f030137;

    public static final int share_dialog_class_album = 0x7f030138;

    public static final int show_photo = 0x7f030139;

    public static final int show_photo2 = 0x7f03013a;

    public static final int singleexpression = 0x7f03013b;

    public static final int view_home_page_one_top = 0x7f03013c;

    public static final int view_task_remark = 0x7f03013d;

    /**
     * what_new_one, what_new_three and what_new_two are ordered by characters, not by the numbers
     * the words spell, which gives 0x7f03013e, 0x7f03013f and 0x7f030140.
     */
    public static final int what_new_one = 0x7f03013e;

    public static final int what_new_three = 0x7f03013f;

    public static final int what_new_two = 0x7f030140;

    public static final int xlistview_footer = 0x7f030141;

    /**
     * xlistview_header, at 0x7f030142, is the last and largest value. A new name sorting after it
     * would take 0x7f030143 to keep the pattern.
     */
    public static final int xlistview_header = 0x7f030142;
}
