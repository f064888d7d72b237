/*
 * Jackson-mapped bid record; the five-part BidId also identifies a lease.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record BidInfo(@JsonProperty("bid_id") BidId bidId, String state, Price price) {

    public record BidId(String owner, String dseq, String gseq, String oseq, String provider) {
    }
}
