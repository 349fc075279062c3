/*
 * Koin module that wires the push services as singletons, each created once per container on first
 * request.
 */
package com.elvotec.networking.service.push

import com.google.firebase.messaging.FirebaseMessaging
import com.elvotec.domain.service.PushNotificationsService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun pushModule(scope: CoroutineScope, icon: Int, isDebug: Boolean): Module = module {
  // bind exposes this single under PushNotificationsService, so callers that ask for the interface
  // get this implementation.
  single {
    PushNotificationServiceImpl(
      configuration = get(),
      localStorageService = get(),
      sfmc = get(),
      apiPushNotificationService = get())
  } bind PushNotificationsService::class
  single { SfmcPushNotificationsService(scope, get(), get(), get(), icon, isDebug) }
  // Each get() resolves by parameter type, so Context, ZutronClient and Configuration must be
  // registered in the same container.
  single { ApiPushNotificationService(get(), get(), get(), get()) }
  single { FirebaseMessaging.getInstance() }
}
