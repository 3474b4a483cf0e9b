// Stand-in for androidx.core FontsContractCompat.FontRequestCallback.
package fontrequest;

public class FontResultCallback {
}
