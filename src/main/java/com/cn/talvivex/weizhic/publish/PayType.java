/*
 * Payment types, each mapped to a fixed integer code held in value.
 */
package com.cn.talvivex.weizhic.publish;

/**
 * 支付方式
 */
enum PayType {
    AliPay(1), UnionPay(3), WechatPay(5), WzWalletPay(9);

    public int value;

    PayType(int val) {
        value = val;
    }


}
