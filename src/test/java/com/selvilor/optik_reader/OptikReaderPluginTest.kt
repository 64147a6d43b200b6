/*
 * Robolectric tests call the optik_reader channel, attaching the plugin before each test and
 * writing a 4-byte image file into a temporary folder. call returns the reply value, the error
 * code prefixed with error, or notImplemented. The tests check each method's output on success,
 * its codes for missing arguments and for failed processing, and the replies after detach.
 */
package com.selvilor.optik_reader

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OptikReaderPluginTest {
    @get:Rule val tmp = TemporaryFolder()

    private val messenger = BinaryMessenger()
    private val binding = FlutterPlugin.FlutterPluginBinding(messenger, PlatformViewRegistry())
    private val plugin = OptikReaderPlugin()
    private lateinit var image: File

    /** What Dart receives: the value, "error CODE", or "notImplemented". */
    private fun call(method: String, args: Any? = null): Any? {
        var reply: Any? = null
        messenger.send("optik_reader", MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        return reply
    }

    @Before
    fun attach() {
        plugin.onAttachedToEngine(binding)
        // The image has four bytes, so a written result must report imageBytes as 4.
        image = tmp.newFile("form.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
    }

    @Test
    fun platformVersion() {
        assertEquals("Android ${android.os.Build.VERSION.RELEASE}", call("getPlatformVersion"))
    }

    @Test
    fun denemeOpticWritesAResultFromItsInputs() {
        // The two-byte {} file gives referencesBytes 2. Without referencesPath the call replies
        // INVALID_ARGUMENTS, and an image path that does not exist replies PROCESSING_ERROR.
        val refs = tmp.newFile("refs.json").apply { writeText("{}") }
        val path = call("processDenemeOptic", mapOf("imagePath" to image.path, "opticType" to "LGS", "referencesPath" to refs.path)) as String
        val text = File(path).readText()
        assertTrue(text, text.contains("\"opticType\":\"LGS\"") && text.contains("\"imageBytes\":4") && text.contains("\"referencesBytes\":2"))
        assertEquals("error INVALID_ARGUMENTS", call("processDenemeOptic", mapOf("imagePath" to image.path, "opticType" to "LGS")))
        assertEquals("error PROCESSING_ERROR", call("processDenemeOptic", mapOf("imagePath" to "/no/such.jpg", "opticType" to "LGS", "referencesPath" to refs.path)))
    }

    @Test
    fun havuzOpticWritesToOutputPath() {
        val out = File(tmp.root, "out.json")
        // Success replies with the output path itself. A missing qrString gives INVALID_ARGUMENTS,
        // and an output path in a missing directory gives PROCESSING_ERROR.
        assertEquals(out.path, call("processHavuzOptic", mapOf("imagePath" to image.path, "outputPath" to out.path, "qrString" to "QR-7")))
        assertTrue(out.readText().contains("\"qrString\":\"QR-7\""))
        assertEquals("error INVALID_ARGUMENTS", call("processHavuzOptic", mapOf("imagePath" to image.path, "outputPath" to out.path)))
        assertEquals("error PROCESSING_ERROR", call("processHavuzOptic", mapOf("imagePath" to image.path, "outputPath" to "/no/dir/out.json", "qrString" to "QR")))
    }

    @Test
    fun openCvVersion() {
        // The pattern accepts three dot-separated numbers followed by any suffix.
        assertTrue(Regex("\\d+\\.\\d+\\.\\d+.*").matches(call("getOpenCVVersion") as String))
    }

    @Test
    fun unknownMethodAndDetach() {
        assertEquals("notImplemented", call("scan"))
        // After detach even a known method replies notImplemented.
        plugin.onDetachedFromEngine(binding)
        assertEquals("notImplemented", call("getPlatformVersion"))
    }
}
