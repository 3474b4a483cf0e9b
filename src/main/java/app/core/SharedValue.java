// Stand-in for the shared instance that a Dagger factory provides.
package app.core;

public final class SharedValue {
}
