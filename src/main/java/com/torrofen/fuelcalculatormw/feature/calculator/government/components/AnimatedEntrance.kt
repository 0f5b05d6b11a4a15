/*
 * Plays a one-time entrance animation for its content. A flag starts false and is set true after
 * the first composition, so AnimatedVisibility fades the content in while sliding it up.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun AnimatedEntrance(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Starting hidden gives the enter transition a state to animate from. remember keeps the flag
    // across recompositions, so the animation does not replay.
    var visible by remember { mutableStateOf(false) }

    // The constant Unit key runs this once each time the composable enters composition.
    LaunchedEffect(Unit) { visible = true }

    val enterTransition = fadeIn(
        animationSpec = tween(durationMillis = 420),
        initialAlpha = 0f,
    ) + slideInVertically(
        animationSpec = tween(durationMillis = 420),
        initialOffsetY = { fullHeight -> fullHeight / 8 },
    )

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enterTransition,
    ) {
        content()
    }
}
