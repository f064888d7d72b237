/*
 * Jackson-bound list of deployments together with its pagination block.
 */
package cloud.garletra.akash.impl.model.remote;

public record ListDeploymentsResponse(Iterable<Deployment> deployments, PageInfo pagination) {
}
