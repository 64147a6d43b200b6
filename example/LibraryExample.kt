/*
 * A short example of the uniffi.tahta library used as a Kotlin caller would: the platform config,
 * a drawing engine, a quiz and choice detection, printing what comes back. It needs no Android,
 * only the native library's path.
 */
package example

import uniffi.tahta.BoundingBoxFfi
import uniffi.tahta.PlatformType
import uniffi.tahta.PointFfi
import uniffi.tahta.QuizEngineWrapper
import uniffi.tahta.QuizModeType
import uniffi.tahta.TahtaEngineWrapper
import uniffi.tahta.detectEnhanced
import uniffi.tahta.loadPlatformConfig
import uniffi.tahta.use
import kotlin.math.cos
import kotlin.math.sin

/**
 * Drives the native library end to end in three stages, printing each result: a drawing engine
 * given two strokes, then undone, paged and zoomed; a three-question quiz walked through and
 * submitted; and detection of a drawn loop. The quiz and the detection use the same regions map.
 */
fun main() {
    println("config: ${loadPlatformConfig(PlatformType.ANDROID)}")

    TahtaEngineWrapper().use { engine ->
        engine.resize(800.0, 600.0)
        engine.enableMultiPage(true)
        // Two strokes from x 50 to x 150 with y rising by 20, one starting at y 100 and one at y
        // 200.
        for (y in listOf(100.0, 200.0)) {
            engine.pointerDown(50.0, y, 1.0, 0.0)
            engine.pointerMove(150.0, y + 20, 1.0, 16.0)
            engine.pointerUp(32.0)
        }
        println("strokes: ${engine.strokeCount()}")
        // Commands without data print their name alone.
        engine.getRenderCommands().forEach { println("  " + it.toString().let { s -> if ('@' in s) it.javaClass.simpleName else s }) }
        println("undo: ${engine.undo()}, strokes now ${engine.strokeCount()}")
        println("second page: index ${engine.addPage()} of ${engine.pageCount()}")
        engine.zoom(2.0, 400.0, 300.0)
        println("after zoom: ${engine.getTransform()}")
    }

    // Boxes are given as x1, y1, x2, y2: A covers y 0 to 50 and B covers y 60 to 110, both
    // spanning x 0 to 100.
    val regions = mapOf("A" to BoundingBoxFfi(0.0, 0.0, 100.0, 50.0), "B" to BoundingBoxFfi(0.0, 60.0, 100.0, 110.0))
    QuizEngineWrapper("demo-quiz", QuizModeType.PRACTICE).use { quiz ->
        listOf("q1", "q2", "q3").forEach { quiz.loadQuestion(it, regions) }
        quiz.startTimer(0uL)
        quiz.selectAnswer("A", 4_000uL)
        quiz.eliminateChoice("B", 9_000uL)
        quiz.nextQuestion(10_000uL)
        quiz.selectAnswer("B", 15_000uL)
        quiz.flagQuestion(true)
        quiz.nextQuestion(20_000uL)
        quiz.selectAnswer("A", 26_000uL)
        quiz.goToQuestion(0u, 30_000uL)
        println("question ${quiz.getCurrentQuestionIndex()} of ${quiz.getTotalQuestions()}, elapsed ${quiz.getElapsedTimeMs()} ms")
        quiz.submit(32_000uL)
        println("submitted: ${quiz.isSubmitted()}")
        println(quiz.exportEnhancedSubmissionJson())
    }

    // 25 points on a circle of radius 15 around (50, 25), π/12 apart, so the last point lands on
    // the first; spanning x 35 to 65 and y 10 to 40, the loop lies inside A only.
    val circle = (0..24).map { PointFfi(50 + 15 * cos(it * Math.PI / 12), 25 + 15 * sin(it * Math.PI / 12), 1.0, it * 16.0) }
    println("detection: ${detectEnhanced(circle, regions, 1.0)}")
}
