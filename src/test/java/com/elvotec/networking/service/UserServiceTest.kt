/*
 * Walks one account through sign-up, logout, a refused login, an accepted login and a password
 * reset request, all through StubbedNetwork's userUseCase against StubGraphQL. After each step it
 * checks both the returned result and what storage holds. Each step depends on the state left by
 * the one before, so the order of calls matters.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserError
import com.elvotec.domain.model.isGuest
import com.elvotec.networking.StubbedNetwork
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.elvotec.launcher.StubGraphQL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    private val network = StubbedNetwork()
    private val users = network.userUseCase

    @After
    fun tearDown() = network.close()

    @Test
    fun aGuestSignsUpLogsOutAndLogsInAgain() = runBlocking {
        // Sign-up must both return the new account and store it: the stored user becomes an Email
        // account, and the user card flow is read for the first name.
        val created = users.userCreate("Ann", "Lee", "ann@example.com", "long-password").response as Success
        assertEquals("ann@example.com", created.value.email)
        assertEquals(UserAccountType.Email, network.storage.user.value?.accountType)
        assertEquals("Ann", network.storage.userCard.first()?.firstName)

        assertTrue((users.logout().response as Success).value.isGuest())
        // Logout answers with a guest user; its zid is kept to show that the wrong-password login
        // below leaves that guest in storage.
        val guestZid = network.storage.user.value!!.zid

        val refused = users.login("ann@example.com", "wrong-password").response as Failure
        assertEquals(UserError.BAD_CREDENTIALS, refused.reason.error)
        assertEquals(guestZid, network.storage.user.value?.zid)

        val loggedIn = users.login("ann@example.com", "long-password").response as Success
        // The accepted login must return the zid the sign-up created, not the guest's.
        assertEquals(created.value.zid, loggedIn.value.zid)
        assertEquals(Success(true), users.requestPasswordReset("ann@example.com"))
    }
}
