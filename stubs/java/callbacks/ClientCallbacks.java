// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): a client's account settings. Nothing calls their members.
package callbacks;

public interface ClientCallbacks {
}
