/*
 * Stand-in for Flutter's Android embedding (not served by any registry reached here): a plug-in
 * is attached to and detached from an engine through a binding that hands it the messenger and
 * the platform-view registry.
 */
package io.flutter.embedding.engine.plugins

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewRegistry

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(
        val binaryMessenger: BinaryMessenger,
        val platformViewRegistry: PlatformViewRegistry,
    )
}
