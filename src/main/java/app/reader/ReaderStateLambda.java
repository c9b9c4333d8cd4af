/*
 * One Function0 class serving as many small state actions, chosen by kind: reading a
 * ReaderPackageState, setting or toggling a Boolean, or passing a flag to StateHelpers. The
 * MutableState given must hold the type the chosen kind expects, or the cast or unboxing in invoke
 * throws.
 */
package app.reader;

import androidx.compose.runtime.MutableState;
import app.reader2.ReaderState;
import app.state.StateHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderStateLambda implements Function0 {
   /**
    * Fixed per instance. Values outside 0 to 12 fall to the default branch, which clears the flag
    * just as kind 1 does.
    */
   public final int kind;
   public final MutableState state;

   public ReaderStateLambda(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Returns the current value rather than Unit; this is the only branch that yields
            // data.
            return (ReaderPackageState)this.state.getValue();
         case 1:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 2:
            StateHelpers.updateFlag(this.state, false);
            return Unit.INSTANCE;
         case 3:
            StateHelpers.updateFlag(this.state, true);
            return Unit.INSTANCE;
         case 4:
            StateHelpers.updateFlag(this.state, true);
            return Unit.INSTANCE;
         case 5:
            StateHelpers.applyFlag(this.state, false);
            return Unit.INSTANCE;
         case 6:
            StateHelpers.applyFlag(this.state, true);
            return Unit.INSTANCE;
         case 7:
            StateHelpers.applyFlag(this.state, true);
            return Unit.INSTANCE;
         case 8:
            StateHelpers.updateFlag(this.state, true);
            return Unit.INSTANCE;
         case 9: {
            String bookId = ((ReaderState)this.state.getValue()).bookId;
            return Unit.INSTANCE;
         }
         case 10:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 11: {
            MutableState state = this.state;
            // Unboxing the stored Boolean means a null value throws. Kinds 11 and 12 both flip it,
            // so true becomes false.
            state.setValue(!(Boolean)state.getValue());
            return Unit.INSTANCE;
         }
         case 12: {
            MutableState state = this.state;
            state.setValue(!(Boolean)state.getValue());
            return Unit.INSTANCE;
         }
         default:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
