/*
 * Lists the stroke kinds that detection tells apart: circle, line or other.
 */
package uniffi.tahta

/**
 * FFI-compatible stroke type
 */
enum class StrokeTypeFfi {
    CIRCLE,
    LINE,
    OTHER;
    companion object
}
