/*
 * Mutable record pairing a choice string with a confidence score and a detection-method string.
 */
package uniffi.tahta

/**
 * FFI detection result item
 */
data class DetectionResultFfi (
    var `choice`: kotlin.String, 
    var `confidence`: kotlin.Double, 
    var `detectionMethod`: kotlin.String
) {
    companion object
}
