/*
 * Converts String as UTF-8. A whole RustBuffer carrier holds just the bytes; inside another
 * buffer the bytes follow a four-byte length.
 */
package uniffi.tahta

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * Has two forms. lift and lower use a RustBuffer that holds only the UTF-8 bytes, with their count
 * in its len field; read and write, used inside other converters' buffers, put a four-byte length
 * before the bytes.
 */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // Copies len bytes out, then frees the buffer in finally even if copying fails, so the
            // caller must not free it again.
            val byteArr = ByteArray(value.len)
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(StandardCharsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr.toString(StandardCharsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size)
        rbuf.data!!.write(0, bytes, 0, bytes.size)
        rbuf.writeField("len", bytes.size)
        return rbuf
    }

    /**
     * This counts UTF-8 bytes, not characters: "é" needs 4 + 2 = 6 bytes.
     */
    override fun allocationSize(value: String): Int = 4 + value.toByteArray(StandardCharsets.UTF_8).size

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}
