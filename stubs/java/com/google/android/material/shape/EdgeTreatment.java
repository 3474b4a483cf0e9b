// Stand-in for Material EdgeTreatment.
package com.google.android.material.shape;

public class EdgeTreatment {
}
