// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the options an API client is made with. Nothing calls their members.
package api;

public interface ConnectionCallbacks {
}
