/*
 * Builds the Settings screen in two layers. SettingsScreen gathers state from the settings and
 * custom-category view models, turns their messages into snackbars and shows whichever dialogs
 * that state asks for. SettingsContent draws the scrolling list from plain state and sends each
 * user action back as an event. Data moves one way: the view models emit state, the list renders
 * it, and events return through the remembered handlers. Only the open What's New flag and the
 * chosen calculation panel are kept locally, in saveable UI state.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrofen.fuelcalculatormw.core.common.AppViewModelFactory
import com.torrofen.fuelcalculatormw.core.common.formatDateAndTime
import com.torrofen.fuelcalculatormw.feature.releasenotes.WhatsNewDialog
import com.torrofen.fuelcalculatormw.feature.settings.components.AboutSection
import com.torrofen.fuelcalculatormw.feature.settings.components.AppearanceSection
import com.torrofen.fuelcalculatormw.feature.settings.components.ConsumptionStandardsSection
import com.torrofen.fuelcalculatormw.feature.settings.components.RestoreDefaultsConfirmationDialog
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesEvent
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesSection
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesUiState
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesViewModel
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoryEditorDialog
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.DeleteCategoryDialog
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.RestoreExampleCategoriesDialog

/**
 * Stateful Settings entry point: joins both view models, shows their messages in one snackbar host,
 * opens the configured links and hosts the settings dialogs.
 */
