/*
 * A Robolectric test checks two things after the plugin attaches: that a TahtaCanvasViewFactory is
 * registered under tahta_native_canvas, and that a single line starting UniFFI link OK is logged
 * under the TahtaFlutterQuiz tag.
 */
package com.norsatix.tahta_flutter_quiz

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TahtaFlutterQuizPluginTest {
    @Test
    fun attachingRegistersTheFactoryAndChecksTheLink() {
        val registry = PlatformViewRegistry()
        TahtaFlutterQuizPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(BinaryMessenger(), registry))
        assertTrue(registry.getFactory("tahta_native_canvas") is TahtaCanvasViewFactory)
        val link = ShadowLog.getLogsForTag("TahtaFlutterQuiz").map { it.msg }.single { it.startsWith("UniFFI link OK") }
        // The digits after the arrow are the render-command count, so a line with → 4 render
        // commands gives 4. single fails unless exactly one such line was logged.
        val count = Regex("→ (\\d+) render command").find(link)!!.groupValues[1].toInt()
        assertTrue(count > 0)
    }
}
