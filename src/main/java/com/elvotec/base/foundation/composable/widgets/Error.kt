/*
 * Renders a centered, top-aligned error screen from optional texts and an optional retry action.
 * ErrorView stacks its parts in a fixed order: title, image, subtitle, message, then button. It
 * hands each optional piece to a private helper, which is drawn only when that piece is present.
 * No state is shared, and the gap below each part comes from that part's own bottom padding.
 */
package com.elvotec.base.foundation.composable.widgets

import com.elvotec.base.foundation.theme.AppThemePreviews
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.base.foundation.theme.rentSubheader2

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
  // The caller's modifier comes first, so the full width and 56dp top padding are always added on
  // top of whatever it sets.
  Column(
      modifier = modifier.fillMaxWidth().padding(top = 56.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    title?.let { ErrorTitle(it) }
    // The image is always shown, whatever the inputs. Its 32dp bottom padding is applied inside
    // the fixed 142dp height, so the picture itself gets 142 − 32 = 110dp.
    Image(
        painter = painterResource(R.drawable.error_image),
        contentDescription = stringResource(R.string.error_image),
        modifier = Modifier
            .width(122.dp)
            .height(142.dp)
            .padding(bottom = 32.dp),
    )
    subtitle?.let { ErrorSubtitle(it) }
    ErrorMessage(message)
    // Both checks must pass, so a blank text such as "  " hides the button even when a callback is
    // given. They also let the smart cast pass both values on as non-null.
    if (!buttonText.isNullOrBlank() && onButtonClick != null) {
      ErrorButton(
          buttonText = buttonText,
          onClick = onButtonClick,
      )
    }
  }
}

@Composable
private fun ErrorTitle(title: String) {
  Text(
      text = title,
      modifier = Modifier.padding(bottom = 32.dp),
      color = MaterialTheme.colorScheme.onSurface,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.rentH6,
  )
}

@Composable
private fun ErrorSubtitle(subtitle: String) {
  Text(
      text = subtitle,
      modifier = Modifier.padding(bottom = 12.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.rentSubheader2,
  )
}

@Composable
private fun ErrorMessage(message: String?) = message?.let {
  Text(
      text = it,
      modifier = Modifier.padding(start = 56.dp, end = 56.dp, bottom = 12.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.rentBody2,
  )
}

@Composable
private fun ErrorButton(buttonText: String, onClick: () -> Unit) {
  // The fixed 200dp width keeps the button the same size whatever the label length.
  RentPrimaryButton(
      onClick = onClick,
      modifier = Modifier.width(200.dp),
  ) {
    RentPrimaryButtonText(buttonText)
  }
}

/**
 * The preview fills every optional parameter so that all five parts render together.
 */
@AppThemePreviews
@Composable
private fun ErrorViewPreview() {
  PreviewAppTheme {
    ErrorView(
        title = "Error",
        subtitle = "Something went wrong",
        message = "Something went wrong while loading the data. Please try again. Something went wrong while loading the data. Please try again.",
        buttonText = "Try again",
        onButtonClick = {},
    )
  }
}
