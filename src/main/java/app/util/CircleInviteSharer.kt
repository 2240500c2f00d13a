/*
 * Creates a circle through the repository on the application scope, turns its returned code into a
 * share link, and, for users with a cached subscription and a phone number, opens an SMS composer
 * prefilled with that link. The job field allows only one such run at a time.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.TrackerRepository
import app.data.getOrNull
import app.data.isSuccessful
import billing.BillingManager
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.CreateCircleResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleInviteSharer(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val repository: TrackerRepository,
    private val billing: BillingManager,
    private val dynamicLinkHelper: DynamicLinkHelper
) {
    private var job: Job? = null

    fun createCircleAndShareInvite(activity: Activity, phone: String) {
        // A new run starts only when no earlier job exists or it has finished, so calls made
        // during a run are dropped.
        if (job == null || job?.isActive == false) {
            job = applicationScope.launch {
                val result = repository.createCircle(context.getString(R.string.my_circle))
                // A failed or empty creation ends the run silently, with no SMS.
                if (!result.isSuccessful()) return@launch
                val share: CreateCircleResponse = result.getOrNull() ?: return@launch
                val shareLink = dynamicLinkHelper.getShareLink(
                    share.code.toString(),
                    "imessage"
                )

                if (billing.hasCachedSubscription() && phone.isNotBlank() && phone.isNotEmpty()) {
                    val smsData = Uri.parse("smsto:${phone}")
                    val sendIntent = Intent(Intent.ACTION_SENDTO, smsData)
                    sendIntent.putExtra("sms_body", shareLink)

                    // The SMS activity is started on the main dispatcher, whatever dispatcher the
                    // application scope uses.
                    withContext(Dispatchers.Main) {
                        activity.startActivity(sendIntent)
                    }
                }
            }
        }
    }
}
