package com.solbenix.sibmobileapp.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Density-independent pixels to pixels, with the screen's density.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Builds styled text: normal, bold, underline and color each wrap a piece, + joins the pieces and
 * keeps their styles.
 */
fun spannable(build: () -> SpannableString): SpannableString = build()

fun normal(text: CharSequence): SpannableString = SpannableString(text)

fun bold(text: CharSequence): SpannableString = styled(text, StyleSpan(Typeface.BOLD))

fun underline(text: CharSequence): SpannableString = styled(text, UnderlineSpan())

fun color(color: Int, text: CharSequence): SpannableString = styled(text, ForegroundColorSpan(color))

operator fun SpannableString.plus(other: CharSequence): SpannableString =
    SpannableString(TextUtils.concat(this, other))

private fun styled(text: CharSequence, span: Any): SpannableString =
    SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
