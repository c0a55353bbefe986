/*
 * Holds attribute sets for views read from XML. Each int[] lists attribute identifiers in
 * ascending order, and each int constant named Set_attribute gives that attribute's position in
 * its set's array. A view passes the array to obtainStyledAttributes and reads the returned
 * TypedArray at the matching index, so each index must stay in step with its array. For example,
 * HListView_dividerWidth = 2 reads the value for array element 2130771982.
 */
package com.cn.talvivex;

public final class R$styleable {
  public static final int AbsHListView_android_cacheColorHint = 3;
  
  public static final int AbsHListView_android_choiceMode = 4;
  
  public static final int AbsHListView_android_drawSelectorOnTop = 1;
  
  public static final int AbsHListView_android_listSelector = 0;
  
  public static final int AbsHListView_android_scrollingCache = 2;
  
  public static final int AbsHListView_android_smoothScrollbar = 5;
  
  public static final int AbsHListView_stackFromRight = 6;
  
  public static final int AbsHListView_transcriptMode = 7;
  
  public static final int FancyCoverFlow_actionDistance = 5;
  
  public static final int FancyCoverFlow_maxRotation = 3;
  
  public static final int FancyCoverFlow_scaleDownGravity = 4;
  
  public static final int FancyCoverFlow_unselectedAlpha = 0;
  
  public static final int FancyCoverFlow_unselectedSaturation = 1;
  
  public static final int FancyCoverFlow_unselectedScale = 2;
  
  public static final int HListView_android_divider = 1;
  
  public static final int HListView_android_entries = 0;
  
  public static final int HListView_dividerWidth = 2;
  
  public static final int HListView_footerDividersEnabled = 4;
  
  public static final int HListView_headerDividersEnabled = 3;
  
  public static final int HListView_measureWithChild = 7;
  
  public static final int HListView_overScrollFooter = 6;
  
  public static final int HListView_overScrollHeader = 5;
  
  public static final int TitleViewAttrs_centerValue = 2;
  
  public static final int TitleViewAttrs_leftImageSrc = 1;
  
  public static final int TitleViewAttrs_rightImageSrc = 0;
  
  public static final int TitleViewAttrs_rightValue = 3;
  
  /**
   * Indices 0 to 5, the android_-prefixed constants, address the first six entries. stackFromRight
   * (6) and transcriptMode (7) address the two entries from 2130771988 up.
   */
  public static final int[] AbsHListView = new int[] {
      16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130771988, 2130771989
      };
  
  public static final int[] FancyCoverFlow = new int[] { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973 };
  
  public static final int[] HListView = new int[] { 
      16842930, 16843049, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987
     };
  
  /**
   * This set has four entries, indexed by rightImageSrc 0, leftImageSrc 1, centerValue 2 and
   * rightValue 3.
   */
  public static final int[] TitleViewAttrs = new int[] { 2130771974, 2130771975, 2130771976, 2130771977 };
}
