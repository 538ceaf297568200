package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Palette of Compose colors. Each Color call takes a 32-bit ARGB value, and the field keeps the
 * packed long that call returns.
 */
public final class AppColors {
    public static final AppColors INSTANCE = new AppColors();
    public static final long Tone01 = ColorKt.Color(4291042874L);
    public static final long Tone02 = ColorKt.Color(4293411407L);
    public static final long Tone03 = ColorKt.Color(4287299584L);
    public static final long Tone04 = ColorKt.Color(4292128567L);
    public static final long Tone05 = ColorKt.Color(4294234175L);
    public static final long Tone06 = ColorKt.Color(4289367084L);
    public static final long Tone07 = ColorKt.Color(4294833638L);
    public static final long Tone08 = ColorKt.Color(4294956800L);
    public static final long Tone09 = ColorKt.Color(4284316234L);
    public static final long Tone10 = ColorKt.Color(4286226018L);
    public static final long Tone11 = ColorKt.Color(4280171103L);
    public static final long Tone12 = ColorKt.Color(4282477025L);
    public static final long Tone13 = ColorKt.Color(4284782061L);
    /**
     * Same input as Tone04, and Tone28 and Tone30 reuse it too. Each is a separate field, so
     * editing one leaves the others unchanged.
     */
    public static final long Tone14 = ColorKt.Color(4292128567L);
    /**
     * Same input as Tone01 and Tone31.
     */
    public static final long Tone15 = ColorKt.Color(4291042874L);
    /**
     * Same input as Tone11.
     */
    public static final long Tone16 = ColorKt.Color(4280171103L);
    public static final long Tone17 = ColorKt.Color(4293451216L);
    public static final long Tone18 = ColorKt.Color(4294963434L);
    public static final long Tone19 = ColorKt.Color(4294964720L);
    public static final long Tone20 = ColorKt.Color(4294965493L);
    /**
     * Same input as Tone19.
     */
    public static final long Tone21 = ColorKt.Color(4294964720L);
    public static final long Tone22 = ColorKt.Color(4294967295L);
    public static final long Tone23 = ColorKt.Color(4294306016L);
    /**
     * Same input as Tone22.
     */
    public static final long Tone24 = ColorKt.Color(4294967295L);
    public static final long Tone25 = ColorKt.Color(4281146132L);
    public static final long Tone26 = ColorKt.Color(4285221947L);
    public static final long Tone27 = ColorKt.Color(4288708720L);
    public static final long Tone28 = ColorKt.Color(4292128567L);
    /**
     * Same input as Tone09.
     */
    public static final long Tone29 = ColorKt.Color(4284316234L);
    public static final long Tone30 = ColorKt.Color(4292128567L);
    public static final long Tone31 = ColorKt.Color(4291042874L);

    /**
     * Getters return the static fields, so reads through INSTANCE and static reads always agree.
     */
    public final long getTone01() {
        return Tone01;
    }

    public final long getTone02() {
        return Tone02;
    }

    public final long getTone03() {
        return Tone03;
    }

    public final long getTone04() {
        return Tone04;
    }

    public final long getTone05() {
        return Tone05;
    }

    public final long getTone06() {
        return Tone06;
    }

    public final long getTone07() {
        return Tone07;
    }

    public final long getTone08() {
        return Tone08;
    }

    public final long getTone09() {
        return Tone09;
    }

    public final long getTone10() {
        return Tone10;
    }

    public final long getTone11() {
        return Tone11;
    }

    public final long getTone14() {
        return Tone14;
    }

    public final long getTone16() {
        return Tone16;
    }

    public final long getTone17() {
        return Tone17;
    }

    public final long getTone18() {
        return Tone18;
    }

    public final long getTone19() {
        return Tone19;
    }

    public final long getTone20() {
        return Tone20;
    }

    public final long getTone21() {
        return Tone21;
    }

    public final long getTone22() {
        return Tone22;
    }

    public final long getTone23() {
        return Tone23;
    }

    public final long getTone24() {
        return Tone24;
    }

    public final long getTone25() {
        return Tone25;
    }

    public final long getTone26() {
        return Tone26;
    }

    public final long getTone27() {
        return Tone27;
    }

    public final long getTone29() {
        return Tone29;
    }

    public final long getTone30() {
        return Tone30;
    }

    public final long getTone31() {
        return Tone31;
    }
}
