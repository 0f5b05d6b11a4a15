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

object ComposableSingletons {
  // Shared composable lambdas used by the About screen.
  object AboutScreenKt {
    /**
     * Each lambda lives once in this object, so every composition passes the same instance and
     * callers receive a stable reference.
     */
    private val lambda1181623436: @Composable () -> Unit = {
      ApplicationInfoCard(
          Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
      )
    }

    /**
     * Each AnimatedAboutItem gets a distinct index: 0 here, 1 for the developer card and 4 for the
     * footer. Keep these indices unique and in order when adding items.
     */
    private val lambda865072763: @Composable LazyItemScope.() -> Unit = {
      AnimatedAboutItem(0, lambda1181623436)
    }

    val lambda_865072763App: @Composable LazyItemScope.() -> Unit
      /**
       * The JvmName fixes the JVM getter name that callers link against. Renaming the property
       * alone keeps that name, but changing this annotation breaks those callers.
       */
      @JvmName(name = "getLambda\$865072763\$app")
      get() = lambda865072763

    /**
     * Uses the same 20 dp horizontal and 8 dp vertical padding as the application card, so the two
     * cards line up.
     */
    private val lambdaMinus1641065267: @Composable () -> Unit = {
      DeveloperInfoCard(
          Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
      )
    }

    private val lambdaMinus1957615940: @Composable LazyItemScope.() -> Unit = {
      AnimatedAboutItem(1, lambdaMinus1641065267)
    }

    private val lambda1914875249: @Composable ColumnScope.() -> Unit = {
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
     * This body reads lambdaMinus1519196784, which is declared further down. That only works
     * because the field is read when the lambda runs during composition, after the object has
     * finished initialising. Reading it during initialisation would see null.
     */
    private val lambdaMinus1835747457: @Composable LazyItemScope.() -> Unit = {
      AnimatedAboutItem(4, lambdaMinus1519196784)
    }

    private val lambda216570024: @Composable () -> Unit = {
      Text(text = "Version 1.0.1", modifier = Modifier.padding(top = 8.dp, start = 0.dp,
          end = 0.dp, bottom = 0.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style =
          MaterialTheme.typography.labelLarge)
    }

    private val lambdaMinus1752458453: @Composable ColumnScope.() -> Unit = {
      Bullet("MW Government Rates calculations")
      Bullet("Custom fuel calculations")
      Bullet("Multiple destination routing")
      Bullet("Offline fuel price support")
      Bullet("Saved routes")
      Bullet("Calculation history")
      Bullet("Automatic fuel price synchronization")
      SelectionContainer(
          content = lambda216570024,
      )
    }

    /**
     * The footer has 18 dp of vertical padding instead of the cards' 8 dp.
     */
    private val lambdaMinus1519196784: @Composable () -> Unit = {
      Footer(
          Modifier.padding(horizontal = 20.dp, vertical = 18.dp),
      )
    }

    private val lambdaMinus1255192165: @Composable () -> Unit = {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back",
          tint = MaterialTheme.colorScheme.onBackground)
    }

    /**
     * Public getters are declared for the back icon, footer, developer card, feature list, footer
     * item and developer item. There is no public getter for lambda865072763's card, which is only
     * reachable through lambda_865072763App.
     */
    val lambda_1255192165: @Composable () -> Unit
      @JvmName(name = "getLambda\$_1255192165\$app")
      get() = lambdaMinus1255192165

    val lambda_1519196784: @Composable () -> Unit
      @JvmName(name = "getLambda\$_1519196784\$app")
      get() = lambdaMinus1519196784

    val lambda_1641065267: @Composable () -> Unit
      @JvmName(name = "getLambda\$_1641065267\$app")
      get() = lambdaMinus1641065267

    val lambda_1752458453: @Composable ColumnScope.() -> Unit
      @JvmName(name = "getLambda\$_1752458453\$app")
      get() = lambdaMinus1752458453

    val lambda_1835747457: @Composable LazyItemScope.() -> Unit
      @JvmName(name = "getLambda\$_1835747457\$app")
      get() = lambdaMinus1835747457

    val lambda_1957615940: @Composable LazyItemScope.() -> Unit
      @JvmName(name = "getLambda\$_1957615940\$app")
      get() = lambdaMinus1957615940

    val lambda1181623436App: @Composable () -> Unit
      @JvmName(name = "getLambda\$1181623436\$app")
      get() = lambda1181623436

    val lambda1914875249App: @Composable ColumnScope.() -> Unit
      @JvmName(name = "getLambda\$1914875249\$app")
      get() = lambda1914875249

    val lambda216570024App: @Composable () -> Unit
      @JvmName(name = "getLambda\$216570024\$app")
      get() = lambda216570024
  }
}
