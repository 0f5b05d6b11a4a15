/*
 * Shows a paged onboarding flow in which one pager state drives everything: the pager content, the
 * top back arrow and Skip button, the footer dots, and the Back and Next buttons. Every
 * programmatic page change is an animated scroll launched in the screen's coroutine scope, so all
 * controls read the same `currentPage` and stay in step. Each page's accent colour flows into the
 * main button, the dots, the illustration card and the feature chips. Light or dark styling is
 * chosen from the theme background's luminance, not from a system setting.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen(
    mode: OnboardingMode,
    onComplete: () -> Unit,
    onSkip: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Later code indexes `pages[state.currentPage]`, so this list must hold at least one page.
    val pages = onboardingPages
    // The page count is a lambda so the pager reads it when it needs it. It stays equal to
    // `pages.size` for the life of the state.
    val state = rememberPagerState(pageCount = { pages.size })
    // Scrolls launched here belong to this composition and are cancelled if the screen leaves
    // composition partway through an animation.
    val scope = rememberCoroutineScope()

    // Both flags are recomputed from `currentPage` on every recomposition. The top bar, the footer
    // and the back handling therefore switch together once the pager settles on a different page.
    val isLast = state.currentPage == pages.lastIndex
    val isFirst = state.currentPage == 0

    // Back goes to the previous page; on the first page only manual mode leaves the screen.
    BackHandler {
        // This `when` has no `else`. On the first page outside manual mode the back press is still
        // consumed and does nothing, so system back cannot leave onboarding from page one in that
        // mode.
        when {
            !isFirst -> scope.launch {
                state.animateScrollToPage(state.currentPage - 1)
            }

            mode == OnboardingMode.Manual -> onNavigateBack()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(onboardingBackground())
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The enabled state matches the click logic below: the arrow is disabled exactly in
            // the case where a click would do nothing.
            IconButton(
                modifier = Modifier.size(44.dp),
                enabled = !isFirst || mode == OnboardingMode.Manual,
                onClick = {
                    when {
                        // This repeats the BackHandler branches. Both must change together, or the
                        // on-screen arrow and system back will behave differently.
                        !isFirst -> scope.launch {
                            state.animateScrollToPage(state.currentPage - 1)
                        }

                        mode == OnboardingMode.Manual -> onNavigateBack()
                    }
                },
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }
            Spacer(Modifier.weight(1f))
            // Skip is hidden on the last page, where the main button completes onboarding instead.
            if (!isLast) {
                TextButton(onClick = onSkip) { Text("Skip") }
            }
        }

        // `beyondViewportPageCount = 1` keeps one extra page composed beyond those visible. The
        // neighbouring illustration is then already built when a swipe starts.
        HorizontalPager(
            state = state,
            modifier = Modifier.weight(1f),
            beyondViewportPageCount = 1,
        ) { page ->
            OnboardingPageContent(
                page = pages[page],
                pageNumber = page + 1,
                pageCount = pages.size,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The accent is taken from the current page, so the dot colour changes when
            // `currentPage` changes, not gradually during a drag.
            PageIndicators(
                currentPage = state.currentPage,
                pageCount = pages.size,
                accent = pages[state.currentPage].accent,
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The outlined Back button appears only from the second page on. On the first page
                // the weighted Next button fills the whole row.
                if (!isFirst) {
                    OutlinedButton(
                        onClick = {
                            scope.launch {
                                state.animateScrollToPage(state.currentPage - 1)
                            }
                        },
                        shape = RoundedCornerShape(999.dp),
                        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 13.dp),
                    ) {
                        Text("Back")
                    }
                }

                // Only the last page completes onboarding; every other page advances by one. For
                // example, with four pages, pressing on index 2 scrolls to index 3, and pressing
                // on index 3 calls `onComplete` without scrolling.
                Button(
                    onClick = {
                        if (isLast) {
                            onComplete()
                        } else {
                            scope.launch { state.animateScrollToPage(state.currentPage + 1) }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = pages[state.currentPage].accent,
                    ),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 13.dp),
                ) {
                    Text(
                        text = if (isLast) onboardingFinalButtonLabel(mode) else "Next",
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Icon(
                        imageVector = if (isLast) Icons.Default.Check else Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(18.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun OnboardingPageContent(
    page: OnboardingPage,
    pageNumber: Int,
    pageCount: Int,
) {
    // The list holds a single item, so the whole page scrolls vertically as one block when it is
    // taller than the space between the top bar and the footer.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                contentDescription = "Onboarding page $pageNumber of $pageCount: ${page.title}"
            },
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            OnboardingIllustrationCard(page = page)
            Spacer(Modifier.height(22.dp))
            Text(
                text = page.title,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(fontSize = 28.sp),
            )
            Text(
                text = page.subtitle,
                modifier = Modifier.padding(top = 8.dp),
                color = page.accent,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = page.description,
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(18.dp))
            // The chips wrap onto as many lines as needed, with each line centred and 10.dp gaps
            // both across and between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Every chip receives the page accent, so icon tints on one page always match that
                // page's buttons and dots.
                page.points.forEach { point -> FeatureChip(point = point, accent = page.accent) }
            }
        }
    }
}

@Composable
private fun OnboardingIllustrationCard(page: OnboardingPage) {
    // The same luminance test drives the shadow, the container colour, the border alpha and the
    // glow alpha below.
    val dark = isOnboardingDark()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .shadow(
                elevation = if (dark) 0.dp else 18.dp,
                shape = RoundedCornerShape(30.dp),
                clip = false,
            ),
        shape = RoundedCornerShape(30.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (dark) Color(0xFF10201C) else Color.White,
        ),
        border = BorderStroke(
            1.dp,
            page.accent.copy(alpha = if (dark) 0.28f else 0.16f),
        ),
    ) {
        // The glow's centre and radius are raw pixel values, not dp. Their position relative to
        // the card therefore changes with screen density. The accent tint fades to transparent
        // 520px from the point (520, 120).
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            page.accent.copy(alpha = if (dark) 0.28f else 0.18f),
                            Color.Transparent,
                        ),
                        center = Offset(520f, 120f),
                        radius = 520f,
                    ),
                )
                .padding(18.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each illustration value maps to exactly one composable. A new value needs its own
            // branch here for any picture to appear.
            when (page.illustration) {
                OnboardingIllustration.Welcome -> WelcomeIllustration(page.accent)
                OnboardingIllustration.Government -> GovernmentIllustration(page.accent)
                OnboardingIllustration.Custom -> CustomIllustration(page.accent)
                OnboardingIllustration.Features -> FeaturesIllustration(page.accent)
            }
        }
    }
}

/**
 * The BoxScope receiver lets the parts use `align`. Children draw in call order, so the route
 * canvas is painted first and sits behind the icons.
 */
