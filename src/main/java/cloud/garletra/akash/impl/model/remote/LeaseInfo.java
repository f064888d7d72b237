package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A lease id has the same parts as the id of the bid it took.
 */
public record LeaseInfo(@JsonProperty("lease_id") BidInfo.BidId leaseId, String state, Price price) {
}
