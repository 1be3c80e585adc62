/*
 * Abstract base that only declares Comparable, so subclasses supply compareTo themselves.
 */
package app.functional;

public abstract class AbstractOrderable implements Comparable {
}
