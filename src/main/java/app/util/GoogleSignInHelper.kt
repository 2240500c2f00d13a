/*
 * Builds a Google sign-in client that asks for an ID token and the email, creates it on first use
 * and caches it for later calls, and signs out through that client. isSignedIn only checks the
 * last account stored for the context and never creates the client.
 */
package app.util

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener

class GoogleSignInHelper(private val context: Context) {

    private var signInClient: GoogleSignInClient? = null

    private fun createSignInClient(): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        val signInClient = GoogleSignIn.getClient(context, gso)

        // Storing the client here makes later getSignInClient calls reuse it instead of building
        // new options.
        this.signInClient = signInClient

        return signInClient
    }

    fun getSignInClient(): GoogleSignInClient {
        return signInClient ?: createSignInClient()
    }

    fun isSignedIn() = GoogleSignIn.getLastSignedInAccount(context) != null

    fun signOut(onCompleteListener: OnCompleteListener<Void>) {
        getSignInClient().signOut().addOnCompleteListener(onCompleteListener)
    }
}
