/*
 * Holds layout resource identifiers as public static, non-final ints, so reassigning one changes
 * it for every later reader.
 */
package com.hh.hhlib;

public abstract class LayoutIds {
    public static int layout_frame_error_view = 2131427384;
    public static int activity_container = 2131427356;
    public static int item_photoview = 2131427382;
    public static int view_load_more = 2131427467;
    public static int layout_frame_empty_view = 2131427383;
    public static int layout_frame_loading_view = 2131427385;
    public static int layout_frame_refresh_view = 2131427386;
    public static int bvp_layout = 2131427361;
}
