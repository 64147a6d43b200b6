/*
 * Stand-in for Flutter's MethodCall: a method name and its arguments; argument(key) reads one
 * entry when the arguments are a map, and is null otherwise.
 */
package io.flutter.plugin.common

class MethodCall(
    @JvmField val method: String,
    @JvmField val arguments: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
