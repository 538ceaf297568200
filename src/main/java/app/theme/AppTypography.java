package app.theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Font sizes in sp, which follow the user's font scale. Each field keeps the packed long of a
 * TextUnit; for example, getSp(14) gives 14 sp.
 */
public final class AppTypography {
    public static final AppTypography INSTANCE = new AppTypography();
    public static final long TextSize10 = TextUnitKt.getSp(10);
    public static final long TextSize12 = TextUnitKt.getSp(12);
    public static final long TextSize14 = TextUnitKt.getSp(14);
    public static final long TextSize16 = TextUnitKt.getSp(16);
    public static final long TextSize18 = TextUnitKt.getSp(18);
    public static final long TextSize20 = TextUnitKt.getSp(20);
    public static final long TextSize24 = TextUnitKt.getSp(24);
    public static final long TextSize32 = TextUnitKt.getSp(32);
    public static final long TextSize40 = TextUnitKt.getSp(40);

    public final long getTextSize10() {
        return TextSize10;
    }

    public final long getTextSize12() {
        return TextSize12;
    }

    public final long getTextSize14() {
        return TextSize14;
    }

    public final long getTextSize16() {
        return TextSize16;
    }

    public final long getTextSize18() {
        return TextSize18;
    }

    public final long getTextSize20() {
        return TextSize20;
    }

    public final long getTextSize24() {
        return TextSize24;
    }

    public final long getTextSize32() {
        return TextSize32;
    }
}
