/*
 * Gson TypeToken subclass capturing List<UsageRecordBean>, keeping the element type at runtime for
 * typed JSON parsing; it holds a GamesUseGetFragment reference.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.bean.UsageRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class UsageRecordListType extends TypeToken<List<UsageRecordBean>>
{
    final GamesUseGetFragment fragment;

    UsageRecordListType(GamesUseGetFragment fragment)
    {
        this.fragment = fragment;
    }
}
