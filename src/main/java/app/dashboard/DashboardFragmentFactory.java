/*
 * Supplies the dashboard screen: each create() call returns a new MeasurementDashboardFragment.
 */
package app.dashboard;

import androidx.fragment.app.Fragment;

import app.fragment.FragmentFactory;

public final class DashboardFragmentFactory implements FragmentFactory
{
    @Override
    public Fragment create()
    {
        return new MeasurementDashboardFragment();
    }
}
