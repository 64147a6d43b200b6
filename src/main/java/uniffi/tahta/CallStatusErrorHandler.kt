/*
 * Turns the error buffer of a failed call into the exception type E that the caller throws.
 */
package uniffi.tahta

interface CallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
