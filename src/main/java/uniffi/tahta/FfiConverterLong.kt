/*
 * Passes Long through unchanged and as an eight-byte buffer slot.
 */
package uniffi.tahta

import java.nio.ByteBuffer

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()

    override fun lower(value: Long): Long = value
    override fun allocationSize(value: Long) = 8
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}
