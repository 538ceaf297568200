/*
 * Holds string resource identifiers as public static, non-final ints that any code can reassign at
 * runtime. A name can carry a different value in another holder: loading_text here differs from
 * ViewIds.loading_text, so always qualify the field by its class.
 */
package com.hh.hhlib;

public abstract class StringIds {
    public static int close = 2131755084;
    public static int nodata = 2131755286;
    public static int request_failed_try = 2131755344;
    public static int loading_text = 2131755139;
    public static int analysis_error_try = 2131755050;
    public static int open = 2131755290;
    public static int app_name = 2131755052;
    public static int error_gif = 2131755095;
    public static int ssl_error_try = 2131755381;
    public static int network_break = 2131755280;
    public static int tips = 2131755396;
    public static int search_cancel = 2131755347;
    public static int network_timeout_error_try = 2131755283;
    public static int is_delete_it = 2131755136;
    public static int parameter_error = 2131755291;
    public static int search_yes = 2131755355;
    public static int service_exception = 2131755358;
    public static int identity_not_authorized = 2131755122;
    public static int no_access = 2131755284;
    public static int select = 2131755356;
    public static int address_not_found = 2131755047;
    public static int network_success = 2131755282;
    public static int network_error_try = 2131755281;
}
