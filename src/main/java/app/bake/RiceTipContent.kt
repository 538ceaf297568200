/*
 * Lays out a rice cooking tips panel with padding from AppSpacing: a header row pairs a thin
 * accent bar in AppColors.riceAccent with a bold title, then a themed gap, then four fixed tip
 * lines passed to renderBulletLine. It reads and keeps no state, so each recomposition draws the
 * same content and only the theme values change its look.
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

object RiceTipContent {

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
                // Clip comes before background, so the 3 by 18 dp fill takes the 2 dp rounded
                // corners; in the reverse order the color would paint square.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(18.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(AppColors.riceAccent)
                )
                // A fixed 10 dp gap sits between the accent bar and the title.
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "烹饪小贴士",
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))

            // Bullet list
            renderBulletLine("糙米饭需提前浸泡30分钟以上")
            // Column stacks the tip lines in call order, so reordering these calls reorders the
            // list on screen.
            renderBulletLine("糯米建议搭配适量粳米，口感更佳")
            renderBulletLine("稀饭水量可根据个人喜好调整")
            renderBulletLine("米饭煮好后建议焖5分钟再开盖")
        }
    }
}
