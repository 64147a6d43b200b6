/*
 * Mutable snapshot of one question: the selected choice if any, the eliminated choices, the answer
 * history text, total seconds, sessions and a flag.
 */
package uniffi.tahta

/**
 * FFI-compatible enhanced question state
 */
data class EnhancedQuestionStateFfi (
    var `questionId`: kotlin.String, 
    var `selectedChoice`: kotlin.String?, 
    var `eliminatedChoices`: List<kotlin.String>, 
    var `answerHistory`: kotlin.String, 
    var `totalTimeSeconds`: kotlin.Long, 
    var `sessions`: List<QuestionSessionFfi>, 
    var `isFlagged`: kotlin.Boolean
) {
    companion object
}
