/*
 * Creates list tabs for code that works through a FragmentFactory; the factory keeps no state.
 */
package h2;

import app.fragment.FragmentFactory;

/**
 * Every create call returns a new list fragment.
 */
public final class ListFragmentFactory implements FragmentFactory<ListFragment> {
    @Override
    public ListFragment create() {
        return new ListFragment();
    }
}
