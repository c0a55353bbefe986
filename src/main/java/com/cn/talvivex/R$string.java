/*
 * Maps string resource names to the int identifiers that Android lookups such as Context.getString
 * or TextView.setText(int) take, one public static final int per name and nothing else. There is
 * no state, no code to run and no call order. Fields are sorted by name, not by value. Each field
 * is a compile-time constant, so a class that reads one keeps the value it was compiled with until
 * it is compiled again.
 */
package com.cn.talvivex;

/**
 * The class is final and every field is static, so no instance is needed. It is declared top-level
 * under the name R$string, so Java code reaches these constants as R$string.about rather than
 * through a nested R.string.
 */
public final class R$string {
  /**
   * This is the only field here whose name starts with a capital, and references must match that
   * case exactly. Its value, 2131296287, sits between password (2131296286) and shopnums
   * (2131296288).
   */
  public static final int Retrievestheusername = 2131296287;
  
  /**
   * Name order puts unrelated values side by side: about is 2131296541 while the next field,
   * about_wz, is 2131296544, so no value can be derived from a neighbour's.
   */
  public static final int about = 2131296541;
  
  public static final int about_wz = 2131296544;
  
  public static final int accept_package = 2131296525;
  
  public static final int account = 2131296488;
  
  public static final int account_password = 2131296499;
  
  public static final int account_settings = 2131296522;
  
  public static final int accountname = 2131296510;
  
  public static final int accountpaid = 2131296363;
  
  /**
   * action_settings is 2131296257, exactly one above app_name (2131296256), even though the two
   * are far apart in name order.
   */
  public static final int action_settings = 2131296257;
  
  public static final int addfenlei = 2131296468;
  
  public static final int address = 2131296453;
  
  public static final int addshop = 2131296331;
  
  public static final int advanceorder = 2131296360;
  
  public static final int amendshop = 2131296437;
  
  public static final int antistop = 2131296451;
  
  /**
   * app_name holds the smallest value in the class, 2131296256. The largest is buynum_instruction
   * at 2131296578, so every one of the 323 fields falls within a span of 322 above app_name.
   */
  public static final int app_name = 2131296256;
  
  public static final int app_run_code_error = 2131296425;
  
  public static final int application = 2131296493;
  
  public static final int appointment = 2131296478;
  
  public static final int asd = 2131296557;
  
  public static final int at_once_send = 2131296556;
  
  public static final int auth_code = 2131296265;
  
  public static final int avalilable = 2131296572;
  
  public static final int bankaccount = 2131296508;
  
  public static final int bankname = 2131296511;
  
  /**
   * barcode_tow_dimen_success (2131296417) is one below barcode_one_dimen_success (2131296418),
   * the reverse of their name order. barcode_msg_fail, at 2131296416, sits just below both.
   */
  public static final int barcode_msg_fail = 2131296416;
  
  public static final int barcode_one_dimen_success = 2131296418;
  
  public static final int barcode_tow_dimen_success = 2131296417;
  
  public static final int beover = 2131296364;
  
  public static final int bundingaccount = 2131296531;
  
  public static final int bus_info = 2131296458;
  
  public static final int business_address = 2131296308;
  
  public static final int business_address_hint = 2131296309;
  
  public static final int business_phone = 2131296277;
  
  public static final int business_phone_hint = 2131296278;
  
  public static final int button_upload = 2131296575;
  
  public static final int buynum_instruction = 2131296578;
  
  public static final int cancel = 2131296411;
  
  public static final int capita_expense = 2131296456;
  
  public static final int cash_account = 2131296527;
  
  public static final int changepaswd = 2131296335;
  
  public static final int check_claim = 2131296259;
  
  public static final int check_comment = 2131296481;
  
  /**
   * check_comments (2131296427) and check_comment (2131296481) differ only by the trailing s but
   * are two separate entries, so using the wrong one resolves to a different resource without any
   * compile error.
   */
  public static final int check_comments = 2131296427;
  
  public static final int checkinfo = 2131296484;
  
  public static final int checking = 2131296483;
  
  public static final int checkphone = 2131296506;
  
  public static final int checktype = 2131296570;
  
