package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * A convenience factory for {@link Fragment}s.
 *
 */
public interface FragmentFactory<T extends Fragment> {
    
    /**
     * Implementations decide whether each call builds a new fragment or reuses one.
     */
    T create();
}
