/*
 * Mutable detection result holding the outcome type, a confidence and a stroke analysis, with
 * choice, coverage percent and line angle optional.
 */
package uniffi.tahta

/**
 * FFI-compatible enhanced detection result
 */
data class EnhancedDetectionResultFfi (
    var `resultType`: DetectionResultTypeFfi, 
    var `choice`: kotlin.String?, 
    var `confidence`: kotlin.Double, 
    var `strokeAnalysis`: StrokeAnalysisFfi, 
    var `coveragePercent`: kotlin.Double?, 
    var `lineAngle`: kotlin.Double?
) {
    companion object
}
