/*
 * Converts ULong to and from a signed Long carrier and an eight-byte buffer slot.
 */
package uniffi.tahta

import java.nio.ByteBuffer

object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    /**
     * Values above Long.MAX_VALUE lower to negative Longs with the same bits.
     */
    override fun lower(value: ULong): Long = value.toLong()
    override fun allocationSize(value: ULong) = 8
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
