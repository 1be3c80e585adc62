/*
 * Abstract base that only declares Comparable, leaving compareTo and the ordering to subclasses.
 */
package app.functional;

public abstract class AbstractComparable implements Comparable {
}
