/*
 * Converts QuestionSessionFfi to and from a buffer as an unsigned Int sessionNumber, an unsigned
 * Long startTime, an optional unsigned Long endTime and a signed Long durationSeconds.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeQuestionSessionFFI: FfiConverterRustBuffer<QuestionSessionFfi> {
    override fun read(buf: ByteBuffer): QuestionSessionFfi {
        // startTime and durationSeconds are both 64-bit but differ in signedness, so their
        // converters cannot be swapped.
        return QuestionSessionFfi(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: QuestionSessionFfi) = (
            FfiConverterUInt.allocationSize(value.sessionNumber) +
            FfiConverterULong.allocationSize(value.startTime) +
            FfiConverterOptionalULong.allocationSize(value.endTime) +
            FfiConverterLong.allocationSize(value.durationSeconds)
    )

    override fun write(value: QuestionSessionFfi, buf: ByteBuffer) {
            FfiConverterUInt.write(value.sessionNumber, buf)
            FfiConverterULong.write(value.startTime, buf)
            // endTime goes through the optional converter, so a session without an end time can
            // still be encoded.
            FfiConverterOptionalULong.write(value.endTime, buf)
            FfiConverterLong.write(value.durationSeconds, buf)
    }
}
