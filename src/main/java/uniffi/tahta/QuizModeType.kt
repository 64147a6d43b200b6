/*
 * Lists the quiz modes: practice or exam.
 */
package uniffi.tahta

/**
 * FFI-compatible quiz mode
 */
enum class QuizModeType {
    PRACTICE,
    EXAM;
    companion object
}
