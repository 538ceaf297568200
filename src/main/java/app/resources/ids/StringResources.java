/*
 * Maps string names to Android string resource ids as plain public static int fields, the kind of
 * id Context.getString(int) and Compose's stringResource(int) accept; nothing here holds text,
 * only ids.
 */
package app.resources.ids;

/**
 * Abstract with no declared constructor, so it is not instantiated; fields are read statically,
 * and because none is final any code can reassign one at run time, which changes every later
 * lookup through that field.
 */
public abstract class StringResources {
    /**
     * The achievements ids run without gaps from 2131755035 to 2131755039 and action_add continues
     * at 2131755040, but that run does not hold across the whole class.
     */
    public static int achievements_empty = 2131755035;
    public static int achievements_this_month = 2131755036;
    public static int achievements_title = 2131755037;
    public static int achievements_unlocked = 2131755038;
    public static int achievements_unlocked_text = 2131755039;
    public static int action_add = 2131755040;
    public static int action_back = 2131755041;
    public static int action_clear = 2131755042;
    public static int action_delete = 2131755043;
    public static int action_retry = 2131755044;
    public static int action_save = 2131755045;
    public static int action_search = 2131755046;
    /**
     * Ids are not consecutive overall: action_search is 2131755046 and again_edit 2131755048, a
     * step of 2, and app_name jumps 4 more to 2131755052, so never derive one id by adding to
     * another.
     */
    public static int again_edit = 2131755048;
    public static int app_name = 2131755052;
    /**
     * cancel at 2131755075 follows app_name after a gap of 23; cancel, confirm and sure are three
     * distinct ids, not aliases of one entry.
     */
    public static int cancel = 2131755075;
    public static int category_empty = 2131755076;
    public static int category_subcategories = 2131755077;
    public static int category_title = 2131755078;
    public static int confirm = 2131755087;
    /**
     * Error ids are spread out, e.g. error_connect 2131755093 and error_network 2131755097, four
     * apart; pick the field by name, not by offset from a neighbour.
     */
    public static int error_connect = 2131755093;
    public static int error_network = 2131755097;
    public static int error_parse = 2131755104;
    public static int error_resolve_host = 2131755105;
    public static int error_timeout = 2131755106;
    public static int error_type_mismatch = 2131755108;
    public static int favorites_empty = 2131755113;
    public static int favorites_title = 2131755114;
    public static int feihua = 2131755115;
    public static int home_featured_today = 2131755117;
    public static int home_hot_recipes = 2131755118;
    public static int home_scene_categories = 2131755119;
    public static int i_draw_the_line = 2131755120;
    /**
     * Ingredient ids 2131755125 through 2131755135 have no gaps, eleven fields for eleven ids.
     */
    public static int ingredients_add_amount = 2131755125;
    public static int ingredients_add_dialog_title = 2131755126;
    public static int ingredients_add_expiry = 2131755127;
    public static int ingredients_add_name = 2131755128;
    public static int ingredients_empty = 2131755129;
    public static int ingredients_expiry_expired = 2131755130;
    public static int ingredients_expiry_not_set = 2131755131;
    public static int ingredients_expiry_remaining_days = 2131755132;
    public static int ingredients_expiry_remaining_short = 2131755133;
    public static int ingredients_expiry_total = 2131755134;
    public static int ingredients_title = 2131755135;
    /**
     * login_code_label is declared ahead of loading although its id, 2131755144, is higher than
     * loading's 2131755138 and than the login_btn entries that follow, so declaration order does
     * not follow id order.
     */
    public static int login_code_label = 2131755144;
    /**
     * loading at 2131755138 leaves 2131755139 with no field here before login_btn_next at
     * 2131755140.
     */
    public static int loading = 2131755138;
    public static int login_btn_next = 2131755140;
    public static int login_btn_onekey = 2131755141;
    public static int login_btn_other_phone = 2131755142;
    public static int login_btn_submit = 2131755143;
    /**
     * From login_code_placeholder on, the login ids step by one up to login_welcome at 2131755165,
     * so together with login_code_label's 2131755144 the run from 2131755140 is unbroken.
     */
    public static int login_code_placeholder = 2131755145;
    public static int login_error_invalid_code = 2131755146;
    public static int login_error_invalid_phone = 2131755147;
    public static int login_footer_hint = 2131755148;
    public static int login_logo_show = 2131755149;
    public static int login_next_hint_label = 2131755150;
    public static int login_phone_label = 2131755151;
    public static int login_phone_placeholder = 2131755152;
    public static int login_privacy_agreement = 2131755153;
    public static int login_privacy_policy = 2131755154;
    public static int login_privacy_policy_link = 2131755155;
    public static int login_privacy_policy_text = 2131755156;
    public static int login_read_agree_label = 2131755157;
    public static int login_send_code = 2131755158;
    public static int login_send_code_countdown = 2131755159;
    public static int login_send_code_sent = 2131755160;
    public static int login_sevice_agreement = 2131755161;
    public static int login_subtitle = 2131755162;
    public static int login_title_label1 = 2131755163;
    public static int login_title_label2 = 2131755164;
    public static int login_welcome = 2131755165;
    /**
     * no_data at 2131755285 is 120 above login_welcome, the largest gap in the class.
     */
    public static int no_data = 2131755285;
    public static int phone = 2131755297;
    public static int please_enter_phone = 2131755299;
    public static int please_wait = 2131755300;
    /**
     * privacy_dialog_cancel is its own id, 2131755303, separate from cancel's 2131755075.
     */
    public static int privacy_dialog_agree = 2131755301;
    public static int privacy_dialog_and = 2131755302;
    public static int privacy_dialog_cancel = 2131755303;
    public static int privacy_dialog_checkbox = 2131755304;
    public static int privacy_dialog_privacy_policy = 2131755305;
    public static int privacy_dialog_privacy_policy_title = 2131755306;
    public static int privacy_dialog_subtitle = 2131755307;
    public static int privacy_dialog_title = 2131755308;
    public static int privacy_dialog_user_agreement = 2131755309;
    public static int privacy_dialog_user_agreement_title = 2131755310;
    /**
     * Profile ids 2131755311 to 2131755327 are consecutive, with each menu entry followed by its
     * _sub entry at the next id.
     */
    public static int profile_default_nickname = 2131755311;
    public static int profile_login_register = 2131755312;
    public static int profile_logout = 2131755313;
    public static int profile_logout_confirm_message = 2131755314;
    public static int profile_logout_confirm_title = 2131755315;
    public static int profile_menu_favorites = 2131755316;
    public static int profile_menu_favorites_sub = 2131755317;
    public static int profile_menu_ingredients = 2131755318;
    public static int profile_menu_ingredients_sub = 2131755319;
    public static int profile_menu_settings = 2131755320;
    public static int profile_menu_settings_sub = 2131755321;
    public static int profile_menu_shopping = 2131755322;
    public static int profile_menu_shopping_sub = 2131755323;
    public static int profile_stat_consecutive = 2131755324;
    public static int profile_stat_cooked = 2131755325;
    public static int profile_stat_favorites = 2131755326;
    public static int profile_stat_medals = 2131755327;
    /**
     * Recipe ids restart three above profile_stat_medals, at 2131755330, and then run without gaps
     * to recipe_steps at 2131755343.
     */
    public static int recipe_add_favorite = 2131755330;
    public static int recipe_cook_now = 2131755331;
    public static int recipe_favorited = 2131755332;
    public static int recipe_ingredients = 2131755333;
    public static int recipe_kcal_format = 2131755334;
    public static int recipe_kcal_unit = 2131755335;
    public static int recipe_main_ingredient = 2131755336;
    public static int recipe_minutes_format = 2131755337;
    public static int recipe_minutes_unit = 2131755338;
    public static int recipe_nutrition = 2131755339;
    public static int recipe_secondary_ingredient = 2131755340;
    public static int recipe_share = 2131755341;
    public static int recipe_step_format = 2131755342;
    public static int recipe_steps = 2131755343;
    /**
     * retry, 2131755345, and action_retry, 2131755044, are two separate ids for callers to choose
     * between.
     */
    public static int retry = 2131755345;
    public static int scene_categories = 2131755346;
    /**
     * Search ids skip 2131755352 between search_hot_keywords and search_no_results.
     */
    public static int search_empty_history = 2131755348;
    public static int search_hint = 2131755349;
    public static int search_history = 2131755350;
    public static int search_hot_keywords = 2131755351;
    public static int search_no_results = 2131755353;
    public static int search_results_count = 2131755354;
    /**
     * Settings ids 2131755359 to 2131755365 follow search_results_count after a gap of five.
     */
    public static int settings_about = 2131755359;
    public static int settings_privacy_policy = 2131755360;
    public static int settings_privacy_policy_sub = 2131755361;
    public static int settings_title = 2131755362;
    public static int settings_user_agreement = 2131755363;
    public static int settings_user_agreement_sub = 2131755364;
    public static int settings_version_format = 2131755365;
    /**
     * Shopping ids 2131755366 to 2131755378 happen to be contiguous, but nothing enforces that, so
     * code listing the categories should name each field rather than loop over an offset range.
     */
    public static int shopping_add_amount_label = 2131755366;
    public static int shopping_add_category = 2131755367;
    public static int shopping_add_dialog_title = 2131755368;
    public static int shopping_add_name_label = 2131755369;
    public static int shopping_category_meat = 2131755370;
    public static int shopping_category_other = 2131755371;
    public static int shopping_category_seafood = 2131755372;
    public static int shopping_category_seasoning = 2131755373;
    public static int shopping_category_staple = 2131755374;
    public static int shopping_category_vegetable = 2131755375;
    public static int shopping_clear_checked = 2131755376;
    public static int shopping_empty = 2131755377;
    public static int shopping_title = 2131755378;
    public static int sign_in = 2131755379;
    public static int splash_text_label = 2131755380;
    public static int sure = 2131755383;
    /**
     * Timer ids 2131755387 to 2131755395 are consecutive, nine fields for nine ids.
     */
    public static int timer_action_pause = 2131755387;
    public static int timer_action_reset = 2131755388;
    public static int timer_action_start = 2131755389;
    public static int timer_add_dialog_title = 2131755390;
    public static int timer_add_minutes_label = 2131755391;
    public static int timer_add_name_label = 2131755392;
    public static int timer_empty = 2131755393;
    public static int timer_title = 2131755394;
    public static int timer_total_format = 2131755395;
    public static int title_home = 2131755397;
    public static int to_farm = 2131755398;
    public static int userinfo = 2131755401;
    /**
     * The last five fields, verification_agree_label through verification_title, hold consecutive
     * ids 2131755402 to 2131755406, the highest in the class.
     */
    public static int verification_agree_label = 2131755402;
    public static int verification_hint_label = 2131755403;
    public static int verification_send_again = 2131755404;
    public static int verification_send_code = 2131755405;
    public static int verification_title = 2131755406;
}
