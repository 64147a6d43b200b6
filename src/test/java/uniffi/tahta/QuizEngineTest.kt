/*
 * Runs QuizEngineWrapper and the free functions detectEnhanced and detectChoice through JUnit
 * tests, fixing the results expected for given millisecond timestamps and point lists. Each quiz
 * comes from quiz() and is closed through use. The stroke tests feed circle() and line() points
 * against the two boxes in regions, so each expected choice, confidence and angle follows from
 * those coordinates.
 */
package uniffi.tahta

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sin

class QuizEngineTest {
    /**
     * The boxes are stacked with a gap between them: by where the tests place their strokes, A
     * covers y 0 to 50 and B y 100 to 150.
     */
    private val regions = mapOf(
        "A" to BoundingBoxFfi(0.0, 0.0, 100.0, 50.0),
        "B" to BoundingBoxFfi(0.0, 100.0, 100.0, 150.0),
    )

    /**
     * 25 points at steps of pi/12, so index 24 lands back on index 0 and closes the loop; the
     * third argument stays 1.0 and the fourth counts up by one per point.
     */
    private fun circle(cx: Double, cy: Double, r: Double) =
        (0..24).map { PointFfi(cx + r * cos(it * Math.PI / 12), cy + r * sin(it * Math.PI / 12), 1.0, it.toDouble()) }

    private fun line(x0: Double, y0: Double, x1: Double, y1: Double) =
        (0..10).map { PointFfi(x0 + (x1 - x0) * it / 10, y0 + (y1 - y0) * it / 10, 1.0, it.toDouble()) }

    /**
     * Only q1 gets regions; the batch-loaded questions have ids alone, so detection on them finds
     * no choice.
     */
    private fun quiz(vararg extra: String) = QuizEngineWrapper("quiz-1", QuizModeType.EXAM).apply {
        loadQuestion("q1", regions)
        loadQuestionsBatch(extra.toList())
    }

    @Test
    fun questionsAndNavigation() = quiz("q2", "q3").use { q ->
        assertEquals(3u, q.getTotalQuestions())
        assertFalse(q.canGoPrev())
        assertTrue(q.nextQuestion(1000uL))
        // Jumping at 2000 ends q2's first session, which began at 1000, and starts one for q3.
        assertTrue(q.goToQuestion(2u, 2000uL))
        assertFalse(q.canGoNext())
        assertFalse(q.nextQuestion(3000uL))
        assertEquals(2u, q.getCurrentQuestionIndex())
        assertFalse(q.goToQuestion(7u, 3000uL))
        assertTrue(q.prevQuestion(4000uL))
        // setCurrentQuestion takes no timestamp, so the q2 session that prevQuestion opened at
        // 4000 stays without an end.
        q.setCurrentQuestion(0u)
        assertEquals(0u, q.getCurrentQuestionIndex())
        assertEquals(listOf(1000uL to 2000uL, 4000uL to null), q.getQuestionSessions("q2").map { it.startTime to it.endTime })
        // q2's 1000 comes from its 1000-to-2000 session alone, with the open session adding
        // nothing; q3's 2000 is 4000 minus 2000.
        assertEquals(1000L, q.getQuestionTimeSpent("q2"))
        assertEquals(2000L, q.getQuestionTimeSpent("q3"))
    }

    @Test
    fun answersEliminationsFlagsAndHistory() = quiz().use { q ->
        q.selectAnswer("A", 10uL)
        q.eliminateChoice("B", 20uL)
        q.flagQuestion(true)
        assertEquals("A", q.getSelectedAnswer())
        assertEquals(listOf("B"), q.getEliminatedChoices())
        assertTrue(q.isQuestionFlagged())
        q.clearAnswer(30uL)
        assertNull(q.getSelectedAnswer())
        val history = org.json.JSONArray(q.getAnswerHistory("q1"))
        // The history keeps select, eliminate and clear in call order, each with its passed
        // timestamp, and the flag set above is not among them; an unknown id yields an empty JSON
        // array.
        assertEquals(listOf("select", "eliminate", "clear"), (0 until history.length()).map { history.getJSONObject(it).getString("action") })
        assertEquals(20L, history.getJSONObject(1).getLong("timestampMs"))
        assertEquals("[]", q.getAnswerHistory("unknown"))
    }

    @Test
    fun timerRunsUntilPausedAndHasNoLimit() = quiz().use { q ->
        q.startTimer(1000uL)
        q.selectAnswer("A", 1500uL)
        // getElapsedTimeMs takes no clock, so this 500 is the start at 1000 measured up to the
        // 1500 of the last call.
        assertEquals(500uL, q.getElapsedTimeMs())
        q.pauseTimer(2000uL)
        q.selectAnswer("B", 5000uL)
        assertEquals(1000uL, q.getElapsedTimeMs())
        q.resumeTimer(6000uL)
        q.clearAnswer(6500uL)
        // The 1000 counted before the pause, plus 6500 minus the resume at 6000, gives 1500.
        assertEquals(1500uL, q.getElapsedTimeMs())
        assertNull(q.getRemainingTimeMs())
        assertFalse(q.isTimeUp())
        assertEquals(1, q.getQuestionSessions("q1").size)
        // The pause is not taken off question time: 5500 is 6500 minus the start at 1000, all in
        // one session.
        assertEquals(5500L, q.getQuestionTimeSpent("q1"))
    }

