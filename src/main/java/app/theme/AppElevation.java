package app.theme;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

/**
 * INSTANCE is created before any shadow field is set, because statics initialize in textual order.
 * Its constructor must not read them.
 */
public final class AppElevation {
    public static final AppElevation INSTANCE = new AppElevation();
    /**
     * Each shadow takes a Dp, a Compose Color built from a 32-bit ARGB int, and a second Dp.
     */
    public static final ThemeShadow smallShadow = new ThemeShadow(Dp.constructor_impl(12), ColorKt.Color(520093696), Dp.constructor_impl(6), null);
    public static final ThemeShadow mediumShadow = new ThemeShadow(Dp.constructor_impl(16), ColorKt.Color(637534208), Dp.constructor_impl(8), null);
    public static final ThemeShadow subtleShadow = new ThemeShadow(Dp.constructor_impl(8), ColorKt.Color(1305784119), Dp.constructor_impl(2), null);
    public static final ThemeShadow largeShadow = new ThemeShadow(Dp.constructor_impl(20), ColorKt.Color(1725214519), Dp.constructor_impl(4), null);
    public static final ThemeShadow insetShadow;
    public static final ThemeShadow flatShadow;
    public static final ThemeShadow highlightShadow;
    public static final ThemeShadow deepShadow;

    public final ThemeShadow getSmallShadow() {
        return smallShadow;
    }

    public final ThemeShadow getSubtleShadow() {
        return subtleShadow;
    }

    public final ThemeShadow getFlatShadow() {
        return flatShadow;
    }

    public final ThemeShadow getLargeShadow() {
        return largeShadow;
    }

    static {
        // Runs after the field initializers above, so these four shadows stay null until it
        // completes.
        insetShadow = new ThemeShadow(Dp.constructor_impl(16), ColorKt.Color(1304698426), Dp.constructor_impl(4), null);
        flatShadow = new ThemeShadow(Dp.constructor_impl(16), ColorKt.Color(1293826655), Dp.constructor_impl(4), null);
        // -2 is the only negative Dp in this set, and it is passed through as is.
        highlightShadow = new ThemeShadow(Dp.constructor_impl(20), ColorKt.Color(335544320), Dp.constructor_impl(-2), null);
        deepShadow = new ThemeShadow(Dp.constructor_impl(24), ColorKt.Color(1073741824), Dp.constructor_impl(10), null);
    }
}
