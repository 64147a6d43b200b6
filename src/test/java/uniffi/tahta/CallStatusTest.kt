/*
 * Tests that checkCallStatus turns error and panic codes into InternalException under
 * NullCallStatusErrorHandler, and that wrapper objects stop working once destroyed, whether by use
 * or by Disposable.destroy.
 */
package uniffi.tahta

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CallStatusTest {
    /**
     * Builds a status with the given code. When a message is given, it also fills the error buffer
     * with that string as lowered by FfiConverterString.
     */
    private fun status(code: Int, message: String? = null) = RustCallStatus().apply {
        this.code = code.toByte()
        if (message != null) error_buf = FfiConverterString.lower(message)
    }

    @Test
    fun errorAndPanicStatusesBecomeInternalExceptions() {
        // Code 1 gives the fixed message Unexpected CALL_ERROR. Code 2 gives the buffer's text, or
        // Rust panic when no message was set. Code 0 returns normally.
        val error = assertThrows(InternalException::class.java) { checkCallStatus(NullCallStatusErrorHandler, status(1)) }
        assertEquals("Unexpected CALL_ERROR", error.message)
        val panic = assertThrows(InternalException::class.java) { checkCallStatus(NullCallStatusErrorHandler, status(2, "boom")) }
        assertEquals("boom", panic.message)
        val silent = assertThrows(InternalException::class.java) { checkCallStatus(NullCallStatusErrorHandler, status(2)) }
        assertEquals("Rust panic", silent.message)
        checkCallStatus(NullCallStatusErrorHandler, status(0))
    }

    @Test
    fun useDestroysTheObjectAndDestroyTakesSeveral() {
        val a = TahtaEngineWrapper()
        a.use { it.strokeCount() }
        assertThrows(IllegalStateException::class.java) { a.strokeCount() }
        val b = TahtaEngineWrapper()
        val c = TahtaEngineWrapper()
        // The null and the string are passed over without error. Both wrappers are destroyed, so
        // each later call throws IllegalStateException.
        Disposable.destroy(b, null, "not disposable", c)
        assertThrows(IllegalStateException::class.java) { b.strokeCount() }
        assertThrows(IllegalStateException::class.java) { c.strokeCount() }
    }
}
