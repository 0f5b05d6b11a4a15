/*
 * Advances a Compose pager one page with an animated scroll, suspending until done.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToNextPage(
    pagerState: PagerState
) {
    val nextPage = pagerState.currentPage + 1
    pagerState.animateScrollToPage(nextPage)
}
