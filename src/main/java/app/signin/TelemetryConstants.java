package app.signin;

import api.ApiFeature;

public final class TelemetryConstants {

    public static final ApiFeature clientTelemetryApi;
    public static final ApiFeature[] clientTelemetryApis;

    static {
        // The single field and the one-element array share one instance.
        ApiFeature feature = new ApiFeature("CLIENT_TELEMETRY");
        clientTelemetryApi = feature;
        clientTelemetryApis = new ApiFeature[]{feature};
    }

}
