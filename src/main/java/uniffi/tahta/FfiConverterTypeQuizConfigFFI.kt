/*
 * Converts a QuizConfigFfi record between its object form and a byte buffer, with one converter
 * per field. allocationSize sums the bytes that write will produce, and read takes the fields in
 * the same sequence that write emits them.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeQuizConfigFFI: FfiConverterRustBuffer<QuizConfigFfi> {
    override fun read(buf: ByteBuffer): QuizConfigFfi {
        // Arguments are positional, so the three boolean reads after the ULong fill
        // shuffleQuestions, showImmediateFeedback and allowNavigation in that order, matching
        // write.
        return QuizConfigFfi(
            FfiConverterTypeQuizModeType.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: QuizConfigFfi) = (
            FfiConverterTypeQuizModeType.allocationSize(value.mode) +
            FfiConverterBoolean.allocationSize(value.timerEnabled) +
            FfiConverterULong.allocationSize(value.timeLimitSeconds) +
            FfiConverterBoolean.allocationSize(value.shuffleQuestions) +
            FfiConverterBoolean.allocationSize(value.showImmediateFeedback) +
            FfiConverterBoolean.allocationSize(value.allowNavigation)
    )

    override fun write(value: QuizConfigFfi, buf: ByteBuffer) {
        FfiConverterTypeQuizModeType.write(value.mode, buf)
        FfiConverterBoolean.write(value.timerEnabled, buf)
        FfiConverterULong.write(value.timeLimitSeconds, buf)
        FfiConverterBoolean.write(value.shuffleQuestions, buf)
        FfiConverterBoolean.write(value.showImmediateFeedback, buf)
        FfiConverterBoolean.write(value.allowNavigation, buf)
    }
}
