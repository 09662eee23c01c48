/*
 * Immutable pair of a DataSource and an OptionSet, both fixed at construction and read through
 * public final fields.
 */
package binding;

import option.OptionSet;
import source.DataSource;

/**
 * A data source bound with its options.
 */
public final class SourceBinding {
    public final DataSource dataSource;
    public final OptionSet optionSet;

    public SourceBinding(DataSource dataSource, OptionSet optionSet) {
        this.dataSource = dataSource;
        this.optionSet = optionSet;
    }
}
