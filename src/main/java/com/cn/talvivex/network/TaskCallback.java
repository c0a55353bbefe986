package com.cn.talvivex.network;

/**
 * 网络请求回调监听器
 */
public interface TaskCallback {

}
