/*
 * Holds the About screen's content as composable lambdas kept in one object, so each is created
 * once and the same instance is handed out wherever it is used. Card lambdas add padding to a card
 * composable. Item lambdas take a LazyItemScope receiver and pass a card to AnimatedAboutItem with
 * a fixed index. Column lambdas stack their text in the caller's Column.
 */
package com.torrofen.fuelcalculatormw.feature.about

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the About screen.
object AboutScreenParts {
  /**
   * The 20 dp horizontal and 8 dp vertical padding match developerCard, so the two cards line up.
   */
  val applicationCard: @Composable () -> Unit = {
    ApplicationInfoCard(
        Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
    )
  }

  /**
   * The LazyItemScope receiver lets this be given directly as a lazy list item's content. Index 0
   * goes to AnimatedAboutItem with the application card.
   */
  val applicationItem: @Composable LazyItemScope.() -> Unit = {
    AnimatedAboutItem(0, applicationCard)
  }

  val developerCard: @Composable () -> Unit = {
    DeveloperInfoCard(
        Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
    )
  }

  /**
   * Index 1 follows applicationItem's 0, so the two cards get consecutive indices.
   */
  val developerItem: @Composable LazyItemScope.() -> Unit = {
    AnimatedAboutItem(1, developerCard)
  }

  /**
   * The ColumnScope receiver means this must run inside a Column. Top padding of 8, 14 and 6 dp
   * spaces the heading, description, second heading and closing paragraph.
   */
  val developerDescription: @Composable ColumnScope.() -> Unit = {
    Text(text = "Professional Software Development Company",
        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall)
    Text(text = "Brightline Studio develops high-quality software solutions for government institutions, private organisations, NGOs and businesses. We specialise in mobile applications, web systems, desktop software, system integration and digital transformation solutions.",
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium)
    Text(text = "Need a Mobile App or System?", modifier = Modifier.padding(top = 14.dp),
        color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.ExtraBold,
        style = MaterialTheme.typography.titleMedium)
    Text(text = "If your organisation or business needs a professional mobile application, website, desktop system or custom software solution, we would be delighted to work with you. Contact us to discuss your project and let us help turn your ideas into reliable, modern software.",
        modifier = Modifier.padding(top = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium)
  }

  /**
   * This body reads footer, which is declared further down. That only works
   * because the field is read when the lambda runs during composition, after the object has
   * finished initialising. Reading it during initialisation would see null.
   */
  val footerItem: @Composable LazyItemScope.() -> Unit = {
    AnimatedAboutItem(4, footer)
  }

  /**
   * Padding is only on top (8 dp), which separates the version text from the last bullet in
   * featureList.
   */
  val versionText: @Composable () -> Unit = {
    Text(text = "Version 1.0.1", modifier = Modifier.padding(top = 8.dp, start = 0.dp,
        end = 0.dp, bottom = 0.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style =
        MaterialTheme.typography.labelLarge)
  }

  /**
   * Only the version text is wrapped in SelectionContainer, so it can be selected and copied but
   * the bullets cannot.
   */
  val featureList: @Composable ColumnScope.() -> Unit = {
    Bullet("MW Government Rates calculations")
    Bullet("Custom fuel calculations")
    Bullet("Multiple destination routing")
    Bullet("Offline fuel price support")
    Bullet("Saved routes")
    Bullet("Calculation history")
    Bullet("Automatic fuel price synchronization")
    SelectionContainer(
        content = versionText,
    )
  }

  /**
   * Its 18 dp vertical padding is larger than the cards' 8 dp.
   */
  val footer: @Composable () -> Unit = {
    Footer(
        Modifier.padding(horizontal = 20.dp, vertical = 18.dp),
    )
  }

  /**
   * The AutoMirrored arrow flips in right-to-left layouts. "Back" is the label accessibility
   * services read aloud.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground)
  }
}
