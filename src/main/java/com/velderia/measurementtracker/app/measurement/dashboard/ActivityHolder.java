package com.velderia.measurementtracker.app.measurement.dashboard;

/**
 * Holds a reference to the {@link MeasurementDashboardActivity}.
 */
public final class ActivityHolder {

	/**
	 * Returned by getActivityHolder, and only for client id 1.
	 */
	public ActivityHolder(final MeasurementDashboardActivity activity) {
		super();
		this.activity = activity;
	}

	public final MeasurementDashboardActivity activity;
}
