/*
 * Lists the allowed expansion directions: right and down, right only, down only, or none.
 */
package uniffi.tahta

/**
 * FFI-compatible expand direction
 */
enum class ExpandDirectionFfi {
    RIGHT_AND_DOWN,
    RIGHT_ONLY,
    DOWN_ONLY,
    NONE;
    companion object
}