@Composable
private fun BoxScope.WelcomeIllustration(accent: Color) {
    RouteCanvas(accent = accent, modifier = Modifier.fillMaxSize())
    LargeCircleIcon(Icons.Default.LocalGasStation, accent, modifier = Modifier.align(Alignment.TopCenter))
    MiniIcon(Icons.Default.Route, accent, modifier = Modifier.align(Alignment.BottomStart))
    MiniIcon(Icons.Default.DirectionsCar, accent, modifier = Modifier.align(Alignment.BottomEnd))
}

@Composable
private fun BoxScope.GovernmentIllustration(accent: Color) {
    RouteCanvas(accent = accent, modifier = Modifier.fillMaxSize())
    LargeCircleIcon(Icons.Default.AccountBalance, accent, modifier = Modifier.align(Alignment.TopStart))
    // The litre figure and the two km/L values on this page are fixed display text, not results of
    // any calculation.
    ResultBadge(text = "44 LITRES", accent = accent, modifier = Modifier.align(Alignment.Center))
    MiniCard(
        title = "Below 3000 cc",
        value = "7.14 km/L",
        accent = accent,
        modifier = Modifier.align(Alignment.BottomStart),
    )
    MiniCard("3000 cc+", "5.00 km/L", accent, modifier = Modifier.align(Alignment.BottomEnd))
}

@Composable
private fun BoxScope.CustomIllustration(accent: Color) {
    RouteCanvas(accent = accent, modifier = Modifier.fillMaxSize())
    LargeCircleIcon(Icons.Default.Calculate, accent, modifier = Modifier.align(Alignment.TopCenter))
    MiniIcon(Icons.Default.DirectionsCar, accent, modifier = Modifier.align(Alignment.BottomStart))
    // Two car icons are placed on the left edge, one at the bottom and one centred, with the fuel
    // icon at the bottom right.
    MiniIcon(Icons.Default.DirectionsCar, accent, modifier = Modifier.align(Alignment.CenterStart))
    MiniIcon(Icons.Default.LocalGasStation, accent, modifier = Modifier.align(Alignment.BottomEnd))
    ResultBadge(text = "Distance based", accent = accent, modifier = Modifier.align(Alignment.CenterEnd))
}

@Composable
private fun BoxScope.FeaturesIllustration(accent: Color) {
    RouteCanvas(accent = accent, modifier = Modifier.fillMaxSize())
    LargeCircleIcon(Icons.Default.LocalGasStation, accent, modifier = Modifier.align(Alignment.TopCenter))
    MiniIcon(Icons.Default.WifiOff, accent, modifier = Modifier.align(Alignment.CenterStart))
    MiniIcon(Icons.Default.History, accent, modifier = Modifier.align(Alignment.CenterEnd))
    MiniIcon(Icons.Default.Description, accent, modifier = Modifier.align(Alignment.BottomStart))
    MiniIcon(Icons.Default.AccountBalance, accent, modifier = Modifier.align(Alignment.BottomEnd))
}

