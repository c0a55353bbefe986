package com.cn.talvivex.network;

/**
 * The servers' base addresses, one setting each: the system properties below, which the tests and the
 * launcher point at the stand-ins on this machine; unset, the placeholder hosts stay.
 */
public final class ApiHosts {

    /** 商户接口 */
    public static final String API = System.getProperty("weizhic.api.host", "http://api.example");

    /** 游戏红包接口 */
    public static final String GAMES = System.getProperty("weizhic.games.host", "http://games.example");

    /** 上传接口（图片、商品、认证资料） */
    public static final String SHOP_API = System.getProperty("weizhic.shopapi.host", "https://shopapi.example");

    /** 游戏红包发布上传 */
    public static final String GAME_SHOP_API = System.getProperty("weizhic.gameshopapi.host", "http://gameshopapi.shopapp.example");

}
