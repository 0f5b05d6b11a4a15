/*
 * Renders the route part of the government calculator form: a starting-district picker, an ordered
 * list of destination rows and an add button. GovernmentRouteFormSection keeps no form data of its
 * own. It receives the start district, the destinations and the error messages from its caller,
 * and it reports every edit back through callbacks keyed by each entry's id. Each destination row
 * reuses the same district dropdown as the start picker and adds move-up, move-down and remove
 * buttons. Error texts are hidden until hasAttemptedSubmit is true, so fields the user has not
 * touched show no errors before a submit.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.data.MalawiDistricts

/**
 * Stateless section wrapped in a GovernmentSectionCard. All changes flow out through the
 * callbacks, and the screen only changes when the caller recomposes it with new startingDistrict,
 * destinations or error values.
 */
@Composable
fun GovernmentRouteFormSection(
    startingDistrict: String?,
    destinations: List<DestinationEntry>,
    hasAttemptedSubmit: Boolean,
    startingDistrictError: String?,
    destinationsError: String?,
    destinationErrors: Map<String, String>,
    onStartingDistrictSelected: (String) -> Unit,
    onDestinationDistrictSelected: (id: String, district: String) -> Unit,
    onRemoveDestination: (String) -> Unit,
    onMoveDestinationUp: (String) -> Unit,
    onMoveDestinationDown: (String) -> Unit,
    onAddDestination: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = governmentPalette()
    GovernmentSectionCard(
        title = "Route",
        icon = Icons.Outlined.Map,
        subtitle = "Choose starting district and add destinations in order",
        modifier = modifier,
    ) {
        // The start error is passed only after a submit attempt, so a missing start district is
        // not flagged while the user is still filling the form.
        GovernmentDistrictDropdown(
            label = "Starting district",
            selectedDistrict = startingDistrict,
            onDistrictSelected = onStartingDistrictSelected,
            errorText = if (hasAttemptedSubmit) startingDistrictError else null,
        )

        Text(
            text = "Destinations",
            modifier = Modifier.padding(top = 18.dp, bottom = 8.dp),
            color = palette.text,
            style = MaterialTheme.typography.labelLarge,
        )

        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The index drives both the displayed number and the move bounds. With three entries,
            // row 0 has up disabled and row 2 has down disabled. A single entry has both disabled.
            // An empty list renders no rows, leaving only the add button. Each callback captures
            // entry.id rather than the index, so after a reorder the parent still edits the entry
            // the user tapped.
            destinations.forEachIndexed { index, entry ->
                GovernmentDestinationRow(
                    index = index,
                    entry = entry,
                    canMoveUp = index > 0,
                    canMoveDown = index < destinations.lastIndex,
                    errorText = if (hasAttemptedSubmit) destinationErrors[entry.id] else null,
                    onDistrictSelected = { district ->
                        onDestinationDistrictSelected(entry.id, district)
                    },
                    onMoveUp = { onMoveDestinationUp(entry.id) },
                    onMoveDown = { onMoveDestinationDown(entry.id) },
                    onRemove = { onRemoveDestination(entry.id) },
                )
            }
        }

        // This list-level error is separate from the per-row errors and appears under all rows. It
        // is shown only after a submit attempt and only when the caller supplies a message.
        if (hasAttemptedSubmit && destinationsError != null) {
            Text(
                text = destinationsError,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Only calls onAddDestination. The new row appears once the caller passes back a longer
        // destinations list.
        OutlinedButton(
            onClick = onAddDestination,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(52.dp),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, palette.brightBorder.copy(alpha = 0.78f)),
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = palette.emeraldSoft,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Add Destination",
                color = palette.text,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * One numbered destination line: a round badge, a district dropdown, then up, down and remove
 * buttons. Which moves are allowed is decided by the caller through canMoveUp and canMoveDown.
 */
@Composable
private fun GovernmentDestinationRow(
    index: Int,
    entry: DestinationEntry,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    errorText: String?,
    onDistrictSelected: (String) -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onRemove: () -> Unit,
) {
    val palette = governmentPalette()
    // The display number is one-based, so index 0 shows badge "1" and the label "Destination 1".
    val number = index + 1
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(32.dp)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(palette.emeraldSoft, palette.emerald),
                    ),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // On a dark palette the badge number uses the theme text colour. Otherwise it is
            // white, for contrast against the emerald gradient.
            Text(
                text = number.toString(),
                color = if (palette.isDark) palette.text else Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the dropdown whatever width remains after the 32dp badge, the spacer
        // and the three 36dp buttons.
        GovernmentDistrictDropdown(
            label = "Destination $number",
            selectedDistrict = entry.district,
            onDistrictSelected = onDistrictSelected,
            modifier = Modifier.weight(1f),
            errorText = errorText,
        )

        CompactRouteIconButton(
            icon = Icons.Default.ArrowUpward,
            enabled = canMoveUp,
            onClick = onMoveUp,
            contentDescription = "Move destination up",
        )
        CompactRouteIconButton(
            icon = Icons.Default.ArrowDownward,
            enabled = canMoveDown,
            onClick = onMoveDown,
            contentDescription = "Move destination down",
        )
        // Remove is always enabled, even for a lone destination. Whether the last entry may be
        // removed is left to onRemove.
        CompactRouteIconButton(
            icon = Icons.Default.Close,
            enabled = true,
            onClick = onRemove,
            contentDescription = "Remove destination",
        )
    }
}

/**
 * Small fixed-size icon button used for the row actions. It passes enabled straight to IconButton,
 * so a disabled button ignores clicks.
 */
@Composable
private fun CompactRouteIconButton(
    icon: ImageVector,
    enabled: Boolean,
    onClick: () -> Unit,
    contentDescription: String,
) {
    val palette = governmentPalette()
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(top = 4.dp)
            .size(36.dp),
        enabled = enabled,
    ) {
        // Because an explicit tint is given, the disabled look comes from this faded muted colour
        // rather than from the button's own disabled content colour.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = if (enabled) palette.text else palette.muted.copy(alpha = 0.45f),
        )
    }
}

