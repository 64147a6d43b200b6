/*
 * Stand-in for Flutter's PlatformViewRegistry: factories registered under a view type, which the
 * host looks up to make a view. A type can be registered once.
 */
package io.flutter.plugin.platform

class PlatformViewRegistry {
    private val factories = mutableMapOf<String, PlatformViewFactory>()

    fun registerViewFactory(viewTypeId: String, factory: PlatformViewFactory): Boolean =
        factories.putIfAbsent(viewTypeId, factory) == null

    fun getFactory(viewTypeId: String): PlatformViewFactory? = factories[viewTypeId]
}
