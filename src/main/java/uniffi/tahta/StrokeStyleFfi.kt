/*
 * Mutable stroke style: color, base width and opacity.
 */
package uniffi.tahta

/**
 * FFI-compatible stroke style
 */
data class StrokeStyleFfi (
    var `color`: ColorFfi, 
    var `baseWidth`: kotlin.Double, 
    var `opacity`: kotlin.Double
) {
    companion object
}
