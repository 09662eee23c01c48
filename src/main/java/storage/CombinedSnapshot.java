/*
 * Groups written values, a reader and a ClientComponent in final fields. The constructor sets them
 * once, with no null checks.
 */
package storage;

public final class CombinedSnapshot {
    public final WrittenValues writtenValues;
    public final ValueReader reader;
    public final ClientComponent component;

    public CombinedSnapshot(WrittenValues writtenValues, ValueReader reader, ClientComponent component) {
        this.writtenValues = writtenValues;
        this.reader = reader;
        this.component = component;
    }
}
