/*
 * Static helpers that let one element behave as a whole context holding just itself.
 */
package coroutines;

import java.util.Objects;

import coroutines.ContextFolder;
import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.EmptyContext;
import coroutines.Key;

/** The lookups, removal and merging that a context element shares with the other contexts. */
public final class ContextElements {
    private ContextElements() {
    }

    /** The element itself when it has key, else null. */
    public static Element get(Element element, Key key) {
        // Keys are compared with Objects.equals, so a null key matches only null.
        return Objects.equals(element.getKey(), key) ? element : null;
    }

    /** The empty context when element has key, else element unchanged. */
    public static CoroutineContext minusKey(Element element, Key key) {
        return Objects.equals(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    /** context's elements added to self, each replacing the one with its key. */
    public static CoroutineContext plus(CoroutineContext self, CoroutineContext context) {
        // Adding the empty context returns self as it is; otherwise context is folded starting
        // from self, with ContextFolder.MERGE combining each step.
        return context == EmptyContext.INSTANCE ? self : (CoroutineContext) context.fold(self, ContextFolder.MERGE);
    }
}
