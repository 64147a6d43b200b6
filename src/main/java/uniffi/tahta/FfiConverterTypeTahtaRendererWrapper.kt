/*
 * Passes TahtaRendererWrapper objects across the native boundary as JNA pointers. lift wraps a raw
 * pointer in a fresh wrapper, while lower hands out the wrapped pointer only while a call
 * reference is held. read and write store that pointer in a buffer as a long.
 */
package uniffi.tahta

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeTahtaRendererWrapper: FfiConverter<TahtaRendererWrapper, Pointer> {
    /**
     * The counter is bumped only by a successful compareAndSet on an unchanged value, so
     * concurrent callers cannot lose an increment. A zero count stops use after destruction.
     */
    override fun lower(value: TahtaRendererWrapper): Pointer {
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
            // Reaching zero here means every other holder has already released, so freeing falls
            // to this call.
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): TahtaRendererWrapper {
        return TahtaRendererWrapper(value)
    }

    override fun read(buf: ByteBuffer): TahtaRendererWrapper {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TahtaRendererWrapper) = 8

    override fun write(value: TahtaRendererWrapper, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
