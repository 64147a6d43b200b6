/*
 * Converts an optional kotlin.ULong: one byte, 0 for null or 1 followed by the value.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Puts a tag byte ahead of the payload and hands the payload to FfiConverterULong.
 */
public object FfiConverterOptionalULong : FfiConverterRustBuffer<kotlin.ULong?> {
    override fun read(buf: ByteBuffer): kotlin.ULong? {
        if (buf.get().toInt() == 0) {
            // Any non-zero tag means a value follows.
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: kotlin.ULong?): Int {
        if (value == null) {
            return 1
        } else {
            // The value takes its own size plus one byte for the tag.
            return 1 + FfiConverterULong.allocationSize(value)
        }
    }

    override fun write(value: kotlin.ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
