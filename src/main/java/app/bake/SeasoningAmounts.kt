/*
 * Bundles the salt, soy sauce and sugar/honey amounts that computeSeasoning returns for display.
 */
package app.bake

data class SeasoningAmounts(
    val salt: Double,
    val soySauce: Double,
    val sugarHoney: Double,
)
