/*
 * Lists the methods of the quiz engine handle: questions, navigation, answers, timer, submission
 * and stroke detection; QuizEngineWrapper implements it.
 */
package uniffi.tahta

/**
 * Declares what a quiz handle offers: loading questions, moving between them, answering, timing,
 * submitting, exporting and matching strokes to choices. Navigation through next, prev and
 * goToQuestion, along with answering, eliminating, the timer calls and submit, all take nowMs as a
 * ULong, so the caller supplies the clock. setCurrentQuestion, flagQuestion and the two loaders
 * take no time.
 */
public interface QuizEngineWrapperInterface {
    fun `canGoNext`(): kotlin.Boolean
    fun `canGoPrev`(): kotlin.Boolean
    fun `clearAnswer`(`nowMs`: kotlin.ULong)
    fun `eliminateChoice`(`choice`: kotlin.String, `nowMs`: kotlin.ULong)
    fun `exportEnhancedSubmissionJson`(): kotlin.String
    fun `exportSubmissionJson`(): kotlin.String
    fun `flagQuestion`(`flagged`: kotlin.Boolean)
    fun `getAnswerHistory`(`questionId`: kotlin.String): kotlin.String
    fun `getCurrentQuestionIndex`(): kotlin.UInt
    fun `getElapsedTimeMs`(): kotlin.ULong
    fun `getEliminatedChoices`(): List<kotlin.String>
    fun `getEnhancedQuestionState`(`questionId`: kotlin.String): EnhancedQuestionStateFfi?
    fun `getQuestionSessions`(`questionId`: kotlin.String): List<QuestionSessionFfi>
    /**
     * This returns a signed Long, unlike the ULong millisecond getters.
     */
    fun `getQuestionTimeSpent`(`questionId`: kotlin.String): kotlin.Long
    /**
     * The return type is nullable, unlike getElapsedTimeMs, so callers must handle a missing
     * value.
     */
    fun `getRemainingTimeMs`(): kotlin.ULong?
    fun `getSelectedAnswer`(): kotlin.String?
    fun `getState`(): QuizStateFfi
    fun `getTotalQuestions`(): kotlin.UInt
    fun `goToQuestion`(`index`: kotlin.UInt, `nowMs`: kotlin.ULong): kotlin.Boolean
    fun `isQuestionFlagged`(): kotlin.Boolean
    fun `isSubmitted`(): kotlin.Boolean
    fun `isTimeUp`(): kotlin.Boolean
    /**
     * choiceRegions maps each choice name to its box; it is the same Map type that detectEnhanced
     * takes.
     */
    fun `loadQuestion`(`questionId`: kotlin.String, `choiceRegions`: Map<kotlin.String, BoundingBoxFfi>)
    fun `loadQuestionsBatch`(`questionIds`: List<kotlin.String>)
    fun `nextQuestion`(`nowMs`: kotlin.ULong): kotlin.Boolean
    fun `pauseTimer`(`nowMs`: kotlin.ULong)
    fun `prevQuestion`(`nowMs`: kotlin.ULong): kotlin.Boolean
    /**
     * Unlike processStrokeForDetection below, which may return null, this has a non-null result
     * type.
     */
    fun `processStrokeEnhanced`(`points`: List<PointFfi>, `threshold`: kotlin.Double): EnhancedDetectionResultFfi
    fun `processStrokeForDetection`(`points`: List<PointFfi>, `threshold`: kotlin.Double): DetectionResultFfi?
    fun `resumeTimer`(`nowMs`: kotlin.ULong)
    fun `selectAnswer`(`choice`: kotlin.String, `nowMs`: kotlin.ULong)
    fun `setCurrentQuestion`(`index`: kotlin.UInt)
    fun `startTimer`(`nowMs`: kotlin.ULong)
    fun `submit`(`nowMs`: kotlin.ULong)

    companion object
}
