/*
 * Holds compile-time constant ids for ten animation resources; callers read them as static fields
 * and need no instance, since the class keeps no state.
 */
package com.cn.talvivex;

public final class R$anim {
    /**
     * Entries run from 0x7f040000 to 0x7f040009 in declaration order, so a new animation would
     * take the next free id, 0x7f04000a.
     */
    public static final int cycle_7 = 0x7f040000;  // 循环体
    public static final int dialog_enter=0x7f040001;//对话框打开动画
    public static final int dialog_exit=0x7f040002;//对话框退出动画
    public static final int head_pop_hidden_anim=0x7f040003;//头像选择弹dialog隐
    public static final int head_pop_show_anim=0x7f040004;//头像选择弹dialog现
    public static final int shake2=0x7f040005;//摇摆
    public static final int slide_left_in=0x7f040006;//menu中左出
    public static final int slide_left_out=0x7f040007;//menu中左退
    public static final int slide_right_in=0x7f040008;//menu中右滑动
    public static final int slide_right_out=0x7f040009;//menu中右滑动退出
}
