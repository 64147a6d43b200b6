/*
 * Mutable quiz settings: mode, timer and its limit in seconds, and three behaviour flags.
 */
package uniffi.tahta

/**
 * FFI-compatible quiz configuration
 */
data class QuizConfigFfi (
    var `mode`: QuizModeType, 
    var `timerEnabled`: kotlin.Boolean, 
    var `timeLimitSeconds`: kotlin.ULong, 
    var `shuffleQuestions`: kotlin.Boolean, 
    var `showImmediateFeedback`: kotlin.Boolean, 
    var `allowNavigation`: kotlin.Boolean
) {
    companion object
}
