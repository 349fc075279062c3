package com.elvotec.onboarding.v2.ui

import androidx.compose.ui.tooling.preview.Preview

/** The preview of one onboarding component, on the theme's background. */
@Preview(showBackground = true)
annotation class RentComponentPreview
