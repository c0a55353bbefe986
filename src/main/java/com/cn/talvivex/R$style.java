/*
 * Maps style and theme resource names to the int identifiers that Android calls such as setTheme
 * take, as public static final int constants with no state or call order. The 37 values fill
 * 2131361792 through 2131361828 with none repeated and no gaps, so each name resolves to its own
 * style.
 */
package com.cn.talvivex;

public final class R$style {
  public static final int AlertDialogStyle = 2131361820;
  
  public static final int AnimationActivity = 2131361811;
  
  /**
   * AppBaseTheme holds the lowest value, 2131361792, and AppTheme is 2131361794, two above it.
   */
  public static final int AppBaseTheme = 2131361792;
  
  public static final int AppTheme = 2131361794;
  
  public static final int Login_bt = 2131361807;
  
  public static final int MMFontTipInList = 2131361803;
  
  public static final int MMFontTitleInList = 2131361802;
  
  public static final int MMFriendListItem = 2131361800;
  
  public static final int MMListCatalog = 2131361801;
  
  public static final int MMListItem = 2131361799;
  
  /**
   * MyDialog (2131361795) and mydialog (2131361814) differ only in case and name different styles.
   * MyDialog1 (2131361815) and MyDialogStyle (2131361822) are two more separate entries.
   */
  public static final int MyDialog = 2131361795;
  
  public static final int MyDialog1 = 2131361815;
  
  public static final int MyDialogStyle = 2131361822;
  
  public static final int NormalRelativeRowStyle = 2131361805;
  
  public static final int ThemeActivity = 2131361812;
  
  public static final int Theme_AppStartLoadTranslucent = 2131361810;
  
  public static final int Title_bar = 2131361806;
  
  public static final int Title_bar_background = 2131361808;
  
  public static final int Title_bar_fanhui = 2131361809;
  
  public static final int Transparent = 2131361804;
  
  public static final int about_imageStyle = 2131361824;
  
  public static final int about_linrearStyle = 2131361826;
  
  public static final int about_textViewStyle = 2131361825;
  
  public static final int common_title_IV_left = 2131361816;
  
  public static final int common_title_TV_center = 2131361817;
  
  public static final int common_title_TV_right = 2131361818;
  
  public static final int devide_line_eee = 2131361821;
  
  public static final int head_pop_anim_style = 2131361797;
  
  public static final int loading_circle_progress = 2131361823;
  
  public static final int mainRdStyle = 2131361813;
  
  public static final int main_tab_bottom = 2131361819;
  
  public static final int mydialog = 2131361814;
  
  public static final int mystyle = 2131361796;
  
  public static final int ratingBar_Style = 2131361828;
  
  public static final int title_back = 2131361798;
  
  public static final int toggleButtonStyle = 2131361793;
  
  public static final int updatepassw_TextViewStyle = 2131361827;
}
