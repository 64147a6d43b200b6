/*
 * Mutable viewport snapshot: view size, offset, scale and its limits, virtual canvas size and expand direction.
 */
package uniffi.tahta

/**
 * FFI-compatible viewport state
 */
data class ViewportStateFfi (
    var `width`: kotlin.Double, 
    var `height`: kotlin.Double, 
    var `offsetX`: kotlin.Double, 
    var `offsetY`: kotlin.Double, 
    var `scale`: kotlin.Double, 
    var `minScale`: kotlin.Double, 
    var `maxScale`: kotlin.Double, 
    var `virtualWidth`: kotlin.Double, 
    var `virtualHeight`: kotlin.Double, 
    var `expandDirection`: ExpandDirectionFfi
) {
    companion object
}
