package com.mivovex.android.rocketbrowser;

public final class R$string {
  public static int activity_user_info = 2131820572;

  public static int app_name = 2131820574;

  public static int cancel = 2131820593;

  public static int dark_mode_default = 2131820600;

  public static int dark_mode_follow_system = 2131820601;

  public static int dark_mode_force_dark = 2131820602;

  public static int image_mode_auto = 2131820622;

  public static int image_mode_block = 2131820623;

  public static int menu_item_cancel_collect = 2131820716;

  public static int menu_item_clear_cache = 2131820717;

  public static int menu_item_collect = 2131820718;

  public static int menu_item_dark_mode = 2131820720;

  public static int menu_item_exit = 2131820722;

  public static int menu_item_explorer = 2131820723;

  public static int menu_item_favorites = 2131820724;

  public static int menu_item_font = 2131820725;

  public static int menu_item_history = 2131820727;

  public static int menu_item_lock_portrait = 2131820728;

  public static int menu_item_no_image = 2131820729;

  public static int menu_item_privacy_mode = 2131820732;

  public static int menu_item_refresh = 2131820734;

  public static int menu_item_set = 2131820738;

  public static int menu_item_ua = 2131820740;

  public static int menu_item_windows = 2131820742;

  public static int phone_login = 2131820815;

  public static int tab_favorites = 2131820845;

  public static int tab_history = 2131820846;

  public static int tab_link = 2131820847;

  public static int text_add = 2131820849;

  public static int text_added = 2131820850;

  public static int text_browser_setting = 2131820851;

  public static int text_clear_cookie = 2131820853;

  public static int text_clear_form = 2131820854;

  public static int text_clear_geo = 2131820855;

  public static int text_clear_history = 2131820856;

  public static int text_clear_storage = 2131820857;

  public static int text_copy_failed = 2131820860;

  public static int text_copy_success = 2131820861;

  public static int text_copy_to_dir = 2131820862;

  public static int text_custom_search_engine = 2131820864;

  public static int text_delete = 2131820865;

  public static int text_login_now = 2131820869;

  public static int text_move_failed = 2131820873;

  public static int text_move_success = 2131820874;

  public static int text_move_to_dir = 2131820875;

  public static int text_root_storage = 2131820879;

  public static int text_search = 2131820880;

  public static int text_search_engine = 2131820881;

  public static int text_setting_about = 2131820885;

  public static int text_setting_feedback = 2131820886;

  public static int text_setting_privacy = 2131820887;

  public static int text_setting_user_agreement = 2131820888;

  public static int text_ua_setting = 2131820890;

  public static int title_about_us = 2131820892;

  public static int title_add_entry = 2131820893;

  public static int title_dark_mode = 2131820894;

  public static int title_feedback = 2131820895;

  public static int title_image_mode = 2131820896;

  public static int title_setting = 2131820898;
}
