/*
 * Provides one shared built-ins instance, set up with true on creation, that accepts declarations
 * for every platform.
 */
package app.typing

import builtins.BuiltInsBase
import platform.DeclarationFilter
import storage.NamedStorage

object FallbackBuiltIns : BuiltInsBase(NamedStorage("FallbackBuiltIns")) {
    init {
        setUp(true)
    }

    override fun getSupportedPlatform(): DeclarationFilter = DeclarationFilter.AcceptAll
}
