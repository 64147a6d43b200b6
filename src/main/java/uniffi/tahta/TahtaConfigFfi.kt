/*
 * Mutable platform configuration: version text, platform, feature flags, undo cap and starting width.
 */
package uniffi.tahta

/**
 * FFI-compatible platform configuration
 */
data class TahtaConfigFfi (
    var `version`: kotlin.String, 
    var `platform`: PlatformType, 
    var `multiPageEnabled`: kotlin.Boolean, 
    var `recordingEnabled`: kotlin.Boolean, 
    var `quizModuleEnabled`: kotlin.Boolean, 
    var `maxUndoHistory`: kotlin.UInt, 
    var `defaultStrokeWidth`: kotlin.Double, 
    var `pressureEnabled`: kotlin.Boolean
) {
    companion object
}
