/*
 * Jackson-bound bid entry holding the bid details and an escrow account, which is read from the
 * JSON key escrow_account.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record Bid(BidInfo bid, @JsonProperty("escrow_account") Deployment.EscrowAccount escrowAccount) {

    @JsonProperty("escrow_account")
    public Deployment.EscrowAccount escrowAccount() {
        return this.escrowAccount;
    }
}
