/*
 * Mutable holder that is filled field by field and turned into a ProcessDetails by build. Fields
 * never set pass their defaults: a null name, zero pid and importance, and false.
 */
package builder;

import process.ProcessDetails;

/**
 * Collects the values of a ProcessDetails; kind 11 is the process details builder.
 */
public final class ValueBuilder {
    public final int kind;
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;

    public ValueBuilder(int kind) {
        this.kind = kind;
    }

    public ProcessDetails build() {
        return new ProcessDetails(this.processName, this.pid, this.importance, this.defaultProcess);
    }
}
