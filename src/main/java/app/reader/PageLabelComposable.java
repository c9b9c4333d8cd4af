/*
 * Function object that emits one of three label variants chosen by kind, each taking a composer
 * and a flags number and skipping its group when the composer allows it. Kind 0 passes a
 * value-derived string and a fixed string to n2.d_2.R, kind 1 builds a label from a fixed prefix
 * and value in medium weight, and any other kind shows value plus one.
 */
package app.reader;


import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import k0.b6_2;
import k0.x5_2;
import kotlin.Unit;

public final class PageLabelComposable implements Function2 {
    public final int value;
    public final int kind;

    public PageLabelComposable(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer is skipping, the group
                // is skipped and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    n2.d_2.R(i7.l_2.u(this.value, composer), "SampleReader", androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c, 12), null, null, 0.0f, composer, 432, 120);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Shows value unchanged, so a value of 5 yields the prefix followed by 5.
                    String label = "صفحه " + this.value;
                    // The label style is the labelMedium entry of the Typography read from the
                    // composition local b6_2.a.
                    TextStyle textStyle = ((Typography) composer2.consume(b6_2.a)).getLabelMedium();
                    FontWeight fontWeight = FontWeight.Companion.getMedium();
                    x5_2.b(label, androidx.compose.foundation.layout.b_2.i(z0.l_2.a, 10, 8), 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 196656, 0, 65500);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Adds one before display, so a value of 0 appears as the prefix followed by
                    // 1.
                    x5_2.b("صفحه " + (this.value + 1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
