/*
 * Bridges a Flutter method channel to native image-processing functions. The native library is
 * loaded when the companion initializes, and attaching to the engine opens the "optik_reader"
 * channel with this object as its handler. Each incoming call is matched by method name, its
 * string arguments are checked, and the matching external function runs. Its string result, or an
 * error code, is then sent back. Detaching removes the handler.
 */
package com.selvilor.optik_reader

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** OptikReaderPlugin */
class OptikReaderPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel: MethodChannel

  companion object {
    init {
      // This runs when the companion is initialized. If the library cannot be loaded, the external
      // functions below cannot be linked when they are called.
      System.loadLibrary("optik_reader")
    }
  }

  // Native fonksiyonları tanımla
  private external fun processDenemeOptic(imagePath: String, opticType: String, referencesPath: String): String
  private external fun processHavuzOptic(imagePath: String, outputPath: String, qrString: String): String
  private external fun getOpenCVVersion(): String

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side, or no calls arrive here.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "optik_reader")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "processDenemeOptic" -> {
        val imagePath = call.argument<String>("imagePath")
        val opticType = call.argument<String>("opticType")
        val referencesPath = call.argument<String>("referencesPath")

        // All three arguments must be present. A missing one answers INVALID_ARGUMENTS without
        // calling native code.
        if (imagePath != null && opticType != null && referencesPath != null) {
          try {
            val resultPath = processDenemeOptic(imagePath, opticType, referencesPath)
            result.success(resultPath)
          } catch (e: Exception) {
            // Only Exception subclasses are turned into PROCESSING_ERROR. Any other Throwable from
            // the native call is not caught here.
            result.error("PROCESSING_ERROR", e.message, null)
          }
        } else {
          result.error("INVALID_ARGUMENTS", "Missing required arguments", null)
        }
      }
      "processHavuzOptic" -> {
        val imagePath = call.argument<String>("imagePath")
        val outputPath = call.argument<String>("outputPath")
        val qrString = call.argument<String>("qrString")

        // The same rule applies here: a null imagePath, outputPath or qrString skips the native
        // call.
        if (imagePath != null && outputPath != null && qrString != null) {
          try {
            val resultPath = processHavuzOptic(imagePath, outputPath, qrString)
            result.success(resultPath)
          } catch (e: Exception) {
            result.error("PROCESSING_ERROR", e.message, null)
          }
        } else {
          result.error("INVALID_ARGUMENTS", "Missing required arguments", null)
        }
      }
      "getOpenCVVersion" -> {
        try {
          val version = getOpenCVVersion()
          result.success(version)
        } catch (e: Exception) {
          // A failure reading the version is reported under its own OPENCV_ERROR code.
          result.error("OPENCV_ERROR", e.message, null)
        }
      }
      else -> {
        // Unknown method names tell the Dart caller that the method is not implemented, rather
        // than failing silently.
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // After this, calls on the channel are no longer routed to this plugin.
    channel.setMethodCallHandler(null)
  }
}
