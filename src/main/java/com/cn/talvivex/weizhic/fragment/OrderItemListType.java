/*
 * Gson TypeToken subclass capturing List<OrderItemBean>, so the generic element type is kept at
 * runtime for typed JSON parsing.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.bean.OrderItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class OrderItemListType extends TypeToken<List<OrderItemBean>> {

    final BookingPageFragment fragment;

    OrderItemListType(BookingPageFragment bookingpagefragment) {
        fragment = bookingpagefragment;
    }
}
