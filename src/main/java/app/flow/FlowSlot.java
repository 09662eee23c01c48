package app.flow;

/**
 * One collector's place in a shared flow.
 */
public abstract class FlowSlot {
}
