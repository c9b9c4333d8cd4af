package ir.ketabnow.booktemplate

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ir.ketabnow.booktemplate.ui.BookApp

/** The launcher activity: its content is the root composable [BookApp]. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { BookApp() }
    }
}
