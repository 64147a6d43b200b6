/*
 * Converts an optional EnhancedQuestionStateFfi: one byte, 0 for null or 1 followed by the value.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Puts a tag byte ahead of the payload and leaves the payload's layout and size to
 * FfiConverterTypeEnhancedQuestionStateFFI.
 */
public object FfiConverterOptionalTypeEnhancedQuestionStateFFI : FfiConverterRustBuffer<EnhancedQuestionStateFfi?> {
    override fun read(buf: ByteBuffer): EnhancedQuestionStateFfi? {
        // Any non-zero tag means a state follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEnhancedQuestionStateFFI.read(buf)
    }

    /**
     * Null costs one byte; a present state costs one byte more than its own size.
     */
    override fun allocationSize(value: EnhancedQuestionStateFfi?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeEnhancedQuestionStateFFI.allocationSize(value)
        }
    }

    override fun write(value: EnhancedQuestionStateFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // allocationSize counts this tag byte, so the buffer from lowerIntoRustBuffer has room
            // for it.
            buf.put(1)
            FfiConverterTypeEnhancedQuestionStateFFI.write(value, buf)
        }
    }
}
