package app.fragment;

import androidx.fragment.app.e_2;
import androidx.fragment.app.s_2;
import androidx.fragment.app.v_2;

import java.util.List;

public final class FragmentFactoryAdapter extends v_2 {
    public final List<FragmentFactory<? extends e_2>> fragmentFactories;

    public FragmentFactoryAdapter(s_2 fragmentManager, List fragmentFactory) {
        super(fragmentManager);
        // The caller's list is stored itself, not copied, so adding or removing factories later
        // changes what c() returns.
        this.fragmentFactories = fragmentFactory;
    }

    @Override
    public final int c() {
        return this.fragmentFactories.size();
    }

}
