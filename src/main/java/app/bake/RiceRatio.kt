package app.bake

/**
 * One rice type: ratio is grams of water per gram of rice; description is the note shown for it.
 */
data class RiceRatio(
    val name: String,
    val icon: String,
    val ratio: Double,
    val description: String,
)
