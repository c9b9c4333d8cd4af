package app.reader;

public final class PageComposable implements g6.e_2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final z0.o_2 modifier;
    public final int changed;

    public PageComposable(boolean firstFlag, boolean secondFlag, boolean thirdFlag, z0.o_2 modifier, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        n0.p_2 composer = (n0.p_2) obj;
        // Bit 0 of the stored flags is set before they pass through n0.d_2.Z, then all arguments
        // are forwarded to WebViewScripts.render.
        int updateChangedFlags = n0.d_2.Z(this.changed | 1);
        WebViewScripts.render(this.firstFlag, this.secondFlag, this.thirdFlag, this.modifier, composer, updateChangedFlags);
        return t5.m_2.a;
    }
}