  public static final int choose_industry = 2131296281;
  
  public static final int city = 2131296272;
  
  public static final int cityname = 2131296448;
  
  public static final int claim = 2131296282;
  
  public static final int clear_cache = 2131296543;
  
  public static final int codenote1 = 2131296317;
  
  public static final int codenote2 = 2131296314;
  
  public static final int commodity_management = 2131296438;
  
  public static final int condition_hint = 2131296567;
  
  public static final int confirm = 2131296412;
  
  public static final int confirmtouse = 2131296327;
  
  public static final int congratulate = 2131296551;
  
  public static final int contacts_hint = 2131296276;
  
  public static final int contacts_name = 2131296275;
  
  public static final int contacts_phone = 2131296455;
  
  public static final int content = 2131296433;
  
  /**
   * content1 through content5 hold the consecutive values 2131296368 to 2131296372, so content5
   * equals content1 plus 4.
   */
  public static final int content1 = 2131296368;
  
  public static final int content2 = 2131296369;
  
  public static final int content3 = 2131296370;
  
  public static final int content4 = 2131296371;
  
  public static final int content5 = 2131296372;
  
  public static final int continue_time = 2131296357;
  
  public static final int cost = 2131296377;
  
  public static final int coupon_uoload = 2131296358;
  
  public static final int current_balance = 2131296489;
  
  public static final int customernums = 2131296291;
  
  public static final int dallyover = 2131296366;
  
  public static final int deadline = 2131296326;
  
  public static final int deblocking_info = 2131296529;
  
  public static final int decline = 2131296378;
  
  public static final int describe = 2131296429;
  
  public static final int deti_coupon = 2131296480;
  
  public static final int discountfavorable = 2131296347;
  
  public static final int end_time = 2131296352;
  
  public static final int environment = 2131296432;
  
  public static final int erweicode = 2131296311;
  
  public static final int erweicodever = 2131296312;
  
  public static final int exit = 2131296549;
  
  public static final int exitapplication = 2131296399;
  
  public static final int expend_verify = 2131296322;
  
  public static final int explore_null = 2131296577;
  
  public static final int failure = 2131296321;
  
  /**
   * failureSign1 and failureSign2 are the consecutive values 2131296342 and 2131296343, and
   * references must keep their camel case.
   */
  public static final int failureSign1 = 2131296342;
  
  public static final int failureSign2 = 2131296343;
  
  public static final int favor_preview = 2131296353;
  
  public static final int favortitle = 2131296349;
  
  public static final int favournums = 2131296289;
  
  public static final int figure_photo = 2131296446;
  
  public static final int findpaswd = 2131296293;
  
  public static final int findpaswdsucc = 2131296295;
  
  public static final int floor = 2131296454;
  
  public static final int frist_prompt = 2131296553;
  
  public static final int from_gallery = 2131296409;
  
  public static final int fundaccount = 2131296482;
  
  public static final int gain_yanzhengma = 2131296267;
  
  public static final int game_rule = 2131296573;
  
  public static final int games_title = 2131296550;
  
  public static final int get_redcount = 2131296552;
  
  public static final int groupby = 2131296329;
  
  public static final int groupbynote = 2131296334;
  
  public static final int groupnums = 2131296290;
  
  public static final int havcelicense = 2131296504;
  
  public static final int hostname = 2131296270;
  
  public static final int hot_sale = 2131296479;
  
  /**
   * http_exception_error (2131296423) and http_status_code_error (2131296422) belong to a run from
   * network_not_connected at 2131296419 through app_run_code_error at 2131296425. That run also
   * holds xml_parser_failed, io_exception_error and socket_exception_error, though name order
   * scatters these fields across the class.
   */
  public static final int http_exception_error = 2131296423;
  
  public static final int http_status_code_error = 2131296422;
  
  public static final int img_from_album = 2131296466;
  
  public static final int img_from_camera = 2131296465;
  
  public static final int industry = 2131296280;
  
  public static final int inexistence = 2131296323;
  
  public static final int input_account = 2131296509;
  
  public static final int input_hostname = 2131296271;
  
  public static final int input_money = 2131296497;
  
  public static final int inputapprove = 2131296513;
  
