/*
 * JSON shape of a deployment query: the deployment's owner-and-dseq id, state and version, plus
 * its escrow account with its balance.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public record Deployment(@JsonProperty("deployment") DeploymentInfo deploymentInfo,
        @JsonProperty("escrow_account") EscrowAccount escrowAccount) {

    public record DeploymentInfo(@JsonProperty("deployment_id") DeploymentId deploymentId, String state, String version) {
    }

    public record DeploymentId(String owner, String dseq) {
    }

    public record EscrowAccount(AccountId id, String owner, String state, Price balance) {
    }
}
