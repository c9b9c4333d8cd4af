/*
 * Reader event that carries the reader settings as a JSONObject, together with the raw payload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SettingsChanged implements ReaderEvent {
    public final JSONObject settings;
    public final String rawPayload;

    public SettingsChanged(JSONObject settings, String rawPayload) {
        this.settings = settings;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SettingsChanged)) return false;
        SettingsChanged o = (SettingsChanged) obj;
        // org.json's JSONObject keeps Object identity equality, so two events match only when they
        // hold the same settings instance.
        if (!Intrinsics.areEqual(settings, o.settings)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        int result = settings == null ? 0 : settings.hashCode();
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        return "SettingsChanged(settings=" + settings + ", rawPayload=" + rawPayload + ")";
    }
}
