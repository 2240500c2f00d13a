// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which isn't served here: links are built from their parameters, and the deep link is read back from the link that opens the app.
package com.google.firebase.dynamiclinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseDynamicLinks private constructor(private val context: Context) {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    /**
     * The deep link in the `link` parameter of the intent's dynamic link; a link without one
     * (there is no service here to expand short links) is its own deep link.
     */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        val link = data.takeIf { it.isHierarchical }?.getQueryParameter("link")?.let(Uri::parse) ?: data
        return Tasks.forResult(PendingDynamicLinkData(link))
    }

    companion object {
        private var instance: FirebaseDynamicLinks? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDynamicLinks =
            instance ?: FirebaseDynamicLinks(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
