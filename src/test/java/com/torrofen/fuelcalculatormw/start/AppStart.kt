package com.torrofen.fuelcalculatormw.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.torrofen.fuelcalculatormw.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start example (not a test): Robolectric hosts FuelCalculatorApplication and MainActivity as a
 * device would, lets the app settle, prints the texts on screen and writes target/app-start.png.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The app reads its stored settings and configuration off the main thread: let it settle.
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                rule.waitForIdle()
                Thread.sleep(50)
            }
            val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
            println("---- texts on screen ----")
            roots.forEach { printTexts(it) }
            scenario.onActivity { activity ->
                val decor = activity.window.decorView
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                decor.draw(canvas)
                // Dialogs have windows of their own: draw them over the activity where they sit.
                roots.map { (it.root as ViewRootForTest).view.rootView }.distinct()
                    .filter { it !== decor }
                    .forEach { drawAt(canvas, it) }
                val png = File("target/app-start.png").absoluteFile
                png.parentFile.mkdirs()
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("---- screenshot: $png (${bitmap.width}x${bitmap.height}) ----")
            }
        }
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.children.forEach { printTexts(it) }
    }

    private fun drawAt(canvas: Canvas, view: View) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        canvas.drawColor(0x99000000.toInt())
        canvas.save()
        canvas.translate(at[0].toFloat(), at[1].toFloat())
        view.draw(canvas)
        canvas.restore()
    }
}
