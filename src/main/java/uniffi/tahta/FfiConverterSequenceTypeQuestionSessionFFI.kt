/*
 * Converts a list of QuestionSessionFfi: a four-byte count followed by each item in order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a four-byte count, then each session through FfiConverterTypeQuestionSessionFFI in list
 * order; read relies on that count to know where the list ends.
 */
public object FfiConverterSequenceTypeQuestionSessionFFI : FfiConverterRustBuffer<List<QuestionSessionFfi>> {
    override fun read(buf: ByteBuffer): List<QuestionSessionFfi> {
        // If the count is larger than the sessions actually present, read runs past the data; if
        // it is smaller, the leftover bytes remain unread.
        val len = buf.getInt()
        return List<QuestionSessionFfi>(len) {
            FfiConverterTypeQuestionSessionFFI.read(buf)
        }
    }

    override fun allocationSize(value: List<QuestionSessionFfi>): Int {
        val sizeForLength = 4
        // Four bytes for the count, plus each session's size summed one by one.
        val sizeForItems = value.map { FfiConverterTypeQuestionSessionFFI.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<QuestionSessionFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeQuestionSessionFFI.write(it, buf)
        }
    }
}
