/*
 * Builds the thawing tips panel the same way as the rice panel: a padded Column holds a header row
 * with a thawAccent bar and a bold title, then a theme-sized gap, then four tip strings handed to
 * showBullet in sequence. No state is read or kept, so what it draws depends only on AppColors and
 * AppSpacing.
 */
package app.bake

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppSpacing

object ThawTipContent {

    @Composable
    fun render() {
        Column(
            modifier = Modifier.padding(AppSpacing.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with accent bar
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rounded corners apply to the color only because clip comes before background
                // in this modifier chain.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(18.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(AppColors.thawAccent)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The 16 sp bold title is centered vertically against the 18 dp bar by the Row
                // alignment.
                Text(
                    text = "解冻小贴士",
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // AppSpacing.itemSpacing sets the gap between the header and the first tip.
            Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))

            // Bullet list
            showBullet("建议使用冰箱冷藏室缓慢解冻，更安全卫生")
            // Tips appear top to bottom in the order these calls run.
            showBullet("室温解冻易滋生细菌，不建议使用")
            showBullet("微波炉解冻时请使用低功率档位")
            showBullet("解冻后请尽快食用，不要重复冷冻")
        }
    }
}
