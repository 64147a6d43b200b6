/*
 * Message-only exception, raised here for call errors with no typed error.
 */
package uniffi.tahta

class InternalException(message: String) : Exception(message)
