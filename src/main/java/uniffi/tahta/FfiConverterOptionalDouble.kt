/*
 * Converts an optional kotlin.Double: one byte, 0 for null or 1 followed by the value.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a tag byte before the payload and hands the payload to FfiConverterDouble;
 * FfiConverterRustBuffer adds whole-buffer lift and lower on top.
 */
public object FfiConverterOptionalDouble : FfiConverterRustBuffer<kotlin.Double?> {
    override fun read(buf: ByteBuffer): kotlin.Double? {
        // Any non-zero tag counts as present, so only 0 reads as null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterDouble.read(buf)
    }

    override fun allocationSize(value: kotlin.Double?): Int {
        if (value == null) {
            return 1
        } else {
            // A present value takes 1 + 8 = 9 bytes.
            return 1 + FfiConverterDouble.allocationSize(value)
        }
    }

    override fun write(value: kotlin.Double?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterDouble.write(value, buf)
        }
    }
}
