package source;

/**
 * Where bound data comes from.
 */
public interface DataSource {
}
