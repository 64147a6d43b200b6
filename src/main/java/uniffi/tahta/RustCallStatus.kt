/*
 * Filled in by the native side on every call: code 0 is success, 1 an error whose serialized form
 * is in error_buf, 2 a panic whose message, if any, is in error_buf.
 */
package uniffi.tahta

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()
}
