/*
 * Pagination block holding next_key, mapped from snake_case, and an int total.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record PageInfo(@JsonProperty("next_key") String nextKey, int total) {
    @JsonProperty("next_key")
    public String nextKey() {
        return nextKey;
    }
}
