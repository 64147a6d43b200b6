/*
 * Mutable record of one numbered session with start, optional end and duration.
 */
package uniffi.tahta

data class QuestionSessionFfi(
    var `sessionNumber`: kotlin.UInt, 
    var `startTime`: kotlin.ULong, 
    var `endTime`: kotlin.ULong?, 
    var `durationSeconds`: kotlin.Long
) {
    companion object
}
