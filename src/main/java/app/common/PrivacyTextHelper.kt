/*
 * Builds privacy dialog text in which both agreement names are clickable. setPrivacyText formats
 * the string resource and finds each label's first occurrence. addLink then wraps that range in a
 * ClickableSpan that opens ProtocolWebViewActivity with the label as title and the matching URL
 * constant. LinkMovementMethod is attached last, and it is what passes taps on the text to those
 * spans.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.symelio.recipeapp.ui.webview.ProtocolWebViewActivity

/**
 * 隐私弹窗文案：两个协议名称可点击，打开协议网页（ProtocolWebViewActivity）
 */
object PrivacyTextHelper {

    const val AGREEMENT_URL = "https://app.example/agreement/YOUR_APP_ID/user"
    const val PRIVACY_URL = "https://app.example/agreement/YOUR_APP_ID/privacy"

    /**
     * stringRes holds two placeholders, filled with agreementLabel and privacyLabel in that order.
     */
    fun setPrivacyText(
        textView: TextView,
        context: Context,
        @StringRes stringRes: Int,
        agreementLabel: String,
        privacyLabel: String,
    ) {
        val text = context.getString(stringRes, agreementLabel, privacyLabel)
        val spannable = SpannableString(text)
        // indexOf takes the first match. For example, "Read %1$s and %2$s" with "Terms" and
        // "Privacy" becomes "Read Terms and Privacy", so the spans cover 5 to 10 and 15 to 22, end
        // exclusive.
        addLink(spannable, text.indexOf(agreementLabel), agreementLabel, AGREEMENT_URL, context)
        addLink(spannable, text.indexOf(privacyLabel), privacyLabel, PRIVACY_URL, context)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun addLink(spannable: SpannableString, start: Int, label: String, url: String, context: Context) {
        // A label that is not found in the formatted text gives -1, so it gets no link.
        if (start < 0) return
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(context, ProtocolWebViewActivity::class.java)
                        .putExtra(ProtocolWebViewActivity.EXTRA_TITLE, label)
                        .putExtra(ProtocolWebViewActivity.EXTRA_URL, url)
                )
            }
        }
        spannable.setSpan(span, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
