/*
 * Encodes StrokeTypeFfi as a 4-byte int equal to its ordinal plus one, so the first constant is
 * written as 1 and read back from index 0.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeStrokeTypeFFI : FfiConverterRustBuffer<StrokeTypeFfi> {
    override fun read(buf: ByteBuffer) = try {
        StrokeTypeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: StrokeTypeFfi) = 4

    override fun write(value: StrokeTypeFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
