/*
 * Stand-in for the app's backend (not the real service): the in-memory store behind BackendServer.
 * Recipes, category groups, scenes and medals come from seed.json on the class path; SMS codes,
 * tokens and each user's favourites, fridge ingredients, shopping list and unlocked medals live in
 * memory. Every list is computed from this data. JSON keys follow the app's data classes.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackendStore(seed: JsonObject) {

    class User(val id: String, val phone: String) {
        val favorites = LinkedHashSet<String>()
        val ingredients = mutableListOf<JsonObject>()
        val shopping = mutableListOf<JsonObject>()
        val unlockedMedals = HashMap<Int, String>()
    }

    private val recipes = seed.getAsJsonArray("recipes").map { it.asJsonObject }
    val categoryGroups: JsonArray = seed.getAsJsonArray("category_groups")
    val scenes: JsonArray = seed.getAsJsonArray("scenes")
    private val medals = seed.getAsJsonArray("medals").map { it.asJsonObject }

    private val codes = HashMap<String, String>()
    private val usersByPhone = HashMap<String, User>()
    private val usersByToken = HashMap<String, User>()
    private var nextId = 1

    // ── Auth ──

    /** Makes a 6-digit code for the phone and keeps it until a login uses it. */
    @Synchronized
    fun sendCode(phone: String): String {
        val code = (100000..999999).random().toString()
        codes[phone] = code
        return code
    }

    /** The code last issued for the phone and not yet used; tests read it here. */
    @Synchronized
    fun issuedCode(phone: String): String? = codes[phone]

    /** Checks the code and returns a new token for the phone's user, or null for a wrong code. */
    @Synchronized
    fun login(phone: String, code: String): Pair<String, User>? {
        if (codes[phone] != code) return null
        codes.remove(phone)
        val user = usersByPhone.getOrPut(phone) { User("${usersByPhone.size + 1}", phone) }
        val token = java.util.UUID.randomUUID().toString()
        usersByToken[token] = user
        return token to user
    }

    @Synchronized
    fun user(token: String?): User? = token?.let { usersByToken[it] }

    fun userJson(user: User) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("phone", user.phone)
        addProperty("nickname", "厨友" + user.phone.takeLast(4))
        add("avatar", null)
    }

    // ── Recipes ──

    fun recipe(id: String?): JsonObject? = recipes.firstOrNull { it.str("id") == id }

    /** The recipe as the app reads it, is_favorite from the caller's favourites. */
    fun recipeJson(recipe: JsonObject, user: User?) = recipe.deepCopy().apply {
        addProperty("is_favorite", user?.favorites?.contains(recipe.str("id")) == true)
    }

    fun search(keyword: String?): List<JsonObject> = if (keyword.isNullOrBlank()) recipes else recipes.filter { r ->
        r.str("name")!!.contains(keyword) || r.str("category")!!.contains(keyword) ||
            r.getAsJsonArray("tags").any { it.asString.contains(keyword) }
    }

    /** Most favourited across all users first, then in seed order. */
    @Synchronized
    fun recommended(limit: Int): List<JsonObject> =
        recipes.sortedByDescending { r -> usersByPhone.values.count { r.str("id") in it.favorites } }.take(limit)

    /** Recipes using any of the names, those using the most first. */
    fun byIngredients(names: List<String>): List<JsonObject> = recipes
        .map { r -> r to r.getAsJsonArray("ingredients").count { i -> names.any { matches(i.asJsonObject.str("name")!!, it) } } }
        .filter { it.second > 0 }
        .sortedByDescending { it.second }
        .map { it.first }

    private fun matches(a: String, b: String) = a.contains(b) || b.contains(a)

    /** Recipes of a category child, by its id; null for an unknown id. */
    fun categoryRecipes(categoryId: String?): List<JsonObject>? {
        val category = categoryGroups.flatMap { it.asJsonObject.getAsJsonArray("children") }
            .map { it.asJsonObject }.firstOrNull { it.str("id") == categoryId } ?: return null
        return recipes.filter { it.str("category") == category.str("name") }
    }

    /** Recipes tagged with the scene's name; null for an unknown scene. */
    fun sceneRecipes(sceneId: String): List<JsonObject>? {
        val scene = scenes.map { it.asJsonObject }.firstOrNull { it.str("id") == sceneId } ?: return null
        return recipes.filter { r -> r.getAsJsonArray("tags").any { it.asString == scene.str("name") } }
    }

    // ── Per-user lists ──

    @Synchronized
    fun newId() = (nextId++).toString()

    /** A fridge ingredient with expiryDays (whole days left, rounded up) and freshness computed now. */
    fun ingredientJson(stored: JsonObject) = stored.deepCopy().apply {
        val expiry = stored.get("expiryDate")?.takeUnless { it.isJsonNull }?.asLong
        val daysLeft = expiry?.let { Math.floorDiv(it - System.currentTimeMillis() + DAY - 1, DAY).toInt() }
        addProperty("expiryDays", daysLeft)
        // The bands of the fridge card: more than 7 days fresh, 4 to 7 warning, 3 or fewer danger.
        addProperty("freshness", when {
            daysLeft == null || daysLeft > 7 -> "fresh"
            daysLeft > 3 -> "warning"
            else -> "danger"
        })
    }

    /** Medals of the user; unlocked_at is set the first time the user's count reaches the goal. */
    @Synchronized
    fun medals(user: User): List<JsonObject> = medals.map { medal ->
        val id = medal.get("id").asInt
        val count = when (medal.str("type")) {
            "favorite" -> user.favorites.size
            "ingredient" -> user.ingredients.size
            "shopping" -> user.shopping.size
            else -> 1
        }
        if (count >= medal.get("goal").asInt && id !in user.unlockedMedals) {
            user.unlockedMedals[id] = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
        }
        medal.deepCopy().apply {
            remove("goal")
            addProperty("unlocked_at", user.unlockedMedals[id])
        }
    }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L

        /** seed.json from the class path, parsed afresh on each call. */
        fun seed(): JsonObject = BackendStore::class.java.getResourceAsStream("/backend/seed.json")!!
            .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }

        fun fromSeed(): BackendStore = BackendStore(seed())
    }
}

/** The string under the key; an absent key or JSON null gives null. */
fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
