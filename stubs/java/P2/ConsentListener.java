// Stand-in for the consent manager's listener (the User Messaging Platform sample's callback): told
// when a consent gathering has finished.
package P2;

public interface ConsentListener {
    void onConsentChanged();
}
