/*
 * Acts as one Function1 shared by many small UI callbacks. kind picks the behaviour, and two
 * untyped captured values are cast to whatever that kind needs. Some kinds fill a lazy list scope
 * with items for the contact page, about page, footnote list or horizontal rows. Others write to
 * Compose state, apply one changed reader setting or launch a progress coroutine. Every kind
 * returns Unit. A kind with no case of its own uses the default branch, which treats the values as
 * a float consumer and a float state.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.ListContentType;
import app.data.AboutInfo;
import app.data.ContactInfo;
import app.data.ItemKeySelector;
import app.data.ReaderController;
import app.items.ListItemKey;
import app.bridge.FootnoteData;
import app.reader.DownloadProgress;
import app.tasks.ProgressTask;
import app.ui.AboutBodyContent;
import app.ui.AboutSingletons;
import app.ui.ContactBodyContent;
import app.ui.ContactHeaderContent;
import app.ui.ContactSingletons;
import app.ui.OptionItemContent;
import app.ui.ReaderOption;
import app.widgets.FootnoteItemContent;
import app.widgets.ItemTypeProvider;
import app.widgets.ListItemContent;
import app.widgets.SectionHeaderContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.platform.UriHandler;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BookUiLambda
implements Function1 {
    /**
     * The types of captured and capturedOther depend on kind. A mismatched pairing fails with a
     * ClassCastException when invoke casts them.
     */
    public final Object captured;
    public final Object capturedOther;
    public final int kind;

    /**
     * This constructor swaps its arguments: the first state goes to capturedOther and the second
     * to captured, the opposite of the parameter names.
     */
    public BookUiLambda(final MutableState captured, final MutableState capturedOther, final int kind) {
        super();
        this.kind = kind;
        this.capturedOther = captured;
        this.captured = capturedOther;
    }

    /**
     * Stores the values in the order given.
     */
    public BookUiLambda(final Object captured, final int kind, final Object capturedOther) {
        super();
        this.kind = kind;
        this.captured = captured;
        this.capturedOther = capturedOther;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        switch (kind) {
            // Reached for any kind above 9 or below 0. The state is updated before the consumer is
            // called with the same value.
            default: {
                final Function1 consumer = (Function1) this.captured;
                final MutableFloatState b1 = (MutableFloatState) this.capturedOther;
                final Float value = (Float) o;
                b1.setFloatValue(value);
                consumer.invoke(value);
                break;
            }
            case 9: {
                final MutableState digitsState = (MutableState) this.capturedOther;
                final MutableState errorState = (MutableState) this.captured;
                String s = (String) o;
                Intrinsics.checkNotNullParameter(s, "value");
                final StringBuilder sb = new StringBuilder();
                final int length = s.length();
                // Keeps only characters for which Character.isDigit is true, which includes digits
                // of other scripts as well as 0 to 9.
                for (int i = 0; i < length; ++i) {
                    final char char1 = s.charAt(i);
                    if (Character.isDigit(char1)) {
                        sb.append(char1);
                    }
                }
                s = sb.toString();
                Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
                // Stores at most the first four digits. For input 12a3-456 the filter gives
                // 123456, and the state gets 1234. The error state is cleared on every edit.
                digitsState.setValue(StringsKt.take(s, 4));
                errorState.setValue(null);
                break;
            }
            case 8: {
                final ContactInfo contactInfo = (ContactInfo) this.captured;
                final UriHandler w0 = (UriHandler) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$KetabPageScaffold");
                // A null or unavailable contact info yields a single empty-content item instead of
                // the header.
                if (contactInfo != null && contactInfo.isAvailable()) {
                    final ContactHeaderContent header = new ContactHeaderContent(contactInfo, 0);
                    g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(138462165, true, header));
                    // The body row is added only if at least one of the two lines has
                    // non-whitespace text; the header is added in either case.
                    if (!StringsKt.isBlank(contactInfo.primaryLine) || !StringsKt.isBlank(contactInfo.secondaryLine)) {
                        final ContactBodyContent body = new ContactBodyContent(1, contactInfo, w0);
                        g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1162358211, true, body));
                    }
                }
                else {
                    g_2.item(null, null, (Function3) ContactSingletons.emptyContent);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final ArrayList c = (ArrayList) this.captured;
                final Function1 consumer = (Function1) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$LazyRow");
                // Rows get keys derived from the list through ListItemKey. The same composable
                // group key is reused for the row content in cases 7, 6 and 3.
                final ItemKeySelector keySelector = new ItemKeySelector(19);
                final int size = c.size();
                final ListItemKey itemKey = new ListItemKey(keySelector, 1, c);
                final ListContentType contentType = new ListContentType(3, c);
                final ListItemContent content = new ListItemContent(c, consumer, 2);
                g_2.items(size, itemKey, contentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, content));
                break;
            }
            case 6: {
                final ReaderOption option = (ReaderOption) this.captured;
                final Function1 consumer = (Function1) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$LazyRow");
                // Every ReaderOption value becomes a row in declaration order. Each row's content
                // gets the captured current option and consumer.
                final List options = ArraysKt.toList(ReaderOption.values());
                final int size = options.size();
                final ItemTypeProvider contentType = new ItemTypeProvider(4, options);
                final OptionItemContent content = new OptionItemContent(options, option, consumer, 2);
                // No key function is given, so these rows are keyed by position.
                g_2.items(size, null, contentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, content));
                break;
            }
            case 5: {
                final AboutInfo aboutInfo = (AboutInfo) this.captured;
                final UriHandler w0 = (UriHandler) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$KetabPageScaffold");
                if (aboutInfo != null && aboutInfo.isAvailable()) {
                    final SectionHeaderContent header = new SectionHeaderContent(2, aboutInfo);
                    g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(155226544, true, header));
                    // As in case 8, the body row appears only when the text is not blank.
                    if (!StringsKt.isBlank(aboutInfo.body)) {
                        final AboutBodyContent body = new AboutBodyContent(w0, aboutInfo, 1);
                        g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1111217410, true, body));
                    }
                }
                else {
                    g_2.item(null, null, (Function3) AboutSingletons.emptyContent);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final MutableState touchedState = (MutableState) this.capturedOther;
                final MutableFloatState b1 = (MutableFloatState) this.captured;
                final float floatValue = (Float) o;
                // Each change sets the flag to true before storing the value; nothing in this
                // class sets it back.
                touchedState.setValue(Boolean.TRUE);
                b1.setFloatValue(floatValue);
                break;
            }
            case 3: {
                final List list = (List) this.captured;
                final MutableState composeState = (MutableState) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$LazyRow");
                final int size = list.size();
                final ItemTypeProvider contentType = new ItemTypeProvider(1, list);
                final ListItemContent content = new ListItemContent(list, composeState, 1);
                // Unlike case 7, no keys are supplied, so rows are identified by index.
                g_2.items(size, null, contentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, content));
                break;
            }
            case 2: {
                final FootnoteData footnoteData = (FootnoteData) this.captured;
                final Function0 onClose = (Function0) this.capturedOther;
                final LazyListScope g_2 = (LazyListScope) o;
                Intrinsics.checkNotNullParameter(g_2, "$this$LazyColumn");
                final FootnoteItemContent footnoteItem = new FootnoteItemContent(footnoteData, onClose, 0);
                // Adds exactly two items: the footnote content with its close callback, then a
                // second item built from the same data.
                g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(2104537090, true, footnoteItem));
                final SectionHeaderContent footer = new SectionHeaderContent(0, footnoteData);
                g_2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1765396231, true, footer));
                break;
            }
            case 1: {
                final ReaderViewModel viewModel = (ReaderViewModel) this.captured;
                final State settingsState = (State) this.capturedOther;
                final boolean booleanValue = (Boolean) o;
                // Copies the current settings, passing only the received boolean explicitly, in
                // the seventh position; the other arguments are placeholders and the final int is
                // copy$default's mask. The copy goes through applySettings rather than being
                // written to the state directly.
                viewModel.applySettings(ReaderController.copy$default((ReaderController) settingsState.getValue(), 0.0f, 0.0f, null, null, false, false, booleanValue, false, null, null, null, null, null, 8127));
                break;
            }
            case 0: {
                final CoroutineScope scope = (CoroutineScope) this.captured;
                final MutableState composeState = (MutableState) this.capturedOther;
                final DownloadProgress progress = (DownloadProgress) o;
                // The coroutine starts at once, and invoke returns without waiting for it; the
                // progress value and the state are handed to ProgressTask.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressTask(progress, composeState, null, 5));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
