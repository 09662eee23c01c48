/*
 * Empty marker type; CombinedSnapshot keeps one as its component.
 */
package storage;

public interface ClientComponent {
}
