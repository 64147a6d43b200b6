/*
 * Checks the value with isInstance before the unchecked cast. A mismatched value, or null, throws
 * ClassCastException naming the class.
 */
package reflection

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.cast(value: Any?): T {
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    }
    return value as T
}
