/*
 * Lets a child job reach the job it belongs to.
 */
package jobs;

/**
 * Links a child job to its parent.
 */
public interface ParentHandle {
    Job getParent();
}
