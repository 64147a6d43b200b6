/*
 * Mutable quiz snapshot: id, mode, position, per-question states, elapsed time, optional limit and submission.
 */
package uniffi.tahta

/**
 * FFI-compatible quiz state
 */
data class QuizStateFfi (
    var `quizId`: kotlin.String, 
    var `mode`: QuizModeType, 
    var `currentIndex`: kotlin.UInt, 
    var `totalQuestions`: kotlin.UInt, 
    var `questionStates`: List<QuestionStateFfi>, 
    var `elapsedTimeMs`: kotlin.ULong, 
    var `timeLimitMs`: kotlin.ULong?, 
    var `isSubmitted`: kotlin.Boolean
) {
    companion object
}
