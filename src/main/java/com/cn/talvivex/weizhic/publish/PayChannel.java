/*
 * Payment channels, each carrying a fixed integer code in value.
 */
package com.cn.talvivex.weizhic.publish;

/**
 * 支付渠道
 */
enum PayChannel {

    AliPay(1), UnionPay(3), WechatPay(5), WzWalletPay(9);

    public int value;

    PayChannel(int val) {
        this.value = val;
    }
}