    @Test
    fun submitEndsTheQuizAndReportsIt() = quiz("q2").use { q ->
        q.startTimer(0uL)
        q.selectAnswer("A", 100uL)
        q.eliminateChoice("B", 200uL)
        q.nextQuestion(3000uL)
        q.flagQuestion(true)
        // Submitting at 4000 fixes elapsed time at 4000 and makes later answer calls have no
        // effect, as the ignored C shows.
        q.submit(4000uL)
        assertTrue(q.isSubmitted())
        q.selectAnswer("C", 5000uL)
        assertNull(q.getSelectedAnswer())
        val state = q.getState()
        assertEquals("quiz-1", state.quizId)
        assertEquals(QuizModeType.EXAM, state.mode)
        assertEquals(1u, state.currentIndex)
        assertEquals(4000uL, state.elapsedTimeMs)
        assertNull(state.timeLimitMs)
        assertTrue(state.isSubmitted)
        // q1's last field is its time spent, from the timer start at 0 to leaving the question at
        // 3000; 3000 ms is then the 3 whole seconds checked below.
        assertEquals(QuestionStateFfi("q1", "A", listOf("B"), false, 3000uL), state.questionStates[0])
        val enhanced = q.getEnhancedQuestionState("q1")!!
        assertEquals(3L, enhanced.totalTimeSeconds)
        assertEquals(QuestionSessionFfi(1u, 0uL, 3000uL, 3L), enhanced.sessions.single())
        assertNull(q.getEnhancedQuestionState("missing"))
        val plain = JSONObject(q.exportSubmissionJson())
        assertEquals("A", plain.getJSONArray("answers").getJSONObject(0).getString("selectedChoice"))
        assertTrue(plain.getJSONArray("answers").getJSONObject(1).getBoolean("flagged"))
        val full = JSONObject(q.exportEnhancedSubmissionJson()).getJSONArray("answers").getJSONObject(0)
        // q1's history holds only select and eliminate, since nothing was cleared.
        assertEquals(2, full.getJSONArray("answerHistory").length())
        assertEquals(3000L, full.getJSONArray("sessions").getJSONObject(0).getLong("endTime"))
    }

    @Test
    fun strokesAreDetectedAgainstTheCurrentQuestion() = quiz("q2").use { q ->
        val selection = q.processStrokeEnhanced(circle(50.0, 25.0, 20.0), 1.0)
        assertEquals(DetectionResultTypeFfi.SELECTION, selection.resultType)
        assertEquals("A", selection.choice)
        assertEquals("A", q.processStrokeForDetection(circle(50.0, 25.0, 20.0), 1.0)!!.choice)
        q.nextQuestion(1uL)
        // Detection uses the current question's regions, and q2 has none, so the same circle now
        // gives NONE.
        assertEquals(DetectionResultTypeFfi.NONE, q.processStrokeEnhanced(circle(50.0, 25.0, 20.0), 1.0).resultType)
        assertNull(q.processStrokeForDetection(circle(50.0, 25.0, 20.0), 1.0))
    }

    @Test
    fun detectionTellsSelectionEliminationAndNone() {
        val selection = detectEnhanced(circle(50.0, 125.0, 20.0), regions, 1.0)
        assertEquals(DetectionResultTypeFfi.SELECTION, selection.resultType)
        assertEquals("B", selection.choice)
        assertEquals(StrokeTypeFfi.CIRCLE, selection.strokeAnalysis.strokeType)
        assertEquals(20.0, selection.strokeAnalysis.radius, 0.5)
        assertTrue(selection.confidence > 0.9)
        // The 32 percent matches the circle's 40 by 40 bounding square set against B's 100 by 50
        // area: 1600 over 5000.
        assertEquals(32.0, selection.coveragePercent!!, 1.0)

        val elimination = detectEnhanced(line(10.0, 40.0, 90.0, 10.0), regions, 1.0)
        assertEquals(DetectionResultTypeFfi.ELIMINATION, elimination.resultType)
        assertEquals("A", elimination.choice)
        assertEquals(StrokeTypeFfi.LINE, elimination.strokeAnalysis.strokeType)
        // -20.56 is atan2(-30, 80) in degrees, from the line's rise of -30 over its run of 80.
        assertEquals(-20.56, elimination.lineAngle!!, 0.01)

        val outside = detectEnhanced(circle(300.0, 300.0, 20.0), regions, 1.0)
        assertEquals(DetectionResultTypeFfi.NONE, outside.resultType)
        assertNull(outside.choice)
        val scribble = listOf(PointFfi(50.0, 25.0, 1.0, 0.0), PointFfi(60.0, 30.0, 1.0, 1.0), PointFfi(55.0, 20.0, 1.0, 2.0))
        assertEquals(StrokeTypeFfi.OTHER, detectEnhanced(scribble, regions, 1.0).strokeAnalysis.strokeType)
        // A circle just outside a box is in it once the box is widened by the tolerance factor.
        assertEquals(DetectionResultTypeFfi.NONE, detectEnhanced(circle(110.0, 25.0, 5.0), regions, 1.0).resultType)
        assertEquals("A", detectEnhanced(circle(110.0, 25.0, 5.0), regions, 1.5).choice)
    }

    @Test
    fun detectChoiceNamesTheRegionWithMostPoints() {
        val result = detectChoice(line(50.0, 5.0, 50.0, 125.0), regions, 1.0)!!
        assertEquals("A", result.choice)
        // The 11 points sit at y 5, 17, ... 125; four (5 to 41) fall in A and three (101 to 125)
        // in B, so A wins with 4/11, the winner's points over all points.
        assertEquals(4.0 / 11, result.confidence, 1e-9)
        assertNull(detectChoice(line(300.0, 0.0, 400.0, 0.0), regions, 1.0))
    }
}
