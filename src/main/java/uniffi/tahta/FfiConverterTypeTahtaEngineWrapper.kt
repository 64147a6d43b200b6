/*
 * Passes TahtaEngineWrapper objects across the native boundary as JNA pointers. lower borrows the
 * pointer under the object's call counter, and lift wraps a pointer in a new wrapper. read and
 * write move that pointer through a buffer as an 8-byte long.
 */
package uniffi.tahta

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeTahtaEngineWrapper: FfiConverter<TahtaEngineWrapper, Pointer> {
    /**
     * The loop raises the counter with compareAndSet and retries if another thread changed it
     * first. A count of 0 means the object is already gone, and Long.MAX_VALUE would overflow.
     */
    override fun lower(value: TahtaEngineWrapper): Pointer {
        // Hold a call reference while the pointer is read, so the object cannot be freed meanwhile
        do {
            val count = value.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
        } while (!value.callCounter.compareAndSet(count, count + 1L))
        try {
            return value.pointer
        } finally {
            // If this decrement brings the count to zero, this call held the last reference, so it
            // frees the native object itself.
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): TahtaEngineWrapper {
        return TahtaEngineWrapper(value)
    }

    override fun read(buf: ByteBuffer): TahtaEngineWrapper {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TahtaEngineWrapper) = 8

    override fun write(value: TahtaEngineWrapper, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
