/*
 * Mutable per-question answer state: selected and eliminated choices, flag, and time spent in
 * milliseconds.
 */
package uniffi.tahta

data class QuestionStateFfi(
    var `questionId`: kotlin.String, 
    var `selectedChoice`: kotlin.String?, 
    var `eliminatedChoices`: List<kotlin.String>, 
    var `isFlagged`: kotlin.Boolean, 
    var `timeSpentMs`: kotlin.ULong
) {
    companion object
}
