// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the telemetry data a client sends. Nothing calls its members.
package client;

public final class ClientOptions {
}
