/*
 * Defines the CLIENT_TELEMETRY Feature once and exposes it both alone and as a one-element array
 * holding that same instance.
 */
package app.signin;

import com.google.android.gms.common.Feature;

public final class TelemetryConstants {

    public static final Feature clientTelemetryApi;
    public static final Feature[] clientTelemetryApis;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY");
        clientTelemetryApi = feature;
        clientTelemetryApis = new Feature[]{feature};
    }

}
