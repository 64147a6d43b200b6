/*
 * Builds a TahtaCanvasAndroidView for each Flutter request, sharing one messenger and decoding
 * creation arguments with the standard message codec.
 */
package com.norsatix.tahta_flutter_quiz

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class TahtaCanvasViewFactory(
    private val messenger: BinaryMessenger,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Arguments that are not a map become null, so the view starts with no creation
        // parameters.
        val params = args as? Map<*, *>
        return TahtaCanvasAndroidView(
            context = context,
            messenger = messenger,
            viewId = viewId,
            creationParams = params,
        )
    }
}