  public static final int inputcode = 2131296299;
  
  public static final int inputcodenote = 2131296315;
  
  public static final int inputinfo = 2131296269;
  
  public static final int inputledger = 2131296507;
  
  public static final int inputnewpaswd = 2131296300;
  
  public static final int internet = 2131296462;
  
  public static final int introduce = 2131296283;
  
  public static final int introduction = 2131296449;
  
  public static final int io_exception_error = 2131296421;
  
  public static final int isornotexit = 2131296400;
  
  public static final int jiucuo = 2131296380;
  
  public static final int know_more = 2131296555;
  
  public static final int location = 2131296273;
  
  public static final int location_map = 2131296445;
  
  public static final int login = 2131296261;
  
  public static final int login_info = 2131296258;
  
  public static final int major = 2131296450;
  
  public static final int manage = 2131296330;
  
  public static final int manage_tixian = 2131296494;
  
  public static final int manageshop = 2131296337;
  
  public static final int mark_position = 2131296307;
  
  public static final int memo = 2131296415;
  
  public static final int menber = 2131296463;
  
  public static final int merchant_details = 2131296474;
  
  public static final int money = 2131296336;
  
  public static final int money_hint = 2131296566;
  
  public static final int moneycount = 2131296564;
  
  public static final int msg_camera_framework_bug = 2131296413;
  
  public static final int msg_default_status = 2131296414;
  
  public static final int myshop = 2131296436;
  
  public static final int near_shop_nodata1 = 2131296472;
  
  public static final int near_shop_nodata2 = 2131296473;
  
  public static final int netfeil_main = 2131296470;
  
  public static final int netfeil_text = 2131296469;
  
  public static final int network_not_connected = 2131296419;
  
  public static final int newpaswd = 2131296297;
  
  public static final int next = 2131296268;
  
  public static final int noaffirm = 2131296492;
  
  public static final int nolicense = 2131296505;
  
  public static final int nopayment = 2131296362;
  
  public static final int normalorder = 2131296361;
  
  public static final int not_pass = 2131296485;
  
  public static final int not_reached = 2131296306;
  
  public static final int notice_info = 2131296528;
  
  public static final int notsuccess = 2131296515;
  
  public static final int numcode = 2131296313;
  
  public static final int numcodenote = 2131296316;
  
  public static final int odermanage = 2131296359;
  
  public static final int offerdetails = 2131296341;
  
  public static final int ok = 2131296401;
  
  public static final int oldpaswd = 2131296296;
  
  public static final int online_accept = 2131296486;
  
  public static final int online_payment = 2131296523;
  
  public static final int opening_time = 2131296457;
  
  public static final int order = 2131296365;
  
  public static final int order_remind = 2131296547;
  
  /**
   * The nine p2refresh_ fields cover 2131296388 to 2131296396. They are a separate family from the
   * pull_to_refresh_ labels (2131296402 to 2131296407) and from release_to_refresh,
   * pull_to_refresh and refreshing (2131296373 to 2131296375), so swapping a field for its
   * look-alike in another family resolves to a different resource.
   */
  public static final int p2refresh_doing_end_refresh = 2131296395;
  
  public static final int p2refresh_doing_head_refresh = 2131296394;
  
  public static final int p2refresh_end_click_load_more = 2131296391;
  
  public static final int p2refresh_end_click_load_more_over = 2131296388;
  
  public static final int p2refresh_end_load_more = 2131296390;
  
  public static final int p2refresh_head_load_more = 2131296389;
  
  public static final int p2refresh_pull_to_refresh = 2131296393;
  
  public static final int p2refresh_refresh_lasttime = 2131296396;
  
  public static final int p2refresh_release_refresh = 2131296392;
  
  public static final int package_info = 2131296526;
  
  public static final int parking = 2131296477;
  
  public static final int pass_hint = 2131296521;
  
  /**
   * passow (2131296519) and password (2131296286) are unrelated entries, as are passow_hint
   * (2131296520) and pass_hint (2131296521), so each name must be used exactly as spelled.
   */
  public static final int passow = 2131296519;
  
  public static final int passow_hint = 2131296520;
  
  public static final int passow_info = 2131296518;
  
