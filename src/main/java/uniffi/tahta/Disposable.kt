/*
 * Interface for objects released explicitly through destroy(), with a companion helper that
 * destroys several at once.
 */
package uniffi.tahta

public interface Disposable {
    public fun destroy()
    public companion object {
        public fun destroy(vararg args: Any?) {
            // Non-Disposable arguments, nulls included, are skipped; the rest are destroyed in
            // argument order, and an exception stops the remaining ones.
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
