/*
 * Encodes QuizModeType as a 4-byte integer equal to the ordinal plus one, so wire value 1 reads
 * back as the first constant.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeQuizModeType: FfiConverterRustBuffer<QuizModeType> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 0 gives index -1 and throws, which is reported as a RuntimeException.
        QuizModeType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: QuizModeType) = 4

    override fun write(value: QuizModeType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
