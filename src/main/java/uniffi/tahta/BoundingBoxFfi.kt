/*
 * Mutable value holding two corner points, (x1, y1) and (x2, y2), as doubles.
 */
package uniffi.tahta

/**
 * FFI-compatible bounding box
 */
data class BoundingBoxFfi (
    var `x1`: kotlin.Double, 
    var `y1`: kotlin.Double, 
    var `x2`: kotlin.Double, 
    var `y2`: kotlin.Double
) {
    companion object
}