  public static final int password = 2131296286;
  
  public static final int payment_info = 2131296524;
  
  public static final int person_account = 2131296502;
  
  public static final int phone = 2131296284;
  
  public static final int phone_hint = 2131296285;
  
  public static final int phone_management = 2131296439;
  
  public static final int phone_number = 2131296263;
  
  public static final int phone_order = 2131296441;
  
  public static final int phoneinfo = 2131296264;
  
  public static final int phonenum = 2131296452;
  
  /**
   * phoneoder is 2131296460 and phone_order is 2131296441: the names are similar, but the
   * resources are separate.
   */
  public static final int phoneoder = 2131296460;
  
  public static final int photo_info = 2131296561;
  
  public static final int preview = 2131296333;
  
  public static final int price_input = 2131296304;
  
  public static final int pricefavorable = 2131296346;
  
  public static final int prize_type = 2131296563;
  
  public static final int prove_phone = 2131296279;
  
  public static final int public_account = 2131296503;
  
  /**
   * pull_to_refresh itself (2131296374) is not part of the pull_to_refresh_ label run that
   * follows, which starts at 2131296402.
   */
  public static final int pull_to_refresh = 2131296374;
  
  public static final int pull_to_refresh_footer_pull_label = 2131296406;
  
  public static final int pull_to_refresh_footer_refreshing_label = 2131296407;
  
  public static final int pull_to_refresh_footer_release_label = 2131296405;
  
  public static final int pull_to_refresh_pull_label = 2131296402;
  
  public static final int pull_to_refresh_refreshing_label = 2131296404;
  
  public static final int pull_to_refresh_release_label = 2131296403;
  
  public static final int quality = 2131296430;
  
  public static final int re_submit = 2131296487;
  
  public static final int receive_push = 2131296546;
  
  public static final int recently_upload = 2131296559;
  
  public static final int red_peel = 2131296560;
  
  public static final int refreshing = 2131296375;
  
  public static final int register = 2131296262;
  
  public static final int release_to_refresh = 2131296373;
  
  /**
   * repeatnewpaswd (2131296298) and repeatpaswd (2131296301) are separate entries, with newpaswd
   * at 2131296297 and inputnewpaswd at 2131296300 beside them in value.
   */
  public static final int repeatnewpaswd = 2131296298;
  
  public static final int repeatpaswd = 2131296301;
  
  public static final int reply = 2131296435;
  
  public static final int resend = 2131296302;
  
  public static final int resetpassw = 2131296530;
  
  public static final int rule_info = 2131296574;
  
  /**
   * save (2131296464) and save1 (2131296443) are distinct, and the suffix does not mean save1 is
   * save plus one.
   */
  public static final int save = 2131296464;
  
  public static final int save1 = 2131296443;
  
  public static final int scan_tips = 2131296426;
  
  public static final int scanningtip = 2131296320;
  
  public static final int scores = 2131296428;
  
  public static final int second_prompt = 2131296554;
  
  public static final int service = 2131296431;
  
  public static final int setcity = 2131296332;
  
  public static final int setkeyword = 2131296294;
  
  public static final int setpassow = 2131296516;
  
  public static final int settings = 2131296545;
  
  public static final int severnum = 2131296292;
  
  public static final int shebeinonet = 2131296471;
  
  public static final int sheets = 2131296434;
  
  public static final int shop = 2131296328;
  
  public static final int shop_pic = 2131296274;
  
  public static final int shopimg_alert = 2131296381;
  
  public static final int shoplicense_text1 = 2131296382;
  
  public static final int shoplicense_text2 = 2131296383;
  
  public static final int shopname = 2131296318;
  
  public static final int shopnums = 2131296288;
  
  public static final int socket_exception_error = 2131296424;
  
  public static final int specific_hint = 2131296512;
  
  public static final int start_register = 2131296260;
  
  public static final int start_time = 2131296351;
  
  public static final int startprice_hint = 2131296305;
  
  public static final int stop_business = 2131296442;
  
  public static final int stopping = 2131296459;
  
  public static final int store = 2131296444;
  
  public static final int subscibe = 2131296440;
  
  public static final int subtract = 2131296565;
  
