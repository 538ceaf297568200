package app.bake

/**
 * Seasoning ratios are grams per 100 g of meat. The name and icon are for display only.
 */
data class MeatOption(
    val name: String,
    val icon: String,
    val salt: Double,
    val soySauce: Double,
    val sugarHoney: Double,
)
