// Stand-in for Firebase sessions' subscriber (a library that is not served here): a party that
// wants to hear of session changes. Nothing calls its members.
package subscribers;

public interface Subscriber {
}
