// Stand-in for Google Play services' IObjectWrapper (its obfuscated copy can't be matched here): an object handed across a binder.
package session;

import android.os.IInterface;

public interface SessionHandle extends IInterface {
}
