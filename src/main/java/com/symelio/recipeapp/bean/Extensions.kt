/*
 * Standalone extension helpers: expiry timestamps in milliseconds become Chinese day-count text
 * and expired or expiring-soon flags measured against the current clock, while minutes, calories,
 * difficulty levels and digit strings are formatted, coloured, validated or masked.
 */
package com.symelio.recipeapp.bean

/**
 * 扩展函数：常用工具方法
 */

/**
 * 字符串是否为空或空白
 */
fun String?.isNullOrBlank(): Boolean = this == null || this.isBlank()

/**
 * 列表是否为空或null
 */
fun <T> List<T>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

/**
 * 格式化到期时间文本（接收者为保质期截止时间，毫秒时间戳）
 * @return 友好的到期时间描述
 */
fun Long?.formatExpiryDate(): String {
    if (this == null) return "无保质期"
    
    val now = System.currentTimeMillis()
    val diff = this - now
    // Whole days by division that truncates toward zero: 36 hours left gives 1, and anything under
    // a full day on either side gives 0.
    val daysLeft = diff / (1000 * 60 * 60 * 24)
    
    return when {
        daysLeft < 0 -> "已过期${-daysLeft}天"
        daysLeft == 0L -> "今天过期"
        daysLeft == 1L -> "明天过期"
        daysLeft <= 7 -> "还有${daysLeft}天"
        else -> "还有${daysLeft}天"
    }
}

/**
 * 判断食材是否过期
 */
fun Long?.isExpired(): Boolean {
    if (this == null) return false
    return this < System.currentTimeMillis()
}

/**
 * 判断食材是否即将过期（0-3天内）
 */
fun Long?.isExpiringSoon(): Boolean {
    if (this == null) return false
    val now = System.currentTimeMillis()
    // The same truncation applies, so up to a day past expiry still gives 0 and counts as soon.
    val daysLeft = (this - now) / (1000 * 60 * 60 * 24)
    return daysLeft in 0..3
}

/**
 * 格式化热量显示
 */
fun Int.formatCalories(): String {
    return "${this}kcal"
}

/**
 * 格式化时长显示
 */
fun Int.formatDuration(): String {
    return when {
        this < 60 -> "${this}分钟"
        // For example, 90 gives "1小时30分钟" and 120 gives "2小时".
        this % 60 == 0 -> "${this / 60}小时"
        else -> "${this / 60}小时${this % 60}分钟"
    }
}

/**
 * 难度等级颜色映射（ARGB）
 */
fun Int.toDifficultyColor(): Long {
    return when (this) {
        1 -> 0xFF5D7A4A  // 绿色
        2 -> 0xFFD4AF37  // 金色
        3 -> 0xFFC41E3A  // 红色
        else -> 0xFFA08070
    }
}

/**
 * 验证手机号格式
 */
fun String.isValidPhone(): Boolean {
    return this.length == 11 && this.all { it.isDigit() }
}

/**
 * 验证验证码格式
 */
fun String.isValidCode(): Boolean {
    return this.length in 4..6 && this.all { it.isDigit() }
}

/**
 * 脱敏手机号
 */
fun String.maskPhone(): String {
    if (this.length != 11) return this
    // Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
    return "${this.substring(0, 3)}****${this.substring(7)}"
}

/**
 * 安全获取列表元素
 */
fun <T> List<T>.safeGet(index: Int): T? {
    // Negative or too-large indices return null instead of throwing.
    return if (index in indices) this[index] else null
}
