package unnamed;

/**
 * Fields are bound to the JSON keys named in JsonName, not to the field names.
 */
public class AggregationConfig {

    @JsonName(value = "enabled") public boolean enabled;

    @JsonName(value = "aggregation_time_windows") public int[] aggregationTimeWindows;

    @JsonName(value = "aggregation_filters") public String[] aggregationFilters;
}
