/*
 * Maps a preferences name to a File, appending the .preferences_pb suffix.
 */
package preferences.store

import android.content.Context
import java.io.File

fun Context.preferencesFile(name: String): File {
    return j0.a_2.a(this, "$name.preferences_pb")
}
