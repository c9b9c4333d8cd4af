package app.reader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.AnnotationEntity;

import app.data.AnnotationSummary;

import app.data.ReaderController;

import app.reader2.AttachmentItem;

import app.ui.AnnotationFilter;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * One function object per kind, all acting on the single state. Kinds that store a string, filter
 * or number only change that state.
 */
public final class SettingsAction implements Function1 {
    public final int kind;
    public final MutableState state;

    public SettingsAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matches;
        switch (this.kind) {
            case 0:
                h6.k_2.e((DisposableEffectScope) obj, "$this$DisposableEffect");
                return new c.c_2(4, this.state);
            case 1:
                int intValue = ((Integer) obj).intValue();
                MutableState composeState = this.state;
                // The attachment's file is deleted only when s1 yields an item that has a file.
                AttachmentItem attachmentItem = (AttachmentItem) u5.m_2.s1(intValue, (List) composeState.getValue());
                if (attachmentItem != null) {
                    File file = attachmentItem.file;
                    if (file != null) {
                        file.delete();
                    }
                }
                // Builds a new list holding every item except the one at intValue, so the state
                // gets a new value. An index outside the list deletes nothing from it.
                ArrayList arrayList = new ArrayList();
                int index = 0;
                for (Object item : (List) composeState.getValue()) {
                    if (index != intValue) {
                        arrayList.add(item);
                    }
                    index++;
                }
                composeState.setValue(arrayList);
                return t5.m_2.a;
            case 2:
                String it = (String) obj;
                h6.k_2.e(it, "it");
                this.state.setValue(it);
                return t5.m_2.a;
            case 3:
                String it2 = (String) obj;
                h6.k_2.e(it2, "it");
                this.state.setValue(it2);
                return t5.m_2.a;
            case 4:
                String it3 = (String) obj;
                h6.k_2.e(it3, "it");
                this.state.setValue(it3);
                return t5.m_2.a;
            case 5:
                AnnotationEntity annotation = (AnnotationEntity) obj;
                h6.k_2.e(annotation, "annotation");
                String str = annotation.type;
                // Ordinal 0 matches everything, 1 only non-highlight types, 2 only "highlight",
                // and 3 nothing. Any other ordinal throws. Case 6 applies the same rule.
                int ordinal = ((AnnotationFilter) this.state.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            matches = false;
                        } else {
                            matches = h6.k_2.a(str, "highlight");
                        }
                    } else {
                        matches = true ^ h6.k_2.a(str, "highlight");
                    }
                } else {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            case 6:
                AnnotationEntity annotation2 = (AnnotationEntity) obj;
                h6.k_2.e(annotation2, "annotation");
                String str2 = annotation2.type;
                int ordinal2 = ((AnnotationFilter) this.state.getValue()).ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            matches = false;
                        } else {
                            matches = h6.k_2.a(str2, "highlight");
                        }
                    } else {
                        matches = true ^ h6.k_2.a(str2, "highlight");
                    }
                } else {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            case 7:
                AnnotationEntity annotationEntity = (AnnotationEntity) obj;
                h6.k_2.e(annotationEntity, "annotation");
                State readOnlyState = this.state;
                // A null group means no group filter, so every annotation matches.
                return Boolean.valueOf(((String) readOnlyState.getValue()) == null || h6.k_2.a(annotationEntity.groupId, (String) readOnlyState.getValue()));
            case 8:
                h6.k_2.e((AnnotationSummary) obj, "it");
                State readOnlyState2 = this.state;
                // Summaries pass only under the All or Bookmarks filter.
                return Boolean.valueOf(((AnnotationFilter) readOnlyState2.getValue()) == AnnotationFilter.All || ((AnnotationFilter) readOnlyState2.getValue()) == AnnotationFilter.Bookmarks);
            case 9:
                h6.k_2.e((AnnotationSummary) obj, "it");
                // Summaries pass only while no group is selected.
                return Boolean.valueOf(((String) this.state.getValue()) == null);
            case 10:
                AnnotationEntity annotationEntity2 = (AnnotationEntity) obj;
                h6.k_2.e(annotationEntity2, "annotation");
                State readOnlyState3 = this.state;
                return Boolean.valueOf(((String) readOnlyState3.getValue()) == null || h6.k_2.a(annotationEntity2.groupId, (String) readOnlyState3.getValue()));
            case 11:
                h6.k_2.e((AnnotationSummary) obj, "it");
                State readOnlyState4 = this.state;
                return Boolean.valueOf(((AnnotationFilter) readOnlyState4.getValue()) == AnnotationFilter.All || ((AnnotationFilter) readOnlyState4.getValue()) == AnnotationFilter.Bookmarks);
            case 12:
                h6.k_2.e((AnnotationSummary) obj, "it");
                return Boolean.valueOf(((String) this.state.getValue()) == null);
            case 13:
                String it4 = (String) obj;
                h6.k_2.e(it4, "it");
                this.state.setValue(it4);
                return t5.m_2.a;
            case 14:
                h6.k_2.e((AnnotationFilter) obj, "it");
                this.state.setValue(obj);
                return t5.m_2.a;
            case 15:
                // Unlike cases 13 and 16, this stores the string without checking it, so the value
                // may be null.
                this.state.setValue((String) obj);
                return t5.m_2.a;
            case 16:
                String it5 = (String) obj;
                h6.k_2.e(it5, "it");
                this.state.setValue(it5);
                return t5.m_2.a;
            case 17:
                h6.k_2.e((AnnotationFilter) obj, "it");
                this.state.setValue(obj);
                return t5.m_2.a;
            case 18:
                this.state.setValue((String) obj);
                return t5.m_2.a;
            case 19:
                float floatValue = ((Float) obj).floatValue();
                MutableState composeState2 = this.state;
                // The new value is passed as the first float here and as the second in the default
                // case. The bit mask differs to match.
                composeState2.setValue(ReaderController.copy$default((ReaderController) composeState2.getValue(), floatValue, 0.0f, null, null, false, false, false, false, null, null, null, null, null, 8190));
                return t5.m_2.a;
            default:
                float floatValue2 = ((Float) obj).floatValue();
                MutableState composeState3 = this.state;
                composeState3.setValue(ReaderController.copy$default((ReaderController) composeState3.getValue(), 0.0f, floatValue2, null, null, false, false, false, false, null, null, null, null, null, 8189));
                return t5.m_2.a;
        }
    }
}
