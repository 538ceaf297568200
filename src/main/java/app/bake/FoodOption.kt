/*
 * Immutable value pairing a food's name and icon with an integer time.
 */
package app.bake

data class FoodOption(
    val name: String,   // 食品名称
    val icon: String,
    val timePer500g: Int // 每500g的时间
)
