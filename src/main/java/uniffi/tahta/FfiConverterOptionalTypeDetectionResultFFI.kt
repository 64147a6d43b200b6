/*
 * Converts an optional DetectionResultFfi: one byte, 0 for null or 1 followed by the value.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Puts a tag byte ahead of the payload and leaves the payload's layout and size to
 * FfiConverterTypeDetectionResultFFI.
 */
public object FfiConverterOptionalTypeDetectionResultFFI : FfiConverterRustBuffer<DetectionResultFfi?> {
    override fun read(buf: ByteBuffer): DetectionResultFfi? {
        // Any non-zero tag means a result follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDetectionResultFFI.read(buf)
    }

    override fun allocationSize(value: DetectionResultFfi?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeDetectionResultFFI.allocationSize(value)
        }
    }

    override fun write(value: DetectionResultFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag goes first so that read can decide before it touches the payload.
            buf.put(1)
            FfiConverterTypeDetectionResultFFI.write(value, buf)
        }
    }
}
