package app.fragment;

import androidx.fragment.app.e_2;

/**
 * A convenience factory for {@link e_2}s.
 *
 */
public interface FragmentFactory<T extends e_2> {
    
    /**
     * Implementations decide whether each call builds a new fragment or reuses one.
     */
    T create();
}
