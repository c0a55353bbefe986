/*
 * Maps color resource names to integer ids in the 0x7f07 range. Declaration order does not follow
 * id order, but the fields cover every value from 0x7f070000 to 0x7f070021 exactly once, so no two
 * names share an id.
 */
package com.cn.talvivex;

public final class R$color {
    /**
     * baise takes entry 0x02, while black and white, declared after it, take 0x00 and 0x01; the
     * order of the fields here carries no meaning.
     */
    public static final int baise=0x7f070002;
    public static final int black = 0x7f070000;// 黑色
    public static final int white = 0x7f070001;// 白色
    /**
     * pure_white and white carry the same comment but different ids, so they name two separate
     * color resources.
     */
    public static final int pure_white = 0x7f070003;// 白色
    public static final int gray = 0x7f070004;// 灰色
    public static final int black_gray=0x7f070006;
    public static final int dark_gray=0x7f070005;
    public static final int pale_red=0x7f070008;
    public static final int red = 0x7f070007;// 红色
    public static final int orange = 0x7f07000a;// 橙色
    public static final int orange_press = 0x7f070009;

    public static final int blue = 0x7f07000b;// 蓝色
    public static final int transparent_background = 0x7f07000c;
    public static final int pull_refresh_textview = 0x7f07000d;
    public static final int gold = 0x7f07000e;// 金色
    /**
     * transparent (0x15) and transparent_gray (0x16) come before possible_result_points through
     * status_text (0x0f to 0x14) in the file but after them in id order.
     */
    public static final int transparent = 0x7f070015;// 透明
    public static final int transparent_gray = 0x7f070016;
    public static final int possible_result_points = 0x7f07000f;
    public static final int result_minor_text = 0x7f070010;
    public static final int result_points = 0x7f070011;
    public static final int result_text = 0x7f070012;
    public static final int result_view = 0x7f070013;
    public static final int status_text = 0x7f070014;
    public static final int viewfinder_laser = 0x7f070017;
    public static final int viewfinder_mask = 0x7f070018;

    public static final int caidan = 0x7f070019;//菜单蓝色
    public static final int graywhite = 0x7f07001b;//灰白色
    public static final int maiguanggray = 0x7f07001d;//脉广灰
    public static final int hunsu = 0x7f07001a;//渾粟灰
    public static final int gray_white = 0x7f07001c;//灰带白
    public static final int backgroudgray = 0x7f07001e;//后台灰
    public static final int grayblack = 0x7f07001f;//灰黑色
    public static final int  test_text_usecard_selector= 0x7f070020;
    /**
     * text_select_color holds the highest entry, 0x21, so a new color would take 0x7f070022.
     */
    public static final int  text_select_color= 0x7f070021;//选中字体的颜色文字颜色

}
