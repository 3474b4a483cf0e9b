// Stand-in for the empty Google Mobile Ads OnInitializationCompleteListener the app passes.
package config;

public final class InitializationListener {
    public void onInitializationComplete() {
    }
}
