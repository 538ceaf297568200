package app.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Dp is a value class, so each field holds the raw dp number as a float; for example, spacing12
 * holds 12f.
 */
public final class AppShapes {
    public static final AppShapes INSTANCE = new AppShapes();
    public static final float spacing4 = Dp.constructor_impl(4);
    public static final float spacing8 = Dp.constructor_impl(8);
    public static final float spacing12 = Dp.constructor_impl(12);
    public static final float spacing16 = Dp.constructor_impl(16);
    public static final float spacing20 = Dp.constructor_impl(20);
    public static final float spacing24 = Dp.constructor_impl(24);
    public static final float spacing32 = Dp.constructor_impl(32);
    /**
     * 9999 dp, far above the other steps, which stop at 32.
     */
    public static final float spacing9999 = Dp.constructor_impl(9999);

    public final float getSpacing4() {
        return spacing4;
    }

    public final float getSpacing8() {
        return spacing8;
    }

    public final float getSpacing12() {
        return spacing12;
    }

    public final float getSpacing16() {
        return spacing16;
    }

    public final float getSpacing20() {
        return spacing20;
    }

    public final float getSpacing24() {
        return spacing24;
    }

    public final float getSpacing32() {
        return spacing32;
    }

    public final float getSpacing9999() {
        return spacing9999;
    }
}
