/*
 * Holds Android style resource ids as mutable public static int fields; the values rise with
 * declaration order, from 2131820781 to 2131821295, with gaps.
 */
package app.resources.ids;

public abstract class StyleResources {
    public static int InfoTabLayoutTextStyle = 2131820781;
    public static int InfoTabLayoutTextStyleP = 2131820782;
    public static int TabLayoutTextStyle = 2131820849;
    public static int TabLayoutTextStyleP = 2131820850;
    public static int TabLayoutTextStyleP18 = 2131820851;
    public static int Theme_Cntech_flower_android = 2131820974;
    public static int Theme_Splash = 2131821030;
    /**
     * The last three ids are consecutive.
     */
    public static int bottom_animation = 2131821293;
    public static int bottom_dialog = 2131821294;
    public static int dialog_change_clarity = 2131821295;
}
