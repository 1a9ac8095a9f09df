// Stand-in for splitties-resources (splitties.resources; no registry serves 3.0.0 of it), written from this project's
// callers: PrivacyDialog.kt, LoginConfirmDialog.kt, RegisterActivity.kt (Context.color), BrowserFragment.kt,
// SearchFragment.kt (Fragment.color), CommonShortCutAdapter.kt (Context.colorSL).
package splitties.resources

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour resource [colorRes], resolved with this context's theme. */
@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** The colour resource [colorRes], resolved with the fragment's context. */
@ColorInt
fun Fragment.color(@ColorRes colorRes: Int): Int = requireContext().color(colorRes)

/** The colour state list resource [colorRes] (a plain colour gives a one-colour list). */
fun Context.colorSL(@ColorRes colorRes: Int): ColorStateList =
    ContextCompat.getColorStateList(this, colorRes)
        ?: throw IllegalArgumentException("No color state list for resource 0x" + Integer.toHexString(colorRes))
