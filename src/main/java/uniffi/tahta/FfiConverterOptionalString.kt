/*
 * Converts an optional kotlin.String: one byte, 0 for null or 1 followed by the value.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a tag byte before the payload and hands the payload to FfiConverterString's in-buffer
 * form: a length, then the UTF-8 bytes.
 */
public object FfiConverterOptionalString : FfiConverterRustBuffer<kotlin.String?> {
    override fun read(buf: ByteBuffer): kotlin.String? {
        // Any non-zero tag counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: kotlin.String?): Int {
        if (value == null) {
            return 1
        } else {
            // For "ab" this is 1 + 4 + 2 = 7 bytes.
            return 1 + FfiConverterString.allocationSize(value)
        }
    }

    override fun write(value: kotlin.String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
