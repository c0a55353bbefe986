package com.cn.talvivex;

/**
 * 自动生成的R文件，无需维护
 */

public final class R {

}
