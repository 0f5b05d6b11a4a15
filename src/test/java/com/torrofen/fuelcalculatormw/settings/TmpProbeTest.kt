package com.torrofen.fuelcalculatormw.settings

import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.compose.setContent
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoryEditorDialog
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmpProbeTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private fun settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rule.waitForIdle() }

    @Test fun editor() {
        rule.activity.setContent {
            CustomCategoryEditorDialog(false, "", {}, null, "", {}, null, "", {}, null, false, {}, "", {}, null, "", {}, true, {}, {}, {})
        }
        settle()
    }

    @Test fun noIme() {
        rule.activity.setContent {
            AlertDialog(onDismissRequest = {}, confirmButton = { TextButton({}) { Text("x") } },
                text = { Column(Modifier.verticalScroll(rememberScrollState())) { androidx.compose.material3.OutlinedTextField("", {}) } })
        }
        settle()
    }

    @Test fun imeOnly() {
        rule.activity.setContent {
            AlertDialog(onDismissRequest = {}, confirmButton = { TextButton({}) { Text("x") } },
                text = { Column(Modifier.imePadding().verticalScroll(rememberScrollState())) { Text("a") } })
        }
        settle()
    }
}
