/*
 * Holds the app's only menu resource identifier, with type byte 0x0b.
 */
package com.cn.talvivex;

public final class R$menu {
    public static final int main=0x7f0b0000;
}
