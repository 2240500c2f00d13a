// Stand-in for Firebase Dynamic Links: DynamicLink and its builder, which builds the long link from its parameters.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null
        private var iosParameters: IosParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder = apply { androidParameters = parameters }

        fun setIosParameters(parameters: IosParameters): Builder = apply { iosParameters = parameters }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "FDL domain is missing. Set with setDomainUriPrefix()." }
            val builder = Uri.parse(prefix).buildUpon().path("/")
                .appendQueryParameter("link", requireNotNull(link) { "Link is missing. Set with setLink()." }.toString())
            androidParameters?.let { builder.appendQueryParameter("apn", it.packageName) }
            iosParameters?.let { ios ->
                builder.appendQueryParameter("ibi", ios.bundleId)
                ios.appStoreId?.let { builder.appendQueryParameter("isi", it) }
            }
            return DynamicLink(builder.build())
        }

        // There is no shortening service here: the short link is the long one
        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            try {
                Tasks.forResult(ShortDynamicLink(buildDynamicLink().uri))
            } catch (e: IllegalArgumentException) {
                Tasks.forException(e)
            }
    }

    class AndroidParameters private constructor(val packageName: String) {
        class Builder(private val packageName: String) {
            constructor() : this(FirebaseApp.getInstance().applicationContext.packageName)

            fun build(): AndroidParameters = AndroidParameters(packageName)
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null

            fun build(): IosParameters = IosParameters(bundleId, appStoreId)
        }
    }
}
