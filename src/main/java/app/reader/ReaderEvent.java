package app.reader;

/**
 * An event sent by the reader page script through the KetabnowAndroid bridge.
 */
public interface ReaderEvent {
}
