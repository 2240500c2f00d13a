// Stand-in for the crash reporting SDK's configuration that BaseApp reads: the project key.
package config

object ReporterConfig {
    const val KEY = "YOUR_CRASH_REPORTER_KEY"
}
