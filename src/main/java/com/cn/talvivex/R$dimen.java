/*
 * Lists integer ids for dimension resources such as margins, paddings and text sizes, all in the
 * 0x7f08 range. Together the fields use every entry from 0x7f080000 to 0x7f080058 exactly once,
 * but the file groups them by purpose rather than by id, so the next free id is 0x7f080059
 * whichever field sits last. Being static final int constants, the values are inlined into the
 * classes that use them at compile time.
 */
package com.cn.talvivex;

public final class R$dimen {
    /**
     * This first group takes entries 0x1d to 0x2d out of order; for example, margin_right (0x1e)
     * comes before margin_left (0x1f) in id order even though it is declared after it.
     */
    public static final int activity_horizontal_margin=0x7f080028;
    public static final int activity_vertical_margin=0x7f080029;
    public static final int padding_medium=0x7f08002c;
    public static final int padding_large=0x7f08002d;
    public static final int margin=0x7f080021;
    public static final int shopdetail_one=0x7f080023;
    public static final int shopdetail_one_img_top=0x7f080024;
    public static final int shopdetail_one_text=0x7f080025;
    public static final int shopdetail_one_iv=0x7f080026;
    public static final int margin_left=0x7f08001f;
    public static final int margin_top=0x7f080020;
    public static final int margin_right=0x7f08001e;
    public static final int control_size_10=0x7f08001d;
    public static final int control_to_control_5=0x7f080022;
    public static final int kongjiangaodu=0x7f080027;

    /**
     * font_14 and titlebarHight take 0x2b and 0x2a, while corner_radius, layer_padding and
     * titlesize below take the first three entries, 0x00 to 0x02.
     */
    public static final int font_14=0x7f08002b;
    public static final int titlebarHight=0x7f08002a;
    public static final int corner_radius = 0x7f080000;// 圆角半径
    public static final int layer_padding = 0x7f080001;// 层填充
    public static final int titlesize=0x7f080002;//标题大小
    public static final int rbpadding=0x7f08003a;//单选按钮padding
    public static final int textSize=0x7f08003b;//字体大小
    /**
     * fifteen_sp through ninety_dp take consecutive ids 0x3c to 0x47; the names give a size, but
     * the id itself encodes none.
     */
    public static final int fifteen_sp=0x7f08003c;//15sp
    public static final int twenty_four_sp=0x7f08003d;//24sp
    public static final int fourteen_sp=0x7f08003e;//14sp
    public static final int twenty_sp=0x7f08003f;//20sp
    public static final int five_dp=0x7f080040;//5dp
    public static final int ten_dp=0x7f080041;//10dp
    public static final int forty_dp=0x7f080042;//40dp
    public static final int fifty_dp=0x7f080043;//50dp
    public static final int eighteen_dp=0x7f080044;//18dp
    public static final int twenty_dp=0x7f080045;//20dp
    public static final int twenty_five_dp=0x7f080046;//25dp
    public static final int ninety_dp=0x7f080047;//90dp
    public static final int height_top_bar=0x7f080048;//顶部条高度
    public static final int padding_search_bar=0x7f080049;//搜索框内边距
    public static final int height_row_weixin=0x7f08004a;//微信的item高度
    public static final int size_avatar=0x7f08004b;//头像大小
    public static final int margin_chat_activity=0x7f08004c;//会话内输入域外边距
    public static final int field_textsize=0x7f08004d;//输入域文字大小
    public static final int field_margin_right=0x7f08004e;//右边距
    public static final int call_button_padding_vertical=0x7f08004f;//竖直边界
    public static final int call_button_padding_left=0x7f080050;//左边界
    public static final int call_button_padding_right=0x7f080051;//右边界


    //dialog四边边距
    public static final int dialog_left_margin=0x7f08002e;
    public static final int dialog_right_margin=0x7f080030;
    public static final int dialog_bottom_margin=0x7f080031;
    public static final int dialog_top_margin=0x7f08002f;

    /**
     * Unlike the group above, these margins are numbered 0x36 to 0x39 in the same left, top,
     * right, bottom order they are declared in.
     */
    public static final int weibosdk_dialog_left_margin=0x7f080036;
    public static final int weibosdk_dialog_top_margin=0x7f080037;
    public static final int weibosdk_dialog_right_margin=0x7f080038;
    public static final int weibosdk_dialog_bottom_margin=0x7f080039;

    /**
     * The close-button and title entries fill 0x32 to 0x35, which lies between the two margin
     * groups in id order, though they are declared after both.
     */
    public static final int dialog_btn_close_right_margin=0x7f080032;//按钮
    public static final int dialog_btn_close_top_margin=0x7f080033;//按钮
    public static final int dialog_title_logo_left_margin=0x7f080034;//左边距
    public static final int dialog_title_height=0x7f080035;//高度

    public static final int sidebar_text_size = 0x7f080052;


    public static final int image_thumbnail_size = 0x7f080053;
    public static final int image_thumbnail_spacing = 0x7f080054;
    /**
     * The text_size ids count down as the size in the name goes up: each equals 0x7f080023 minus
     * that number, so text_size_7 is 0x7f080023 - 7 = 0x7f08001c and text_size_32 is 0x7f080023 -
     * 0x20 = 0x7f080003.
     */
    public static final int text_size_7 = 0x7f08001c;
    public static final int text_size_8 = 0x7f08001b;
    public static final int text_size_9 = 0x7f08001a;
    public static final int text_size_10 = 0x7f080019;
    public static final int text_size_11 = 0x7f080018;
    public static final int text_size_12 = 0x7f080017;
    public static final int text_size_13 = 0x7f080016;
    public static final int text_size_14 = 0x7f080015;
    public static final int text_size_15 = 0x7f080014;
    public static final int text_size_16 = 0x7f080013;
    public static final int text_size_17 = 0x7f080012;
    public static final int text_size_18 = 0x7f080011;
    public static final int text_size_19 = 0x7f080010;
    public static final int text_size_20 = 0x7f08000f;
    public static final int text_size_21 = 0x7f08000e;
    public static final int text_size_22 = 0x7f08000d;
    public static final int text_size_23 = 0x7f08000c;
    public static final int text_size_24 = 0x7f08000b;
    public static final int text_size_25 = 0x7f08000a;
    public static final int text_size_26 = 0x7f080009;
    public static final int text_size_27 = 0x7f080008;
    public static final int text_size_28 = 0x7f080007;
    public static final int text_size_29 = 0x7f080006;
    public static final int text_size_30 = 0x7f080005;
    public static final int text_size_31 = 0x7f080004;
    public static final int text_size_32 = 0x7f080003;



    /**
     * font_size_14 to font_size_20 take the last four entries, 0x55 to 0x58, and are separate ids
     * from font_14 (0x2b) and fourteen_sp (0x3e).
     */
    public static final int font_size_14 = 0x7f080055;
    public static final int font_size_16 = 0x7f080056;
    public static final int font_size_18 = 0x7f080057;
    public static final int font_size_20 = 0x7f080058;
}
