/*
 * Pairs attribute arrays with index constants for five custom view types. Each int[] lists
 * attribute identifiers in ascending order. Each Name_attr constant is that attribute's slot in
 * the array with the same prefix, used to read values from a TypedArray obtained with that array.
 * Within each group, indexes follow the alphabetical order of the attribute names. The constants
 * are declared in no particular order, and all fields are non-final.
 */
package com.hh.hhlib;

public abstract class StyleableIds {
    /**
     * CircleImageView has five slots, 0 to 4, from civ_border_color to civ_fill_color, so
     * fill_color reads slot 4.
     */
    public static int CircleImageView_civ_fill_color = 4;
    public static int CircleImageView_civ_border_overlay = 1;
    /**
     * DragGridView's five slots run from drag_last_position at 0 to vibrator at 4.
     */
    public static int[] DragGridView = {2130903367, 2130903368, 2130903369, 2130903830, 2130904046};
    public static int BannerViewPager_bvp_indicator_gravity = 3;
    public static int BannerViewPager_bvp_reveal_width = 12;
    public static int DragGridView_drag_scale = 1;
    public static int DragGridView_vibrator = 4;
    public static int NineGridView_ngv_mode = 2;
    public static int NineGridView_ngv_gridSpacing = 0;
    public static int BannerViewPager_bvp_indicator_visibility = 8;
    public static int BannerViewPager_bvp_auto_play = 0;
    /**
     * RoundedImageView has 13 slots. For example, corner_radius is 3, so it reads
     * RoundedImageView[3] = 2130903319, while android_scaleType at 0 reads the first and smallest
     * entry.
     */
    public static int[] RoundedImageView = {16843037, 2130903141, 2130903142, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903730, 2130903755, 2130903994, 2130903995, 2130903996};
    public static int RoundedImageView_corner_radius_bottom_right = 5;
    public static int RoundedImageView_tile_mode_x = 11;
    public static int BannerViewPager_bvp_indicator_style = 7;
    public static int RoundedImageView_corner_radius_top_left = 6;
    public static int RoundedImageView_corner_radius = 3;
    public static int NineGridView_ngv_singleImageSize = 4;
    public static int CircleImageView_civ_circle_background_color = 3;
    public static int BannerViewPager_bvp_indicator_normal_color = 4;
    public static int DragGridView_drag_start_position = 2;
    public static int BannerViewPager_bvp_scroll_duration = 14;
    public static int RoundedImageView_tile_mode = 10;
    public static int CircleImageView_civ_border_width = 2;
    public static int RoundedImageView_tile_mode_y = 12;
    public static int RoundedImageView_oval = 9;
    public static int BannerViewPager_bvp_indicator_slide_mode = 6;
    public static int[] CircleImageView = {2130903236, 2130903237, 2130903238, 2130903239, 2130903240};
    public static int RoundedImageView_border_width = 2;
    /**
     * BannerViewPager has 15 slots, from bvp_auto_play at 0 to bvp_scroll_duration at 14;
     * inserting an attribute means shifting every later index.
     */
    public static int[] BannerViewPager = {2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190};
    public static int NineGridView_ngv_maxSize = 1;
    public static int RoundedImageView_corner_radius_bottom_left = 4;
    public static int CircleImageView_civ_border_color = 0;
    public static int RoundedImageView_corner_radius_top_right = 7;
    public static int RoundedImageView_mutate_background = 8;
    public static int BannerViewPager_bvp_indicator_radius = 5;
    public static int[] NineGridView = {2130903741, 2130903742, 2130903743, 2130903744, 2130903745};
    public static int NineGridView_ngv_singleImageRatio = 3;
    public static int BannerViewPager_bvp_indicator_checked_color = 2;
    public static int BannerViewPager_bvp_page_margin = 10;
    public static int DragGridView_scale_mill = 3;
    public static int RoundedImageView_android_scaleType = 0;
    public static int RoundedImageView_border_color = 1;
    public static int BannerViewPager_bvp_round_corner = 13;
    public static int BannerViewPager_bvp_can_loop = 1;
    public static int DragGridView_drag_last_position = 0;
    public static int BannerViewPager_bvp_page_style = 11;
    public static int BannerViewPager_bvp_interval = 9;
}
