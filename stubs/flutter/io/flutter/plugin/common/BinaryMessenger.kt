/*
 * Stand-in for Flutter's BinaryMessenger, plain and in memory: method calls are routed by channel
 * name to the handler set there, with no byte codec. Calls that plug-ins send towards Dart go to
 * toDart, which plays Flutter's Dart side.
 */
package io.flutter.plugin.common

class BinaryMessenger(
    private val toDart: (channel: String, call: MethodCall) -> Unit = { _, _ -> },
) {
    private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()

    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Delivers a call from Dart; with no handler on the channel it answers notImplemented. */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) {
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
    }

    fun sendToDart(channel: String, call: MethodCall) = toDart(channel, call)
}
