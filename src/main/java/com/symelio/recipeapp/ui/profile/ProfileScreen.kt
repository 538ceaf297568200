/*
 * Renders the profile page as one vertically scrolling column: a gradient header with avatar,
 * nickname, settings button and a three-cell stats row, then a two-by-two grid of tool cards.
 * Login status lives in a remembered MutableState that is seeded from UserManager on first
 * composition and re-read on every ON_RESUME by a lifecycle observer registered in a
 * DisposableEffect, so the header redraws after a return from another screen. Click handlers go
 * through small private helpers that read that state and either call the requested callback or
 * fall back to onNavigateToLogin. A second remembered flag shows a confirmation dialog whose
 * confirm button clears UserManager's user info and sets the login state to false.
 */
package com.symelio.recipeapp.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.symelio.recipeapp.bean.UserManager
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing
import app.ui.account.ExitDialogComposables

// 登录状态与退出对话框状态的读写辅助函数
private fun isLoggedIn(state: MutableState<Boolean>): Boolean = state.value
/**
 * Writing value on a MutableState that composition has read schedules recomposition of those
 * readers, which is how the header texts and badge switch when the login state changes.
 */
private fun setLoggedIn(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Reads the dialog flag during composition, so a later write through setLogoutDialogVisible adds
 * or removes the AlertDialog on the next recomposition.
 */
private fun isLogoutDialogShown(state: MutableState<Boolean>): Boolean = state.value
private fun setLogoutDialogVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

// 登录守卫：未登录时跳转到登录页
private fun loginGuardCard(onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) {
    // Acts only when logged out; for a logged-in user this is a no-op, so every click routed
    // through this guard does nothing once signed in.
    if (!isLoggedIn(isLoggedIn)) {
        onNavigateToLogin()
    }
}

/**
 * Pure alias of loginGuardCard, used by the nickname column while logged out; it adds no
 * behaviour of its own.
 */
private fun guardLoginNavigate(onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) =
    loginGuardCard(onNavigateToLogin, isLoggedIn)

/**
 * Logged-in users reach settings, and logged-out users are sent to login, so this handler never
 * opens settings without a session.
 */
private fun settingsOrLoginClick(onNavigateToSettings: () -> Unit, onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) {
    if (isLoggedIn(isLoggedIn)) onNavigateToSettings() else onNavigateToLogin()
}

/**
 * Same choice as the settings handler, but for the favorites stats cell: the favorites callback
 * runs only when the state says logged in.
 */
private fun favoritesOrLoginClick(onNavigateToFavorites: () -> Unit, onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) {
    if (isLoggedIn(isLoggedIn)) onNavigateToFavorites() else onNavigateToLogin()
}

/**
 * Delegates to the guard, so tapping the avatar while logged in has no effect.
 */
private fun avatarLoginClick(onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) {
    loginGuardCard(onNavigateToLogin, isLoggedIn)
}

/**
 * Same choice as the favorites cell: the medals callback runs only when the state says logged in.
 */
private fun medalsLoginClick(onNavigateToMedals: () -> Unit, onNavigateToLogin: () -> Unit, isLoggedIn: MutableState<Boolean>) {
    if (isLoggedIn(isLoggedIn)) onNavigateToMedals() else onNavigateToLogin()
}

/**
 * Shared by the outside-tap dismiss, the cancel button and the tail of the confirm action, so each
 * of those paths leaves the flag false.
 */
private fun dismissLogoutDialog(showLogoutDialog: MutableState<Boolean>) {
    setLogoutDialogVisible(showLogoutDialog, false)
}

/**
 * Must run inside a DisposableEffect block because it returns that scope's onDispose result; the
 * effect is keyed on lifecycleOwner, so a new owner disposes the old observer before this
 * registers a fresh one.
 */
private fun observeLoginState(lifecycleOwner: LifecycleOwner, isLoggedIn: MutableState<Boolean>, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Queries UserManager again instead of trusting the cached value; for example, logging
            // in on another screen and coming back fires ON_RESUME here, flips the state from
            // false to true, and the header switches to the logged-in texts.
            setLoggedIn(isLoggedIn, UserManager.isLoggedIn())
        }
    }
    // A newly added lifecycle observer is brought up to the owner's current state, so if the owner
    // is already resumed, ON_RESUME is delivered at once and the state is refreshed right away.
    lifecycleOwner.lifecycle.addObserver(observer)
    return scope.onDispose {
        // Removing the observer when the effect leaves composition stops it from writing into
        // state of a composition that no longer exists and from holding that state through the
        // lifecycle.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

@Composable
private fun ProfileDivider() {
    // A 2dp by 40dp bar in half-alpha primary, placed between the stats cells.
    Box(
        Modifier
            .width(2.dp)
            .height(40.dp)
            .background(AppColors.primary.copy(alpha = 0.5f))
    )
}

@Composable
private fun SectionLabel(text: String) {
    // Small muted caption drawn under each stats value.
    Text(text = text, color = AppColors.muted, fontSize = 12.sp)
}

@Composable
private fun TitleText(value: String) {
    // Large bold primary-coloured value shown at the top of each stats cell.
    Text(
        text = value,
        color = AppColors.primary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun ProfileMenuItem(
    icon: String,
    title: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters: the caller's modifier comes first so a Row weight still applies,
    // clip precedes background and clickable so the fill and ripple follow the rounded shape, and
    // padding comes last so the whole card, padding included, is the click target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(AppShapes.toolCardRadius))
            .background(AppColors.cardBackground)
            .border(1.5.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.toolCardRadius))
            .shadow(AppElevation.cardShadow.elevation, RoundedCornerShape(AppShapes.toolCardRadius))
            .clickable(onClick = onClick)
            .padding(AppSpacing.contentPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // 圆形图标底座
        Box(
            modifier = Modifier
                .size(52.dp)
                .shadow(
                    8.dp,
                    CircleShape,
                    ambientColor = AppColors.primary.copy(alpha = 0.3f),
                    spotColor = AppColors.primary.copy(alpha = 0.3f)
                )
                .clip(CircleShape)
                .background(color)
                .border(2.dp, AppColors.primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon argument is drawn as text centred in the 52dp circle filled with the card's
            // accent colour.
            Text(text = icon, fontSize = 28.sp)
        }
        // Section spacing separates the icon circle from the title, while a fixed 4dp gap
        // separates title and subtitle below.
        Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing))
        Text(text = title, color = AppColors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = subtitle, color = AppColors.subtitleText, fontSize = 12.sp)
    }
}

// 最外层页面滚动容器，使用 verticalScroll 让全页面可滚动
@Composable
fun ProfileScreen(
    onNavigateToFavorites: () -> Unit,
    onNavigateToShoppingList: () -> Unit,
    onNavigateToIngredients: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToMedals: () -> Unit,
    onNavigateToCookingTime: () -> Unit = {},
    onNavigateToSpice: () -> Unit = {},
    onNavigateToThawingTime: () -> Unit = {},
    onNavigateToRiceRatio: () -> Unit = {}
) {
    // 使用 remember + mutableState 跟踪登录状态
    val isLoggedIn = remember { mutableStateOf(UserManager.isLoggedIn()) }
    val viewModel = remember { ProfileViewModel() }
    val profileState by viewModel.state.collectAsStateWithLifecycle()

    // 监听生命周期变化，当页面恢复时重新读取登录状态
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is registered once per owner rather than on every
    // recomposition.
    DisposableEffect(lifecycleOwner) {
        observeLoginState(lifecycleOwner, isLoggedIn, this)
    }

    // 退出登录确认对话框状态
    val showLogoutDialog = remember { mutableStateOf(false) }

    // The outer Column owns the only scroll state, so the header scrolls away together with the
    // tool grid instead of staying pinned.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .verticalScroll(rememberScrollState()) // 全页面垂直滚动
    ) {
        // 顶部区域：头像 + 昵称 + 设置按钮 + 统计栏
        // 渐变背景 + 底部圆角渐变描边（使用主题色）
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(AppColors.headerGradientStart, AppColors.headerGradientEnd)
                    )
                )
                .border(
                    3.dp,
                    Brush.verticalGradient(
                        listOf(AppColors.primary, AppColors.primaryVariant)
                    ),
                    RoundedCornerShape(
                        bottomStart = AppShapes.headerRadius,
                        bottomEnd = AppShapes.headerRadius
                    )
                )
                .padding(
                    start = AppSpacing.contentPadding,
                    top = 48.dp,
                    end = AppSpacing.contentPadding,
                    bottom = AppSpacing.contentPadding
                )
        ) {
            // The avatar and settings button have fixed sizes, and the nickname column between
            // them takes the remaining width through weight(1f).
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // 头像
                Box(
                    modifier = Modifier
                        .size(68.dp)
                        .shadow(
                            10.dp,
                            CircleShape,
                            ambientColor = AppColors.primary.copy(alpha = 0.4f),
                            spotColor = AppColors.primary.copy(alpha = 0.4f)
                        )
                        .clip(CircleShape)
                        .background(AppColors.muted)
                        .border(3.dp, AppColors.primary, CircleShape)
                        .clickable { avatarLoginClick(onNavigateToLogin, isLoggedIn) },
                    contentAlignment = Alignment.Center
                ) {
                    // Shows one glyph when logged in and another when logged out, recomposing
                    // whenever the login state changes.
                    Text(
                        text = if (isLoggedIn(isLoggedIn)) "\ud83d\udc68" else "\ud83d\udc64",
                        fontSize = 32.sp
                    )
                }

                // Keeps the nickname text from touching the avatar's border and shadow.
                Spacer(modifier = Modifier.width(AppSpacing.sectionSpacing))

                // 昵称与会员信息: a logged-in user's tap asks to confirm the logout
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            if (isLoggedIn(isLoggedIn)) setLogoutDialogVisible(showLogoutDialog, true)
                            else guardLoginNavigate(onNavigateToLogin, isLoggedIn)
                        },
                    horizontalAlignment = Alignment.Start
                ) {
                    // The user's nickname when logged in (the fetched profile's once it has come,
                    // else the cached one) and a not-logged-in label otherwise.
                    Text(
                        text = if (isLoggedIn(isLoggedIn)) profileState.profile?.nickname ?: profileState.nickname.orEmpty() else "未登录",
                        color = AppColors.primary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Only logged-in users get the badge row; both branches start with the same
                    // 6dp spacer, so the gap below the name does not change between states.
                    if (isLoggedIn(isLoggedIn)) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The badge is a pill: the background and border share the same badge
                            // radius, and the inner padding sets its height.
                            Row(
                                modifier = Modifier
                                    .background(AppColors.primary, RoundedCornerShape(AppShapes.badgeRadius))
                                    .border(1.dp, AppColors.primaryVariant, RoundedCornerShape(AppShapes.badgeRadius))
                                    .padding(horizontal = 10.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "\ud83d\udc51", fontSize = 11.sp)
                                Text(
                                    text = "高级会员",
                                    modifier = Modifier.padding(start = 4.dp),
                                    color = AppColors.headerGradientStart,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Spacer(modifier = Modifier.width(AppSpacing.itemSpacing))
                            Text(text = "开始你的美味之旅", color = AppColors.muted, fontSize = 12.sp)
                        }
                    } else {
                        // The logged-out branch shows a single muted prompt line in place of the
                        // badge row.
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(text = "点击登录", color = AppColors.muted, fontSize = 12.sp)
                    }
                }

                // 设置按钮
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .shadow(
                            8.dp,
                            CircleShape,
                            ambientColor = AppColors.primary.copy(alpha = 0.3f),
                            spotColor = AppColors.primary.copy(alpha = 0.3f)
                        )
                        .clip(CircleShape)
                        .background(AppColors.headerGradientStart)
                        .border(2.dp, AppColors.primary, CircleShape)
                        .clickable { settingsOrLoginClick(onNavigateToSettings, onNavigateToLogin, isLoggedIn) },
                    contentAlignment = Alignment.Center
                ) {
                    // The settings glyph is drawn in primary over the header start colour, and the
                    // circle's click handler decides between settings and login.
                    Text(text = "\u2699", color = AppColors.primary, fontSize = 20.sp)
                }
            }

            // Separates the avatar row from the stats card inside the same gradient header.
            Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing))

            // 统计栏：收藏 / 烹饪记录 / 勋章
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppShapes.statsCardRadius))
                    .background(AppColors.statsBackground.copy(alpha = 0.15f))
                    .border(1.5.dp, AppColors.primary, RoundedCornerShape(AppShapes.statsCardRadius))
                    .padding(vertical = AppSpacing.sectionSpacing),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Each of the three cells takes weight(1f), and clickable comes before the
                // vertical padding so the padded area also responds to taps.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { favoritesOrLoginClick(onNavigateToFavorites, onNavigateToLogin, isLoggedIn) }
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Logged in shows a fixed glyph and logged out shows "0"; no favorites count
                    // is read.
                    TitleText(if (isLoggedIn(isLoggedIn)) "\u2605" else "0")
                    Spacer(modifier = Modifier.height(4.dp))
                    SectionLabel("收藏菜谱")
                }
                ProfileDivider()
                // The cooking-record cell always shows "0" and its tap goes only through the login
                // guard.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { loginGuardCard(onNavigateToLogin, isLoggedIn) }
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleText("0")
                    Spacer(modifier = Modifier.height(4.dp))
                    SectionLabel("烹饪记录")
                }
                ProfileDivider()
                // The medals cell shows "0" in both states; its handler opens medals when signed in
                // and redirects to login when signed out.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { medalsLoginClick(onNavigateToMedals, onNavigateToLogin, isLoggedIn) }
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleText("0")
                    Spacer(modifier = Modifier.height(4.dp))
                    SectionLabel("获得勋章")
                }
            }
        }

        // 实用工具区域
        Text(
            text = "实用工具",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppSpacing.contentPadding,
                    top = AppSpacing.sectionSpacing,
                    end = AppSpacing.contentPadding,
                    bottom = AppSpacing.sectionSpacing
                ),
            color = AppColors.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Horizontal padding matches the header's content padding, and the 100dp bottom padding
        // leaves empty space below the last row, reached by scrolling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.contentPadding)
                .padding(bottom = 100.dp)
        ) {
            // spacedBy puts itemSpacing between the two weight(1f) cards, so each card gets half
            // of the row width minus that gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
            ) {
                // These navigation callbacks default to an empty lambda, so a caller that omits
                // them gets a card that ripples but goes nowhere.
                ProfileMenuItem(
                    "\ud83c\udf70",
                    "烘焙时间",
                    "各种烘焙食品参考时间",
                    AppColors.primary,
                    Modifier.weight(1f),
                    onNavigateToCookingTime
                )
                // Uses the header start colour as its accent, unlike the first card, which uses
                // primary.
                ProfileMenuItem(
                    "\ud83e\uddc2",
                    "腌制调味",
                    "肉类腌制配方大全",
                    AppColors.headerGradientStart,
                    Modifier.weight(1f),
                    onNavigateToSpice
                )
            }
            // Same gap between the rows as between the cards within a row, so the grid spacing is
            // even.
            Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
            ) {
                // Passes onNavigateToThawingTime as this card's click target.
                ProfileMenuItem(
                    "\u2744\ufe0f",
                    "解冻时间",
                    "食材解冻最佳时间",
                    AppColors.thawCardAccent,
                    Modifier.weight(1f),
                    onNavigateToThawingTime
                )
                // Passes onNavigateToRiceRatio as this card's click target.
                ProfileMenuItem(
                    "\ud83c\udf5a",
                    "米饭配比",
                    "完美米饭水量比例",
                    AppColors.riceCardAccent,
                    Modifier.weight(1f),
                    onNavigateToRiceRatio
                )
            }
        }
    }

    // 退出登录确认对话框
    if (isLogoutDialogShown(showLogoutDialog)) {
        // The dialog sits outside the scrolling Column, so it is shown as its own window over the
        // page. The confirm order clears stored user info first, then sets the state to false so
        // the header recomposes as logged out, then hides the dialog.
        AlertDialog(
            onDismissRequest = { dismissLogoutDialog(showLogoutDialog) },
            confirmButton = {
                TextButton(
                    onClick = {
                        UserManager.clearUserInfo()
                        setLoggedIn(isLoggedIn, false)
                        dismissLogoutDialog(showLogoutDialog)
                    },
                    content = ExitDialogComposables.exitButtonLambda
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { dismissLogoutDialog(showLogoutDialog) },
                    content = ExitDialogComposables.cancelButtonLambda
                )
            },
            title = ExitDialogComposables.confirmExitLambda,
            text = ExitDialogComposables.exitWarningLambda
        )
    }
}
