/*
 * Parses a protobuf preference map from a stream, wrapping parse failures in k0.a_2 with the
 * original cause attached.
 */
package preferences.store

import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {
    companion object {
        @Throws(k0.a_2::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap = try {
            PreferencesProto.PreferenceMap.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Only protobuf parse errors are wrapped here; other exceptions pass through
            // unchanged.
            throw k0.a_2("Unable to parse preferences proto.", e)
        }
    }
}
