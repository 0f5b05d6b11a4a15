/*
 * A stateless card that lets the user choose whether to add extra litres for local trips and enter
 * them. Every value comes in as a parameter and every edit goes back out through a callback, so
 * the caller owns and updates all state. The switch controls whether the litres and note fields
 * are shown, with an animation. Both text fields take their colors from premiumTextFieldColors,
 * which reads the same governmentPalette as the card.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DirectionsWalk
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun GovernmentLocalRunningCard(
    includeLocalRunning: Boolean,
    onIncludeLocalRunningChanged: (Boolean) -> Unit,
    litresText: String,
    onLitresChanged: (String) -> Unit,
    litresError: String?,
    note: String,
    onNoteChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The palette is read here for the label and switch colors; the text fields read it separately
    // through premiumTextFieldColors.
    val palette = governmentPalette()

    GovernmentSectionCard(
        title = "Additional Local Running",
        subtitle = "Add litres for local trips at destination",
        icon = Icons.AutoMirrored.Filled.DirectionsWalk,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) takes all leftover width, which pushes the switch to the far end even
            // though the row uses Arrangement.Start.
            Text(
                text = "Include Local Running",
                style = MaterialTheme.typography.bodyLarge,
                color = palette.text,
                modifier = Modifier.weight(1f)
            )

            // The switch only reports the new value; it stays where it is until the caller passes
            // back an updated includeLocalRunning.
            Switch(
                checked = includeLocalRunning,
                onCheckedChange = onIncludeLocalRunningChanged,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = palette.emeraldSoft,
                    checkedTrackColor = palette.emeraldDeep,
                    uncheckedThumbColor = palette.secondary,
                    uncheckedTrackColor = palette.field,
                    uncheckedBorderColor = palette.muted
                )
            )
        }

        // The fields appear over 260 ms and disappear over 200 ms. While hidden they leave the
        // composition, but litresText and note stay with the caller, so they come back with their
        // earlier values when the switch is turned on again.
        AnimatedVisibility(
            visible = includeLocalRunning,
            enter = fadeIn(animationSpec = tween(260)) +
                expandVertically(animationSpec = tween(260)),
            exit = fadeOut(animationSpec = tween(200)) +
                shrinkVertically(animationSpec = tween(200))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // isError and supportingText both depend on litresError. For example, passing
                // "Enter a number" shows an error border with that message below, while null shows
                // neither. KeyboardType.Decimal only chooses the keypad; raw text goes straight to
                // onLitresChanged with no filtering, so checking the input is up to the caller.
                OutlinedTextField(
                    value = litresText,
                    onValueChange = onLitresChanged,
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    label = { Text("Additional Litres") },
                    singleLine = true,
                    isError = litresError != null,
                    supportingText = litresError?.let {
                        { Text(it) }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal
                    ),
                    shape = RoundedCornerShape(12.dp),
                    colors = premiumTextFieldColors()
                )

                // The note field is not singleLine, so route details can wrap onto several lines,
                // and it has no error state.
                OutlinedTextField(
                    value = note,
                    onValueChange = onNoteChanged,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    label = { Text("Note or Route Details") },
                    shape = RoundedCornerShape(12.dp),
                    colors = premiumTextFieldColors()
                )
            }
        }
    }
}

/**
 * Focused and unfocused states share the same container and text color, so focus shows only
 * through the border, label and cursor colors.
 */
@Composable
private fun premiumTextFieldColors(): TextFieldColors {
    val palette = governmentPalette()

    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = palette.text,
        unfocusedTextColor = palette.text,
        focusedContainerColor = palette.field,
        unfocusedContainerColor = palette.field,
        cursorColor = palette.emeraldSoft,
        focusedBorderColor = palette.brightBorder,
        unfocusedBorderColor = palette.border,
        focusedLabelColor = palette.emeraldSoft,
        unfocusedLabelColor = palette.secondary
    )
}
