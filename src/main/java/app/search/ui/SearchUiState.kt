package app.search.ui

import com.symelio.recipeapp.bean.Recipe

/**
 * 一条搜索历史：搜索过的关键词
 */
typealias SearchHistory = String

/**
 * 搜索 UI 状态
 */
data class SearchUiState(
    val keyword: String = "",
    val isLoading: Boolean = false,
    val results: List<Recipe> = emptyList(),
    val history: List<SearchHistory> = emptyList(),
    val hotKeywords: List<String> = listOf(
        "红烧肉", "麻婆豆腐", "糖醋排骨", "番茄炒蛋", "宫保鸡丁",
        "可乐鸡翅", "酸辣土豆丝", "鱼香肉丝", "水煮牛肉", "蛋炒饭"
    ),
    val hasSearched: Boolean = false,
    val error: String? = null
)
