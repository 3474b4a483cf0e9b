package app.dashboard;

import androidx.fragment.app.e_2;

import app.fragment.FragmentFactory;

/**
 * Every create call returns a new dashboard fragment; no instance is shared.
 */
public final class DashboardFragmentFactory implements FragmentFactory
{
    @Override
    public e_2 create()
    {
        return new MeasurementDashboardFragment();
    }
}
