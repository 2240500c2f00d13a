package host

// The activity that runs the app's flows: ends the current one (e.g. after the account is deleted)
interface Host {
    fun finishFlow()
}
