package com.mivovex.android.rocketbrowser;

public final class R$layout {
  public static int activity_about_us = 2131492892;

  public static int activity_browser = 2131492893;

  public static int activity_browser_setting = 2131492894;

  public static int activity_code_scan = 2131492895;

  public static int activity_custom_search_engine = 2131492896;

  public static int activity_editable_recycler_view = 2131492897;

  public static int activity_explorer_main = 2131492898;

  public static int activity_favorites = 2131492899;

  public static int activity_feedback = 2131492900;

  public static int activity_file_list = 2131492901;

  public static int activity_image_preview = 2131492902;

  public static int activity_launcher = 2131492903;

  public static int activity_recycler_view = 2131492905;

  public static int activity_setting = 2131492907;

  public static int activity_short_cut = 2131492908;

  public static int activity_simple_browser = 2131492909;

  public static int activity_storage_explorer = 2131492910;

  public static int activity_user_info = 2131492911;

  public static int dialog_ad_block_confirm = 2131492930;

  public static int dialog_center_birth_pick = 2131492931;

  public static int dialog_center_gender_pick = 2131492932;

  public static int dialog_change_item_style = 2131492933;

  public static int dialog_confirm_with_checkbox = 2131492935;

  public static int dialog_img_block_center = 2131492943;

  public static int dialog_login_confirm = 2131492944;

  public static int dialog_message_confirm = 2131492945;

  public static int dialog_privacy = 2131492946;

  public static int dialog_search_engine = 2131492948;

  public static int dialog_search_engine_popups = 2131492949;

  public static int dialog_service = 2131492950;

  public static int dialog_single_edit = 2131492951;

  public static int dialog_top_permission_tips = 2131492952;

  public static int dialog_us_set_center = 2131492953;

  public static int dialog_vip = 2131492954;

  public static int dialog_vip_cbrowser = 2131492955;

  public static int fragment_browser = 2131492957;

  public static int fragment_favorites = 2131492958;

  public static int fragment_history = 2131492959;

  public static int fragment_hot_search = 2131492960;

  public static int fragment_hot_search_v2 = 2131492961;

  public static int fragment_link_short_cut_new = 2131492962;

  public static int fragment_phone_register = 2131492963;

  public static int fragment_recycler_view = 2131492964;

  public static int fragment_register_main = 2131492965;

  public static int fragment_search = 2131492966;

  public static int item_bread_crumbs = 2131492969;

  public static int item_browser_tab_fold = 2131492970;

  public static int item_browser_tab_grid = 2131492971;

  public static int item_browser_tab_list = 2131492972;

  public static int item_checkbox = 2131492973;

  public static int item_common_short_cut = 2131492974;

  public static int item_current_url = 2131492975;

  public static int item_explorer_file = 2131492976;

  public static int item_explorer_image = 2131492977;

  public static int item_explorer_title = 2131492978;

  public static int item_explorer_video = 2131492979;

  public static int item_favorites = 2131492980;

  public static int item_history_title = 2131492981;

  public static int item_hot_search = 2131492982;

  public static int item_hot_search_v2 = 2131492983;

  public static int item_image_preview = 2131492984;

  public static int item_link = 2131492985;

  public static int item_link_short_cut = 2131492986;

  public static int item_link_short_cut_search = 2131492987;

  public static int item_marquee_hot_search = 2131492988;

  public static int item_media_directory = 2131492989;

  public static int item_new_link_item = 2131492990;

  public static int item_new_link_short_cut = 2131492991;

  public static int item_recently = 2131492992;

  public static int item_search_clipboard = 2131492993;

  public static int item_search_engine = 2131492994;

  public static int item_search_engine_popup = 2131492995;

  public static int item_search_history = 2131492996;

  public static int item_search_history_section = 2131492997;

  public static int item_search_recommend_section = 2131492998;

  public static int item_short_cut_entry = 2131492999;

  public static int item_storage_explorer = 2131493000;

  public static int item_storage_statistics = 2131493001;

  public static int item_us_set_center = 2131493002;

  public static int layout_bottom_sheet_cancel = 2131493170;

  public static int layout_bottom_sheet_confirm = 2131493171;

  public static int layout_bottom_sheet_menu = 2131493172;

  public static int layout_checkbox_bottom_sheet = 2131493173;

  public static int layout_empty = 2131493174;

  public static int layout_file_item_detail = 2131493177;

  public static int layout_menu_font_size = 2131493178;

  public static int layout_menu_item_normal = 2131493179;

  public static int layout_menu_item_toggle = 2131493180;

  public static int layout_permission_explain = 2131493181;

  public static int layout_popup_menu_item = 2131493182;

  public static int layout_privacy_action_default = 2131493183;

  public static int layout_privacy_action_strict = 2131493184;

  public static int layout_privacy_confirm = 2131493185;

  public static int layout_recent_header = 2131493186;

  public static int layout_set_right_arrow = 2131493187;

  public static int layout_storage_state = 2131493188;

  public static int layout_tab_preview = 2131493189;

  public static int test_listitem_ad_group_pic = 2131493276;

  public static int test_listitem_ad_large_pic = 2131493278;

  public static int test_listitem_ad_large_video = 2131493279;

  public static int test_listitem_ad_small_pic = 2131493280;

  public static int test_listitem_ad_vertical_pic = 2131493282;
}
