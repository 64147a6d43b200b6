/*
 * Enumerates three kinds of detection outcome: selection, elimination or none.
 */
package uniffi.tahta

/**
 * FFI-compatible detection result type
 */
enum class DetectionResultTypeFfi {
    SELECTION,
    ELIMINATION,
    NONE;
    companion object
}
