/*
 * Sealed state with three variants, each also an AppException.
 */
package state

import app.error4.AppException

sealed class ProductState : AppException() {
    class VariantOne : ProductState()
    class VariantTwo : ProductState()
    class VariantThree : ProductState()
}
