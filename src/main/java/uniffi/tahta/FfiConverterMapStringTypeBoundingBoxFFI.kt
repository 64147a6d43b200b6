/*
 * Converts a map from String to BoundingBoxFfi: a four-byte count, then each key and its box.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeBoundingBoxFFI : FfiConverterRustBuffer<Map<kotlin.String, BoundingBoxFfi>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, BoundingBoxFfi> {
        val len = buf.getInt()
        return buildMap<kotlin.String, BoundingBoxFfi>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeBoundingBoxFFI.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<kotlin.String, BoundingBoxFfi>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeBoundingBoxFFI.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<kotlin.String, BoundingBoxFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // The entries are written in the map's iteration order.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeBoundingBoxFFI.write(v, buf)
        }
    }
}
