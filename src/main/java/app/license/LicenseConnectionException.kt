package app.license

import java.io.IOException

/** The licence server could not be reached or broke off: the stored access stays as it was. */
class LicenseConnectionException(message: String, cause: Throwable?) : IOException(message, cause)
