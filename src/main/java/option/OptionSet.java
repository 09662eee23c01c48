package option;

/**
 * The options a data source is bound with.
 */
public interface OptionSet {
}
