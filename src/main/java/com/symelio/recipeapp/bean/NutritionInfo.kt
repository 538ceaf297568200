package com.symelio.recipeapp.bean

/**
 * 营养信息（页面不读取其字段）
 */
class NutritionInfo
