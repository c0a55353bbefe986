package com.cn.talvivex.weizhic.utils.pinyin;

/**
 * 按拼音排序（ShopInfoCaiPinFrag 只创建它）
 */
public final class PinyinSorter {
}
