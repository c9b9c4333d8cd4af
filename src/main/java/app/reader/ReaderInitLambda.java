/*
 * Captures every argument of one ReaderScreen call so Compose can run that call again when the
 * scope restarts. The constructor stores the book identity and versions, display metadata, the
 * chapter list, layout state, the callback lambdas and three words of change bits. invoke then
 * takes a Composer, recomputes the change flags, passes everything back to ReaderScreen unchanged
 * and returns Unit. No field is ever reassigned, so each restart sees the same captured values.
 */
package app.reader;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.data.ReaderController;
import app.layout.LayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderInitLambda implements Function2 {
   /**
    * Picks the switch branch in invoke; any value other than 0 takes the default branch.
    */
   public final int kind;
   public final String bookId;
   public final int contentVersion;
   public final int keyVersion;
   public final boolean preferFull;
   public final ReaderController controller;
   public final String title;
   public final Integer totalPages;
   public final Integer page;
   public final long timestamp;
   public final String author;
   public final String language;
   public final String publisher;
   public final int chapterIndex;
   public final String coverUrl;
   public final long lastModified;
   public final long fileSize;
   public final List chapters;
   public final LayoutState locator;
   public final Function0 onOpen;
   public final Function2 content;
   public final Function0 onPrevious;
   public final Function0 onNext;
   public final Function1 onSelect;
   public final Function1 onError;
   /**
    * Compose change bits for the captured arguments, spread over three ints and replayed on every
    * restart.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;

   /**
    * Parameters follow ReaderScreen's order, except that kind comes last. A change to
    * ReaderScreen's signature means updating this constructor, the fields and both calls in
    * invoke.
    */
   public ReaderInitLambda(String bookId, int contentVersion, int keyVersion, boolean preferFull, ReaderController controller, String title, Integer totalPages, Integer page, long timestamp,
         String author, String language, String publisher, int chapterIndex, String coverUrl, long lastModified, long fileSize, List chapters, LayoutState locator, Function0 onOpen,
         Function2 content, Function0 onPrevious, Function0 onNext, Function1 onSelect, Function1 onError, int changed, int changed1, int changed2, int kind) {
      this.kind = kind;
      this.bookId = bookId;
      this.contentVersion = contentVersion;
      this.keyVersion = keyVersion;
      this.preferFull = preferFull;
      this.controller = controller;
      this.title = title;
      this.totalPages = totalPages;
      this.page = page;
      this.timestamp = timestamp;
      this.author = author;
      this.language = language;
      this.publisher = publisher;
      this.chapterIndex = chapterIndex;
      this.coverUrl = coverUrl;
      this.lastModified = lastModified;
      this.fileSize = fileSize;
      this.chapters = chapters;
      this.locator = locator;
      this.onOpen = onOpen;
      this.content = content;
      this.onPrevious = onPrevious;
      this.onNext = onNext;
      this.onSelect = onSelect;
      this.onError = onError;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   // Restarts the composable with the captured arguments; both variants recompose identically.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // The second argument of invoke is never read; the flags come from the stored change words
      // instead.
      Composer composer = (Composer)composerArg;
      switch (kind) {
         case 0: {
            // OR-ing 1 into the first word sets bit 0, which Compose reads as a forced update, so
            // the restarted call does not skip. The other two words go through updateChangedFlags
            // without it.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
            // Arguments are passed in the exact positional order ReaderScreen declares, with the
            // Composer and the three flag words appended at the end.
            ReaderScreenKt.ReaderScreen(this.bookId, this.contentVersion, this.keyVersion, this.preferFull, this.controller, this.title, this.totalPages, this.page, this.timestamp,
                  this.author, this.language, this.publisher, this.chapterIndex, this.coverUrl, this.lastModified, this.fileSize, this.chapters, this.locator, this.onOpen,
                  this.content, this.onPrevious, this.onNext, this.onSelect, this.onError, composer, flags, flags1, flags2);
            break;
         }
         default: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
            ReaderScreenKt.ReaderScreen(this.bookId, this.contentVersion, this.keyVersion, this.preferFull, this.controller, this.title, this.totalPages, this.page, this.timestamp,
                  this.author, this.language, this.publisher, this.chapterIndex, this.coverUrl, this.lastModified, this.fileSize, this.chapters, this.locator, this.onOpen,
                  this.content, this.onPrevious, this.onNext, this.onSelect, this.onError, composer, flags, flags1, flags2);
            break;
         }
      }
      // Function2 must return an Object, and Unit.INSTANCE stands for no result.
      return Unit.INSTANCE;
   }
}
