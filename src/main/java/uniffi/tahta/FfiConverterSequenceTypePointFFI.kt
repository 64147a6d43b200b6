/*
 * Converts a list of PointFfi: a four-byte count followed by each item in order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes the count as a four-byte Int, then every point through FfiConverterTypePointFFI; read
 * rebuilds the list in that same order.
 */
public object FfiConverterSequenceTypePointFFI : FfiConverterRustBuffer<List<PointFfi>> {
    override fun read(buf: ByteBuffer): List<PointFfi> {
        // The count decides how many points follow; an empty list is just these four bytes.
        val len = buf.getInt()
        return List<PointFfi>(len) {
            FfiConverterTypePointFFI.read(buf)
        }
    }

    override fun allocationSize(value: List<PointFfi>): Int {
        val sizeForLength = 4
        // Each point's own size is summed, so points need not all be the same length.
        val sizeForItems = value.map { FfiConverterTypePointFFI.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PointFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePointFFI.write(it, buf)
        }
    }
}
