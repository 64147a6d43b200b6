/*
 * Base of every native object handle. The call counter starts at one for the handle itself;
 * each call through callWithPointer holds one more, and the native object is freed when the
 * count reaches zero, so destroy during a call frees it only once that call ends.
 */
package uniffi.tahta

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

abstract class FFIObject(
    val pointer: Pointer,
) : Disposable, AutoCloseable {
    private val wasDestroyed = AtomicBoolean(false)
    val callCounter = AtomicLong(1)

    open fun freeRustArcPtr() {
    }

    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.pointer)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }
}
