// Stand-in for Google sign-in (play-services-auth can't run here): the sign-in API's handle.
package authapi;

public final class AuthApis {
    /**
     * A plain string, unlike the library's Api object.
     */
    public static final Object signInApi = "Auth.GOOGLE_SIGN_IN_API";

    private AuthApis() {
    }
}
