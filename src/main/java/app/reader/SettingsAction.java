/*
 * One Function1 whose kind selects an operation on a single captured Compose state: removing an
 * attachment by index, storing a string or filter, creating a disposable-effect cleanup, replacing
 * one float in a ReaderController, or testing annotations and summaries against the current filter
 * or group. Setter kinds write the argument into the state and return Unit; predicate kinds read
 * the state on each call and return a Boolean, so their results follow later state changes.
 */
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
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SettingsAction implements Function1 {
    public final int kind;
    /**
     * Its value type depends on kind: a list of AttachmentItem, a String, a nullable String, an
     * AnnotationFilter or a ReaderController.
     */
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
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // The returned cleanup object is built around the same state; nothing else happens
                // when the effect starts.
                return new ClearOnDispose(this.state);
            case 1:
                int intValue = ((Integer) obj).intValue();
                MutableState composeState = this.state;
                // The attachment's file is deleted only when getOrNull yields an item that has a file.
                AttachmentItem attachmentItem = (AttachmentItem) CollectionsKt.getOrNull((List) composeState.getValue(), intValue);
                // The file is deleted before the list is rebuilt, and an item without a file is
                // simply dropped from the list.
                if (attachmentItem != null) {
                    File file = attachmentItem.file;
                    if (file != null) {
                        file.delete();
                    }
                }
                ArrayList arrayList = new ArrayList();
                int index = 0;
                // Rebuilds the list without the entry at the index, so [a, b, c] with index 1
                // becomes [a, c]; an out-of-range index deletes nothing and stores an unchanged
                // copy.
                for (Object item : (List) composeState.getValue()) {
                    if (index != intValue) {
                        arrayList.add(item);
                    }
                    index++;
                }
                composeState.setValue(arrayList);
                return Unit.INSTANCE;
            case 2:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Kinds 2, 3, 4, 13 and 16 each store the non-null string argument; a null
                // argument throws before the state changes.
                this.state.setValue(it);
                return Unit.INSTANCE;
            case 3:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                this.state.setValue(it2);
                return Unit.INSTANCE;
            case 4:
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                this.state.setValue(it3);
                return Unit.INSTANCE;
            case 5:
                AnnotationEntity annotation = (AnnotationEntity) obj;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                String str = annotation.type;
                // Ordinal 0 accepts every annotation, 1 only types other than highlight, 2 only
                // highlight and 3 none; any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = ((AnnotationFilter) this.state.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            matches = false;
                        } else {
                            matches = Intrinsics.areEqual(str, "highlight");
                        }
                    } else {
                        matches = true ^ Intrinsics.areEqual(str, "highlight");
                    }
                } else {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            case 6:
                AnnotationEntity annotation2 = (AnnotationEntity) obj;
                Intrinsics.checkNotNullParameter(annotation2, "annotation");
                String str2 = annotation2.type;
                // Same test as kind 5, applied to this action's own state.
                int ordinal2 = ((AnnotationFilter) this.state.getValue()).ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            matches = false;
                        } else {
                            matches = Intrinsics.areEqual(str2, "highlight");
                        }
                    } else {
                        matches = true ^ Intrinsics.areEqual(str2, "highlight");
                    }
                } else {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            case 7:
                AnnotationEntity annotationEntity = (AnnotationEntity) obj;
                Intrinsics.checkNotNullParameter(annotationEntity, "annotation");
                State readOnlyState = this.state;
                // A null group selection accepts every annotation; otherwise only annotations
                // whose groupId equals the selection pass, and a null groupId never matches a
                // non-null selection.
                return Boolean.valueOf(((String) readOnlyState.getValue()) == null || Intrinsics.areEqual(annotationEntity.groupId, (String) readOnlyState.getValue()));
            case 8:
                Intrinsics.checkNotNullParameter((AnnotationSummary) obj, "it");
                State readOnlyState2 = this.state;
                // Summaries pass only while the filter is All or Bookmarks; every other filter
                // rejects them.
                return Boolean.valueOf(((AnnotationFilter) readOnlyState2.getValue()) == AnnotationFilter.All || ((AnnotationFilter) readOnlyState2.getValue()) == AnnotationFilter.Bookmarks);
            case 9:
                Intrinsics.checkNotNullParameter((AnnotationSummary) obj, "it");
                // True only while no group is selected, whatever summary is given.
                return Boolean.valueOf(((String) this.state.getValue()) == null);
            case 10:
                AnnotationEntity annotationEntity2 = (AnnotationEntity) obj;
                Intrinsics.checkNotNullParameter(annotationEntity2, "annotation");
                State readOnlyState3 = this.state;
                // Same group test as kind 7.
                return Boolean.valueOf(((String) readOnlyState3.getValue()) == null || Intrinsics.areEqual(annotationEntity2.groupId, (String) readOnlyState3.getValue()));
            case 11:
                Intrinsics.checkNotNullParameter((AnnotationSummary) obj, "it");
                State readOnlyState4 = this.state;
                // Same filter test as kind 8.
                return Boolean.valueOf(((AnnotationFilter) readOnlyState4.getValue()) == AnnotationFilter.All || ((AnnotationFilter) readOnlyState4.getValue()) == AnnotationFilter.Bookmarks);
            case 12:
                Intrinsics.checkNotNullParameter((AnnotationSummary) obj, "it");
                // Same check as kind 9.
                return Boolean.valueOf(((String) this.state.getValue()) == null);
            case 13:
                String it4 = (String) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                this.state.setValue(it4);
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((AnnotationFilter) obj, "it");
                // Kinds 14 and 17 store the given filter after rejecting null.
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 15:
                // Kinds 15 and 18 skip the null check, so passing null clears the stored string.
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 16:
                String it5 = (String) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                this.state.setValue(it5);
                return Unit.INSTANCE;
            case 17:
                Intrinsics.checkNotNullParameter((AnnotationFilter) obj, "it");
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 19:
                float floatValue = ((Float) obj).floatValue();
                MutableState composeState2 = this.state;
                // In copy$default each set mask bit keeps that field's current value; 8190 has
                // only bit 0 clear, so only the first float takes the argument and the placeholder
                // values for the other fields are ignored.
                composeState2.setValue(ReaderController.copy$default((ReaderController) composeState2.getValue(), floatValue, 0.0f, null, null, false, false, false, false, null, null, null, null, null, 8190));
                return Unit.INSTANCE;
            default:
                float floatValue2 = ((Float) obj).floatValue();
                MutableState composeState3 = this.state;
                // Mask 8189 has only bit 1 clear, so only the second float takes the argument and
                // every other field keeps its current value.
                composeState3.setValue(ReaderController.copy$default((ReaderController) composeState3.getValue(), 0.0f, floatValue2, null, null, false, false, false, false, null, null, null, null, null, 8189));
                return Unit.INSTANCE;
        }
    }
}
