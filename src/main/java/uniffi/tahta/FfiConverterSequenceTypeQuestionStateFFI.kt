/*
 * Converts a list of QuestionStateFfi: a four-byte count followed by each item in order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a four-byte count, then each state through FfiConverterTypeQuestionStateFFI in list
 * order; read returns them in the same order.
 */
public object FfiConverterSequenceTypeQuestionStateFFI : FfiConverterRustBuffer<List<QuestionStateFfi>> {
    override fun read(buf: ByteBuffer): List<QuestionStateFfi> {
        // The count alone tells read how many states to take, since the states carry no separator.
        val len = buf.getInt()
        return List<QuestionStateFfi>(len) {
            FfiConverterTypeQuestionStateFFI.read(buf)
        }
    }

    override fun allocationSize(value: List<QuestionStateFfi>): Int {
        val sizeForLength = 4
        // The buffer size is four bytes plus the sum of each state's own size.
        val sizeForItems = value.map { FfiConverterTypeQuestionStateFFI.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<QuestionStateFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeQuestionStateFFI.write(it, buf)
        }
    }
}
