/*
 * Implements Component without declaring any members of its own.
 */
package inject;

import component.Component;

public final class NoopComponent implements Component {
}
