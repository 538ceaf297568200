package app.bake

/**
 * Seasoning ratios are grams per 100 g of meat. The name and icon are for display only.
 * The three seasoning fields are Double, so fractional amounts are allowed.
 */
data class MeatOption(
    val name: String,
    val icon: String,
    val salt: Double,
    val soySauce: Double,
    val sugarHoney: Double
)
