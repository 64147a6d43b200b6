/*
 * Wraps a TahtaCanvasNativeView as a Flutter platform view, giving each view instance its own
 * method channel. On construction, the channel is handed to the native view and the optional
 * creation parameters are applied. Dart calls then arrive at onMethodCall, which reads an argument
 * either from a named map entry or from the bare argument, forwards it to the native view, and
 * replies. Dispose detaches the channel from both sides, so no messages reach a view that is gone.
 */
package com.norsatix.tahta_flutter_quiz

import android.content.Context
import android.util.Log
import android.view.View
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class TahtaCanvasAndroidView(
    context: Context,
    messenger: BinaryMessenger,
    private val viewId: Int,
    creationParams: Map<*, *>?,
) : PlatformView, MethodChannel.MethodCallHandler {

    private val nativeView = TahtaCanvasNativeView(context)
    /**
     * The view id makes the channel name unique per view. For example, viewId 3 listens on
     * "tahta_native_canvas_3", so several canvases do not receive each other's calls.
     */
    private val channel = MethodChannel(messenger, "tahta_native_canvas_$viewId").apply {
        setMethodCallHandler(this@TahtaCanvasAndroidView)
    }

    init {
        // The channel is given to the native view before the parameters are applied, so the native
        // side already holds the channel when its setters run.
        nativeView.setMethodChannel(channel)
        applyCreationParams(creationParams)
        Log.i(TAG, "PlatformView created viewId=$viewId")
    }

    private fun applyCreationParams(params: Map<*, *>?) {
        // A null map applies nothing. Entries with a missing key or the wrong type are skipped
        // without an error, and stroke width accepts any Number, converted to Double.
        params?.let { m ->
            (m["tool"] as? String)?.let { nativeView.setToolType(it) }
            (m["color"] as? String)?.let { nativeView.setColor(it) }
            (m["strokeWidth"] as? Number)?.let { nativeView.setStrokeWidth(it.toDouble()) }
            (m["stylusOnlyMode"] as? Boolean)?.let { nativeView.setStylusOnlyMode(it) }
            (m["enableChoiceDetection"] as? Boolean)?.let { nativeView.setEnableChoiceDetection(it) }
        }
    }

    override fun dispose() {
        // Both links are cleared: the native view's reference to the channel and the channel's
        // handler.
        nativeView.setMethodChannel(null)
        channel.setMethodCallHandler(null)
        Log.i(TAG, "PlatformView disposed viewId=$viewId")
    }

    override fun getView(): View = nativeView

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Any Throwable from the native view is logged and returned as a CALL error, so the
            // Dart call still gets an answer.
            when (call.method) {
                "undo" -> result.success(nativeView.undo())
                "redo" -> result.success(nativeView.redo())
                "setTool" -> {
                    // A bare String argument is taken first, else the named "tool" entry (read only
                    // from a map). If neither exists, the call returns early with an ARG error and
                    // the view is not touched.
                    val t = (call.arguments as? String) ?: call.argument<String>("tool")
                        ?: return result.error("ARG", "tool missing", null)
                    nativeView.setToolType(t)
                    result.success(null)
                }
                "setColor" -> {
                    val c = (call.arguments as? String) ?: call.argument<String>("color")
                        ?: return result.error("ARG", "color missing", null)
                    nativeView.setColor(c)
                    result.success(null)
                }
                "setStrokeWidth" -> {
                    val w = (call.arguments as? Number) ?: call.argument<Number>("width")
                        ?: return result.error("ARG", "width missing", null)
                    nativeView.setStrokeWidth(w.toDouble())
                    result.success(null)
                }
                "setOpacity" -> {
                    val o = (call.arguments as? Number) ?: call.argument<Number>("opacity")
                        ?: return result.error("ARG", "opacity missing", null)
                    nativeView.setOpacity(o.toDouble())
                    result.success(null)
                }
                "setStylusOnlyMode" -> {
                    // Unlike the setters above, a missing value here is not an error: it defaults
                    // to false, which turns stylus-only mode off.
                    val b = (call.arguments as? Boolean) ?: call.argument<Boolean>("enabled") ?: false
                    nativeView.setStylusOnlyMode(b)
                    result.success(null)
                }
                "setHandDrawingEnabled" -> {
                    // A missing value defaults to true, which after the inversion below also
                    // leaves stylus-only mode off.
                    val b = (call.arguments as? Boolean) ?: call.argument<Boolean>("enabled") ?: true
                    // Flutter tarafı: true => elle çizim yapılabilir. Native: stylusOnlyMode = !enabled
                    nativeView.setStylusOnlyMode(!b)
                    result.success(null)
                }
                "clear" -> {
                    nativeView.clearCanvas()
                    result.success(null)
                }
                "clearSelectionMarks" -> {
                    nativeView.clearSelectionMarks()
                    result.success(null)
                }
                "canUndo" -> result.success(nativeView.canUndo())
                "canRedo" -> result.success(nativeView.canRedo())
                "serialize" -> result.success(nativeView.serialize())
                "deserialize" -> {
                    // The data must arrive as a byte array. The native view's return value from
                    // deserialize is passed back to Dart unchanged.
                    val d = (call.arguments as? ByteArray) ?: call.argument<ByteArray>("data")
                        ?: return result.error("ARG", "data missing", null)
                    result.success(nativeView.deserialize(d))
                }
                "setChoiceRegions" -> {
                    // A list of maps (id, x, y, width, height) or JSON text (choice, x1, y1, x2, y2).
                    when (val r = if (call.arguments is Map<*, *>) call.argument<Any>("regions") else call.arguments) {
                        is List<*> -> nativeView.setChoiceRegions(r.filterIsInstance<Map<String, Any?>>())
                        is String -> nativeView.setChoiceRegions(r)
                        else -> return result.error("ARG", "regions missing", null)
                    }
                    result.success(null)
                }
                "setImageScale" -> {
                    val s = (call.arguments as? Number) ?: call.argument<Number>("scale")
                        ?: return result.error("ARG", "scale missing", null)
                    nativeView.setImageScale(s.toDouble())
                    result.success(null)
                }
                "drawSelectionMark", "drawEliminationMark" -> {
                    val size = if (call.method == "drawSelectionMark") "radius" else "size"
                    val x = call.argument<Number>("x") ?: return result.error("ARG", "x missing", null)
                    val y = call.argument<Number>("y") ?: return result.error("ARG", "y missing", null)
                    val s = call.argument<Number>(size) ?: return result.error("ARG", "$size missing", null)
                    val c = call.argument<String>("color") ?: return result.error("ARG", "color missing", null)
                    if (size == "radius") {
                        nativeView.drawSelectionMark(x.toDouble(), y.toDouble(), s.toDouble(), c)
                    } else {
                        nativeView.drawEliminationMark(x.toDouble(), y.toDouble(), s.toDouble(), c)
                    }
                    result.success(null)
                }
                "setClearColor", "setCanvasClearColor" -> {
                    val c = (call.arguments as? String) ?: call.argument<String>("color")
                        ?: return result.error("ARG", "color missing", null)
                    if (call.method == "setClearColor") nativeView.setClearColor(c) else nativeView.setCanvasClearColor(c)
                    result.success(null)
                }
                "serializeAndEmit" -> {
                    nativeView.serializeAndEmit()
                    result.success(null)
                }
                "getStrokeCount" -> result.success(nativeView.getStrokeCount())
                else -> result.notImplemented()
            }
        } catch (e: Throwable) {
            Log.e(TAG, "onMethodCall ${call.method} failed", e)
            result.error("CALL", e.message, null)
        }
    }

    companion object {
        private const val TAG = "TahtaCanvasAndroid"
    }
}
