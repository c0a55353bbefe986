/*
 * Holds the request path strings for SMS registration and shop-name lookups as mutable statics.
 */
package com.cn.talvivex.network;

public final class UrlPaths {

    public static String registerSmsPath = "/registersms";

    public static String shopNameSmsPath = "/getshopnamesms";

    public static String shopNamePath = "/getshopname";

}
