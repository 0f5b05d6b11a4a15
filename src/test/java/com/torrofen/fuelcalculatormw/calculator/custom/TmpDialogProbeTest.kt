package com.torrofen.fuelcalculatormw.calculator.custom

import android.os.Looper
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.test.junit4.createComposeRule
import com.torrofen.fuelcalculatormw.feature.calculator.components.SaveRouteDialog
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmpDialogProbeTest {
    @get:Rule val rule = createComposeRule()
    private fun settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rule.waitForIdle() }

    @Test fun saveRouteDialog() {
        rule.setContent { SaveRouteDialog("a", null, false, {}, {}, {}) }
        settle()
    }

    @Test fun plainFieldDialog() {
        rule.setContent {
            AlertDialog(onDismissRequest = {}, confirmButton = { TextButton({}) { Text("x") } },
                text = { OutlinedTextField("a", {}) })
        }
        settle()
    }

    @Test fun plainDialog() {
        rule.setContent {
            AlertDialog(onDismissRequest = {}, confirmButton = { TextButton({}) { Text("x") } }, text = { Text("a") })
        }
        settle()
    }
}
