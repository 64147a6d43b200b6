/*
 * Converts EnhancedQuestionStateFfi to and from a buffer in this order: a questionId string, an
 * optional selectedChoice, a list of eliminatedChoices, an answerHistory string, a Long
 * totalTimeSeconds, a list of QuestionSessionFFI records and an isFlagged Boolean. Each list goes
 * through a sequence converter, so a change to the session record's layout carries into this one.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeEnhancedQuestionStateFFI: FfiConverterRustBuffer<EnhancedQuestionStateFfi> {
    override fun read(buf: ByteBuffer): EnhancedQuestionStateFfi {
        // questionId and answerHistory are both plain Strings in the first and fourth slots.
        // Swapping them would still decode, just with the values exchanged, so this order must
        // mirror write exactly.
        return EnhancedQuestionStateFfi(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterSequenceTypeQuestionSessionFFI.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size grows with the string lengths and with the number of eliminated choices and
     * sessions, so it is worked out for each value before write.
     */
    override fun allocationSize(value: EnhancedQuestionStateFfi) = (
            FfiConverterString.allocationSize(value.questionId) +
            FfiConverterOptionalString.allocationSize(value.selectedChoice) +
            FfiConverterSequenceString.allocationSize(value.eliminatedChoices) +
            FfiConverterString.allocationSize(value.answerHistory) +
            FfiConverterLong.allocationSize(value.totalTimeSeconds) +
            FfiConverterSequenceTypeQuestionSessionFFI.allocationSize(value.sessions) +
            FfiConverterBoolean.allocationSize(value.isFlagged)
    )

    override fun write(value: EnhancedQuestionStateFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.questionId, buf)
            FfiConverterOptionalString.write(value.selectedChoice, buf)
            FfiConverterSequenceString.write(value.eliminatedChoices, buf)
            FfiConverterString.write(value.answerHistory, buf)
            // totalTimeSeconds is a signed Long, unlike the unsigned start and end times inside
            // each session.
            FfiConverterLong.write(value.totalTimeSeconds, buf)
            // Each session is written through FfiConverterTypeQuestionSessionFFI, one element
            // after another.
            FfiConverterSequenceTypeQuestionSessionFFI.write(value.sessions, buf)
            FfiConverterBoolean.write(value.isFlagged, buf)
    }
}
