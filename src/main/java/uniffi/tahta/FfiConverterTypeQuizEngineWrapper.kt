/*
 * Passes QuizEngineWrapper handles across the native boundary as raw pointers. lower guards the
 * wrapper's call counter while it reads the pointer, and lift wraps a received pointer in a new
 * wrapper. read and write move that pointer through a buffer as a 64-bit value by way of lift and
 * lower.
 */
package uniffi.tahta

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeQuizEngineWrapper: FfiConverter<QuizEngineWrapper, Pointer> {
    override fun lower(value: QuizEngineWrapper): Pointer {
        // Bump the call counter while the pointer is taken; free the object if it drops to zero afterwards
        do {
            // A count of zero marks an object that has already been destroyed. The compare-and-set
            // retries whenever another thread changes the counter between the get and the set.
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
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): QuizEngineWrapper {
        return QuizEngineWrapper(value)
    }

    override fun read(buf: ByteBuffer): QuizEngineWrapper {
        // Pointers are read as 8 bytes
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: QuizEngineWrapper) = 8

    override fun write(value: QuizEngineWrapper, buf: ByteBuffer) {
        // Pointers are written as 8 bytes
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
