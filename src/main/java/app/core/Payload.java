// Stand-in for a Google Mobile Ads payload type that a pool can be built on.
package app.core;

public final class Payload {
}
