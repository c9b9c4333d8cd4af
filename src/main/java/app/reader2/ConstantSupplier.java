/*
 * Returns a value chosen by kind on each call: kind 0 gives Unit, 1 a new OkHttpClient, 2 a new
 * Compose mutable state holding false and compared structurally, and any other kind gives null.
 */
package app.reader2;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import kotlin.Unit;

public final class ConstantSupplier implements Function0<Object> {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Each call builds a separate client, so repeated calls never share one instance.
                return new OkHttpClient();
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return null;
        }
    }
}
