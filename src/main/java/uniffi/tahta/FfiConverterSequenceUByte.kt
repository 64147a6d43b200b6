/*
 * Converts a list of kotlin.UByte: a four-byte count followed by each item in order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a four-byte count, then each byte through FfiConverterUByte, so the data crosses as a
 * list of items rather than as a raw block.
 */
public object FfiConverterSequenceUByte : FfiConverterRustBuffer<List<kotlin.UByte>> {
    override fun read(buf: ByteBuffer): List<kotlin.UByte> {
        // The count tells read how many items to take.
        val len = buf.getInt()
        return List<kotlin.UByte>(len) {
            FfiConverterUByte.read(buf)
        }
    }

    override fun allocationSize(value: List<kotlin.UByte>): Int {
        val sizeForLength = 4
        // The total is four bytes plus FfiConverterUByte's size for each item.
        val sizeForItems = value.map { FfiConverterUByte.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<kotlin.UByte>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterUByte.write(it, buf)
        }
    }
}