@Composable
fun SettingsScreen(
    onOpenAbout: () -> Unit,
    onOpenHelp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = viewModel(factory = AppViewModelFactory),
    customCategoriesViewModel: CustomCategoriesViewModel = viewModel(factory = AppViewModelFactory),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // stops updating in the background and picks up the latest value on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val customState by customCategoriesViewModel.uiState.collectAsStateWithLifecycle()
    // One host is remembered for this composition and shared by both message collectors, so
    // messages from either view model queue in the same place.
    val snackbarHostState = remember { SnackbarHostState() }
    // Each handler is keyed on its view model, so recompositions pass the same handler object
    // down, and a different view model instance gets a fresh one.
    val onEvent = remember(viewModel) { SettingsEventHandler(viewModel) }
    val onCustomEvent = remember(customCategoriesViewModel) { CustomCategoriesEventHandler(customCategoriesViewModel) }
    val uriHandler = LocalUriHandler.current
    // rememberSaveable keeps the flag through configuration changes and state restoration, so an
    // open What's New dialog comes back after a rotation.
    var showWhatsNew by rememberSaveable { mutableStateOf(false) }

    // Each collector runs in its own coroutine while its view model key stays the same, and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.messages.collect(SettingsSnackbarCollector(snackbarHostState)) }
    LaunchedEffect(customCategoriesViewModel) {
        customCategoriesViewModel.messages.collect(CustomCategoriesSnackbarCollector(snackbarHostState))
    }

    // The Scaffold's inner padding is passed to the list below as a modifier, so no content sits
    // under the snackbar host's area.
    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        // Links open only when the synchronized configuration has them; e-mail wins over phone.
        SettingsContent(
            state = state,
            onEvent = onEvent,
            customCategoriesState = customState,
            onCustomCategoriesEvent = onCustomEvent,
            onOpenAbout = onOpenAbout,
            onOpenHelp = onOpenHelp,
            onViewWhatsNew = { showWhatsNew = state.latestReleaseNote != null },
            onPrivacyPolicy = {
                if (hasAvailableSettingsLink(state.privacyPolicyUrl)) uriHandler.openUri(state.privacyPolicyUrl!!)
            },
            onTerms = { if (hasAvailableSettingsLink(state.termsUrl)) uriHandler.openUri(state.termsUrl!!) },
            onContactSupport = {
                when {
                    // The checks run in order, so the phone is used only when the e-mail check
                    // fails. If neither link is available, no branch matches and the tap does
                    // nothing.
                    hasAvailableSettingsLink(state.supportEmail) -> uriHandler.openUri("mailto:${state.supportEmail}")
                    hasAvailableSettingsLink(state.supportPhone) -> uriHandler.openUri("tel:${state.supportPhone}")
                }
            },
            modifier = Modifier.padding(innerPadding),
        )
    }

    // The dialog stays for as long as this flag is true. Both buttons only send events, so it
    // closes only when new state clears the flag.
    if (state.showRestoreDefaultsDialog) {
        RestoreDefaultsConfirmationDialog(
            onConfirm = { onEvent(SettingsEvent.RestoreDefaultsConfirmed) },
            onDismiss = { onEvent(SettingsEvent.RestoreDefaultsDismissed) },
        )
    }
    // Copied into a local val because state is a delegated property, and Kotlin cannot smart-cast
    // its latestReleaseNote to non-null.
    val releaseNote = state.latestReleaseNote
    // Both checks are needed because the flag is restored locally while the note comes from the
    // view model. After a restore the flag can be true before a note arrives, and the dialog waits
    // until one does.
    if (showWhatsNew && releaseNote != null) {
        WhatsNewDialog(releaseNote) { showWhatsNew = false }
    }
    // The editor is fully controlled: each field's text and error come from customState, and every
    // edit goes back as an event. A null editingCategoryId means a new category is being added,
    // not an existing one edited.
    if (customState.showEditor) {
        CustomCategoryEditorDialog(
            isEditing = customState.editingCategoryId != null,
            nameText = customState.nameText,
            onNameChanged = { onCustomEvent(CustomCategoriesEvent.NameChanged(it)) },
            nameError = customState.nameError,
            minimumCcText = customState.minimumCcText,
            onMinimumCcChanged = { onCustomEvent(CustomCategoriesEvent.MinimumCcChanged(it)) },
            minimumCcError = customState.minimumCcError,
            maximumCcText = customState.maximumCcText,
            onMaximumCcChanged = { onCustomEvent(CustomCategoriesEvent.MaximumCcChanged(it)) },
            maximumCcError = customState.maximumCcError,
            noUpperLimit = customState.noUpperLimit,
            onNoUpperLimitToggled = { onCustomEvent(CustomCategoriesEvent.NoUpperLimitToggled(it)) },
            consumptionText = customState.consumptionText,
            onConsumptionChanged = { onCustomEvent(CustomCategoriesEvent.ConsumptionChanged(it)) },
            consumptionError = customState.consumptionError,
            descriptionText = customState.descriptionText,
            onDescriptionChanged = { onCustomEvent(CustomCategoriesEvent.DescriptionChanged(it)) },
            activeToggle = customState.activeToggle,
            onActiveToggled = { onCustomEvent(CustomCategoriesEvent.ActiveToggleChanged(it)) },
            onConfirm = { onCustomEvent(CustomCategoriesEvent.SaveClicked) },
            onDismiss = { onCustomEvent(CustomCategoriesEvent.EditorDismissed) },
        )
    }
    // A stale or null deleting id matches no category, so no dialog shows.
    customState.categories.firstOrNull { it.id == customState.deletingCategoryId }?.let { category ->
        DeleteCategoryDialog(
            categoryName = category.name,
            onConfirm = { onCustomEvent(CustomCategoriesEvent.DeleteConfirmed) },
            onDismiss = { onCustomEvent(CustomCategoriesEvent.DeleteDismissed) },
        )
    }
    // Like the restore-defaults dialog, this stays open until customState clears its flag, since
    // its buttons only send events.
    if (customState.showRestoreExamplesDialog) {
        RestoreExampleCategoriesDialog(
            onConfirm = { onCustomEvent(CustomCategoriesEvent.RestoreExamplesConfirmed) },
            onDismiss = { onCustomEvent(CustomCategoriesEvent.RestoreExamplesDismissed) },
        )
    }
}

/**
 * Stateless settings list: header, appearance, the calculation settings panel (government rates or
 * custom categories), synchronization and application information.
 */
