/*
 * Wraps one native quiz engine object, held by pointer, and exposes its operations as Kotlin
 * methods that each make a single JNA call into _UniFFILib. Every method follows the same path. It
 * claims a use on the inherited callCounter and builds a fresh RustCallStatus. It lowers its
 * Kotlin arguments through the FfiConverter objects, calls the matching native function, and lets
 * checkCallStatus turn a failed status into an exception. It then gives the use back and lifts the
 * raw return into a Kotlin value. The methods share only the pointer and the counter. Time-related
 * operations take a caller-supplied nowMs, so nothing here reads a clock.
 */
package uniffi.tahta

import com.sun.jna.Pointer

/**
 * The three suppressions sit on the class, so warnings of those kinds anywhere in the repeated
 * call template below are silenced once rather than method by method.
 */
@Suppress("UNNECESSARY_SAFE_CALL", "UNUSED_ANONYMOUS_PARAMETER", "USELESS_CAST")

// Every method takes a reference on the call counter before it touches the Rust object
// and drops it afterwards; the Rust object is freed once the counter reaches zero.
class QuizEngineWrapper(
    pointer: Pointer
) : FFIObject(pointer), QuizEngineWrapperInterface {

    /**
     * Creates a fresh native engine from a quiz id and a mode, then delegates the resulting
     * pointer to the primary constructor.
     */
    constructor(quizId: kotlin.String, mode: QuizModeType) :
        this(kotlin.run {
            // Each native call gets its own status object, so checkCallStatus only ever judges the
            // outcome of the call it follows.
            val status = RustCallStatus()
            // Arguments go in positional order: lowered quizId, lowered mode, then the status that
            // the native side fills in.
            val newPointer = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_constructor_quizenginewrapper_new(
                FfiConverterString.lower(quizId),
                FfiConverterTypeQuizModeType.lower(mode), status)
            // The check runs before newPointer is yielded, so a failed creation throws out of the
            // constructor and no wrapper is ever built around whatever pointer came back.
            checkCallStatus(NullCallStatusErrorHandler, status)
            // This value of the run block becomes the pointer argument of the primary constructor.
            newPointer
        })

    /**
     * Releases the native object behind this.pointer. Among the methods here, it is reached only
     * from a finally block whose decrement brought callCounter to zero. It does not touch the
     * counter itself, so that decrement must happen first.
     */
    public override fun freeRustArcPtr() {
        val status = RustCallStatus()
        // Only the pointer and a fresh status cross the boundary; no Kotlin-side state is cleared,
        // so the wrapper object itself stays reachable with a counter of zero.
        _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_free_quizenginewrapper(this.pointer, status)
        // A failed free surfaces here as an exception, which then propagates out of the finally
        // block of whichever method triggered the release.
        checkCallStatus(NullCallStatusErrorHandler, status)
    }

    /**
     * Returns the native Boolean for whether a next step is allowed. The claim-call-release
     * template is spelled out here once; every method below repeats it with only the native
     * function, the arguments and the lift changed.
     */
    override fun `canGoNext`(): kotlin.Boolean {
        // The loop repeats only when the compare-and-set below loses a race with another thread;
        // every other path leaves by returning or throwing.
        while (true) {
            // A fresh read each pass matters, because a retry must compare against the value
            // another thread just wrote, not the stale one.
            val count = callCounter.get()
            // Zero means every use has been given back and the object is freed, so this check
            // refuses the call before the pointer can be used.
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            // Long.MAX_VALUE is the ceiling: adding one would wrap to a negative count, so the
            // loop breaks out to the overflow exception instead of incrementing.
            if (count == Long.MAX_VALUE) {
                break
            }
            // Example: two threads both read 3. One moves it to 4 and proceeds. The other's
            // compareAndSet(3, 4) fails, so it loops, reads 4 and moves it to 5. Each thread holds
            // exactly one use.
            if (callCounter.compareAndSet(count, count + 1L)) {
                // The result is taken as the value of the try expression, so the raw native return
                // survives past the finally block.
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_next(this.pointer, status)
                    // If the status reports an error, checkCallStatus throws. ret is then never
                    // produced, but the finally block below still gives back the use.
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    // Putting the decrement in finally means a throwing call still returns its
                    // use. If this was the last outstanding use, this thread is the one that frees
                    // the native object.
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // Lifting happens only after the use has been released; it converts the raw value
                // already fetched into a Kotlin Boolean.
                return FfiConverterBoolean.lift(result)
            }
        }
        // Reached only through the break above, that is, when the counter stood at Long.MAX_VALUE.
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Same template as canGoNext against a different native function. The pointer is the only
     * input and a lifted Boolean is the result.
     */
    override fun `canGoPrev`(): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            // A successful compare-and-set both claims a use and ends the retrying; a failure
            // simply goes round again with the newer count.
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_prev(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    // Releasing in finally keeps the count balanced even when checkCallStatus
                    // throws, so a failed query never leaves the object pinned.
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Passes nowMs to the native clear call and returns nothing. The try is therefore a plain
     * statement with no result to carry out.
     */
    override fun `clearAnswer`(`nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    // nowMs is lowered through FfiConverterULong; the timestamp comes entirely
                    // from the caller.
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_clear_answer(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // This return is what stops the while loop after a successful claim. Without it
                // the loop would go round, claim again and repeat the native call.
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers the choice text and nowMs and passes them, in that order, after the pointer. There is
     * no return value, so a rejected choice can only show up as an exception from checkCallStatus.
     */
    override fun `eliminateChoice`(`choice`: kotlin.String, `nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    // Lowering runs inside the try, after the use is claimed, so an exception
                    // while converting the arguments is still followed by the release in finally.
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_eliminate_choice(this.pointer,
                        FfiConverterString.lower(`choice`),
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // Leaves after exactly one native call, as in every Unit method here.
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Returns text produced by the native side, lifted with FfiConverterString. No parsing or
     * validation of its content happens in this wrapper.
     */
    override fun `exportEnhancedSubmissionJson`(): kotlin.String {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_export_enhanced_submission_json(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // The raw buffer is converted to a Kotlin String only after the use has been
                // released.
                return FfiConverterString.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Same path as exportEnhancedSubmissionJson but through a different native function. The two
     * share nothing on the Kotlin side beyond the pointer.
     */
    override fun `exportSubmissionJson`(): kotlin.String {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_export_submission_json(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterString.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Only the pointer and the lowered flag reach the native call. No question id or index is
     * passed, so the Kotlin side does not say which question the flag applies to.
     */
    override fun `flagQuestion`(`flagged`: kotlin.Boolean) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_flag_question(this.pointer,
                        FfiConverterBoolean.lower(`flagged`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers questionId and returns a plain String from the native call. Any structure in that
     * text is left for the caller to interpret.
     */
    override fun `getAnswerHistory`(`questionId`: kotlin.String): kotlin.String {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_answer_history(this.pointer,
                        FfiConverterString.lower(`questionId`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterString.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lifts an unsigned UInt, so the index can never appear negative in Kotlin. It is the same
     * type goToQuestion and setCurrentQuestion take.
     */
    override fun `getCurrentQuestionIndex`(): kotlin.UInt {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_current_question_index(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterUInt.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Takes no timestamp, unlike the timer controls, and lifts an unsigned ULong of milliseconds
     * from the native call.
     */
    override fun `getElapsedTimeMs`(): kotlin.ULong {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_elapsed_time_ms(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterULong.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * FfiConverterSequenceString lifts the result into a List of String. An empty list is an
     * ordinary result, distinct from a failure, which would already have thrown at
     * checkCallStatus.
     */
    override fun `getEliminatedChoices`(): List<kotlin.String> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_eliminated_choices(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterSequenceString.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Returns a nullable record. FfiConverterOptionalTypeEnhancedQuestionStateFFI lifts an absent
     * value to null, so callers must treat null as "no state" separately from an exception.
     */
    override fun `getEnhancedQuestionState`(`questionId`: kotlin.String): EnhancedQuestionStateFfi? {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_enhanced_question_state(this.pointer,
                        FfiConverterString.lower(`questionId`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // Because lifting happens after the release, a null here has already been decided
                // by the native call, and the counter is already back down.
                return FfiConverterOptionalTypeEnhancedQuestionStateFFI.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers questionId and lifts a List of QuestionSessionFfi records through
     * FfiConverterSequenceTypeQuestionSessionFFI. An empty list is a valid result.
     */
    override fun `getQuestionSessions`(`questionId`: kotlin.String): List<QuestionSessionFfi> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_sessions(this.pointer,
                        FfiConverterString.lower(`questionId`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterSequenceTypeQuestionSessionFFI.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Unlike getElapsedTimeMs and getRemainingTimeMs, this lifts a signed Long through
     * FfiConverterLong, so a negative value is representable in the result.
     */
    override fun `getQuestionTimeSpent`(`questionId`: kotlin.String): kotlin.Long {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_time_spent(this.pointer,
                        FfiConverterString.lower(`questionId`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // FfiConverterLong keeps the sign; mixing this value with the ULong times needs an
                // explicit conversion on the caller's side.
                return FfiConverterLong.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Returns a nullable ULong. FfiConverterOptionalULong yields null when the native side reports
     * no value, which is distinct from a remaining time of zero.
     */
    override fun `getRemainingTimeMs`(): kotlin.ULong? {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_remaining_time_ms(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterOptionalULong.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Returns the selected choice text, or null when the native optional is empty. The text is the
     * same kind of value that selectAnswer and eliminateChoice lower as choice.
     */
    override fun `getSelectedAnswer`(): kotlin.String? {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_selected_answer(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterOptionalString.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lifts a non-null QuizStateFfi record in one call. This gives a single snapshot rather than
     * several separate queries that could interleave with other threads' updates.
     */
    override fun `getState`(): QuizStateFfi {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_state(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterTypeQuizStateFFI.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lifts a UInt count; valid indexes for goToQuestion and setCurrentQuestion, if counted from
     * zero, would run up to this value minus one, but no method here enforces that.
     */
    override fun `getTotalQuestions`(): kotlin.UInt {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_get_total_questions(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterUInt.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers index and nowMs in that order and returns the native Boolean unchanged. The index is
     * not compared with getTotalQuestions on the Kotlin side.
     */
    override fun `goToQuestion`(`index`: kotlin.UInt, `nowMs`: kotlin.ULong): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    // The UInt index is lowered through FfiConverterUInt, so values above
                    // Int.MAX_VALUE cross as their unsigned bit pattern rather than being
                    // rejected.
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_go_to_question(this.pointer,
                        FfiConverterUInt.lower(`index`),
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Takes no question id, matching flagQuestion, and lifts the native Boolean.
     */
    override fun `isQuestionFlagged`(): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_is_question_flagged(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lifts a Boolean from the native call with no arguments beyond the pointer. Nothing on the
     * Kotlin side stops later calls after a submit; that is decided natively or by the caller.
     */
    override fun `isSubmitted`(): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_is_submitted(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Takes no timestamp, so the native side answers from whatever timing state earlier nowMs
     * calls left behind.
     */
    override fun `isTimeUp`(): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_is_time_up(this.pointer, status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers questionId and a map from choice text to BoundingBoxFfi and passes both to the native
     * load call. An empty map is lowered like any other.
     */
    override fun `loadQuestion`(`questionId`: kotlin.String, `choiceRegions`: Map<kotlin.String, BoundingBoxFfi>) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_load_question(this.pointer,
                        FfiConverterString.lower(`questionId`),
                        FfiConverterMapStringTypeBoundingBoxFFI.lower(`choiceRegions`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers the whole list in one FfiConverterSequenceString call and makes a single native call
     * for the batch, rather than one call per id. Duplicates and an empty list pass through
     * unfiltered.
     */
    override fun `loadQuestionsBatch`(`questionIds`: List<kotlin.String>) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_load_questions_batch(this.pointer,
                        FfiConverterSequenceString.lower(`questionIds`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Passes nowMs and returns the native Boolean, letting the caller tell whether the move took
     * effect. Pairs with canGoNext as a check-then-act, though another thread may act between the
     * two calls.
     */
    override fun `nextQuestion`(`nowMs`: kotlin.ULong): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_next_question(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Pauses with the caller's timestamp. resumeTimer and startTimer take the same kind of value,
     * so all three should be fed from one consistent clock.
     */
    override fun `pauseTimer`(`nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_pause_timer(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Mirror of nextQuestion through the native prev function, with the same Boolean result and
     * nowMs argument.
     */
    override fun `prevQuestion`(`nowMs`: kotlin.ULong): kotlin.Boolean {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_prev_question(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterBoolean.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers the stroke points with FfiConverterSequenceTypePointFFI and the threshold as a
     * Double. It always returns a non-null EnhancedDetectionResultFfi, unlike
     * processStrokeForDetection.
     */
    override fun `processStrokeEnhanced`(`points`: List<PointFfi>, `threshold`: kotlin.Double): EnhancedDetectionResultFfi {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_enhanced(this.pointer,
                        FfiConverterSequenceTypePointFFI.lower(`points`),
                        FfiConverterDouble.lower(`threshold`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return FfiConverterTypeEnhancedDetectionResultFFI.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Takes the same inputs as processStrokeEnhanced but lifts through
     * FfiConverterOptionalTypeDetectionResultFFI. A stroke with no result therefore comes back as
     * null rather than throwing.
     */
    override fun `processStrokeForDetection`(`points`: List<PointFfi>, `threshold`: kotlin.Double): DetectionResultFfi? {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val result = try {
                    val status = RustCallStatus()
                    val ret = _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_for_detection(this.pointer,
                        FfiConverterSequenceTypePointFFI.lower(`points`),
                        FfiConverterDouble.lower(`threshold`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                    ret
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                // A null here is a normal outcome of the native call; only a failed status turns
                // into an exception.
                return FfiConverterOptionalTypeDetectionResultFFI.lift(result)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Sends nowMs to the native resume call. The call order against pauseTimer is not tracked on
     * the Kotlin side.
     */
    override fun `resumeTimer`(`nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_resume_timer(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers choice then nowMs. There is no result, so whether the choice was accepted must be
     * read back through getSelectedAnswer.
     */
    override fun `selectAnswer`(`choice`: kotlin.String, `nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_select_answer(this.pointer,
                        FfiConverterString.lower(`choice`),
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Lowers only the index. Unlike goToQuestion, it passes no nowMs and returns nothing, so the
     * caller gets no Boolean outcome.
     */
    override fun `setCurrentQuestion`(`index`: kotlin.UInt) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_set_current_question(this.pointer,
                        FfiConverterUInt.lower(`index`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Sends the starting timestamp; getElapsedTimeMs and getRemainingTimeMs read timing state
     * without taking a timestamp of their own.
     */
    override fun `startTimer`(`nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_start_timer(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * Passes nowMs to the native submit and returns nothing. isSubmitted is the way to read the
     * outcome back.
     */
    override fun `submit`(`nowMs`: kotlin.ULong) {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_quizenginewrapper_submit(this.pointer,
                        FfiConverterULong.lower(`nowMs`), status)
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        // As in every method, this line is reached only when the counter stood at Long.MAX_VALUE;
        // a lost race retries instead.
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    /**
     * An empty companion object gives a fixed place where extension functions on
     * QuizEngineWrapper.Companion can be declared; it has no members of its own.
     */
    companion object
}
