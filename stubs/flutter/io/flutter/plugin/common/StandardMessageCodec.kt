/*
 * Stand-in for Flutter's StandardMessageCodec. Values pass in memory here, so it only names the
 * codec that a platform-view factory declares for its creation arguments.
 */
package io.flutter.plugin.common

class StandardMessageCodec {
    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
