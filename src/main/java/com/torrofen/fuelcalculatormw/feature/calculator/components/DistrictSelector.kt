/*
 * Builds a district dropdown on Material 3's exposed dropdown menu box, and the expanded flag is
 * its only local state. The text field only displays the name it is given. Choosing a menu item
 * reports the district through onDistrictSelected and closes the menu. The caller must then pass
 * the new name back as selectedDistrictName, or the field keeps showing the old value.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.torrofen.fuelcalculatormw.feature.calculator.data.MalawiDistricts

/**
 * Read-only dropdown listing MalawiDistricts.all; a district is set only by picking it from the
 * menu. A non-null error marks the field and is shown below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DistrictSelector(
    label: String,
    selectedDistrictName: String?,
    onDistrictSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
) {
    // Remembered per call site, so each selector opens and closes on its own, and it starts closed
    // again whenever it re-enters the composition.
    var expanded by remember { mutableStateOf(false) }
    // The box calls onExpandedChange with the new value when the anchor is tapped, so tapping
    // toggles the menu open and shut.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier.fillMaxWidth(),
    ) {
        // A null name becomes an empty value so the placeholder shows, and onValueChange can
        // ignore input because readOnly stops typing.
        OutlinedTextField(
            value = selectedDistrictName.orEmpty(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled = true),
            readOnly = true,
            label = { Text(label) },
            placeholder = { Text("Select district") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            isError = error != null,
            supportingText = error?.let { { Text(it) } },
            singleLine = true,
        )
        // Dismissing by an outside tap or back only collapses the menu and leaves the current
        // selection unchanged.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in the order of MalawiDistricts.all, and each click reports the
            // district before it collapses the menu.
            MalawiDistricts.all.forEach { district ->
                DropdownMenuItem(
                    text = { Text(district) },
                    onClick = {
                        onDistrictSelected(district)
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}
