package app.bake

/**
 * Amounts in grams.
 */
data class RiceAmount(
    val rice: Int,
    val water: Int,
)
