/*
 * Registers this device for push notifications with the backend through a GraphQL mutation.
 * register fetches the current Firebase messaging token and packs it into a RegisterDeviceInput
 * with the package name, a configured version string and the Android API level. It sends that
 * input through ZutronClient.mutation and maps the response to its success flag.
 */
package com.elvotec.networking.service.push

import android.content.Context
import android.os.Build
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.service.Configuration
import com.elvotec.networking.apollo.GRAPHQL_VERSION
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.generated.RegisterDeviceMutation
import com.elvotec.networking.generated.type.DevicePlatform
import com.elvotec.networking.generated.type.RegisterDeviceInput
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class ApiPushNotificationService(private val context: Context, private val client: ZutronClient, private val configuration: Configuration, private val firebaseMessaging: FirebaseMessaging) {
    suspend fun register(): Result<RentException, Boolean> =
        client.mutation(
            block = {
                RegisterDeviceMutation(
                    RegisterDeviceInput(
                        appName = context.packageName,
                        appVersion = configuration.string(GRAPHQL_VERSION),
                        os = "Android",
                        osVersion = "${Build.VERSION.SDK_INT}",
                        platform = DevicePlatform.GCM,
                        token = firebaseMessaging.token.await())
                )
            },
            onSuccess = {
                it.registerDevice.success
            })
}
