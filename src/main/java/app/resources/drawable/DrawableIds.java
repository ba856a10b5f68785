/*
 * Maps each drawable resource name to a fixed int identifier, for code that refers to drawables by
 * number. The class holds only static final int fields and has no methods. Most fields are
 * compile-time constants with literal initializers. Five are blank finals that the static block at
 * the end assigns when the class is initialised. Values rise strictly as names go alphabetically,
 * so no two fields share an identifier.
 */
package app.resources.drawable;

/** Drawable resource identifiers. */
public final class DrawableIds {
  /**
   * The abc_ run is contiguous: it starts at 2131165190 and rises by one per name. The last entry,
   * abc_vector_test, is 2131165275, which is 85 above the first across 86 names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
  public static final int abc_action_bar_item_background_material = 2131165191;
  public static final int abc_btn_borderless_material = 2131165192;
  /**
   * The plain and _anim variants get adjacent but separate ids, and nothing here links one to the
   * other.
   */
  public static final int abc_btn_check_material = 2131165193;
  public static final int abc_btn_check_material_anim = 2131165194;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
  public static final int abc_btn_colored_material = 2131165197;
  public static final int abc_btn_default_mtrl_shape = 2131165198;
  public static final int abc_btn_radio_material = 2131165199;
  public static final int abc_btn_radio_material_anim = 2131165200;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
  /**
   * Ids follow the names, so 00001 and 00012 sit one apart even though their suffixes differ by
   * eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
  public static final int abc_cab_background_internal_bg = 2131165205;
  public static final int abc_cab_background_top_material = 2131165206;
  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
  public static final int abc_control_background_material = 2131165208;
  public static final int abc_dialog_material_background = 2131165209;
  public static final int abc_edit_text_material = 2131165210;
  public static final int abc_ic_ab_back_material = 2131165211;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
  public static final int abc_ic_clear_material = 2131165213;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
  public static final int abc_ic_go_search_api_material = 2131165215;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
  public static final int abc_ic_menu_overflow_material = 2131165218;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
  public static final int abc_ic_search_api_material = 2131165222;
  public static final int abc_ic_star_black_16dp = 2131165223;
  public static final int abc_ic_star_black_36dp = 2131165224;
  public static final int abc_ic_star_black_48dp = 2131165225;
  public static final int abc_ic_star_half_black_16dp = 2131165226;
  public static final int abc_ic_star_half_black_36dp = 2131165227;
  public static final int abc_ic_star_half_black_48dp = 2131165228;
  public static final int abc_ic_voice_search_api_material = 2131165229;
  public static final int abc_item_background_holo_dark = 2131165230;
  public static final int abc_item_background_holo_light = 2131165231;
  public static final int abc_list_divider_material = 2131165232;
  public static final int abc_list_divider_mtrl_alpha = 2131165233;
  public static final int abc_list_focused_holo = 2131165234;
  public static final int abc_list_longpressed_holo = 2131165235;
  public static final int abc_list_pressed_holo_dark = 2131165236;
  public static final int abc_list_pressed_holo_light = 2131165237;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
  public static final int abc_list_selector_background_transition_holo_light = 2131165239;
  public static final int abc_list_selector_disabled_holo_dark = 2131165240;
  public static final int abc_list_selector_disabled_holo_light = 2131165241;
  public static final int abc_list_selector_holo_dark = 2131165242;
  public static final int abc_list_selector_holo_light = 2131165243;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
  public static final int abc_popup_background_mtrl_mult = 2131165245;
  public static final int abc_ratingbar_indicator_material = 2131165246;
  public static final int abc_ratingbar_material = 2131165247;
  public static final int abc_ratingbar_small_material = 2131165248;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
  public static final int abc_seekbar_thumb_material = 2131165254;
  public static final int abc_seekbar_tick_mark_material = 2131165255;
  public static final int abc_seekbar_track_material = 2131165256;
  public static final int abc_spinner_mtrl_am_alpha = 2131165257;
  public static final int abc_spinner_textfield_background_material = 2131165258;
  public static final int abc_switch_thumb_material = 2131165259;
  public static final int abc_switch_track_mtrl_alpha = 2131165260;
  public static final int abc_tab_indicator_material = 2131165261;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
  public static final int abc_text_cursor_material = 2131165263;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
  public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
  public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
  public static final int abc_textfield_default_mtrl_alpha = 2131165271;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
  public static final int abc_textfield_search_material = 2131165274;
  /**
   * This ends the contiguous abc_ run; the next value jumps from 2131165275 to 2131165283, so the
   * seven ids between them are not declared in this class.
   */
  public static final int abc_vector_test = 2131165275;
  /**
   * These two names hold the adjacent values 2131165283 and 2131165284.
   */
  public static final int avd_hide_password = 2131165283;
  public static final int avd_show_password = 2131165284;
  /**
   * The btn_ names form an unbroken run of eight, from 2131165314 to 2131165321.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165314;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165315;
  public static final int btn_checkbox_unchecked_mtrl = 2131165316;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165317;
  public static final int btn_radio_off_mtrl = 2131165318;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165319;
  public static final int btn_radio_on_mtrl = 2131165320;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165321;
  /**
   * The design_ names cover 2131165348 to 2131165353, but one of them takes its value from the
   * static block.
   */
  public static final int design_bottom_navigation_item_background = 2131165348;
  public static final int design_fab_background = 2131165349;
  public static final int design_ic_visibility = 2131165350;
  public static final int design_ic_visibility_off = 2131165351;
  /**
   * Blank final assigned 2131165352 in the static block, which fills the gap between 2131165351
   * and 2131165353. Because it is not a compile-time constant, it cannot serve as a switch case
   * label or an annotation value. Other classes read it at run time instead of inlining it, which
   * forces this class to initialise.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131165353;
  /**
   * Isolated value: its neighbours 2131165386 and 2131165388 are not declared here.
   */
  public static final int ic_clock_black_24dp = 2131165387;
  public static final int ic_keyboard_black_24dp = 2131165415;
  /**
   * The four ic_mtrl_ names run 2131165474 to 2131165477 without a gap.
   */
  public static final int ic_mtrl_checked_circle = 2131165474;
  public static final int ic_mtrl_chip_checked_black = 2131165475;
  public static final int ic_mtrl_chip_checked_circle = 2131165476;
  public static final int ic_mtrl_chip_close_circle = 2131165477;
  /**
   * The material_ names run unbroken from 2131165566 to 2131165575.
   */
  public static final int material_cursor_drawable = 2131165566;
  public static final int material_ic_calendar_black_24dp = 2131165567;
  public static final int material_ic_clear_black_24dp = 2131165568;
  public static final int material_ic_edit_black_24dp = 2131165569;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165570;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165571;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165572;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165573;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131165574;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131165575;
  /**
   * From here to mtrl_tabs_default_indicator, literal and static-block values alternate: 579
   * literal, 580 and 581 static, 582 literal, 583 static, 584 onward literal. Changing one of
   * these ids can mean editing both places.
   */
  public static final int mtrl_dialog_background = 2131165579;
  /**
   * Blank final; its value 2131165580 comes from the static block, so the same switch and
   * annotation limits apply as for design_password_eye.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131165582;
  /**
   * Blank final assigned 2131165583 in the static block, between the literals 2131165582 and
   * 2131165584.
   */
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 2131165584;
  public static final int mtrl_popupmenu_background = 2131165585;
  public static final int mtrl_popupmenu_background_dark = 2131165586;
  public static final int mtrl_tabs_default_indicator = 2131165587;
  /**
   * Blank final set to 2131165589; 2131165588 and 2131165590 to 2131165592 have no field here.
   */
  public static final int navigation_empty_icon;
  /**
   * Twelve notification names take the consecutive values 2131165593 through 2131165604.
   */
  public static final int notification_action_background = 2131165593;
  public static final int notification_bg = 2131165594;
  public static final int notification_bg_low = 2131165595;
  public static final int notification_bg_low_normal = 2131165596;
  public static final int notification_bg_low_pressed = 2131165597;
  public static final int notification_bg_normal = 2131165598;
  public static final int notification_bg_normal_pressed = 2131165599;
  public static final int notification_icon_background = 2131165600;
  public static final int notification_template_icon_bg = 2131165601;
  public static final int notification_template_icon_low_bg = 2131165602;
  public static final int notification_tile_bg = 2131165603;
  public static final int notify_panel_notification_icon_bg = 2131165604;
  /**
   * The values jump from 2131165604 to 2131165646 here.
   */
  public static final int test_custom_background = 2131165646;
  public static final int tooltip_frame_dark = 2131165647;
  /**
   * This is the highest identifier in the class.
   */
  public static final int tooltip_frame_light = 2131165648;

  static {
    // The static block runs once, during class initialisation and before any field is read. Java
    // requires each blank final to be assigned exactly once, so dropping a line here or giving the
    // field a literal initializer as well makes compilation fail.
    design_password_eye = 2131165352;
    // Assigned 2131165580, one below the next line's value, keeping the mtrl_ sequence unbroken
    // from 579 to 587.
    mtrl_dropdown_arrow = 2131165580;
    mtrl_ic_arrow_drop_down = 2131165581;
    // Assigned 2131165583, which fits between the literal values of mtrl_ic_arrow_drop_up and
    // mtrl_ic_error.
    mtrl_ic_cancel = 2131165583;
    // Assigned last, after the other four; order within this block does not change any value,
    // since none of these assignments reads another field.
    navigation_empty_icon = 2131165589;
  }
}
