package app.reader;

import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import app.bridge.ReadiumNavigatorBridge;

import app.contents.ItemKeyProvider;

import app.contents.ListItemContent;

import app.contents.RowItemContent;

import app.contents.TocHeaderItem;

import app.reader2.AttachmentItem;

import app.ui.ReaderDisposable;

import app.ui.RowItemsContent;

/**
 * One function object whose behaviour is chosen by kind. first, second and third hold different
 * types in each case, so the values passed in must match what the case for that kind casts them
 * to.
 */
public final class ReaderAction implements g6.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ReaderAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 3: the label goes into first and the items into second, in the layout that case 3
     * reads.
     */
    public ReaderAction(List items, String label, g6.c_2 callback) {
        this.kind = 3;
        this.second = items;
        this.first = label;
        this.third = callback;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                WebView view = (WebView) obj;
                h6.k_2.e(view, "view");
                String str = (String) this.first;
                // The tag holds the last URL loaded into this view. Loading only when it differs
                // keeps repeated calls with the same URL from reloading the page, and both flags
                // are reset to false before each new load.
                if (!h6.k_2.a(view.getTag(), str)) {
                    Boolean bool = Boolean.FALSE;
                    ((n0.y0_2) this.second).setValue(bool);
                    ((n0.y0_2) this.third).setValue(bool);
                    view.setTag(str);
                    view.loadUrl(str);
                }
                return t5.m_2.a;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                n0.y0_2 composeState = (n0.y0_2) this.second;
                File file = (File) composeState.getValue();
                // The pending file is cleared before it is checked, so each result is used once. A
                // refused, missing, non-regular or empty file is deleted instead of attached.
                composeState.setValue(null);
                if (!booleanValue || file == null || !file.isFile() || file.length() <= 0) {
                    if (file != null) {
                        file.delete();
                    }
                } else {
                    Uri uri = FileProvider.d((b.o_2) this.first, file);
                    List list = (List) ((n0.y0_2) this.third).getValue();
                    h6.k_2.b(uri);
                    String name = file.getName();
                    h6.k_2.d(name, "getName(...)");
                    ((n0.y0_2) this.third).setValue(u5.m_2.A1(list, new AttachmentItem("image", uri, name, "image/jpeg", Long.valueOf(file.length()), file)));
                }
                return t5.m_2.a;
            case 2:
                w.g_2 LazyColumn = (w.g_2) obj;
                h6.k_2.e(LazyColumn, "$this$LazyColumn");
                // The header item is emitted before the list items, so it sits first in the
                // column.
                o.d_2.v(LazyColumn, new v0.a_2(640308931, new TocHeaderItem(0, (g6.a_2) this.second), true));
                List list2 = (List) this.first;
                int size = list2.size();
                ListItemContent listItemContent = new ListItemContent(list2, (g6.c_2) this.third, 0);
                LazyColumn.Z0(size, null, new ItemKeyProvider(0, list2), new v0.a_2(-632812321, listItemContent, true));
                return t5.m_2.a;
            case 3:
                w.g_2 LazyRow = (w.g_2) obj;
                h6.k_2.e(LazyRow, "$this$LazyRow");
                // The row header goes first, and the same label and callback are shared with every
                // item in the row.
                o.d_2.v(LazyRow, new v0.a_2(1437190361, new RowItemContent((String) this.first, 2, (g6.c_2) this.third), true));
                List list3 = (List) this.second;
                int size2 = list3.size();
                LazyRow.Z0(size2, null, new ItemKeyProvider(5, list3), new v0.a_2(-632812321, new RowItemsContent(list3, (String) this.first, (g6.c_2) this.third, 0), true));
                return t5.m_2.a;
            case 4:
                h6.k_2.e((n0.g0_2) obj, "$this$DisposableEffect");
                ReadiumNavigatorBridge readiumNavigatorBridge = (ReadiumNavigatorBridge) this.first;
                g6.a_2 voidAction = (g6.a_2) this.second;
                g6.a_2 voidAction2 = (g6.a_2) this.third;
                // Installs both actions on the bridge. The returned disposable gets the bridge and
                // the same two actions.
                readiumNavigatorBridge.primaryAction = voidAction;
                readiumNavigatorBridge.secondaryAction = voidAction2;
                return new ReaderDisposable(readiumNavigatorBridge, voidAction, voidAction2, 0);
            case 5:
                MotionEvent event = (MotionEvent) obj;
                h6.k_2.e(event, "event");
                int actionMasked = event.getActionMasked();
                if (actionMasked != 0) {
                    // On up or cancel, a mostly vertical drag of at least 48px triggers the action
                    if (actionMasked == 1 || actionMasked == 3) {
                        float dx = event.getX() - ((n0.b1_2) this.second).h();
                        float dy = event.getY() - ((n0.b1_2) this.third).h();
                        // Example: dy 60, dx 40 fires because 60 > 50. Dy 60, dx 50 does not,
                        // because 60 ≤ 62.5.
                        if (Math.abs(dy) >= 48.0f && Math.abs(dy) > Math.abs(dx) * 1.25f) {
                            ((g6.a_2) this.first).a();
                        }
                    }
                } else {
                    ((n0.b1_2) this.second).i(event.getX());
                    ((n0.b1_2) this.third).i(event.getY());
                }
                // Always returns false, whatever the action.
                return Boolean.FALSE;
            default:
                s4.g_2 state = (s4.g_2) obj;
                // Only s4.e_2 and s4.d_2 states are replaced. Any other state is returned as it
                // is.
                if (state instanceof s4.e_2) {
                    state = new s4.e_2((l1.b_2) this.first);
                } else if (state instanceof s4.d_2) {
                    s4.d_2 errorState = (s4.d_2) state;
                    l1.c_2 fallback = (l1.c_2) this.second;
                    l1.b_2 error = (l1.b_2) this.third;
                    c5.e_2 result = errorState.b;
                    // Missing request data uses the fallback painter, any other failure the error painter
                    if (result.c instanceof c5.l_2) {
                        return fallback != null ? new s4.d_2(fallback, result) : state;
                    }
                    return new s4.d_2(error, result);
                }
                return state;
        }
    }
}