@Composable
fun SettingsContent(
    state: SettingsUiState,
    onEvent: (SettingsEvent) -> Unit,
    customCategoriesState: CustomCategoriesUiState,
    onCustomCategoriesEvent: (CustomCategoriesEvent) -> Unit,
    onOpenAbout: () -> Unit,
    onOpenHelp: () -> Unit,
    onViewWhatsNew: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onTerms: () -> Unit,
    onContactSupport: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected panel belongs to the list alone and survives configuration changes. It starts
    // on GovernmentRates, and switching panels sends no event to either view model.
    var panel by rememberSaveable { mutableStateOf(CalculationSettingsPanel.GovernmentRates) }
    // The two reset rows are for debuggable builds only.
    val debuggable = (LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    // One shared modifier gives every section the same 20 dp sides and 8 dp top and bottom
    // padding.
    val itemModifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)

    // Sections are lazy items, composed only as they scroll into view. The 28 dp bottom padding
    // lets the last card scroll clear of the edge.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 28.dp),
    ) {
        // The header's content is a lambda held in SettingsScreenLambdas, not one written inline
        // here.
        item(content = SettingsScreenLambdas.headerItem)
        item {
            AppearanceSection(
                selectedOption = state.themeOption,
                onOptionSelected = { onEvent(SettingsEvent.ThemeOptionSelected(it)) },
                modifier = itemModifier,
            )
        }
        item {
            // The buttons are built from CalculationSettingsPanel.entries, so their order and
            // count follow the enum. itemShape uses the index and the total count to round only
            // the outer ends.
            SingleChoiceSegmentedButtonRow(modifier = itemModifier.fillMaxWidth()) {
                CalculationSettingsPanel.entries.forEachIndexed { index, option ->
                    SegmentedButton(
                        selected = panel == option,
                        onClick = { panel = option },
                        shape = SegmentedButtonDefaults.itemShape(index, CalculationSettingsPanel.entries.size),
                    ) {
                        // Only GovernmentRates has its own label; every other entry shows Custom
                        // Settings.
                        Text(if (option == CalculationSettingsPanel.GovernmentRates) "Government Rates" else "Custom Settings")
                    }
                }
            }
        }
        item {
            // Only the chosen panel's section is composed. Its field text and errors live in view
            // model state, so switching panels away and back keeps what was typed.
            when (panel) {
                // Each field's text and error come from SettingsUiState, so typing only sends
                // change events. Save and Restore defaults are events too.
                CalculationSettingsPanel.GovernmentRates -> ConsumptionStandardsSection(
                    below3000Text = state.below3000ConsumptionText,
                    onBelow3000Changed = { onEvent(SettingsEvent.Below3000ConsumptionChanged(it)) },
                    below3000Error = state.below3000ConsumptionError,
                    aboveOrEqual3000Text = state.aboveOrEqual3000ConsumptionText,
                    onAboveOrEqual3000Changed = { onEvent(SettingsEvent.AboveOrEqual3000ConsumptionChanged(it)) },
                    aboveOrEqual3000Error = state.aboveOrEqual3000ConsumptionError,
                    selectedFuelType = state.preferredFuelType,
                    onFuelTypeSelected = { onEvent(SettingsEvent.PreferredFuelTypeSelected(it)) },
                    onSaveClicked = { onEvent(SettingsEvent.SaveClicked) },
                    onRestoreDefaultsClicked = { onEvent(SettingsEvent.RestoreDefaultsClicked) },
                    modifier = itemModifier,
                )
                // Row actions send the category's id back. An active toggle sends the id together
                // with the new value.
                CalculationSettingsPanel.CustomSettings -> CustomCategoriesSection(
                    categories = customCategoriesState.categories,
                    onAddClicked = { onCustomCategoriesEvent(CustomCategoriesEvent.AddClicked) },
                    onEditClicked = { onCustomCategoriesEvent(CustomCategoriesEvent.EditClicked(it)) },
                    onDeleteClicked = { onCustomCategoriesEvent(CustomCategoriesEvent.DeleteClicked(it)) },
                    onActiveToggled = { id, active ->
                        onCustomCategoriesEvent(CustomCategoriesEvent.ActiveStatusToggled(id, active))
                    },
                    onMoveUp = { onCustomCategoriesEvent(CustomCategoriesEvent.MoveUp(it)) },
                    onMoveDown = { onCustomCategoriesEvent(CustomCategoriesEvent.MoveDown(it)) },
                    onRestoreExamplesClicked = { onCustomCategoriesEvent(CustomCategoriesEvent.RestoreExamplesClicked) },
                    modifier = itemModifier,
                )
            }
        }
        // This section only reads state and sends no events.
        item { SettingsSyncSection(state, itemModifier) }
        item {
            // Check for updates sends SynchronizeNowClicked, not an event of its own.
            // hasReleaseNotes uses the same null check that decides whether the What's New dialog
            // may open.
            AboutSection(
                appVersionName = state.appVersionName,
                appVersionCode = state.appVersionCode,
                latestVersionName = state.backendVersionName,
                latestVersionCode = state.backendVersionCode,
                minimumSupportedVersionName = state.minimumSupportedVersionName,
                minimumSupportedVersionCode = state.minimumSupportedVersion,
                updateStatus = state.updateStatus,
                hasReleaseNotes = state.latestReleaseNote != null,
                onCheckForUpdates = { onEvent(SettingsEvent.SynchronizeNowClicked) },
                onPrivacyPolicy = onPrivacyPolicy,
                onTerms = onTerms,
                onContactSupport = onContactSupport,
                onAboutApp = onOpenAbout,
                onViewIntroduction = onOpenHelp,
                onViewWhatsNew = onViewWhatsNew,
                onResetReleaseNoteDisplay = { onEvent(SettingsEvent.ResetReleaseNoteDisplayClicked) },
                onResetDashboardWelcome = { onEvent(SettingsEvent.ResetDashboardWelcomeClicked) },
                showDebugReleaseNoteReset = debuggable,
                modifier = itemModifier,
            )
        }
    }
}