@Composable
private fun BoxScope.LargeCircleIcon(icon: ImageVector, accent: Color, modifier: Modifier = Modifier) {
    // Clipping comes before the background so the tint fills only the circle. The border reuses
    // the same circle shape so its edge lines up with the fill.
    Box(
        modifier = modifier
            .size(94.dp)
            .clip(CircleShape)
            .background(accent.copy(alpha = 0.18f))
            .border(1.dp, accent.copy(alpha = 0.26f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(46.dp), tint = accent)
    }
}

@Composable
private fun BoxScope.MiniIcon(icon: ImageVector, accent: Color, modifier: Modifier = Modifier) {
    // One shape object serves both the clip and the border, which keeps their rounded corners
    // identical.
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = modifier
            .size(62.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.86f))
            .border(1.dp, accent.copy(alpha = 0.18f), shape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(30.dp), tint = accent)
    }
}

@Composable
private fun BoxScope.ResultBadge(text: String, accent: Color, modifier: Modifier = Modifier) {
    // The badge sizes itself to its text plus padding. The 999.dp radius turns any resulting
    // height into a pill shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .background(accent)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
    }
}

@Composable
private fun BoxScope.MiniCard(title: String, value: String, accent: Color, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(20.dp)
    // The card has a fixed 128.dp width. The two cards on the government page are aligned to
    // opposite bottom corners and never share one row.
    Column(
        modifier = modifier
            .width(128.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f))
            .border(1.dp, accent.copy(alpha = 0.18f), shape)
            .padding(12.dp),
    ) {
        Text(text = title, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        Text(
            text = value,
            color = accent,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun RouteCanvas(accent: Color, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        // Dp values are converted to pixels inside the draw scope, so the stroke width and dot
        // radius follow screen density. Round caps give the line soft ends.
        val stroke = Stroke(width = 7.dp.toPx(), cap = StrokeCap.Round)
        val path = Path().apply {
            // All path points are fractions of the canvas size, so the curve scales with the card.
            // For a 300×214 canvas, it starts at (36, 154.08) and ends at (258, 64.2).
            moveTo(size.width * 0.12f, size.height * 0.72f)
            cubicTo(
                size.width * 0.28f,
                size.height * 0.22f,
                size.width * 0.58f,
                size.height * 0.88f,
                size.width * 0.86f,
                size.height * 0.30f,
            )
        }
        drawPath(path = path, color = accent.copy(alpha = 0.22f), style = stroke)
        // The two dots sit at the same fractions as the path's start and end points. Moving either
        // end of the curve means updating its dot as well.
        drawCircle(
            color = accent.copy(alpha = 0.38f),
            radius = 8.dp.toPx(),
            center = Offset(size.width * 0.12f, size.height * 0.72f),
        )
        drawCircle(
            color = accent.copy(alpha = 0.38f),
            radius = 8.dp.toPx(),
            center = Offset(size.width * 0.86f, size.height * 0.30f),
        )
    }
}

@Composable
private fun FeatureChip(point: OnboardingFeaturePoint, accent: Color) {
    // The chip wraps its content, so the FlowRow decides where each chip breaks onto a new line
    // based on the title and optional text widths.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.surface)
            .border(
                1.dp,
                MaterialTheme.colorScheme.outline.copy(alpha = 0.12f),
                RoundedCornerShape(18.dp),
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(accent.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = point.icon,
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = accent,
            )
        }
        Column(modifier = Modifier.padding(start = 9.dp)) {
            Text(point.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            // When `supportingText` is null, the chip shows only the title, and its height shrinks
            // to fit.
            point.supportingText?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun PageIndicators(
    currentPage: Int,
    pageCount: Int,
    accent: Color,
) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // The announced page is 1-based. For example, index 2 of 4 is read as "Page 3 of 4".
            contentDescription = "Page ${currentPage + 1} of $pageCount"
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One dot is drawn per page. For four pages on index 1, the second dot is 28.dp wide in
        // full accent and the other three are 9.dp wide at 0.35 alpha.
        repeat(pageCount) { index ->
            val selected = index == currentPage
            // Each dot's animations are tied to its position in the loop. When selection moves,
            // the old dot shrinks and fades while the new one grows and brightens at the same
            // time.
            val width by animateDpAsState(targetValue = if (selected) 28.dp else 9.dp, label = "indicatorWidth")
            val alpha by animateFloatAsState(targetValue = if (selected) 1f else 0.35f, label = "indicatorAlpha")
            val color by animateColorAsState(
                targetValue = if (selected) accent else MaterialTheme.colorScheme.onSurfaceVariant,
                label = "indicatorColor",
            )
            Box(
                modifier = Modifier
                    .height(9.dp)
                    .width(width)
                    .clip(CircleShape)
                    .background(color.copy(alpha = alpha)),
            )
        }
    }
}

/**
 * The background colour is fixed per mode rather than taken from the theme. Only the choice
 * between the two colours depends on the theme.
 */
@Composable
private fun onboardingBackground(): Color =
    if (isOnboardingDark()) Color(0xFF07110F) else Color(0xFFF7F9F5)

@Composable
private fun isOnboardingDark(): Boolean =
    MaterialTheme.colorScheme.background.luminance() < 0.5f
