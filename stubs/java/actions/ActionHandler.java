// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): a remote call of the given kind with its argument, and the call it hands on to.
package actions;

public final class ActionHandler {
    public final int kind;
    public final Object argument;
    public Object delegate;

    public ActionHandler(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }
}
