/*
 * Converts text given to setText into a Spanned and trims it. It then linkifies web URLs, emails
 * and phone numbers while keeping any URLSpans the conversion produced.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.exoplayer2.source.mediaparser.c_2

class HtmlTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        val str = text.toString()
        // On API N and later the string goes through c_2.e; older versions use the deprecated
        // one-argument Html.fromHtml.
        val spannable: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            c_2.e(str.trim())
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(str.trim())
        }
        val trimmedSpannable = spannable.trim()
        // Collected before Linkify runs, because Linkify drops existing URLSpans when it adds
        // links.
        val urls =
            SpannableString(trimmedSpannable).getSpans(
                0, trimmedSpannable.length, URLSpan::class.java
            )
        val spannableString = SpannableString(trimmedSpannable)
        Linkify.addLinks(spannableString, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

        // Puts each saved span back at the range it had in the trimmed text, so the converted
        // links survive beside Linkify's.
        for (span: URLSpan in urls) {
            spannableString.setSpan(
                span,
                SpannableString(trimmedSpannable).getSpanStart(span),
                SpannableString(trimmedSpannable).getSpanEnd(span),
                0
            )
        }

        super.setText(spannableString, type)
    }
}
