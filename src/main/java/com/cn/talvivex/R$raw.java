/*
 * Holds identifiers for six raw resources under type byte 0x05, indices 0 through 5, suitable for
 * Resources.openRawResource.
 */
package com.cn.talvivex;

public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int bms_order_alert_8=0x7f050001;
    public static final int china_city_name=0x7f050002;
    public static final int outgoing=0x7f050003;
    public static final int signal_new_order_alert=0x7f050004;
    public static final int userprotocols=0x7f050005;
}