  /**
   * swiping_card (2131296461) and swipingcard (2131296475) differ only by the underscore, yet they
   * are two entries whose values are 14 apart.
   */
  public static final int swiping_card = 2131296461;
  
  public static final int swipingcard = 2131296475;
  
  public static final int take_photos = 2131296410;
  
  public static final int textString = 2131296576;
  
  public static final int textwarning = 2131296532;
  
  public static final int thrift = 2131296379;
  
  public static final int tip_shopimage_license1 = 2131296397;
  
  public static final int tip_shopimage_license2 = 2131296398;
  
  public static final int tishi_info = 2131296517;
  
  /**
   * title (2131296408) and the numbered title1 to title4 do not form one run. title1 to title3 are
   * 2131296338 to 2131296340, but title4 is 2131296367, so code cannot step from title3 to title4
   * by adding 1.
   */
  public static final int title = 2131296408;
  
  public static final int title1 = 2131296338;
  
  public static final int title2 = 2131296339;
  
  public static final int title3 = 2131296340;
  
  public static final int title4 = 2131296367;
  
  public static final int title_hit = 2131296350;
  
  public static final int tixian_money = 2131296495;
  
  public static final int tixian_name = 2131296500;
  
  public static final int tixian_password = 2131296498;
  
  public static final int tixianing = 2131296491;
  
  public static final int trade = 2131296447;
  
  public static final int ui_insert_image = 2131296467;
  
  public static final int update = 2131296542;
  
  public static final int updateledger = 2131296501;
  
  public static final int updatepassw = 2131296548;
  
  public static final int updating = 2131296376;
  
  public static final int upload_count = 2131296568;
  
  public static final int upload_count_hint = 2131296569;
  
  public static final int upload_games_title = 2131296558;
  
  public static final int uploadfavor = 2131296345;
  
  public static final int uploadnotice = 2131296354;
  
  public static final int uploadthreehour = 2131296344;
  
  public static final int useable = 2131296490;
  
  public static final int valid_date = 2131296571;
  
  /**
   * vertifyCodeScan (2131296310) and vertifycode (2131296303) are different fields. Java names are
   * case-sensitive, so each reference must match its field's spelling exactly.
   */
  public static final int vertifyCodeScan = 2131296310;
  
  public static final int vertifycode = 2131296303;
  
  public static final int vip_content = 2131296356;
  
  public static final int vip_title = 2131296355;
  
  public static final int voucherfavorable = 2131296348;
  
  /**
   * The wallet_ fields form two runs. The eight without needknow in their names use 2131296533 to
   * 2131296540, while the four wallet_*img_needknow fields use 2131296384 to 2131296387.
   */
  public static final int wallet_hand_license = 2131296533;
  
  public static final int wallet_hand_license_instruction = 2131296537;
  
  public static final int wallet_handimg_needknow1 = 2131296385;
  
  public static final int wallet_handimg_needknow2 = 2131296387;
  
  public static final int wallet_idcard_instruction = 2131296540;
  
  public static final int wallet_only_idcard = 2131296535;
  
  public static final int wallet_only_license = 2131296534;
  
  public static final int wallet_only_license_instruction = 2131296538;
  
  public static final int wallet_onlyimg_needknow1 = 2131296384;
  
  public static final int wallet_onlyimg_needknow2 = 2131296386;
  
  public static final int wallet_person_photo = 2131296536;
  
  public static final int wallet_person_photo_instruction = 2131296539;
  
  public static final int whether_provide = 2131296562;
  
  public static final int wifi = 2131296476;
  
  public static final int withdrawmoney = 2131296496;
  
  public static final int xml_parser_failed = 2131296420;
  
  public static final int yanzheng_failure = 2131296324;
  
  public static final int yanzheng_title = 2131296325;
  
  public static final int yanzhengma_hint = 2131296266;
  
  public static final int yanzhengnum = 2131296319;
  
  /**
   * yitixian (2131296514) closes the name order. tixianing, tixian_money, tixian_password and
   * tixian_name lie between 2131296491 and 2131296500, so related-looking names are still not
   * adjacent in value.
   */
  public static final int yitixian = 2131296514;
}
