// Join object: the minified name androidx.lifecycle.j0_2 stands for androidx.lifecycle.ViewModelKt; i(viewModel) is viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object j0_2 {
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
