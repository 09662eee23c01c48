/*
 * Single-method supplier contract; the returned Object's type is left to callers.
 */
package storage;

/**
 * Builds a new snapshot on every call.
 */
public interface SnapshotFactory {
    Object get();
}
