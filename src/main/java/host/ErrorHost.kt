package host

/** An activity that shows the app's error card (the errors of ErrorManager and the lost connection). */
interface ErrorHost
