/*
 * ToolType is written as a 4-byte int of ordinal plus one. A stored 0, or a value above the
 * constant count, makes read throw a RuntimeException.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeToolType : FfiConverterRustBuffer<ToolType> {
    override fun read(buf: ByteBuffer) = try {
        ToolType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ToolType) = 4

    override fun write(value: ToolType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
