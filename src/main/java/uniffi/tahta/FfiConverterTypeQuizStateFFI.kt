/*
 * Serializes a whole QuizStateFfi snapshot, including its nested list of per-question states, to
 * and from a byte buffer. Each of the eight fields goes through its own converter. The question
 * list uses the QuestionStateFfi sequence converter, and the time limit uses the optional ULong
 * converter. allocationSize totals the field sizes so the buffer can be allocated before write,
 * and read must take the fields in exactly write's order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeQuizStateFFI: FfiConverterRustBuffer<QuizStateFfi> {
    override fun read(buf: ByteBuffer): QuizStateFfi {
        return QuizStateFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeQuizModeType.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeQuestionStateFFI.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: QuizStateFfi) = (
            FfiConverterString.allocationSize(value.quizId) +
            FfiConverterTypeQuizModeType.allocationSize(value.mode) +
            FfiConverterUInt.allocationSize(value.currentIndex) +
            FfiConverterUInt.allocationSize(value.totalQuestions) +
            FfiConverterSequenceTypeQuestionStateFFI.allocationSize(value.questionStates) +
            FfiConverterULong.allocationSize(value.elapsedTimeMs) +
            FfiConverterOptionalULong.allocationSize(value.timeLimitMs) +
            FfiConverterBoolean.allocationSize(value.isSubmitted)
    )

    override fun write(value: QuizStateFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.quizId, buf)
        FfiConverterTypeQuizModeType.write(value.mode, buf)
        // currentIndex and totalQuestions are both UInt, so swapping these two writes would not
        // fail; it would silently exchange their values on read.
        FfiConverterUInt.write(value.currentIndex, buf)
        FfiConverterUInt.write(value.totalQuestions, buf)
        FfiConverterSequenceTypeQuestionStateFFI.write(value.questionStates, buf)
        FfiConverterULong.write(value.elapsedTimeMs, buf)
        FfiConverterOptionalULong.write(value.timeLimitMs, buf)
        FfiConverterBoolean.write(value.isSubmitted, buf)
    }
}
