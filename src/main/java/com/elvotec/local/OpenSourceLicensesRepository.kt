package com.elvotec.local

import com.elvotec.domain.model.OpenSourceLicence

/**
 * Holds no fields and has no constructor parameters, so every instance returns the same content
 * and none needs to be shared or kept alive.
 */
class OpenSourceLicensesRepository {

    fun getLicenses() = listOf(
        OpenSourceLicence(
            libraryName = "accompanist",
            subLibraries = listOf(
                "accompanist-permissions",
                "accompanist-systemuicontroller",
                "accompanist-themeadapter"
            ),
            repoUrl = "https://github.com/google/accompanist",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/google/accompanist/blob/main/LICENSE",
            copyright = "Copyright 2020 The Android Open Source Project"
        ),
        OpenSourceLicence(
            libraryName = "android-install-referrer",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/com.android.installreferrer/installreferrer",
            licenceType = null,
            licenceUrl = "https://developer.android.com/studio/terms.html",
            copyright = "Copyright 2020 The Android Open Source Project"
        ),
        OpenSourceLicence(
            libraryName = "androidx-appcompat",
            subLibraries = null,
            repoUrl = "https://github.com/androidx-releases/Appcompat",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/androidx-releases/Appcompat/blob/master/LICENSE",
            copyright = "Copyright 2020 The Android Open Source Project"
        ),
        OpenSourceLicence(
            libraryName = "androidx-constraintLayout",
            subLibraries = null,
            repoUrl = "https://github.com/androidx/constraintlayout",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/androidx/constraintlayout/blob/main/LICENSE",
            copyright = "Copyright 2020 The Android Open Source Project"
        ),
        OpenSourceLicence(
            libraryName = "androidx",
            subLibraries = listOf(
                "androidx-core",
                "androidx-core-splashScreen",
                "androidx-lifecycle",
                "androidx-room-common",
                "androidx-room-compiler",
                "androidx-room-ktx",
                "androidx-room-runtime",
                "androidx-work",
                "androidx-arch-core-testing"
            ),
            repoUrl = "https://github.com/androidx/androidx",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/androidx/androidx/blob/androidx-main/LICENSE.txt",
            copyright = "Copyright 2020 The Android Open Source Project"
        ),
        OpenSourceLicence(
            libraryName = "apollo",
            subLibraries = listOf(
                "apollo-adapters",
                "apollo-runtime",
                "apollo-test"
            ),
            repoUrl = "https://github.com/apollographql/apollo-kotlin",
            licenceType = "MIT",
            licenceUrl = "https://github.com/apollographql/apollo-kotlin/blob/main/LICENSE",
            copyright = "Copyright (c) 2016-2024 Apollo Graph, Inc. (Formerly Meteor Development Group, Inc.)"
        ),
        OpenSourceLicence(
            libraryName = "appsflyer",
            subLibraries = null,
            repoUrl = "https://github.com/AppsFlyerSDK/appsflyer-android-sdk",
            licenceType = null,
            licenceUrl = "https://github.com/AppsFlyerSDK/appsflyer-android-sdk/blob/master/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "aws-waf",
            subLibraries = null,
            repoUrl = "https://github.com/aws/aws-sdk-java-v2",
            licenceType = null,
            licenceUrl = "https://github.com/aws/aws-sdk-java-v2/blob/master/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "coil",
            subLibraries = null,
            repoUrl = "https://github.com/coil-kt/coil",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/coil-kt/coil/blob/main/LICENSE.txt",
            copyright = "Copyright 2025 Coil Contributors"
        ),
        OpenSourceLicence(
            libraryName = "compose",
            subLibraries = listOf(
                "compose-activity",
                "compose-bom",
                "compose-material3",
                "compose-ui-test",
                "compose-ui-test-manifest",
                "compose-ui-tooling"

            ),
            repoUrl = "https://github.com/JetBrains/compose-multiplatform",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/JetBrains/compose-multiplatform/blob/master/LICENSE.txt",
            copyright = "Copyright 2020-2021 JetBrains s.r.o. and and respective authors and developers."
        ),
        OpenSourceLicence(
            libraryName = "comscore",
            subLibraries = null,
            repoUrl = "https://github.com/comScore/ComScore-Android",
            licenceType = "Comscore Code",
            licenceUrl = "https://github.com/comScore/ComScore-Android/blob/master/LicenseAgreement.pdf",
            copyright = "Copyright (c) 2021 comScore, Inc."
        ),
        OpenSourceLicence(
            libraryName = "firebase",
            subLibraries = listOf(
                "firebase-analytics",
                "firebase-bom",
                "firebase-config",
                "firebase-crashlytics"
            ),
            repoUrl = "https://github.com/firebase/firebase-android-sdk",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/firebase/firebase-android-sdk/blob/main/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "fullstory",
            subLibraries = listOf(
                "fullstory_compose"
            ),
            repoUrl = "https://github.com/fullstorydev/fullstory-segment-middleware-android",
            licenceType = "MIT",
            licenceUrl = "https://github.com/fullstorydev/fullstory-segment-middleware-android/blob/master/LICENSE",
            copyright = "Copyright (c) 2020 Engineering at FullStory"
        ),
        OpenSourceLicence(
            libraryName = "google-play-appupdate",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/com.google.android.play/app-update",
            licenceType = "Play Core Software Development Kit Terms of Service",
            licenceUrl = "http://developer.android.com/guide/playcore#License",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "google-play-appset",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/com.google.android.gms/play-services-appset",
            licenceType = "Android Software Development Kit License",
            licenceUrl = "https://developer.android.com/studio/terms.html",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "google-play-auth",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/com.google.android.gms/play-services-auth",
            licenceType = "Android Software Development Kit License",
            licenceUrl = "https://developer.android.com/studio/terms.html",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "google-play-maps",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/com.google.android.gms/play-services-maps",
            licenceType = "Android Software Development Kit License",
            licenceUrl = "https://developer.android.com/studio/terms.html",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "gson",
            subLibraries = null,
            repoUrl = "https://github.com/google/gson",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/google/gson/blob/main/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "jsoup",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/org.jsoup/jsoup",
            licenceType = "MIT",
            licenceUrl = "https://jsoup.org/license",
            copyright = "Copyright: 2009 - 2024 Jonathan Hedley"
        ),
        OpenSourceLicence(
            libraryName = "junit",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/junit/junit",
            licenceType = "Eclipse Public License 1.0",
            licenceUrl = "https://junit.org/junit4/license.html",
            copyright = "Copyright: 2002-2021 JUnit."
        ),
        OpenSourceLicence(
            libraryName = "koin",
            subLibraries = listOf(
                "koin-android",
                "koin-androidx-compose",
                "koin-compose",
                "koin-core"
            ),
            repoUrl = "https://github.com/InsertKoinIO/koin",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/InsertKoinIO/koin/blob/main/LICENSE",
            copyright = "Copyright: 2017-2023 Arnaud GIULIANI"
        ),
        OpenSourceLicence(
            libraryName = "kotlinx-coroutines-test",
            subLibraries = null,
            repoUrl = "https://github.com/Kotlin/kotlinx.coroutines",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/Kotlin/kotlinx.coroutines/blob/master/LICENSE.txt",
            copyright = "Copyright: 2000-2020 JetBrains s.r.o. and Kotlin Programming Language contributors."
        ),
        OpenSourceLicence(
            libraryName = "kotlin-test",
            subLibraries = null,
            repoUrl = "https://mvnrepository.com/artifact/org.jetbrains.kotlin/kotlin-test",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/JetBrains/kotlin-web-site/blob/master/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "kotlinx-datetime",
            subLibraries = null,
            repoUrl = "https://github.com/Kotlin/kotlinx-datetime",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/Kotlin/kotlinx-datetime/blob/master/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "kotlinx-serialization",
            subLibraries = null,
            repoUrl = "https://github.com/Kotlin/kotlinx.serialization",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/Kotlin/kotlinx.serialization/blob/master/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "lottie",
            subLibraries = null,
            repoUrl = "https://github.com/airbnb/lottie",
            licenceType = "MIT",
            licenceUrl = "https://github.com/airbnb/lottie/blob/master/LICENSE",
            copyright = "Copyright: [2007] [Airbnb]"
        ),
        OpenSourceLicence(
            libraryName = "maps-compose",
            subLibraries = listOf(
                "maps-compose-utils"
            ),
            repoUrl = "https://github.com/googlemaps/android-maps-compose",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/googlemaps/android-maps-compose/blob/main/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "maps-utils",
            subLibraries = null,
            repoUrl = "https://github.com/googlemaps/android-maps-utils",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/googlemaps/android-maps-utils/blob/main/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "mockk",
            subLibraries = null,
            repoUrl = "https://github.com/mockk/mockk",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/mockk/mockk/blob/master/LICENSE",
            copyright = "Copyright: [2017] [github.com/mockk]"
        ),
        OpenSourceLicence(
            libraryName = "okhttp",
            subLibraries = listOf(
                "okhttp-bom",
                "okhttp-core",
                "okhttp-logging"
            ),
            repoUrl = "https://github.com/square/okhttp",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/square/okhttp/blob/master/LICENSE.txt",
            copyright = "Copyright 2019 Square, Inc."
        ),
        OpenSourceLicence(
            libraryName = "optimizely",
            subLibraries = null,
            repoUrl = "https://github.com/optimizely/android-sdk",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/optimizely/android-sdk/blob/master/LICENSE",
            copyright = "Copyright 2016-2017, Optimizely, Inc. and contributors"
        ),
        OpenSourceLicence(
            libraryName = "salesforce",
            subLibraries = null,
            repoUrl = "https://github.com/forcedotcom/SalesforceMobileSDK-Android",
            licenceType = "BSD-Salesforce-Custom",
            licenceUrl = "https://github.com/forcedotcom/SalesforceMobileSDK-Android/blob/dev/LICENSE.md",
            copyright = "Copyright (c) 2011-present, salesforce.com, inc. All rights reserved."
        ),
        OpenSourceLicence(
            libraryName = "test-ng",
            subLibraries = null,
            repoUrl = "https://github.com/testng-team/testng",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/testng-team/testng/blob/master/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "timber",
            subLibraries = null,
            repoUrl = "https://github.com/JakeWharton/timber",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/JakeWharton/timber/blob/trunk/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "turbine",
            subLibraries = null,
            repoUrl = "https://github.com/cashapp/turbine",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/cashapp/turbine/blob/trunk/LICENSE.txt",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "datadog",
            subLibraries = null,
            repoUrl = "https://github.com/DataDog/dd-sdk-android",
            licenceType = "Apache 2.0",
            licenceUrl = "https://github.com/DataDog/dd-sdk-android/blob/develop/LICENSE",
            copyright = null
        ),
        OpenSourceLicence(
            libraryName = "encrypted-datastore",
            subLibraries = null,
            repoUrl = "https://github.com/osipxd/encrypted-datastore",
            licenceType = "MIT",
            licenceUrl = "https://github.com/osipxd/encrypted-datastore/blob/main/LICENSE",
            copyright = "Copyright (c) 2021 Osip Fatkullin"
        )
    )
}
