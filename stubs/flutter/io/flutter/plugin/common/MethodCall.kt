/*
 * Stand-in for Flutter's MethodCall: a method name and its arguments; argument(key) reads one
 * entry when the arguments are a map, is null when there are none, and, as in Flutter, throws
 * ClassCastException for arguments of any other type.
 */
package io.flutter.plugin.common

class MethodCall(
    @JvmField val method: String,
    @JvmField val arguments: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        else -> throw ClassCastException("arguments are not a map")
    }
}
