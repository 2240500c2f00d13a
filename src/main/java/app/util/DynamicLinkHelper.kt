/*
 * Builds circle-invite links and reacts to incoming Firebase dynamic links. getShareLink has
 * createDynamicLink assemble an https join URL carrying the circle code, platform, current user id
 * and source. It tries to shorten that URL through Firebase, falls back to the long form, and
 * wraps the result in a localized share message. handleIntent resolves a link from an Intent and
 * dispatches on its path. The join path raises the shared loading flag on sharingTransfer, joins
 * in a coroutine, posts updateEvent and sends an analytics event.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics2.AmplitudeHelper
import app.data.TrackerRepository
import app.data.UserRepository
import app.data.isSuccessful
import billing.BillingManager
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.mivotor.location.tracker.R
import androidx.navigation.navOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger

class DynamicLinkHelper(
    private val context: Context,
    private val repository: TrackerRepository,
    private val sharingTransfer: UiEvents,
    private val usersRepository: UserRepository,
    private val amplitudeHelper: AmplitudeHelper,
    private val billing: BillingManager
) {
    companion object {
        /**
         * Compared exactly against the incoming link's path in handleLink; a link with any other
         * path, or with no path, is ignored.
         */
        private const val JOIN_TO_CIRCLE = "/join"
        private const val PREMIUM_PART = "/rUZK"
        private const val FREE_PART = "/MYb4"

        /**
         * createDynamicLink writes these query keys and joinCircle reads them back, so both sides
         * must keep the same names.
         */
        const val QUERY_PARAM_CIRCLE = "circleCode"
        const val QUERY_PARAM_ID = "senderId"
        const val QUERY_PARAM_SOURCE = "source"
        const val QUERY_PARAM_SYSTEM = "system"
        const val SYSTEM_ANDROID = "android"
    }

    private val linkLiveData = SingleLiveEvent<String>()

    /**
     * Suspends while Firebase shortens the link; failures are caught and logged, so the caller
     * always gets a string, either short or long.
     */
    private suspend fun createDynamicLink(inviteCode: String, sourceFrom: String): String {
        val link = Uri.Builder()
            .scheme("https")
            .authority("invite.example")
            .appendPath("join")
            .appendQueryParameter(QUERY_PARAM_CIRCLE, inviteCode)
            .appendQueryParameter(QUERY_PARAM_SYSTEM, SYSTEM_ANDROID)
            .appendQueryParameter(QUERY_PARAM_ID, usersRepository.getUserId().toString())
            .appendQueryParameter(QUERY_PARAM_SOURCE, sourceFrom)
            .build()

        // Any Throwable from building or awaiting the shortening task becomes null here, which
        // selects the long-link branch below.
        val dynamicLinkUri = try {
            Firebase.dynamicLinks.shortLinkAsync {
                this.link = link
                domainUriPrefix = "https://links.example"
                androidParameters { }
                iosParameters("com.lt.location.tracker.app") {
                    appStoreId = "YOUR_APP_STORE_ID"
                }
                navOptions { }
            }.await()
        } catch (e: Throwable) {
            Logger.error("Cannot create short link")
            null
        }

        if (dynamicLinkUri != null) {
            return dynamicLinkUri.shortLink.toString()
        }
        // Falls back to the long link when shortening failed
        return Firebase.dynamicLinks.dynamicLink {
            // Uses the same target link and platform parameters as the short request, so both
            // forms lead to the same join URL.
            this.link = link
            domainUriPrefix = "https://links.example"
            androidParameters {  }
            iosParameters("com.lt.location.tracker.app") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
            navOptions { }
        }.uri.toString()
    }

    /**
     * Only logs and clears the loading flag; no link handling follows a failed lookup.
     */
    private fun onDynamicLinkFailure(e: Exception) {
        Logger.exception(e)
        sharingTransfer.loading.value = false
    }

    /**
     * A null result, such as an intent without a dynamic link, has a null path and matches no
     * branch.
     */
    private fun handleLink(pendingDynamicLinkData: PendingDynamicLinkData?) {
        when (pendingDynamicLinkData?.link?.path) {
            JOIN_TO_CIRCLE -> {
                pendingDynamicLinkData?.let {
                    joinCircle(it)
                }
            }
            PREMIUM_PART -> billing.markFreeUser()
            FREE_PART -> billing.clearHardPaywall()
        }

    }

    /**
     * A code that does not parse as a Long, for example "12a" or a missing parameter, skips the
     * join and clears loading at once.
     */
    private fun joinCircle(pendingDynamicLinkData: PendingDynamicLinkData) {
        val circleCode = pendingDynamicLinkData.link?.getQueryParameter(QUERY_PARAM_CIRCLE)
        Logger.info("DYNAMIC_LINK:  handleIntent onSuccess. circleCode = $circleCode")
        val code = circleCode?.toLongOrNull()
        if (code != null) {
            sharingTransfer.loading.value = true
            // Loading is set on the calling thread before launch; inside the coroutine the update
            // event is sent with postValue.
            GlobalScope.launch {
                val result = repository.joinCircle(code)
                Logger.info("DYNAMIC_LINK:  handleIntent joinCircle. circleCode = $circleCode. response success = ${result.isSuccessful()}")
                Logger.info("DYNAMIC_LINK:  handleIntent joinCircle. response = $result")
                sharingTransfer.updateEvent.postValue(Unit)

                // These analytics fields are read after the join and may be null when the link
                // lacks them.
                val source = pendingDynamicLinkData.link?.getQueryParameter(QUERY_PARAM_SOURCE)
                val system = pendingDynamicLinkData.link?.getQueryParameter(QUERY_PARAM_SYSTEM)
                val senderId = pendingDynamicLinkData.link?.getQueryParameter(QUERY_PARAM_ID)
                amplitudeHelper.sendEvent("circles_join_to_circle_result") {
                    put("success", result.isSuccessful())
                    put("entered_code", circleCode)
                    put("source", source)
                    put("system", system)
                    put("senderid", senderId)
                }
            }
        } else {
            sharingTransfer.loading.value = false
        }
    }


    /**
     * The link is the first format argument of join_my_circle and the raw invite code the second.
     */
    suspend fun getShareLink(inviteCode: String, sourceFrom: String): String {
        val link = createDynamicLink(inviteCode, sourceFrom)
        return context.getString(R.string.join_my_circle, link, inviteCode)
    }

    /**
     * The result arrives asynchronously through the listeners; a lookup that succeeds but finds no
     * link reaches handleLink as null.
     */
    fun handleIntent(intent: Intent) {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener {
                handleLink(it)
            }
            .addOnFailureListener {
                onDynamicLinkFailure(it)
            }
    }
}
