package app.compat2

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds analytics parameter bundles from key/value pairs. */
object BundleCompat {
    fun toBundle(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)
}
