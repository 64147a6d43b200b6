/*
 * Mutable view transform: translation x and y and a uniform scale.
 */
package uniffi.tahta

/**
 * FFI-compatible transform
 */
data class TransformFfi (
    var `x`: kotlin.Double, 
    var `y`: kotlin.Double, 
    var `scale`: kotlin.Double
) {
    companion object
}
