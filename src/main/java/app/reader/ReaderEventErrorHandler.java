package app.reader;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ReaderBridge's sink for page-script payloads that do not parse: logs the payload with its cause.
 */
public final class ReaderEventErrorHandler implements Function2 {
    @Override
    public final Object invoke(Object payload, Object cause) {
        Log.w("KetabnowAndroid", "Unparsed reader event: " + payload, (Throwable) cause);
        return Unit.INSTANCE;
    }
}
