/*
 * init passes the context to UserManager; setAgreed writes consent to UserManager.privacyAgreed.
 */
package app.common

import android.content.Context
import com.symelio.recipeapp.bean.UserManager

/**
 * 隐私协议同意状态，保存在 UserManager.privacyAgreed
 */
object PrivacyManager {

    fun init(context: Context) {
        UserManager.init(context)
    }

    fun setAgreed(agreed: Boolean) {
        UserManager.privacyAgreed = agreed
    }
}
