/*
 * Declares integer ids for custom view attributes, all sharing the 0x7f01 prefix and numbered
 * upward from 0x0000 in declaration order. The class has only static final constants, so it holds
 * no state and needs no call order.
 */
package com.cn.talvivex;

/**
 * 本类资源请勿编辑，系统自动生成
 */
public final class R$attr {
	/**
	 * These are compile-time constants, so their values are copied into any class that uses them;
	 * changing one means recompiling those classes too.
	 */
	public static final int unselectedAlpha = 0x7f010000;// 未选定的阿尔法
	public static final int unselectedSaturation = 0x7f010001;//未选定的饱和
	public static final int unselectedScale = 0x7f010002;//未选定的缩放
	public static final int maxRotation = 0x7f010003;
	public static final int scaleDownGravity = 0x7f010004;
	public static final int actionDistance = 0x7f010005;// 行动的距离
	public static final int rightImageSrc = 0x7f010006;//向右
	public static final int leftImageSrc = 0x7f010007;//向左
	public static final int centerValue = 0x7f010008;//中心
	public static final int rightValue = 0x7f010009;//右
	public static final int sephiroth_listViewStyle = 0x7f01000a;//sephiroth_listViewStyle
	public static final int sephiroth_absHListViewStyle = 0x7f01000b;//sephiroth_absHListViewStyle
	public static final int sephiroth_listPreferredItemWidth = 0x7f01000c;//sephiroth_listPreferredItemWidth
	public static final int entries = 0x7f01000d;
	public static final int dividerWidth = 0x7f01000e;
	public static final int headerDividersEnabled = 0x7f01000f;
	public static final int footerDividersEnabled = 0x7f010010;
	public static final int overScrollHeader = 0x7f010011;
	public static final int overScrollFooter = 0x7f010012;
	public static final int measureWithChild = 0x7f010013;
	public static final int stackFromRight = 0x7f010014;
	/**
	 * Entries are contiguous from 0x00 to 0x15, twenty-two ids in all, so the next free id is
	 * 0x7f010016.
	 */
	public static final int transcriptMode = 0x7f010015;
	
}
