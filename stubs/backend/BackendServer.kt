/*
 * Stand-in for the app's backend (not the real service): a small HTTP server on 127.0.0.1 with the
 * endpoints that the app's ApiService calls, answered from BackendStore. Every answer but a login
 * is the ApiResponse envelope {"code", "message", "data"}; a business error keeps HTTP 200 with a
 * failing code, a wrong login code answers HTTP 400. The token in "Authorization: Bearer ..."
 * selects the user. Run it with main(port), or in-process with BackendServer().start(0).
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(val store: BackendStore = BackendStore.fromSeed()) {

    private class Reply(val status: Int, val body: JsonElement)

    private val gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null

    /** Listens on 127.0.0.1 at the port (0 picks a free one) and returns the bound port. */
    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() = server?.stop(0)

    private fun answer(exchange: HttpExchange) {
        val text = exchange.requestBody.reader(Charsets.UTF_8).readText()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val reply = synchronized(store) {
            route(exchange.requestMethod, exchange.requestURI.path.removePrefix("/api/"), query, body, store.user(token))
        }
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun ok(data: JsonElement? = null) = Reply(200, envelope(200, "success", data))

    private fun fail(code: Int, message: String, status: Int = 200) = Reply(status, envelope(code, message, null))

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", data ?: JsonNull.INSTANCE)
    }

    private fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach(::add) }

    /** PageData: {"list", "total", "page", "page_size", "total_pages"}; pages count from 1. */
    private fun page(recipes: List<JsonObject>, page: Int?, size: Int?, user: BackendStore.User?): JsonObject {
        val p = (page ?: 1).coerceAtLeast(1)
        val s = (size ?: 20).coerceAtLeast(1)
        return JsonObject().apply {
            add("list", list(recipes.drop((p - 1) * s).take(s).map { store.recipeJson(it, user) }))
            addProperty("total", recipes.size)
            addProperty("page", p)
            addProperty("page_size", s)
            addProperty("total_pages", (recipes.size + s - 1) / s)
        }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject, user: BackendStore.User?): Reply {
        val base = path.substringBeforeLast('/')
        val id = path.substringAfterLast('/')
        when {
            method == "POST" && path == "auth/send_code" -> {
                val phone = body.str("phone").orEmpty()
                if (phone.length != 11 || !phone.all { it.isDigit() }) return fail(400, "手机号格式不正确")
                println("[backend stand-in] 验证码 $phone: ${store.sendCode(phone)}")
                return ok()
            }
            method == "POST" && path == "auth/login" -> {
                val (token, loggedIn) = store.login(body.str("phone").orEmpty(), body.str("code").orEmpty())
                    ?: return fail(400, "验证码错误", status = 400)
                return Reply(200, JsonObject().apply {
                    add("user", store.userJson(loggedIn))
                    addProperty("access_token", token)
                    addProperty("token_type", "Bearer")
                })
            }
            method == "GET" && path == "cookbook/recipes" ->
                return ok(page(store.search(query["keyword"]), query["page"]?.toIntOrNull(), query["page_size"]?.toIntOrNull(), user))
            method == "GET" && path == "cookbook/recipes/recommended" ->
                return ok(list(store.recommended(query["limit"]?.toIntOrNull() ?: 5).map { store.recipeJson(it, user) }))
            method == "POST" && path == "cookbook/recipes/detail" ->
                return store.recipe(body.str("recipe_id"))?.let { ok(store.recipeJson(it, user)) } ?: fail(404, "菜谱不存在")
            method == "GET" && path == "cookbook/recipes/by-ingredients" -> {
                val names = query["ingredients"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                return ok(list(store.byIngredients(names).map { store.recipeJson(it, user) }))
            }
            method == "GET" && base == "cookbook/recipes/scene" -> {
                val recipes = store.sceneRecipes(id) ?: return fail(404, "场景不存在")
                return ok(page(recipes, query["page"]?.toIntOrNull(), query["page_size"]?.toIntOrNull(), user))
            }
            method == "GET" && path == "cookbook/categories/grouped" -> return ok(store.categoryGroups)
            method == "GET" && path == "cookbook/categories/scenes" -> return ok(store.scenes)
            method == "POST" && path == "cookbook/categories/recipes" -> {
                val recipes = store.categoryRecipes(body.str("category_id")) ?: return fail(404, "分类不存在")
                return ok(page(recipes, body.get("page")?.asInt, body.get("page_size")?.asInt, user))
            }
        }
        if (!path.startsWith("cookbook/")) return fail(404, "接口不存在", status = 404)
        user ?: return fail(401, "请先登录")
        val reply = userRoute(method, path.removePrefix("cookbook/"), id, body, user)
        store.medals(user)
        return reply
    }

    /** The endpoints of the logged-in user: favourites, fridge, shopping list, profile, medals. */
    private fun userRoute(method: String, path: String, id: String, body: JsonObject, user: BackendStore.User): Reply {
        when ("$method $path") {
            "GET favorites" ->
                return ok(list(user.favorites.reversed().mapNotNull(store::recipe).map { store.recipeJson(it, user) }))
            "POST favorites" -> {
                val recipe = store.recipe(body.str("recipe_id")) ?: return fail(404, "菜谱不存在")
                user.favorites.add(recipe.str("id")!!)
                return ok()
            }
            "DELETE favorites/$id" -> {
                user.favorites.remove(id)
                return ok()
            }
            "GET ingredients" -> return ok(list(user.ingredients.map(store::ingredientJson)))
            "POST ingredients" -> {
                val name = body.str("name")?.trim()
                if (name.isNullOrEmpty()) return fail(400, "食材名称不能为空")
                val now = System.currentTimeMillis()
                val item = JsonObject().apply {
                    addProperty("id", store.newId())
                    addProperty("name", name)
                    addProperty("amount", body.str("amount") ?: "适量")
                    addProperty("expiryDate", body.get("expiryDays")?.takeUnless { it.isJsonNull }?.let { now + it.asInt * BackendStore.DAY })
                    addProperty("addedDate", now)
                }
                user.ingredients.add(item)
                return ok(store.ingredientJson(item))
            }
            "DELETE ingredients/$id" ->
                return if (user.ingredients.removeIf { it.str("id") == id }) ok() else fail(404, "食材不存在")
            "GET shopping-list" -> return ok(list(user.shopping))
            "POST shopping-list" -> {
                val name = body.str("name")?.trim()
                if (name.isNullOrEmpty()) return fail(400, "名称不能为空")
                val item = JsonObject().apply {
                    addProperty("id", store.newId())
                    addProperty("name", name)
                    addProperty("amount", body.str("amount").orEmpty())
                    addProperty("category", body.str("category") ?: "其他")
                    addProperty("checked", false)
                    addProperty("from_recipe", body.str("fromRecipe"))
                }
                user.shopping.add(item)
                return ok(item)
            }
            "PUT shopping-list/$id" -> {
                val item = user.shopping.firstOrNull { it.str("id") == id } ?: return fail(404, "清单项不存在")
                body.get("checked")?.takeUnless { it.isJsonNull }?.let { item.addProperty("checked", it.asBoolean) }
                return ok(item)
            }
            "DELETE shopping-list/$id" ->
                return if (user.shopping.removeIf { it.str("id") == id }) ok() else fail(404, "清单项不存在")
            "GET profile" -> return ok(store.userJson(user))
            "GET medals" -> return ok(list(store.medals(user)))
        }
        return fail(404, "接口不存在", status = 404)
    }
}

/** Runs the stand-in on 127.0.0.1; the port is the first argument, 8080 by default. */
fun main(args: Array<String>) {
    val port = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("[backend stand-in] listening on http://127.0.0.1:$port")
}
