/*
 * Holds one int constant for each layout resource of the app, and nothing else: no methods and no
 * state. Each value is an Android resource identifier of the form 0xPPTTEEEE. The package byte is
 * 0x7f, the type byte is 0x03 for every entry here, and the low 16 bits are the entry index.
 * Platform calls such as setContentView and LayoutInflater.inflate take IDs of this kind.
 */
package com.cn.talvivex;

/**
 * The class is final and holds only static constants, so it cannot be subclassed and needs no
 * instance. Each field is a compile-time constant, which Java inlines into every class that reads
 * it. A changed number here therefore takes effect in those classes only after they are
 * recompiled.
 */
public final class R$layout {
    /**
     * Entry indices start at zero. 0x7f030000 is 2130903040 in decimal, and even the largest value
     * here, 0x7f0300ce, stays below Integer.MAX_VALUE (0x7fffffff), so every ID in this class is
     * positive.
     */
    public static final int activity_aboutweizhi=0x7f030000;
    /**
     * Indices climb by exactly one per line with no gaps, in the same order as the names. This
     * entry is index 1, and the last, yanzheng at 0x7f0300ce, is index 206, which gives 207
     * layouts in all.
     */
    public static final int activity_add_shops=0x7f030001;
    public static final int activity_booking_pages=0x7f030002;
    public static final int activity_broadcast_publish=0x7f030003;
    public static final int activity_broadcast_recently_upload=0x7f030004;
    public static final int activity_broadcast_recently_upload_item=0x7f030005;
    public static final int activity_budget_detailed=0x7f030006;
    public static final int activity_business=0x7f030007;
    public static final int activity_business_hours=0x7f030008;
    public static final int activity_city_seletion=0x7f030009;
    public static final int activity_consumed_orderlist=0x7f03000a;
    public static final int activity_consumeddetail=0x7f03000b;
    public static final int activity_contact_person_frag=0x7f03000c;
    public static final int activity_couponorder=0x7f03000d;
    public static final int activity_daynumber=0x7f03000e;
    public static final int activity_deal_record_item=0x7f03000f;
    public static final int activity_deal_with=0x7f030010;
    public static final int activity_detail_gift_info=0x7f030011;
    public static final int activity_detail_upload_info=0x7f030012;
    public static final int activity_editproduct=0x7f030013;
    public static final int activity_edittext=0x7f030014;
    public static final int activity_environmentimg=0x7f030015;
    public static final int activity_favor_detail=0x7f030016;
    public static final int activity_favoredittime=0x7f030017;
    public static final int activity_feedback=0x7f030018;
    public static final int activity_friends=0x7f030019;
    public static final int activity_gallerysinglechoice=0x7f03001a;
    public static final int activity_games_introductionsactivity=0x7f03001b;
    public static final int activity_login=0x7f03001c;
    public static final int activity_main=0x7f03001d;
    public static final int activity_manage=0x7f03001e;
    public static final int activity_manager_oder=0x7f03001f;
    public static final int activity_managersetting=0x7f030020;
    public static final int activity_map_shopgeotag=0x7f030021;
    public static final int activity_more=0x7f030022;
    public static final int activity_myshop_coupon=0x7f030023;
    public static final int activity_nearshopcoupon=0x7f030024;
    public static final int activity_order_details=0x7f030025;
    public static final int activity_picture_and_remark=0x7f030026;
    public static final int activity_productsmanage=0x7f030027;
    public static final int activity_qr_scan=0x7f030028;
    public static final int activity_ready_start_send=0x7f030029;
    public static final int activity_recently_upload=0x7f03002a;
    public static final int activity_red_pockage=0x7f03002b;
    public static final int activity_redpockage_buy=0x7f03002c;
    public static final int activity_regist=0x7f03002d;
    public static final int activity_response=0x7f03002e;
    public static final int activity_scancoupon=0x7f03002f;
    public static final int activity_scanning=0x7f030030;
    public static final int activity_scanpacket=0x7f030031;
    public static final int activity_shop_certification=0x7f030032;
    public static final int activity_shop_groupbuy=0x7f030033;
    public static final int activity_shop_info=0x7f030034;
    /**
     * Names sort by character code, not by words. activity_shopd_etail comes before
     * activity_shopimage because 'd' (0x64) precedes 'i' (0x69).
     */
    public static final int activity_shopd_etail=0x7f030035;
    public static final int activity_shopimage=0x7f030036;
    public static final int activity_shopinfo=0x7f030037;
    public static final int activity_shopkeywords=0x7f030038;
    public static final int activity_shoplist=0x7f030039;
    public static final int activity_shopmessagedetail=0x7f03003a;
    public static final int activity_stores=0x7f03003b;
    public static final int activity_typelist_item=0x7f03003c;
    /**
     * The numeric suffix orders these two as 1 then 2, and their IDs follow suit: 0x7f03003d, then
     * 0x7f03003e.
     */
    public static final int activity_updateshopmsg1=0x7f03003d;
    public static final int activity_updateshopmsg2=0x7f03003e;
    public static final int activity_upload=0x7f03003f;
    /**
     * A digit sorts between the bare prefix and its underscore forms. The order is
     * activity_upload, then activity_upload3hour_coupon ('3' is 0x33), then
     * activity_upload_buygive ('_' is 0x5f), then activity_uploadnormal_coupon ('n' is 0x6e).
     */
    public static final int activity_upload3hour_coupon=0x7f030040;
    public static final int activity_upload_buygive=0x7f030041;
    public static final int activity_upload_games_red_envelope=0x7f030042;
    public static final int activity_upload_vipdetail=0x7f030043;
    public static final int activity_uploadnormal_coupon=0x7f030044;
    public static final int activity_usage_rule=0x7f030045;
    public static final int activity_view_pager=0x7f030046;
    public static final int activity_vipbroadcast=0x7f030047;
    public static final int activity_wallet_account=0x7f030048;
    public static final int activity_wallet_open_up=0x7f030049;
    /**
     * Underscore (0x5f) sorts before every lowercase letter, so activity_wallet_account and
     * activity_wallet_open_up come before activity_walletaccount. They are separate layouts with
     * separate IDs, 0x7f030048 and 0x7f03004a, so mixing up the names selects a different layout.
     */
    public static final int activity_walletaccount=0x7f03004a;
    public static final int activity_walletaccountmsg=0x7f03004b;
    public static final int activity_walletapply=0x7f03004c;
    public static final int activity_walletaudit=0x7f03004d;
    public static final int activity_walletbankmsg=0x7f03004e;
    public static final int activity_walletcertification=0x7f03004f;
    public static final int activity_walletimg=0x7f030050;
    public static final int activity_walletmoneydetail=0x7f030051;
    public static final int activity_walletmoneysummary=0x7f030052;
    public static final int activity_walletnotes=0x7f030053;
    public static final int activity_walletpasswordmsg=0x7f030054;
    public static final int activity_walletsetpassword=0x7f030055;
    public static final int activity_walletsetting=0x7f030056;
    public static final int activity_walletstatus=0x7f030057;
    public static final int activity_walletwithdraw=0x7f030058;
    public static final int activity_welcome=0x7f030059;
    public static final int activity_welecome_games=0x7f03005a;
    /**
     * The activity_ block ends at index 0x5a. Entries from here on carry other prefixes or none,
     * but they continue the same alphabetical run and the index does not restart.
     */
    public static final int add_user=0x7f03005b;
    public static final int addclassproducts=0x7f03005c;
    public static final int addimg=0x7f03005d;
    public static final int addimgitem=0x7f03005e;
    /**
     * A name that is a prefix of another sorts first. addimgitem takes 0x7f03005e, and addimgitem1
     * takes the next value, 0x7f03005f.
     */
    public static final int addimgitem1=0x7f03005f;
    public static final int alimshopsinfo=0x7f030060;
    public static final int axure_middle_publish_photo_dialog=0x7f030061;
    public static final int binding_account=0x7f030062;
    public static final int caipin_lv=0x7f030063;
    public static final int changpaswd=0x7f030064;
    public static final int city_selection_list_item=0x7f030065;
    public static final int commom_back_btn=0x7f030066;
    public static final int cookbook_item=0x7f030067;
    public static final int cooking=0x7f030068;
    public static final int coupon_check_fragment=0x7f030069;
    /**
     * The dialog_ entries fill indices 0x6a through 0x7a, seventeen consecutive values.
     */
    public static final int dialog_bussiness_rq=0x7f03006a;
    public static final int dialog_buygive_agreement=0x7f03006b;
    public static final int dialog_buygive_rule=0x7f03006c;
    public static final int dialog_duration_picker=0x7f03006d;
    public static final int dialog_hhmm_picker=0x7f03006e;
    public static final int dialog_linkwz=0x7f03006f;
    public static final int dialog_loading_progress=0x7f030070;
    public static final int dialog_manage_addcategory=0x7f030071;
    public static final int dialog_showad=0x7f030072;
    public static final int dialog_showmsg=0x7f030073;
    public static final int dialog_showphone=0x7f030074;
    public static final int dialog_updateclass=0x7f030075;
    public static final int dialog_wallet_agreementl=0x7f030076;
    public static final int dialog_walletbuyredpacket=0x7f030077;
    public static final int dialog_yesorno=0x7f030078;
    public static final int dialog_yymd_picker=0x7f030079;
    public static final int dialog_yymdhm_picker=0x7f03007a;
    public static final int download_notification_layout=0x7f03007b;
    public static final int favorinfo=0x7f03007c;
    public static final int findpaswd=0x7f03007d;
    public static final int frag_uploadcoupon_byprice=0x7f03007e;
    public static final int fragment_bookingpage=0x7f03007f;
    public static final int fragment_coupon_by_discount=0x7f030080;
    public static final int fragment_uploadcoupon_byvoucher=0x7f030081;
    public static final int fragment_walletcertification=0x7f030082;
    public static final int gallerysinglechoiceadapter_item=0x7f030083;
    public static final int games_radiobutton=0x7f030084;
    public static final int generalcan=0x7f030085;
    public static final int generalinputphone=0x7f030086;
    public static final int guide_last=0x7f030087;
    public static final int guide_radiobutton=0x7f030088;
    /**
     * The im_ group spans indices 0x89 to 0x8d, five entries.
     */
    public static final int im_activity_talk=0x7f030089;
    public static final int im_activity_userlist=0x7f03008a;
    public static final int im_list_chat_people=0x7f03008b;
    public static final int im_list_talk_customer=0x7f03008c;
    public static final int im_list_talk_self=0x7f03008d;
    public static final int image_clipping=0x7f03008e;
    public static final int image_zoom_dialog=0x7f03008f;
    public static final int industrypicker=0x7f030090;
    /**
     * By the prefix rule, the lone name item (0x7f030091) sorts ahead of the item_ entries. It is
     * a distinct resource with its own ID, not a shared base for them.
     */
    public static final int item=0x7f030091;
    public static final int item_bookingpage_list=0x7f030092;
    public static final int item_consumedorder_list=0x7f030093;
    public static final int item_orderdetails_list=0x7f030094;
    public static final int item_selector_list=0x7f030095;
    public static final int item_walletmoneydetail_list=0x7f030096;
    public static final int item_walletnotes_list=0x7f030097;
    public static final int item_walletwithdraw_list=0x7f030098;
    public static final int itme_uploadimg_grid=0x7f030099;
    public static final int keyworditem=0x7f03009a;
    public static final int left_menu_item=0x7f03009b;
    public static final int list_budget_detail_items=0x7f03009c;
    public static final int list_coupon_item=0x7f03009d;
    public static final int list_gift_coupon_items=0x7f03009e;
    public static final int list_item_contact=0x7f03009f;
    public static final int list_item_userid=0x7f0300a0;
    public static final int list_send_items=0x7f0300a1;
    public static final int list_voucher_free_items=0x7f0300a2;
    /**
     * The list_ names end at list_voucher_free_items, before listview_footer, because '_' (0x5f)
     * is lower than 'v' (0x76).
     */
    public static final int listview_footer=0x7f0300a3;
    public static final int listviewdemo=0x7f0300a4;
    public static final int mydialogregister=0x7f0300a5;
    public static final int mydialogregister1=0x7f0300a6;
    public static final int newsitem=0x7f0300a7;
    public static final int overlay=0x7f0300a8;
    public static final int paswdnext=0x7f0300a9;
    public static final int picture_and_remark=0x7f0300aa;
    public static final int popwindow_selecter=0x7f0300ab;
    public static final int popwindow_walletlock=0x7f0300ac;
    public static final int prenewshop=0x7f0300ad;
    /**
     * pull_to_refresh_head, pull_to_refresh_load_more, refresh_footer, refresh_header,
     * xlistview_footer and xlistview_header are six separate IDs. Each names its own layout, so
     * choosing between these similar names changes which layout is used.
     */
    public static final int pull_to_refresh_head=0x7f0300ae;
    public static final int pull_to_refresh_load_more=0x7f0300af;
    public static final int qisongjia=0x7f0300b0;
    public static final int red_upload_again=0x7f0300b1;
    public static final int red_upload_short_dialog=0x7f0300b2;
    /**
     * Footer (0x7f0300b3) precedes header (0x7f0300b4) only because 'f' sorts before 'h'. The
     * order says nothing about which is displayed first.
     */
    public static final int refresh_footer=0x7f0300b3;
    public static final int refresh_header=0x7f0300b4;
    public static final int register_toptitle=0x7f0300b5;
    public static final int scan=0x7f0300b6;
    public static final int see_photo_lv=0x7f0300b7;
    public static final int seeremark=0x7f0300b8;
    public static final int shopsinfo_detail_items=0x7f0300b9;
    public static final int shopsinfo_title=0x7f0300ba;
    public static final int showimg=0x7f0300bb;
    public static final int shuziactivity_scanning=0x7f0300bc;
    public static final int title=0x7f0300bd;
    public static final int titlebar_city_seletion=0x7f0300be;
    public static final int titlebar_feedback=0x7f0300bf;
    public static final int titlebar_more=0x7f0300c0;
    public static final int titlebar_shopinfo=0x7f0300c1;
    public static final int toptitle=0x7f0300c2;
    public static final int tweet_pub1=0x7f0300c3;
    public static final int updatesel=0x7f0300c4;
    public static final int upload_vip_preview=0x7f0300c5;
    public static final int use_getinfo_fragment=0x7f0300c6;
    public static final int usefulcode=0x7f0300c7;
    public static final int useragree=0x7f0300c8;
    public static final int view_alertdialog=0x7f0300c9;
    public static final int viewitem=0x7f0300ca;
    public static final int welecomegames_last=0x7f0300cb;
    public static final int xlistview_footer=0x7f0300cc;
    public static final int xlistview_header=0x7f0300cd;
    /**
     * Each ID must be unique across the app's resources. Within this class, the strictly
     * increasing values guarantee that. The 0x03 type byte keeps these apart from the menu (0x0b)
     * and raw (0x05) IDs, which also start their indices at zero.
     */
    public static final int yanzheng=0x7f0300ce;
}
