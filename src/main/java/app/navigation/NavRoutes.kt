package app.navigation

import java.net.URLEncoder

/**
 * Paths for the graph's routes with arguments; each matches a pattern that AppNavHost declares.
 */
object NavRoutes {
    object RouteBuilder {
        /** "recipe/{recipeId}" */
        fun recipeRoute(recipeId: String) = "recipe/$recipeId"

        /** "category_recipes/{categoryId}/{categoryName}"; the route URL-decodes the name. */
        fun categoryRecipesRoute(categoryId: String, categoryName: String) =
            "category_recipes/$categoryId/${URLEncoder.encode(categoryName, "UTF-8")}"

        /** The graph declares no scene pattern: a scene opens as a category recipe list. */
        fun sceneRecipesRoute(sceneId: String, sceneName: String) = categoryRecipesRoute(sceneId, sceneName)
    }
}
