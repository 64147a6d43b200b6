/*
 * Serializes a QuestionStateFfi record to and from a byte buffer by handing each of its five
 * fields to that field's own converter, always in one fixed order. read rebuilds the record from
 * positional arguments, and allocationSize adds up the per-field sizes so a buffer can be sized
 * before write fills it.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeQuestionStateFFI: FfiConverterRustBuffer<QuestionStateFfi> {
    override fun read(buf: ByteBuffer): QuestionStateFfi {
        return QuestionStateFfi(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: QuestionStateFfi) = (
            FfiConverterString.allocationSize(value.questionId) +
            FfiConverterOptionalString.allocationSize(value.selectedChoice) +
            FfiConverterSequenceString.allocationSize(value.eliminatedChoices) +
            FfiConverterBoolean.allocationSize(value.isFlagged) +
            FfiConverterULong.allocationSize(value.timeSpentMs)
    )

    override fun write(value: QuestionStateFfi, buf: ByteBuffer) {
        // The write order must match read's constructor argument order exactly; swapping two lines
        // would misalign every field after them.
        FfiConverterString.write(value.questionId, buf)
        FfiConverterOptionalString.write(value.selectedChoice, buf)
        FfiConverterSequenceString.write(value.eliminatedChoices, buf)
        FfiConverterBoolean.write(value.isFlagged, buf)
        FfiConverterULong.write(value.timeSpentMs, buf)
    }
}
