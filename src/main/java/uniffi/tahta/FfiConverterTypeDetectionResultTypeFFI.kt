/*
 * Maps DetectionResultTypeFfi to a 4-byte Int tag equal to its ordinal plus one, and back.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeDetectionResultTypeFFI: FfiConverterRustBuffer<DetectionResultTypeFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 selects the first constant (index 0). Tag 0, or any tag past the last constant,
        // indexes out of range and is rethrown as a RuntimeException.
        DetectionResultTypeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: DetectionResultTypeFfi) = 4

    override fun write(value: DetectionResultTypeFfi, buf: ByteBuffer) {
        // Reordering the enum's constants changes every tag that is written.
        buf.putInt(value.ordinal + 1)
    }
}
