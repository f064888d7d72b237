/*
 * Jackson-bound list of leases together with its pagination block.
 */
package cloud.garletra.akash.impl.model.remote;

public record ListDeploymentLeaseResponse(Iterable<DeploymentLease> leases, PageInfo pagination) {
}
