/*
 * Orders SortableItem values by sortKey() through ReaderUtilsKt.compareNullable, ascending or
 * descending depending on sortOrder.
 */
package app.ui;

import java.util.Comparator;

import app.reader3.ReaderUtilsKt;

public final class SortComparator implements Comparator {
    public final int sortOrder;

    public SortComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Even orders sort ascending, odd orders descending
        switch (this.sortOrder) {
            case 0:
                // Orders 0 and 2 compare first against second. Order 1 and every other value, such
                // as 4 or -1, swap the arguments to reverse the order. Elements that are not
                // SortableItem fail the cast with ClassCastException.
                return ReaderUtilsKt.compareNullable(((SortableItem) first).sortKey(), ((SortableItem) second).sortKey());
            case 1:
                return ReaderUtilsKt.compareNullable(((SortableItem) second).sortKey(), ((SortableItem) first).sortKey());
            case 2:
                return ReaderUtilsKt.compareNullable(((SortableItem) first).sortKey(), ((SortableItem) second).sortKey());
            default:
                return ReaderUtilsKt.compareNullable(((SortableItem) second).sortKey(), ((SortableItem) first).sortKey());
        }
    }
}
