package app.dialog;

import app.dashboard.MeasurementDashboardFragment;

/**
 * clientId selects the handler; DeleteMeasurementDialogFragment passes -1 when its arguments hold
 * none.
 */
public interface DialogClickProvider {
    MeasurementDashboardFragment.DashboardDialogListener getCommandHandler(int clientId);
}
