package com.mivovex.android.rocketbrowser;

public final class R$styleable {
  public static int[] NestedScrollWebView = {2130968891, 2130969170};
}
