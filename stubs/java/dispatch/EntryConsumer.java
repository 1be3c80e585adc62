// Stand-in for the consumer of registry entries that the bundled dispatch task calls.
package dispatch;

import registry.RegistryEntry;

public interface EntryConsumer {
    void accept(RegistryEntry entry);
}
