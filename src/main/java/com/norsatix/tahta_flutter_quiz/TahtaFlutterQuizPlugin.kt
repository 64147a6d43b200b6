/*
 * Registers the canvas view factory under "tahta_native_canvas" when the plugin attaches. It then
 * runs one synthetic stroke through the engine to log whether the native binding works. Detaching
 * does nothing.
 */
package com.norsatix.tahta_flutter_quiz

import io.flutter.embedding.engine.plugins.FlutterPlugin
import uniffi.tahta.TahtaEngineWrapper

/**
 * Plugin giriş noktası.
 *
 * "tahta_native_canvas" platform view factory'sini kaydeder.
 * `verifyUniffiLink()` çağrısı sentetik bir pointer-stroke üretip
 * UniFFI binding'ini doğruluyor.
 */
class TahtaFlutterQuizPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(
            "tahta_native_canvas",
            TahtaCanvasViewFactory(binding.binaryMessenger),
        )
        android.util.Log.i("TahtaFlutterQuiz", "Plugin attached, tahta_native_canvas factory registered")
        // The check runs after registration, and its failure is only logged, so the factory stays
        // usable even if the binding is broken.
        verifyUniffiLink()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    /**
     * Native engine'i programatik tetikler:
     * pointerDown → pointerMove×2 → pointerUp akışıyla bir stroke üretip
     * oluşan render komut sayısını loglar.
     */
    private fun verifyUniffiLink() {
        try {
            val engine = TahtaEngineWrapper()
            engine.resize(800.0, 600.0)

            // The events are spaced 16 ms apart, at t0, t0+16, t0+32 and t0+48, all on an 800x600
            // surface with pressure 1.0.
            val t0 = System.currentTimeMillis().toDouble()
            engine.pointerDown(100.0, 100.0, 1.0, t0)
            engine.pointerMove(150.0, 120.0, 1.0, t0 + 16.0)
            engine.pointerMove(200.0, 140.0, 1.0, t0 + 32.0)
            engine.pointerUp(t0 + 48.0)

            val commands = engine.getRenderCommands()
            android.util.Log.i(
                "TahtaFlutterQuiz",
                "UniFFI link OK: TahtaEngineWrapper instance + sentetik stroke → ${commands.size} render command",
            )

            // The engine is destroyed only on success. If an earlier step throws, the catch below
            // runs instead.
            engine.destroy()
        } catch (t: Throwable) {
            // Throwable is caught so that linkage errors from the native library are logged rather
            // than crashing attachment.
            android.util.Log.e("TahtaFlutterQuiz", "UniFFI link FAILED", t)
        }
    }
}
