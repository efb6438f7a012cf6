package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are bound to the JSON keys named in SerializedName, not to the field names.
 */
public class AggregationConfig {

    @SerializedName(value = "enabled") public boolean enabled;

    @SerializedName(value = "aggregation_time_windows") public int[] aggregationTimeWindows;

    @SerializedName(value = "aggregation_filters") public String[] aggregationFilters;
}
