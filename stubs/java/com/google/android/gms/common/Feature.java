// Stand-in for Play services Feature.
package com.google.android.gms.common;

public class Feature {
    /**
     * The name is dropped; the library keeps it.
     */
    public Feature(String name) {
    }
}
