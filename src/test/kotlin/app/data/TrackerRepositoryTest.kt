/*
 * Robolectric tests of TrackerRepository against the local backend from BackendRule, each phone
 * being a Device with its own preferences and session. They cover sign-up storing tokens, a
 * refresh after the server expires access tokens, two devices sharing a circle through its code,
 * and the HTTP error body for an unknown invite code.
 */
package app.data

import backend.Device
import backend.BackendRule
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackerRepositoryTest {

    @get:Rule val backend = BackendRule()

    @Test
    fun deviceAuthenticatesAndItsTokensAreStored() = runBlocking {
        val phone = Device("a", signedUp = false)
        assertFalse(phone.session.isLoggedIn())

        phone.signUp()

        assertTrue(phone.session.isLoggedIn())
        assertTrue(phone.repository.getUserProfile().isSuccessful())
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallGoesThrough() = runBlocking {
        val phone = Device("a")
        val oldAccess = phone.session.getAccessToken()
        // The stored access token is now rejected. A successful call plus a changed token
        // therefore means the client refreshed the token and retried.
        backend.server.expireAccessTokens()

        val profile = phone.repository.getUserProfile()

        assertTrue(profile.isSuccessful())
        assertNotEquals(oldAccess, phone.session.getAccessToken())
    }

    @Test
    fun circleCreatedByOneDeviceIsJoinedByAnotherWithItsCode() = runBlocking {
        val owner = Device("a")
        val friend = Device("b")

        val created = owner.repository.createCircle("Family").getOrNull()!!
        assertTrue(friend.repository.joinCircle(created.code).isSuccessful())

        for (phone in listOf(owner, friend)) {
            val circle = phone.repository.getCircles().getOrNull()!!.single()
            assertEquals("Family", circle.name)
            assertEquals(2, circle.members.size)
            // Only the creating device sees isOwner as true, while both see two members.
            assertEquals(phone === owner, circle.isOwner)
        }
    }

    @Test
    fun wrongInviteCodeGivesTheErrorTheAppShows() = runBlocking {
        val phone = Device("a")

        // 1 is used as a code no circle has, so the backend answers 404 with an error body.
        val result = phone.repository.joinCircle(1L)

        assertFalse(result.isSuccessful())
        assertEquals(404, result.getErrorCode())
        assertTrue((result as ApiResult.HttpError).body!!.message.isNotBlank())
    }
}
