/*
 * Jackson-bound lease entry. It pairs the lease details, read from the JSON key lease, with an
 * escrow payment read from escrow_payment. The accessors repeat these annotations, so the same
 * keys are used when writing JSON.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record DeploymentLease(
        @JsonProperty("lease") LeaseInfo leaseInfo,
        @JsonProperty("escrow_payment") DeploymentLease.EscrowPayment escrowPayment) {

    @JsonProperty("lease")
    public LeaseInfo leaseInfo() {
        return leaseInfo;
    }

    @JsonProperty("escrow_payment")
    public EscrowPayment escrowPayment() {
        return escrowPayment;
    }

    /**
     * Escrow payment block. account_id and payment_id map from snake_case keys, while the other
     * components use their own names as JSON keys.
     */
    public record EscrowPayment(String owner, String state, @JsonProperty("account_id")
    AccountId accountId,
                                @JsonProperty("payment_id") String paymentId, Price rate, Price balance,
                                Price withdrawn) {
        @JsonProperty("account_id")
        public AccountId accountId() {
            return this.accountId;
        }

        @JsonProperty("payment_id")
        public String paymentId() {
            return this.paymentId;
        }

    }
}
