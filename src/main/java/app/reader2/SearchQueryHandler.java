package app.reader2;

import app.compose.Consumer;
import app.data.ReaderController;
import app.util.StringUtils;
import app.util.UnitValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * mode 0 handles a search query string. Any other value applies a ReaderController to the view
 * model.
 */
public final class SearchQueryHandler implements Consumer {
    public final int mode;
    public final ReaderViewModel viewModel;

    public SearchQueryHandler(ReaderViewModel readerViewModel, int i) {
        this.mode = i;
        this.viewModel = readerViewModel;
    }

    @Override // app.compose.Consumer
    public final Object accept(Object obj) {
        switch (this.mode) {
            case 0:
                String initialRemoveBlockPage = (String) obj;
                Intrinsics.checkNotNullParameter(initialRemoveBlockPage, "query");
                // A blank or whitespace-only query clears the search instead of submitting it.
                if (StringUtils.isBlank(initialRemoveBlockPage)) {
                    this.viewModel.clearQuery();
                } else {
                    // Every non-blank query bumps the version before it is submitted, even when it
                    // repeats the previous query.
                    this.viewModel.bumpVersion();
                    this.viewModel.submitQuery(initialRemoveBlockPage);
                }
                return UnitValue.INSTANCE;
            default:
                ReaderController next = (ReaderController) obj;
                Intrinsics.checkNotNullParameter(next, "next");
                this.viewModel.applySettings(next);
                return UnitValue.INSTANCE;
        }
    }
}
