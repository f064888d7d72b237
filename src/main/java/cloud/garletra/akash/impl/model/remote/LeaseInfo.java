/*
 * JSON lease record, keyed by the same five-part id as a bid.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record LeaseInfo(@JsonProperty("lease_id") BidInfo.BidId leaseId, String state, Price price) {
}
