package app.reader

/** The saved reading position to restore: a locator, else a percentage. */
data class ResumeState(@JvmField val fraction: Float, @JvmField val locatorJson: String?, @JvmField val progress: Int)
