/*
 * Encodes ExpandDirectionFfi as a 4-byte Int equal to its ordinal plus one, and decodes by
 * subtracting that offset.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeExpandDirectionFFI: FfiConverterRustBuffer<ExpandDirectionFfi> {
    override fun read(buf: ByteBuffer) = try {
        // An out-of-range tag, 0 included, throws IndexOutOfBoundsException, which is rethrown as
        // a RuntimeException with it as the cause.
        ExpandDirectionFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ExpandDirectionFfi) = 4

    override fun write(value: ExpandDirectionFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
