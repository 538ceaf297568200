/*
 * Collects reusable composable lambdas, held as properties of one object, that each forward to the
 * render function of a nested internal object; callers pass them as slot content for lazy-list
 * items, row-scoped button labels and small icons. Each lambda hands its receiver scope to render
 * as a plain argument, and no render function reads it. Both loading items draw the same centered,
 * accent-colored progress indicator across the full width.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.common.EmptyState
import app.theme.AppColors
import app.theme.AppSpacing

object FavoritesListComposables {
    /**
     * Property lambdas are built once when the object initializes, so every caller shares the same
     * instance.
     */
    val loadingItemContent: @Composable LazyItemScope.() -> Unit = { LoadingItemContent.render(this) }
    /**
     * This is a function rather than a property because each call must capture its own onExplore,
     * so each call returns a new lambda instance.
     */
    fun exploreItemContent(onExplore: () -> Unit): @Composable LazyItemScope.() -> Unit = { ExploreItemContent.render(this, onExplore) }
    val pagingLoadingItemContent: @Composable LazyItemScope.() -> Unit = { PagingLoadingItemContent.render(this) }
    val loadMoreButtonContent: @Composable RowScope.() -> Unit = { LoadMoreButtonContent.render(this) }
    val clockEmojiContent: @Composable () -> Unit = { ClockEmojiContent.render() }
    val fireEmojiContent: @Composable () -> Unit = { FireEmojiContent.render() }
    val dropletEmojiContent: @Composable () -> Unit = { DropletEmojiContent.render() }
    val retryButtonContent: @Composable RowScope.() -> Unit = { RetryButtonContent.render(this) }

    internal object LoadingItemContent {
        @Composable
        fun render(scope: LazyItemScope) {
            // fillMaxWidth comes before padding, so the box spans the item width and the padding
            // insets its content.
            Box(Modifier.fillMaxWidth().padding(AppSpacing.itemPadding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.accent)
            }
        }
    }

    internal object ExploreItemContent {
        @Composable
        fun render(scope: LazyItemScope, onExplore: () -> Unit) {
            // The spacer is emitted ahead of the empty state inside the same item.
            Spacer(Modifier.height(AppSpacing.sectionSpacing))
            // onAction receives the onExplore captured by exploreItemContent.
            EmptyState("御", "此间尚无佳肴", "去分类页探索更多美味吧", "探索分类", onAction = onExplore)
        }
    }

    internal object PagingLoadingItemContent {
        @Composable
        fun render(scope: LazyItemScope) {
            Box(Modifier.fillMaxWidth().padding(AppSpacing.itemPadding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.accent)
            }
        }
    }

    internal object LoadMoreButtonContent {
        @Composable
        fun render(scope: RowScope) {
            Text("加载更多", color = AppColors.accent)
        }
    }

    internal object ClockEmojiContent {
        @Composable
        fun render() {
            // The size is in sp, so the glyph scales with the user's font size setting; the fire
            // and droplet entries use the same size.
            Text("🕐", fontSize = 11.sp)
        }
    }

    internal object FireEmojiContent {
        @Composable
        fun render() {
            Text("🔥", fontSize = 11.sp)
        }
    }

    internal object DropletEmojiContent {
        @Composable
        fun render() {
            Text("💧", fontSize = 11.sp)
        }
    }

    internal object RetryButtonContent {
        @Composable
        fun render(scope: RowScope) {
            Text("重试", color = AppColors.accent)
        }
    }
}