/**
 * Read-only district picker shared by the start field and every destination row. The chosen value
 * is owned by the caller: a pick only calls onDistrictSelected, and the field shows the new
 * district once selectedDistrict changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GovernmentDistrictDropdown(
    label: String,
    selectedDistrict: String?,
    onDistrictSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
) {
    val palette = governmentPalette()
    // The open state is remembered per call site, so each row's dropdown opens and closes
    // independently of the others.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            color = palette.text,
            style = MaterialTheme.typography.labelMedium,
        )
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it },
        ) {
            // orEmpty turns a null selection into an empty value, so the "Select district"
            // placeholder shows. The no-op onValueChange together with readOnly keeps typing from
            // changing the text. With the PrimaryNotEditable anchor, tapping the field opens and
            // closes the menu through onExpandedChange.
            OutlinedTextField(
                value = selectedDistrict.orEmpty(),
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(
                        type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
                        enabled = true,
                    ),
                readOnly = true,
                placeholder = { Text("Select district", color = palette.muted) },
                leadingIcon = {
                    Icon(Icons.Default.LocationOn, contentDescription = null, tint = palette.muted)
                },
                trailingIcon = {
                    Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, tint = palette.text)
                },
                isError = errorText != null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = palette.text,
                    unfocusedTextColor = palette.text,
                    focusedContainerColor = palette.field,
                    unfocusedContainerColor = palette.field,
                    cursorColor = palette.emeraldSoft,
                    focusedBorderColor = palette.brightBorder,
                    unfocusedBorderColor = palette.border,
                ),
            )
            // Dismissing the menu, for example by tapping outside it, only closes it and leaves
            // the selection unchanged.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(palette.surface),
            ) {
                // One item is listed for each entry in MalawiDistricts.all. A pick reports the
                // district and closes the menu in the same click.
                MalawiDistricts.all.forEach { district ->
                    DropdownMenuItem(
                        text = { Text(text = district, color = palette.text) },
                        onClick = {
                            onDistrictSelected(district)
                            expanded = false
                        },
                        contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                    )
                }
            }
        }
        // The error line sits below the field and pairs with isError on the text field, so the
        // border and the message appear together.
        if (errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
