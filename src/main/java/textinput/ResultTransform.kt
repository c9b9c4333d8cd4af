package textinput

/** How the settings list's results block shows a result: its line of text. */
fun interface ResultTransform {
    fun text(result: Any?): String
}
