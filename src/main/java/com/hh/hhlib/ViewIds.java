/*
 * Holds view-related resource identifiers as public static, non-final ints. Every value here is
 * distinct, so each name resolves to its own identifier, but a runtime reassignment would be seen
 * by every later reader.
 */
package com.hh.hhlib;

public abstract class ViewIds {
    /**
     * The three load_more ids (end, fail and loading) hold separate values and are not
     * interchangeable.
     */
    public static int load_more_load_end_view = 2131230967;
    public static int iv_player = 2131230953;
    public static int empty_view = 2131230898;
    public static int gone = 2131230923;
    public static int normal = 2131231048;
    public static int bvp_layout_indicator = 2131230825;
    public static int scale = 2131231102;
    public static int fill = 2131230909;
    public static int round_rect = 2131231093;
    public static int grid = 2131230926;
    public static int circle = 2131230842;
    public static int worm = 2131231234;
    public static int pb = 2131231071;
    public static int start = 2131231149;
    public static int center = 2131230828;
    public static int clamp = 2131230844;
    public static int end = 2131230900;
    public static int mirror = 2131231001;
    public static int multi_page = 2131231033;
    public static int multi_page_overlap = 2131231034;
    public static int multi_page_scale = 2131231035;
    public static int invisible = 2131230947;
    public static int load_more_load_fail_view = 2131230968;
    public static int vp_main = 2131231231;
    public static int color = 2131230851;
    public static int load_more_loading_view = 2131230969;
    public static int smooth = 2131231133;
    public static int local_tv_empty = 2131230972;
    public static int tv_prompt = 2131231214;
    public static int content = 2131230856;
    public static int loading_progress = 2131230970;
    public static int visible = 2131231229;
    public static int dash = 2131230865;
    public static int pv = 2131231080;
    public static int repeat = 2131231085;
    /**
     * Shares its name but not its value with StringIds.loading_text, so the class qualifier
     * decides which identifier is used.
     */
    public static int loading_text = 2131230971;
}
