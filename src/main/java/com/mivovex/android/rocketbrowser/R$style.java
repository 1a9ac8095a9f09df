package com.mivovex.android.rocketbrowser;

public final class R$style {
  public static int AppSkinDark = 2131886094;

  public static int AppSkinDefault = 2131886095;

  public static int MessageDialogStyle = 2131886437;

  public static int PermissionExplainDialog = 2131886439;

  public static int PrivacyDialog_Default = 2131886455;
}
