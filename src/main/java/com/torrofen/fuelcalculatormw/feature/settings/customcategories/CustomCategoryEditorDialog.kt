/*
 * Renders the add and edit form for a custom category as a stateless dialog. Every field value,
 * error text and toggle comes in from the caller, and every edit goes back out through a callback.
 * The caller therefore owns validation and must pass the updated values back in, or nothing on
 * screen changes. The only state held here is the scroll position. Save calls onConfirm whatever
 * error texts are currently set, so the caller decides whether to accept or reject the input.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Dialog for add/edit of a custom category. Error texts ([nameError], [minimumCcError],
 * [maximumCcError], [consumptionError]) are shown below their fields and mark them as errors;
 * the maximum field is disabled while [noUpperLimit] is set.
 */
@Composable
internal fun CustomCategoryEditorDialog(
    isEditing: Boolean,
    nameText: String,
    onNameChanged: (String) -> Unit,
    nameError: String?,
    minimumCcText: String,
    onMinimumCcChanged: (String) -> Unit,
    minimumCcError: String?,
    maximumCcText: String,
    onMaximumCcChanged: (String) -> Unit,
    maximumCcError: String?,
    noUpperLimit: Boolean,
    onNoUpperLimitToggled: (Boolean) -> Unit,
    consumptionText: String,
    onConsumptionChanged: (String) -> Unit,
    consumptionError: String?,
    descriptionText: String,
    onDescriptionChanged: (String) -> Unit,
    activeToggle: Boolean,
    onActiveToggled: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {

    // Back presses and taps outside the dialog call the same onDismiss as Cancel, so the caller
    // sees one dismiss path for all three.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
                // The button is never disabled, even when an error text is set.
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = {
            Text(if (isEditing) "Edit Category" else "Add Category")
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The supporting line always shows something: the error when nameError is
                // non-null, otherwise the hint. The field's height therefore stays the same when
                // an error appears.
                OutlinedTextField(
                    value = nameText,
                    onValueChange = onNameChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Name") },
                    singleLine = true,
                    supportingText = {
                        Text(nameError ?: "Use a clear name such as Small Vehicle.")
                    },
                    isError = nameError != null,
                )
                // Minimum and maximum sit side by side. Each takes weight 1f, so they split the
                // row's width after the 12dp spacer.
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // When minimumCcError is null, supportingText is null, so no line is reserved
                    // under the field. An error appearing will grow the field, and the row aligns
                    // to Top so the neighbouring field doesn't shift. KeyboardType.Number only
                    // asks the keyboard for digits and doesn't restrict the text, so parsing stays
                    // with the caller.
                    OutlinedTextField(
                        value = minimumCcText,
                        onValueChange = onMinimumCcChanged,
                        modifier = Modifier.weight(1f),
                        label = { Text("Minimum cc") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        supportingText = minimumCcError?.let { error -> { Text(error) } },
                        isError = minimumCcError != null,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // While noUpperLimit is set, the field is disabled but still shows
                    // maximumCcText and any maximumCcError. The stored text is not cleared here.
                    OutlinedTextField(
                        enabled = !noUpperLimit,
                        value = maximumCcText,
                        onValueChange = onMaximumCcChanged,
                        modifier = Modifier.weight(1f),
                        label = { Text("Maximum cc") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        supportingText = maximumCcError?.let { error -> { Text(error) } },
                        isError = maximumCcError != null,
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Ticking the box passes the new value to onNoUpperLimitToggled. The maximum
                    // field changes only after the caller passes the new noUpperLimit back in.
                    Checkbox(
                        enabled=true,
                        checked = noUpperLimit,
                        onCheckedChange = onNoUpperLimitToggled,
                    )
                    // The label is plain text, so only the box itself responds to taps.
                    Text("No upper limit")
                }
                // KeyboardType.Decimal offers a decimal separator. The hint tells the user that
                // fuel is distance divided by this rate: for example, 120 km at 40 km/L gives 3 L.
                OutlinedTextField(
                    value = consumptionText,
                    onValueChange = onConsumptionChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    label = { Text("Consumption (km/L)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    supportingText = {
                        Text(consumptionError ?: "Distance divided by this km/L rate.")
                    },
                    isError = consumptionError != null,
                )
                // The description has no line limit and no error state. Long text grows the field,
                // and the column's vertical scroll keeps it reachable.
                OutlinedTextField(
                    value = descriptionText,
                    onValueChange = onDescriptionChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text("Description") },
                    singleLine = false,
                )
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Works like the upper-limit box: the caller must pass the new activeToggle
                    // back in for the tick to change.
                    Checkbox(
                        checked = activeToggle,
                        onCheckedChange = onActiveToggled,
                    )
                    Text("Active")
                }
            }
        },
        shape = RoundedCornerShape(24.dp),
    )
}
