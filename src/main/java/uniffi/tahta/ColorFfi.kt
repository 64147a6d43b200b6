/*
 * Mutable color with unsigned byte channels r, g and b (0 to 255) plus a double alpha.
 */
package uniffi.tahta

/**
 * FFI-compatible color
 */
data class ColorFfi (
    var `r`: kotlin.UByte, 
    var `g`: kotlin.UByte, 
    var `b`: kotlin.UByte, 
    var `a`: kotlin.Double
) {
    companion object
}