/**
 * Draws a header band with a vertical gradient that runs from a theme-dependent tint into the
 * background colour, a round settings badge and the screen title with a subtitle.
 */
@Composable
fun SettingsHeader(modifier: Modifier = Modifier) {
    // isSettingsDark chooses only the top colour. The bottom always matches the background, so the
    // band fades into the list below.
    val start = if (isSettingsDark()) Color(0xFF061B16) else Color(0xFFEAF7F0)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(start, MaterialTheme.colorScheme.background)))
            .padding(horizontal = 20.dp, vertical = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 50 dp circle in the primary colour with the icon centred. The icon is decorative,
            // so it has no content description.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Default.Settings, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
            }
            Column(modifier = Modifier.padding(start = 14.dp)) {
                Text(
                    text = "Settings",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = "Personalise your calculations and app preferences",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Sync status, last successful sync time and the cached petrol and diesel prices. */
@Composable
private fun SettingsSyncSection(state: SettingsUiState, modifier: Modifier = Modifier) {
    SettingsSectionCard(
        title = "Synchronization",
        subtitle = "Fuel prices and app information from the server",
        icon = Icons.Default.Sync,
        accent = Color(0xFF2E7DD7),
        modifier = modifier,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // isSyncing is checked first, so while a sync runs the row says Synchronizing…
            // whatever the indicator reports. Otherwise each of the four indicator values maps to
            // one label.
            SettingInfoRow(
                label = "Sync status",
                value = if (state.isSyncing) "Synchronizing…" else when (settingsSyncIndicator(state)) {
                    SettingsSyncIndicator.Synchronized -> "Synchronized"
                    // Cached and Failed both say Offline; Cached adds that stored prices are being
                    // used.
                    SettingsSyncIndicator.Cached -> "Offline, using cached prices"
                    SettingsSyncIndicator.Failed -> "Offline"
                    SettingsSyncIndicator.Never -> "Not synchronized"
                },
            )
            // A null timestamp shows Never; otherwise formatDateAndTime renders it.
            SettingInfoRow(
                label = "Last synchronized",
                value = state.lastSynchronizedAt?.let(::formatDateAndTime) ?: "Never",
            )
            // Both price rows go through the same formatter, so petrol and diesel are always shown
            // in the same form.
            SettingInfoRow(label = "Petrol price", value = formatSettingsFuelPrice(state.petrolPricePerLitre))
            SettingInfoRow(label = "Diesel price", value = formatSettingsFuelPrice(state.dieselPricePerLitre))
        }
    }
}
