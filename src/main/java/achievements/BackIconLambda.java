/*
 * Draws the back-arrow icon as a Compose composable function: invoke unboxes the change flags and
 * hands them to drawBackIcon, which either skips the group or emits one Icon tinted with
 * AppColors.iconColor.
 */
package achievements;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class BackIconLambda implements Function2<Composer, Integer, Unit> {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public final void drawBackIcon(Composer composer, int i) {
        // When the masked change flags equal 2 and the composer allows skipping, the whole group
        // is skipped and the icon from the previous composition stays.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.iconColor.getValue(), composer, 3120, 4);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        drawBackIcon(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
