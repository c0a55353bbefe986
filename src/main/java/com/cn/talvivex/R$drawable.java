/*
 * Maps each drawable name to a fixed int, so other code can pick an image, shape or selector
 * through a named constant instead of a raw number. The class has no behaviour and holds only
 * public static final int fields. Every value shares the upper half 0x7f02, and the lower half
 * rises by exactly one per field from add_icon to zhixiantitle, so no two fields hold the same
 * number. Because each initializer is a constant expression, Java copies the value into every
 * class that reads it at compile time, so a caller built against an older listing keeps the old
 * numbers until it is recompiled.
 */
package com.cn.talvivex;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and nothing here needs an instance.
 */
public final class R$drawable {
    /**
     * First entry, with lower half 0x0000; the lower half of any later entry equals its zero-based
     * position in the list, e.g. alert_bg is the fourth name and holds 0x7f020003.
     */
    public static final int add_icon = 0x7f020000;
    public static final int addr_icon = 0x7f020001;
    public static final int address_sign_icon = 0x7f020002;
    public static final int alert_bg = 0x7f020003;
    /**
     * The three pressed variants hold the consecutive values 0x7f020004 to 0x7f020006 only because
     * their names sort next to each other, not because of any grouping in the code.
     */
    public static final int alert_btn_left_pressed = 0x7f020004;
    public static final int alert_btn_right_pressed = 0x7f020005;
    public static final int alert_btn_single_pressed = 0x7f020006;
    public static final int alertdialog_left_selector = 0x7f020007;
    public static final int alertdialog_right_selector = 0x7f020008;
    public static final int alertdialog_single_selector = 0x7f020009;
    /**
     * anniu_red sits one below anniu_red_pressed because a name that is a prefix of another sorts
     * ahead of it and no other name falls between them.
     */
    public static final int anniu_red = 0x7f02000a;
    public static final int anniu_red_pressed = 0x7f02000b;
    public static final int arrow1 = 0x7f02000c;
    /**
     * b_cate_img_bg precedes back_bf because the order is by character code: '_' is 0x5f and 'a'
     * is 0x61, so underscore sorts below every lowercase letter.
     */
    public static final int b_cate_img_bg = 0x7f02000d;
    public static final int back_bf = 0x7f02000e;
    public static final int back_bf_preess = 0x7f02000f;
    public static final int baocun = 0x7f020010;
    public static final int bg_frame_clipping = 0x7f020011;
    public static final int bg_login = 0x7f020012;
    public static final int bg_login_ad = 0x7f020013;
    /**
     * btn_ names come before button_ names because the second characters compare as 't' below 'u'.
     */
    public static final int btn_all_red_selector = 0x7f020014;
    public static final int btn_bg_selector = 0x7f020015;
    public static final int btn_bg_shape = 0x7f020016;
    public static final int btn_bgnormal_shape = 0x7f020017;
    public static final int btn_bgselector_shape = 0x7f020018;
    public static final int btn_orange_bg = 0x7f020019;
    /**
     * button_bg (0x7f02001a) comes directly ahead of button_bgblack_shape (0x7f02001b), again a
     * prefix sorting first.
     */
    public static final int button_bg = 0x7f02001a;
    public static final int button_bgblack_shape = 0x7f02001b;
    public static final int button_bgred_shape = 0x7f02001c;
    public static final int button_left_one = 0x7f02001d;
    public static final int button_left_two = 0x7f02001e;
    public static final int button_normal_shape = 0x7f02001f;
    public static final int button_normalblack_shape = 0x7f020020;
    public static final int button_press_default = 0x7f020021;
    public static final int button_right_one = 0x7f020022;
    public static final int button_right_two = 0x7f020023;
    public static final int button_selector_shape = 0x7f020024;
    public static final int capture = 0x7f020025;
    public static final int certification_but = 0x7f020026;
    public static final int chat_icon = 0x7f020027;
    public static final int chat_image_normal = 0x7f020028;
    public static final int chat_image_pressed = 0x7f020029;
    public static final int chat_selector = 0x7f02002a;
    public static final int chat_takepic_normal = 0x7f02002b;
    public static final int chat_takepic_pressed = 0x7f02002c;
    public static final int chatfrom_bg_focused = 0x7f02002d;
    public static final int chatfrom_bg_normal = 0x7f02002e;
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f02002f;
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f020030;
    public static final int chatting_setmode_voice_btn_normal = 0x7f020031;
    public static final int chatting_setmode_voice_btn_pressed = 0x7f020032;
    public static final int chatto_bg_focused = 0x7f020033;
    public static final int chatto_bg_normal = 0x7f020034;
    /**
     * check_box precedes checkbox_off for the same reason as b_cate_img_bg: after "check" the
     * underscore compares below 'b'.
     */
    public static final int check_box = 0x7f020035;
    public static final int checkbox_off = 0x7f020036;
    public static final int checkbox_on = 0x7f020037;
    public static final int common_tab_bg = 0x7f020038;
    public static final int contact_list_normal = 0x7f020039;
    public static final int contact_list_selected = 0x7f02003a;
    public static final int contact_selector = 0x7f02003b;
    public static final int conversation_normal = 0x7f02003c;
    public static final int conversation_selected = 0x7f02003d;
    public static final int count_down = 0x7f02003e;
    /**
     * The three coupon types show that the step is one in hexadecimal: coupon_type_1 holds
     * 0x7f02003f (lower half 63) and coupon_type_2 holds 0x7f020040 (lower half 64).
     */
    public static final int coupon_type_1 = 0x7f02003f;
    public static final int coupon_type_2 = 0x7f020040;
    public static final int coupon_type_3 = 0x7f020041;
    public static final int currentmap = 0x7f020042;
    public static final int cut = 0x7f020043;
    public static final int cut_line_quan = 0x7f020044;
    public static final int dakuang = 0x7f020045;
    public static final int danzhang = 0x7f020046;
    public static final int default_avatar = 0x7f020047;
    public static final int default_img = 0x7f020048;
    public static final int del_icon_normal = 0x7f020049;
    public static final int delete_icon = 0x7f02004a;
    public static final int delete_n = 0x7f02004b;
    public static final int delete_p = 0x7f02004c;
    public static final int describe_icon = 0x7f02004d;
    public static final int detail_dingwei = 0x7f02004e;
    public static final int dial_bg = 0x7f02004f;
    public static final int dian1 = 0x7f020050;
    public static final int dian2 = 0x7f020051;
    public static final int distance_bg = 0x7f020052;
    public static final int duozhang = 0x7f020053;
    /**
     * Keep every value here distinct; two names sharing one int could not be told apart by a
     * caller comparing values.
     */
    public static final int edittext_bg_shape = 0x7f020054;
    public static final int emotionstore_progresscancelbtn = 0x7f020055;
    public static final int erweima = 0x7f020056;
    public static final int fanhui3 = 0x7f020057;
    public static final int find_selector = 0x7f020058;
    public static final int fuwuqishibaishuaxin = 0x7f020059;
    public static final int game_btn = 0x7f02005a;
    public static final int games_btn_pressed = 0x7f02005b;
    public static final int games_button = 0x7f02005c;
    public static final int games_pressed_button = 0x7f02005d;
    public static final int games_radiobutton_selector = 0x7f02005e;
    public static final int general_can = 0x7f02005f;
    public static final int guan = 0x7f020060;
    public static final int guide_radiobutton_selector = 0x7f020061;
    public static final int hb_bg = 0x7f020062;
    public static final int hlv_overscroll_edge = 0x7f020063;
    public static final int hlv_overscroll_glow = 0x7f020064;
    public static final int home_btn_bg = 0x7f020065;
    public static final int huifukuang = 0x7f020066;
    public static final int ic_alipay = 0x7f020067;
    public static final int ic_back = 0x7f020068;
    public static final int ic_back_nor = 0x7f020069;
    public static final int ic_back_sel = 0x7f02006a;
    public static final int ic_but_bg = 0x7f02006b;
    public static final int ic_but_bg_nor = 0x7f02006c;
    public static final int ic_but_bg_sel = 0x7f02006d;
    public static final int ic_cashpay = 0x7f02006e;
    public static final int ic_launcher = 0x7f02006f;
    public static final int ic_pulltorefresh_arrow = 0x7f020070;
    public static final int ic_unionpay = 0x7f020071;
    /**
     * icon15 lands before icon_buygive because the digit '1' (0x31) sorts below '_' (0x5f), so
     * digits and underscores interleave by code rather than by any numeric rule.
     */
    public static final int icon15 = 0x7f020072;
    public static final int icon_buygive = 0x7f020073;
    public static final int icon_close = 0x7f020074;
    public static final int icon_delete = 0x7f020075;
    public static final int icon_edit = 0x7f020076;
    public static final int icon_location = 0x7f020077;
    public static final int icon_orderdetail = 0x7f020078;
    public static final int icon_selectmore = 0x7f020079;
    public static final int icon_warning = 0x7f02007a;
    public static final int icon_warning_min = 0x7f02007b;
    public static final int im_bg = 0x7f02007c;
    public static final int im_chatedit_bg = 0x7f02007d;
    public static final int im_chatfrom_bg_normal = 0x7f02007e;
    public static final int im_chatto_bg_focused = 0x7f02007f;
    public static final int im_edit_bg = 0x7f020080;
    public static final int im_show_head_toast_bg = 0x7f020081;
    public static final int im_timestamp_bg = 0x7f020082;
    public static final int im_unread_count_bg = 0x7f020083;
    /**
     * img_cancel follows im_unread_count_bg because at the third character '_' sorts below 'g'.
     */
    public static final int img_cancel = 0x7f020084;
    public static final int img_shop_register_license = 0x7f020085;
    public static final int increase_off = 0x7f020086;
    public static final int insert = 0x7f020087;
    public static final int integral_white_side = 0x7f020088;
    public static final int iv_chat_me = 0x7f020089;
    public static final int iv_chat_shop = 0x7f02008a;
    public static final int iv_no_data = 0x7f02008b;
    public static final int jianhaoan = 0x7f02008c;
    public static final int jianhaook_selector = 0x7f02008d;
    public static final int jianhaoshangpin = 0x7f02008e;
    public static final int jiantou = 0x7f02008f;
    public static final int kai = 0x7f020090;
    public static final int kuangdibu = 0x7f020091;
    public static final int kuangdingbu = 0x7f020092;
    public static final int lefticon = 0x7f020093;
    public static final int leftmenutitem_selector = 0x7f020094;
    public static final int letter_bg = 0x7f020095;
    /**
     * lian_03 and lian_06 are neighbours with values 0x7f020096 and 0x7f020097; the gap in the
     * name suffixes leaves no gap in the values.
     */
    public static final int lian_03 = 0x7f020096;
    public static final int lian_06 = 0x7f020097;
    public static final int line = 0x7f020098;
    public static final int lineadd = 0x7f020099;
    /**
     * lineadd (0x7f020099) comes ahead of lineadd2 (0x7f02009a), a prefix sorting first.
     */
    public static final int lineadd2 = 0x7f02009a;
    public static final int loading_progress = 0x7f02009b;
    public static final int loading_round_bg = 0x7f02009c;
    public static final int login_error_icon = 0x7f02009d;
    public static final int manager_comment = 0x7f02009e;
    public static final int manager_goods2 = 0x7f02009f;
    public static final int manager_money = 0x7f0200a0;
    public static final int manager_noice = 0x7f0200a1;
    public static final int manager_oder1 = 0x7f0200a2;
    public static final int manager_photo = 0x7f0200a3;
    public static final int manager_setting = 0x7f0200a4;
    public static final int manager_shop = 0x7f0200a5;
    public static final int manager_wzim = 0x7f0200a6;
    public static final int map_icon = 0x7f0200a7;
    public static final int map_icon_red = 0x7f0200a8;
    public static final int map_sign_icon_transposition = 0x7f0200a9;
    /**
     * Named like text colours, but these two fields sit inside the same 0x7f02 run as every other
     * field and are ordered with them by name.
     */
    public static final int menu_checked_textcolor = 0x7f0200aa;
    public static final int menu_clicked_textcolor = 0x7f0200ab;
    public static final int mm_listitem_grey_normal = 0x7f0200ac;
    public static final int mm_listitem_pressed = 0x7f0200ad;
    public static final int mm_listitem_simple = 0x7f0200ae;
    public static final int mm_small_triangle = 0x7f0200af;
    public static final int mm_sub_menu = 0x7f0200b0;
    public static final int mm_submenu = 0x7f0200b1;
    public static final int mm_submenu_normal = 0x7f0200b2;
    public static final int mm_submenu_pressed = 0x7f0200b3;
    public static final int msg_tips = 0x7f0200b4;
    public static final int nodatasearch = 0x7f0200b5;
    public static final int parting_line = 0x7f0200b6;
    public static final int partition_line = 0x7f0200b7;
    public static final int phone_icon = 0x7f0200b8;
    public static final int phone_icon_end = 0x7f0200b9;
    public static final int photogrid_list_selector = 0x7f0200ba;
    public static final int pinglundelete = 0x7f0200bb;
    /**
     * place_coordinate precedes plus because after 'p' the character 'l' meets 'l' and then 'a'
     * sorts below 'u'.
     */
    public static final int place_coordinate = 0x7f0200bc;
    public static final int plus = 0x7f0200bd;
    public static final int point_01 = 0x7f0200be;
    public static final int point_02 = 0x7f0200bf;
    public static final int post_consumer = 0x7f0200c0;
    public static final int products_delete = 0x7f0200c1;
    public static final int products_edit = 0x7f0200c2;
    public static final int progressbar_bg = 0x7f0200c3;
    public static final int pulltorefresh_down_arrow = 0x7f0200c4;
    public static final int pzshop = 0x7f0200c5;
    public static final int quxiaoindestry = 0x7f0200c6;
    /**
     * r_line comes before rating_bar_full ('_' below 'a'), which in turn comes before
     * ratingbar_drawable ('_' below 'b'), giving 0x7f0200c7, 0x7f0200c8 and 0x7f0200c9 in that
     * order.
     */
    public static final int r_line = 0x7f0200c7;
    public static final int rating_bar_full = 0x7f0200c8;
    public static final int ratingbar_drawable = 0x7f0200c9;
    public static final int ratingbar_no = 0x7f0200ca;
    public static final int ratingbar_select2 = 0x7f0200cb;
    public static final int receiving_information_bg_line = 0x7f0200cc;
    public static final int red_03 = 0x7f0200cd;
    public static final int refresh_arrow = 0x7f0200ce;
    public static final int register_white_one = 0x7f0200cf;
    public static final int renling_content = 0x7f0200d0;
    public static final int renling_title = 0x7f0200d1;
    public static final int rule_icon = 0x7f0200d2;
    public static final int scan_line = 0x7f0200d3;
    public static final int scan_mask = 0x7f0200d4;
    public static final int search_bar_edit_normal = 0x7f0200d5;
    public static final int search_bar_edit_pressed = 0x7f0200d6;
    public static final int search_bg = 0x7f0200d7;
    public static final int search_order_arrow = 0x7f0200d8;
    public static final int search_selector = 0x7f0200d9;
    public static final int seekbar_dn = 0x7f0200da;
    public static final int seekbar_thumb_normal = 0x7f0200db;
    public static final int seekbar_thumb_pressed = 0x7f0200dc;
    public static final int seekbar_up = 0x7f0200dd;
    public static final int selector_shop_item = 0x7f0200de;
    public static final int selector_toggle = 0x7f0200df;
    public static final int settings_normal = 0x7f0200e0;
    public static final int settings_selected = 0x7f0200e1;
    public static final int shape = 0x7f0200e2;
    public static final int shape_edge = 0x7f0200e3;
    public static final int shape_fillet = 0x7f0200e4;
    public static final int shape_more = 0x7f0200e5;
    /**
     * sho precedes shop_addrba2 as a prefix, and the shop_ entries all come before shopimg_m_logo
     * because '_' sorts below 'i'.
     */
    public static final int sho = 0x7f0200e6;
    public static final int shop_addrba2 = 0x7f0200e7;
    public static final int shop_answer_bg = 0x7f0200e8;
    public static final int shop_certification = 0x7f0200e9;
    public static final int shop_open = 0x7f0200ea;
    public static final int shop_reserve = 0x7f0200eb;
    public static final int shop_reserve2 = 0x7f0200ec;
    public static final int shop_stop = 0x7f0200ed;
    public static final int shop_stop2 = 0x7f0200ee;
    public static final int shop_usecard = 0x7f0200ef;
    public static final int shop_usecard2 = 0x7f0200f0;
    public static final int shop_wifi = 0x7f0200f1;
    public static final int shop_wifi2 = 0x7f0200f2;
    public static final int shopimg_m_logo = 0x7f0200f3;
    public static final int shopimg_right = 0x7f0200f4;
    public static final int shopimg_wrong = 0x7f0200f5;
    public static final int shouzhi = 0x7f0200f6;
    public static final int sidebar_background = 0x7f0200f7;
    public static final int sidebar_background_pressed = 0x7f0200f8;
    public static final int single_item = 0x7f0200f9;
    public static final int slidetab_bg_press = 0x7f0200fa;
    public static final int spinner_0 = 0x7f0200fb;
    public static final int subordinate_arrows = 0x7f0200fc;
    /**
     * tab_approve (0x7f0200fd) sorts just ahead of tab_approved (0x7f0200fe) because it is a
     * prefix of it; the same holds for tab_manage and tab_managed.
     */
    public static final int tab_approve = 0x7f0200fd;
    public static final int tab_approved = 0x7f0200fe;
    public static final int tab_manage = 0x7f0200ff;
    public static final int tab_managed = 0x7f020100;
    public static final int tab_markeed = 0x7f020101;
    public static final int tab_marketing = 0x7f020102;
    /**
     * tab_shop_no sorts before tab_shop_selected since 'n' is below 's'; the values 0x7f020103 and
     * 0x7f020104 follow from that order alone.
     */
    public static final int tab_shop_no = 0x7f020103;
    public static final int tab_shop_selected = 0x7f020104;
    public static final int talk_bg_her = 0x7f020105;
    public static final int talk_bg_me = 0x7f020106;
    public static final int talk_icon_fail = 0x7f020107;
    public static final int test_bottom = 0x7f020108;
    public static final int test_img_park_selector = 0x7f020109;
    public static final int test_img_reserve_selector = 0x7f02010a;
    public static final int test_img_usecard_selector = 0x7f02010b;
    public static final int test_img_wifi_selector = 0x7f02010c;
    public static final int test_mid = 0x7f02010d;
    public static final int test_top = 0x7f02010e;
    public static final int tianjiashop = 0x7f02010f;
    public static final int time_back = 0x7f020110;
    public static final int timer_cancel = 0x7f020111;
    public static final int timer_ensure = 0x7f020112;
    public static final int timer_title_bg = 0x7f020113;
    public static final int timestampe_bg = 0x7f020114;
    public static final int title_left_back = 0x7f020115;
    public static final int title_line = 0x7f020116;
    public static final int titlebar_hengtyiao = 0x7f020117;
    public static final int tkreason_selector = 0x7f020118;
    /**
     * top_button4 and top_button6 come before topline because '_' sorts below 'l'.
     */
    public static final int top_button4 = 0x7f020119;
    public static final int top_button6 = 0x7f02011a;
    public static final int topline = 0x7f02011b;
    public static final int touxiang_icon = 0x7f02011c;
    public static final int touxiang_update = 0x7f02011d;
    public static final int trans_bg = 0x7f02011e;
    public static final int updateshuxian = 0x7f02011f;
    public static final int updatexian = 0x7f020120;
    public static final int upload_ad = 0x7f020121;
    public static final int upload_broadcast = 0x7f020122;
    public static final int upload_favor = 0x7f020123;
    public static final int upload_games = 0x7f020124;
    public static final int upload_photo_head = 0x7f020125;
    public static final int upload_three = 0x7f020126;
    public static final int upload_touxiang = 0x7f020127;
    public static final int v = 0x7f020128;
    public static final int verification_fail = 0x7f020129;
    /**
     * verification_fail (0x7f020129) precedes verification_success (0x7f02012a) as 'f' sorts below
     * 's'.
     */
    public static final int verification_success = 0x7f02012a;
    public static final int wallet_hand_license = 0x7f02012b;
    public static final int wallet_idcard_fan = 0x7f02012c;
    public static final int wallet_idcard_zheng = 0x7f02012d;
    public static final int wallet_only_license = 0x7f02012e;
    public static final int wallet_person_photo = 0x7f02012f;
    public static final int wancheng = 0x7f020130;
    public static final int wanchengindrustry = 0x7f020131;
    public static final int wanchengkuang = 0x7f020132;
    public static final int weixuanzhong = 0x7f020133;
    /**
     * welcome1 precedes the welecome_ names because the fifth characters compare as 'c' below 'e';
     * the names are ordered exactly as spelled.
     */
    public static final int welcome1 = 0x7f020134;
    public static final int welecome_frist = 0x7f020135;
    public static final int welecome_input = 0x7f020136;
    public static final int welecome_second = 0x7f020137;
    public static final int welecome_third = 0x7f020138;
    public static final int weweima_worry = 0x7f020139;
    public static final int wheel_bg = 0x7f02013a;
    public static final int wheel_val = 0x7f02013b;
    public static final int white_bg_cut_line = 0x7f02013c;
    public static final int white_bg_figure = 0x7f02013d;
    public static final int wz_authentication = 0x7f02013e;
    public static final int wz_info = 0x7f02013f;
    public static final int wz_lock = 0x7f020140;
    public static final int wz_settings = 0x7f020141;
    public static final int wz_shop_evaluate = 0x7f020142;
    public static final int wz_shop_like = 0x7f020143;
    public static final int wz_shop_unevaluate = 0x7f020144;
    public static final int wz_shop_welcome_index = 0x7f020145;
    public static final int wz_shopinfo_3 = 0x7f020146;
    public static final int wz_shopinfo_favor = 0x7f020147;
    public static final int wz_shopinfo_onlinepay = 0x7f020148;
    public static final int wz_shopinfo_redpacket = 0x7f020149;
    public static final int wz_wallet_apply = 0x7f02014a;
    public static final int wz_wallet_apply_for = 0x7f02014b;
    public static final int wz_wallet_bj = 0x7f02014c;
    public static final int wz_wallet_buy = 0x7f02014d;
    public static final int wz_wallet_dk = 0x7f02014e;
    public static final int wz_wallet_line = 0x7f02014f;
    public static final int wz_wallet_qs = 0x7f020150;
    public static final int wz_wallet_withdraw = 0x7f020151;
    public static final int wz_wallet_ys = 0x7f020152;
    public static final int wz_warning = 0x7f020153;
    /**
     * The eight guide entries have single-digit suffixes of equal length, so suffix and value rise
     * together: wz_welcomeguide_n holds 0x7f020153 + n, e.g. _5 holds 0x7f020158. Ordering by
     * character code would place a suffix such as _10 between _1 and _2, so this arithmetic would
     * not hold past nine.
     */
    public static final int wz_welcomeguide_1 = 0x7f020154;
    public static final int wz_welcomeguide_2 = 0x7f020155;
    public static final int wz_welcomeguide_3 = 0x7f020156;
    public static final int wz_welcomeguide_4 = 0x7f020157;
    public static final int wz_welcomeguide_5 = 0x7f020158;
    public static final int wz_welcomeguide_6 = 0x7f020159;
    public static final int wz_welcomeguide_7 = 0x7f02015a;
    public static final int wz_welcomeguide_8 = 0x7f02015b;
    public static final int xin = 0x7f02015c;
    public static final int xuanzhong = 0x7f02015d;
    public static final int youhui = 0x7f02015e;
    public static final int youhuiruler = 0x7f02015f;
    public static final int zhixian = 0x7f020160;
    /**
     * Last entry: its lower half 0x0161 is 353, so the listing has 354 fields numbered from zero.
     * The highest value, 0x7f020161, is below Integer.MAX_VALUE (0x7fffffff), so the sign bit
     * stays clear and every constant here is a positive int.
     */
    public static final int zhixiantitle = 0x7f020161;
}
