/*
 * Shows the dashboard banners as a horizontal pager that advances on its own, with a row of dot
 * indicators below it, or a fixed placeholder card when there are no banners.
 * DashboardBannerSlider owns the pager state and passes each page's banner to BannerCard.
 * BannerCard stacks an image, a darkening gradient, a full-card click target and the text column.
 * The card surface and the optional button both call the same onAction for that page's banner.
 * Presses on the card shrink it slightly, while scrolling shrinks pages that are away from the
 * centre.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import com.torrofen.fuelcalculatormw.domain.model.DashboardBannerAction
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DashboardBannerSlider(
    banners: List<DashboardBanner>,
    onAction: (DashboardBanner) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning early means no pager state is created for zero pages, and the modulo in the
    // auto-advance loop never sees a size of zero.
    if (banners.isEmpty()) {
        EmptyBanner(modifier)
        return
    }

    // pageCount is a lambda, so the pager reads the list size each time it needs it rather than
    // keeping the size from the first composition.
    val pagerState = rememberPagerState(pageCount = { banners.size })
    val scope = rememberCoroutineScope()

    // Auto-advance to the next banner every 4 seconds while there is more than one
    LaunchedEffect(banners.size) {
        // The effect is keyed on the list size, so a change in size cancels the running loop and
        // starts a new one with a fresh 4-second wait; with a single banner the loop ends at once.
        while (banners.size > 1) {
            delay(4_000)
            // The modulo wraps the last page back to the first: with 3 banners, page 2 goes to (2
            // + 1) % 3 = 0, which animates back to the start.
            val nextPage = (pagerState.currentPage + 1) % banners.size
            pagerState.animateScrollToPage(
                page = nextPage,
                animationSpec = tween(durationMillis = 720, easing = FastOutSlowInEasing)
            )
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 14.dp
        ) { page ->
            val pageOffset = abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
            // pageOffset is how many pages this page is from the current scroll position. With
            // current page 1, offset fraction 0.4 and page 2, it is |1 - 2 + 0.4| = 0.6, so the
            // target scale is 1 - 0.6 * 0.035 = 0.979. The clamp keeps pages one or more steps
            // away at 0.965, and the centred page at 1.
            val scale by animateFloatAsState(
                targetValue = 1f - (pageOffset.coerceIn(0f, 1f) * 0.035f),
                animationSpec = tween(durationMillis = 260),
                label = "bannerScale"
            )
            // The action lambda looks up banners[page] when it is clicked, so the banner passed to
            // onAction matches the page index.
            BannerCard(
                banner = banners[page],
                onAction = { onAction(banners[page]) },
                modifier = Modifier.scale(scale)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each banner gets one indicator. The selected one widens from 7 to 22 dp over 240 ms.
            // A tap starts the scroll in the remembered scope because animateScrollToPage must be
            // called from a coroutine.
            banners.indices.forEach { index ->
                val isSelected = pagerState.currentPage == index
                val width by animateFloatAsState(
                    targetValue = if (isSelected) 22f else 7f,
                    animationSpec = tween(durationMillis = 240),
                    label = "indicatorWidth"
                )
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .height(7.dp)
                        .width(width.dp)
                        .clip(CircleShape)
                        .background(
                            if (isSelected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.outlineVariant
                            }
                        )
                        .clickable { scope.launch { pagerState.animateScrollToPage(index) } }
                )
            }
        }
    }
}

@Composable
private fun BannerCard(
    banner: DashboardBanner,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val cardShape = RoundedCornerShape(22.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // pressed follows only the full-card overlay Box below, which is given this interaction
    // source. The action button reports its presses elsewhere, so pressing it does not shrink the
    // card.
    val pressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (pressed) 0.985f else 1f,
        animationSpec = tween(durationMillis = 140),
        label = "bannerPressScale"
    )
    // A local image file is used when its path is set and the file exists on disk. Otherwise Coil
    // is given imageUrl instead.
    val imageModel = banner.localImagePath?.let(::File)?.takeIf { it.exists() } ?: banner.imageUrl

    // The aspect ratio is width divided by height. Scale comes before shadow and clip, so the
    // shadow and the rounded clip shrink together with the card when it is pressed.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.86f)
            .scale(pressScale)
            .shadow(elevation = 12.dp, shape = cardShape)
            .clip(cardShape),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = imageModel,
            contentDescription = banner.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The gradient stays transparent at the top and darkens towards the bottom, where the
        // white text sits at BottomStart, so the text stays readable on bright images.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color.Transparent,
                            0.30f to Color(0x1A000000),
                            0.72f to Color(0x8A00130E),
                            1f to Color(0xE800100C)
                        )
                    )
                )
        )

        // The overlay is drawn after the image and gradient but before the text column, so the
        // button in that column sits above it and takes its own clicks. When the action is None
        // the overlay is disabled, which removes the card click and the press shrink. Indication
        // is null, so pressScale is the only press feedback.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = banner.buttonAction != DashboardBannerAction.None,
                    onClick = onAction
                )
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(18.dp)
        ) {
            Text(
                text = banner.title,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 19.sp),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle is shown only when it is present and has at least one non-blank
            // character; otherwise no space is reserved for it.
            banner.subtitle?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                    color = Color(0xFFE6FFF5),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            val buttonText = banner.buttonText
            // The button needs both a real action and non-blank text. Copying buttonText into a
            // local val lets the isNullOrBlank check smart-cast it to a non-null String for the
            // call below.
            if (banner.buttonAction != DashboardBannerAction.None && !buttonText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(12.dp))
                BannerActionButton(buttonText, onAction)
            }
        }
    }
}

@Composable
private fun BannerActionButton(text: String, onClick: () -> Unit) {
    val buttonShape = CircleShape
    // A transparent container lets the gradient painted by the background modifier show through.
    // The same CircleShape is used for the background and the button, so the gradient follows the
    // button's outline.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent
    )
    Button(
        onClick = onClick,
        modifier = Modifier.background(
            Brush.horizontalGradient(listOf(Color(0xFF10B981), Color(0xFF06B6D4))),
            shape = buttonShape
        ),
        shape = buttonShape,
        colors = buttonColors,
        contentPadding = ButtonDefaults.ButtonWithIconContentPadding
    ) {
        Text(text, style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp), fontWeight = FontWeight.Bold)
        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(18.dp)
        )
    }
}

@Composable
private fun EmptyBanner(modifier: Modifier = Modifier) {
    val cardShape = RoundedCornerShape(22.dp)
    // The placeholder uses the same 1.86 aspect ratio and 22 dp corners as BannerCard, so the
    // space on the dashboard keeps its size when banners load.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.86f)
            .shadow(elevation = 8.dp, shape = cardShape)
            .clip(cardShape)
            .background(Brush.linearGradient(listOf(Color(0xFF05261E), Color(0xFF0F766E), Color(0xFF063427))))
            .padding(22.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .background(Color.White.copy(alpha = 0.16f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative; the text beside it carries the meaning, so there is no
                // content description.
                Icon(Icons.Default.LocalGasStation, contentDescription = null, tint = Color.White)
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Text(
                    "Fuel Calculator MW",
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    "Synchronize to load dashboard banners.",
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                    color = Color(0xFFE6FFF5)
                )
            }
        }
    }
}
