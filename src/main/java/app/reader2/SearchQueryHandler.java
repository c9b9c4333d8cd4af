/*
 * One callback class whose mode field picks the behaviour. In mode 0 the argument is treated as a
 * search query. In any other mode it is treated as a ReaderController and applied as settings
 * through the view model.
 */
package app.reader2;

import app.data.ReaderController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchQueryHandler implements Function1<Object, Object> {
    public final int mode;
    public final ReaderViewModel viewModel;

    public SearchQueryHandler(ReaderViewModel readerViewModel, int i) {
        this.mode = i;
        this.viewModel = readerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String initialRemoveBlockPage = (String) obj;
                Intrinsics.checkNotNullParameter(initialRemoveBlockPage, "query");
                // A blank query, for example spaces only, clears the search; any other text calls
                // bumpVersion before submitQuery.
                if (StringsKt.isBlank(initialRemoveBlockPage)) {
                    this.viewModel.clearQuery();
                } else {
                    this.viewModel.bumpVersion();
                    this.viewModel.submitQuery(initialRemoveBlockPage);
                }
                return Unit.INSTANCE;
            default:
                // Every mode other than 0 falls through here, so an unexpected mode value still
                // expects a ReaderController argument.
                ReaderController next = (ReaderController) obj;
                Intrinsics.checkNotNullParameter(next, "next");
                this.viewModel.applySettings(next);
                return Unit.INSTANCE;
        }
    }
}
