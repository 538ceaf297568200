package app.bake

/**
 * The three seasoning fields are Double, so fractional amounts are allowed.
 */
data class MeatOption(
    val name: String,
    val icon: String,
    val salt: Double,
    val soySauce: Double,
    val sugarHoney: Double
)
