// Stand-in for the entry that the bundled dispatch task hands on. Nothing calls its members.
package registry;

public interface RegistryEntry {
}
