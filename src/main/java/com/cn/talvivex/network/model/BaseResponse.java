/*
 * Declares an empty abstract class, so it cannot be instantiated directly.
 */
package com.cn.talvivex.network.model;

public abstract class BaseResponse{

}
