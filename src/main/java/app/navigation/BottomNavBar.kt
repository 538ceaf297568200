/*
 * Draws a bottom tab bar that shows only when the current back-stack route is in the caller's
 * visibleRoutes list. The route is read from the NavHostController as Compose state, so the bar
 * recomposes after every navigation. Each entry of the top-level navItems list becomes a tappable
 * column with an emoji circle, a label and a dot, styled by whether its route equals the current
 * route. Taps on unselected tabs navigate through the same controller. The ingredients tab first
 * checks UserManager.isLoggedIn() and sends users who are not logged in to the login route
 * instead.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.symelio.recipeapp.bean.UserManager

import app.theme.AppColors

@Composable
fun BottomNavBar(
    navController: NavHostController,
    visibleRoutes: List<String>,
    modifier: Modifier = Modifier
) {
    // Reading .value of the state from currentBackStackEntryAsState subscribes this composable, so
    // it redraws with the new route after each navigate call.
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // This is null when the back stack is empty or the destination has no route, and a null route
    // is never in visibleRoutes, so the bar stays hidden then.
    val currentRoute = currentBackStackEntry?.destination?.route
    // Matching is exact string equality against the destination's route string, so every route
    // that should show the bar must be listed exactly as it is registered.
    val showBottomBar = visibleRoutes.contains(currentRoute)

    // When hidden, nothing is emitted at all, so the bar takes no space in the layout.
    if (showBottomBar) {
        // The background comes before navigationBarsPadding, so the surface color also fills the
        // inset behind the system navigation bar while the tabs sit above it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                // Gradient accent line
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(AppColors.primaryLight, AppColors.primary, AppColors.primaryLight)
                            )
                        )
                )

                // The fixed 100dp height minus 8dp top and bottom padding leaves 84dp for the 56dp
                // circle, two 2dp spacers, the label and the 4dp dot.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .padding(top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    navItems.forEach { item ->
                        val selected = currentRoute == item.route
                        Column(
                            modifier = Modifier
                                .clickable {
                                    // Tapping the tab that is already current does nothing, so no
                                    // duplicate navigation is issued.
                                    if (!selected) {
                                        // Only the ingredients tab is gated. Login is pushed as a
                                        // plain destination without popUpTo, so going back returns
                                        // to the tab that was showing.
                                        if (item.route == "ingredients" && !UserManager.isLoggedIn()) {
                                            navController.navigate("login")
                                            return@clickable
                                        }
                                        // Together, popUpTo with saveState and restoreState give
                                        // each tab its own back stack. For example, with home,
                                        // then category, then a detail screen, tapping home pops
                                        // and saves category and detail. Tapping category later
                                        // brings the detail screen back.
                                        navController.navigate(item.route) {
                                            popUpTo(navController.graph.findStartDestination().id) {
                                                saveState = true
                                                inclusive = false
                                            }
                                            // launchSingleTop stops a second copy of the
                                            // destination from being pushed when it is already on
                                            // top.
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selected look stacks two 56dp circles. The outer one carries the
                            // primary-tinted shadow and gradient, and the inner one covers that
                            // gradient with the accent fill and a 2dp primary border.
                            if (selected) {
                                Box(
                                    modifier = Modifier
                                        .size(56.dp)
                                        .shadow(12.dp, CircleShape, ambientColor = AppColors.primary.copy(alpha = 0.4f), spotColor = AppColors.primary.copy(alpha = 0.4f))
                                        .clip(CircleShape)
                                        .background(Brush.radialGradient(listOf(AppColors.primaryLight, AppColors.primary))),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(56.dp)
                                            .clip(CircleShape)
                                            .background(AppColors.accent)
                                            .border(2.dp, AppColors.primary, CircleShape),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(text = item.icon, fontSize = 24.sp)
                                    }
                                }
                            } else {
                                Box(
                                    modifier = Modifier
                                        .size(56.dp)
                                        .clip(CircleShape)
                                        .background(AppColors.surface)
                                        .border(1.dp, AppColors.border, CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = item.icon, fontSize = 24.sp)
                                }
                            }

                            Spacer(modifier = Modifier.height(2.dp))

                            Text(
                                text = item.label,
                                color = if (selected) AppColors.primary else AppColors.textSecondary,
                                fontSize = 12.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                            )

                            Spacer(modifier = Modifier.height(2.dp))

                            // The dot is always laid out and is only transparent when unselected,
                            // so every column keeps the same height and nothing shifts when the
                            // selection changes.
                            Box(
                                modifier = Modifier
                                    .size(4.dp)
                                    .clip(CircleShape)
                                    .background(if (selected) AppColors.accent else Color.Transparent)
                            )
                        }
                    }
                }
            }
        }
    }
}

/** A bottom tab: its route, its label and an emoji shown as its icon. */
data class NavItem(val route: String, val label: String, val icon: String)

/**
 * List order is the left-to-right tab order. Each route must exist in the nav graph, or navigate
 * throws. The "ingredients" string must also equal the one checked in the click handler.
 */
val navItems = listOf(
    NavItem("home", "首页", "🏠"),
    NavItem("category", "分类", "📂"),
    NavItem("ingredients", "食材", "🥬"),
    NavItem("profile", "我的", "👤")
)
