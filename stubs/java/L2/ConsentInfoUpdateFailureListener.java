// Stand-in for the User Messaging Platform's consent-info failure listener, a lambda that captures
// nothing; the stand-in's gathering does not fail, so it is never called.
package L2;

public final class ConsentInfoUpdateFailureListener {
}
