package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentFactoryAdapter extends FragmentPagerAdapter {
    public final List<FragmentFactory<? extends Fragment>> fragmentFactories;

    public FragmentFactoryAdapter(FragmentManager fragmentManager, List fragmentFactory) {
        super(fragmentManager);
        // The caller's list is stored itself, not copied, so adding or removing factories later
        // changes what getCount() returns.
        this.fragmentFactories = fragmentFactory;
    }

    @Override
    public final int getCount() {
        return this.fragmentFactories.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragmentFactories.get(i).create();
    }

}
