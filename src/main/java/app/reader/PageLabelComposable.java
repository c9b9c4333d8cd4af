package app.reader;

import androidx.datastore.preferences.protobuf.m0_2;

import k0.a6_2;
import k0.b6_2;
import k0.x5_2;

public final class PageLabelComposable implements g6.e_2 {
    public final int value;
    public final int kind;

    public PageLabelComposable(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n0.p_2 composer = (n0.p_2) obj;
                // When the low two bits of the flags equal 2 and composer.z() holds, composer.N()
                // is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    n2.d_2.R(i7.l_2.u(this.value, composer), "SampleReader", androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c, 12), null, null, 0.0f, composer, 432, 120);
                }
                return t5.m_2.a;
            case 1:
                n0.p_2 composer2 = (n0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    // Case 1 shows value as given. The default case adds one, so value 0 there is
                    // labelled with 1.
                    String label = m0_2.t("صفحه ", this.value);
                    h2.j0_2 textStyle = ((a6_2) composer2.k(b6_2.a)).n;
                    m2.u_2 fontWeight = m2.u_2.n;
                    x5_2.b(label, androidx.compose.foundation.layout.b_2.i(z0.l_2.a, 10, 8), 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 196656, 0, 65500);
                }
                return t5.m_2.a;
            default:
                n0.p_2 composer3 = (n0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.z()) {
                    composer3.N();
                } else {
                    // Shows value + 1 after the prefix, with default styling.
                    x5_2.b(m0_2.t("صفحه ", this.value + 1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return t5.m_2.a;
        }
    }
}
