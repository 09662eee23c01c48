/*
 * Only holds the MeasurementSdk given at construction and has no methods of its own.
 */
package analytics;

/**
 * Lets crash reporting log analytics events through the measurement SDK.
 */
public final class AnalyticsBridgeImpl {
    public final MeasurementSdk measurementSdk;

    public AnalyticsBridgeImpl(MeasurementSdk measurementSdk) {
        this.measurementSdk = measurementSdk;
    }
}
