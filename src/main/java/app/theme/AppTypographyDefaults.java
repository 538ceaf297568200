package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Material 3 Typography in which every slot sets a size, a weight and a line height; all other
 * TextStyle fields keep their defaults.
 */
public abstract class AppTypographyDefaults {
   public static final Typography typography;

   public static final Typography getTypography() {
      return typography;
   }

   static {
      // Arguments are positional: the 2nd is font size, the 3rd weight and the 18th line height.
      // 16646137 is the Kotlin default-argument mask that marks the rest as defaults, so passing
      // another argument means changing that mask too. Display styles add 8 sp of line height to
      // the size, for example 32/40.
      TextStyle displayLarge = new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16646137, null);
      TextStyle displayMedium = new TextStyle(0L, TextUnitKt.getSp(28), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16646137, null);
      TextStyle displaySmall = new TextStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16646137, null);
      // Headline and title styles add 6 sp, for example 22/28.
      TextStyle headlineLarge = new TextStyle(0L, TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16646137, null);
      TextStyle headlineMedium = new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(26), null, null, null, 0, 0, null, 16646137, null);
      TextStyle headlineSmall = new TextStyle(0L, TextUnitKt.getSp(18), FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646137, null);
      // Same size and line height as headlineSmall, 18/24 sp; only the weight differs.
      TextStyle titleLarge = new TextStyle(0L, TextUnitKt.getSp(18), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646137, null);
      TextStyle titleMedium = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16646137, null);
      TextStyle titleSmall = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646137, null);
      // Body and label styles add 4 to 8 sp: 16/24, 14/20, 12/16 and 10/14.
      TextStyle bodyLarge = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646137, null);
      TextStyle bodyMedium = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646137, null);
      TextStyle bodySmall = new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646137, null);
      // Identical to titleSmall: 14/20 sp with medium weight.
      TextStyle labelLarge = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646137, null);
      TextStyle labelMedium = new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646137, null);
      TextStyle labelSmall = new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(14), null, null, null, 0, 0, null, 16646137, null);
      // Arguments follow Typography's parameter order, display through label and large to small.
      // Swapping two styles still compiles but assigns them to the wrong slots.
      typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
   }
}
