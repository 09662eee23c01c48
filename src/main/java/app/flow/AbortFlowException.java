/*
 * A cancellation that stops a flow early and keeps the collector that asked for the stop; it never
 * records a stack trace, because fillInStackTrace sets an empty one.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import collector.FlowCollector;

public final class AbortFlowException extends CancellationException {

    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }


    @Override
    public Throwable fillInStackTrace() {
        StackTraceElement emptyStackTrace[] = new StackTraceElement[0];
        setStackTrace(emptyStackTrace);
        return this;
    }
}
