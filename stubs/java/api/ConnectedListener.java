// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): told when a client connects. Nothing calls its members.
package api;

public interface ConnectedListener {
}
