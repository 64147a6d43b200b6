/*
 * Stand-in for Flutter's MethodChannel: a named channel on a messenger. The handler set here
 * receives Dart's calls; invokeMethod sends a call towards Dart.
 */
package io.flutter.plugin.common

class MethodChannel(
    private val messenger: BinaryMessenger,
    private val name: String,
) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMethodCallHandler(name, handler)
    }

    fun invokeMethod(method: String, arguments: Any?) {
        messenger.sendToDart(name, MethodCall(method, arguments))
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }
}
