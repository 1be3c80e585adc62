// Stand-in for a Firebase component type (firebase-components is not used here). Nothing calls its members.
package component;

public interface Component {
}
