package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager back one page with an animation.
 * This is a suspending function and must be called from a coroutine scope.
 *
 * @param pagerState The state of the pager ([PagerState]) to control.
 */
internal suspend fun scrollToPreviousPageFromBottom(
    pagerState: PagerState
) {
    // On page 0 this targets page -1, so callers should only invoke it when a previous page
    // exists.
    val previousPage = pagerState.currentPage - 1
    // Smoothly scrolls to the previous page.
    pagerState.animateScrollToPage(previousPage)
}
