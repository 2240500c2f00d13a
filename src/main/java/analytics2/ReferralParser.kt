package analytics2

import android.net.Uri

/** Reads the Play install referrer, a query string such as `utm_source=google-play&gclid=...`. */
class ReferralParser(referrer: String) {
    /**
     * encodedQuery keeps percent-escapes as given. getQueryParameter decodes them on lookup.
     */
    private val uri: Uri = Uri.Builder().encodedQuery(referrer).build()

    val query: String? = uri.query

    fun getReferralParam(name: String): String? = uri.getQueryParameter(name)
}
