/*
 * Mutable stroke analysis: kind, circularity, centre, mean radius and, for lines, the angle.
 */
package uniffi.tahta

/**
 * FFI-compatible stroke analysis
 */
data class StrokeAnalysisFfi (
    var `strokeType`: StrokeTypeFfi, 
    var `circularity`: kotlin.Double, 
    var `centerX`: kotlin.Double, 
    var `centerY`: kotlin.Double, 
    var `radius`: kotlin.Double, 
    var `angle`: kotlin.Double?
) {
    companion object
}
