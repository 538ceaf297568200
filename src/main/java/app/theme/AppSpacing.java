package app.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Dp floats that double from 4 to 8 to 16, then step to 24, 32 and 48. Some AppShapes fields hold
 * the same numbers, but they are separate fields.
 */
public final class AppSpacing {
    public static final AppSpacing INSTANCE = new AppSpacing();
    public static final float dim4 = Dp.constructor_impl(4);
    public static final float dim8 = Dp.constructor_impl(8);
    public static final float dim16 = Dp.constructor_impl(16);
    public static final float dim24 = Dp.constructor_impl(24);
    public static final float dim32 = Dp.constructor_impl(32);
    public static final float dim48 = Dp.constructor_impl(48);

    public final float getDim4() {
        return dim4;
    }

    public final float getDim8() {
        return dim8;
    }

    public final float getDim16() {
        return dim16;
    }

    public final float getDim24() {
        return dim24;
    }

    public final float getDim32() {
        return dim32;
    }

    public final float getDim48() {
        return dim48;
    }
}
