/*
 * The example host: plays Flutter's part for the two plug-ins, and no more, under Robolectric (the
 * Android host here). It attaches OptikReaderPlugin and TahtaFlutterQuizPlugin to a binding made
 * from the stand-in messenger and view registry, then carries out the script file named on the
 * command line, one step a line ('#' starts a comment):
 *
 *   call <channel> <method> [json arguments]   a call from Dart; prints the reply
 *   view <viewId> <width> <height> [json]      makes a tahta_native_canvas view with creation params
 *   touch <viewId> <action> <finger|stylus> <x> <y> [<x2> <y2>]
 *                                              action: down, move, up, cancel, pointer_down, pointer_up
 *   png <viewId> <file>                        saves what the view draws
 *   dispose <viewId>
 *   detach
 *
 * It prints each reply, each event that the plug-ins send towards Dart and the plug-ins' log
 * lines. Byte arrays go in and out as strings "base64:<data>".
 */
package example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.InputDevice
import android.view.MotionEvent
import com.norsatix.tahta_flutter_quiz.TahtaFlutterQuizPlugin
import com.selvilor.optik_reader.OptikReaderPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewRegistry
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Base64
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    // The script runs inside Robolectric's sandbox, which loads its own copy of the host class.
    System.setProperty("canvasHost.script", args.firstOrNull() ?: error("usage: CanvasHost <script>"))
    val result = JUnitCore.runClasses(CanvasHost::class.java)
    result.failures.forEach { println("FAILED: ${it.trace}") }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class CanvasHost {
    private val messenger = BinaryMessenger { channel, call -> println("event $channel ${call.method} ${json(call.arguments)}") }
    private val binding = FlutterPlugin.FlutterPluginBinding(messenger, PlatformViewRegistry())
    private val plugins = listOf(OptikReaderPlugin(), TahtaFlutterQuizPlugin())
    private val views = mutableMapOf<Int, PlatformView>()
    private var logsShown = 0
    private var downTime = 0L
    private var time = 0L

    @Test
    fun run() {
        plugins.forEach { it.onAttachedToEngine(binding) }
        showLogs()
        File(System.getProperty("canvasHost.script")).readLines().map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
            .forEach { line ->
                println("> $line")
                val (command, rest) = (line.split(Regex("\\s+"), limit = 2) + "").let { it[0] to it[1] }
                step(command, rest)
                showLogs()
            }
    }

    private fun step(command: String, rest: String) {
        val words = rest.split(Regex("\\s+"))
        when (command) {
            "call" -> {
                val parts = rest.split(Regex("\\s+"), limit = 3)
                messenger.send(parts[0], MethodCall(parts[1], parts.getOrNull(2)?.let { value(JSONTokener(it).nextValue()) }), Reply)
            }
            "view" -> {
                val parts = rest.split(Regex("\\s+"), limit = 4)
                val id = parts[0].toInt()
                val params = parts.getOrNull(3)?.let { value(JSONTokener(it).nextValue()) }
                val factory = binding.platformViewRegistry.getFactory("tahta_native_canvas")!!
                val view = factory.create(RuntimeEnvironment.getApplication(), id, params)
                view.getView().layout(0, 0, parts[1].toInt(), parts[2].toInt())
                views[id] = view
            }
            "touch" -> touch(views.getValue(words[0].toInt()), words[1], words[2], words.drop(3).map { it.toFloat() })
            "png" -> {
                val view = views.getValue(words[0].toInt()).getView()
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { view.draw(it) }
                File(words[1]).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("saved ${words[1]}")
            }
            "dispose" -> views.remove(words[0].toInt())?.dispose()
            "detach" -> plugins.forEach { it.onDetachedFromEngine(binding) }
            else -> println("unknown step $command")
        }
    }

    private fun touch(view: PlatformView, action: String, tool: String, coords: List<Float>) {
        val count = coords.size / 2
        val toolType = if (tool == "stylus") MotionEvent.TOOL_TYPE_STYLUS else MotionEvent.TOOL_TYPE_FINGER
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; this.toolType = toolType } }
        val pointers = Array(count) { MotionEvent.PointerCoords().apply { x = coords[2 * it]; y = coords[2 * it + 1]; pressure = 1f; size = 1f } }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val masked = when (action) {
            "down" -> MotionEvent.ACTION_DOWN
            "move" -> MotionEvent.ACTION_MOVE
            "up" -> MotionEvent.ACTION_UP
            "cancel" -> MotionEvent.ACTION_CANCEL
            "pointer_down" -> MotionEvent.ACTION_POINTER_DOWN or second
            "pointer_up" -> MotionEvent.ACTION_POINTER_UP or second
            else -> return println("unknown touch $action")
        }
        time += 16
        if (action == "down") downTime = time
        val event = MotionEvent.obtain(downTime, time, masked, count, properties, pointers, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.getView().dispatchTouchEvent(event)
        event.recycle()
    }

    /** The plug-ins' log lines (their tags start with Tahta) since the last step. */
    private fun showLogs() {
        val logs = ShadowLog.getLogs()
        logs.drop(logsShown).filter { it.tag.startsWith("Tahta") }.forEach { println("log ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> " ($t)" } ?: "")) }
        logsShown = logs.size
    }

    private object Reply : MethodChannel.Result {
        override fun success(result: Any?) = println("reply ${json(result)}")

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = println("error $errorCode $errorMessage")

        override fun notImplemented() = println("notImplemented")
    }
}

/** JSON as Dart would see it; byte arrays as "base64:<data>". */
private fun json(v: Any?): String = when (v) {
    null -> "null"
    is ByteArray -> quote("base64:" + Base64.getEncoder().encodeToString(v))
    is Map<*, *> -> v.entries.joinToString(",", "{", "}") { quote(it.key.toString()) + ":" + json(it.value) }
    is List<*> -> v.joinToString(",", "[", "]") { json(it) }
    is String -> quote(v)
    else -> v.toString()
}

private fun quote(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""

/** A parsed JSON value as Dart's codec hands it over; "base64:<data>" becomes a byte array. */
private fun value(v: Any?): Any? = when (v) {
    is JSONObject -> v.keys().asSequence().associateWith { value(v.get(it)) }
    is JSONArray -> (0 until v.length()).map { value(v.get(it)) }
    is String -> if (v.startsWith("base64:")) Base64.getDecoder().decode(v.removePrefix("base64:")) else v
    JSONObject.NULL -> null
    else -> v
}
