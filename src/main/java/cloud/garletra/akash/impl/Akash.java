/*
 * Declares the client operations on deployments, manifests, bids and leases. Each returns a vavr
 * Either: the left side is an OperationFailure and the right side is the result. Deployments and
 * manifests are created or sent from file paths, while lookups take string identifiers such as
 * owner, dseq, gseq, oseq and provider. For sendManifest and updateManifest the right type is a
 * wildcard, so callers can only tell success from failure.
 */
package cloud.garletra.akash.impl;

import cloud.garletra.akash.impl.model.OperationFailure;
import cloud.garletra.akash.impl.model.remote.Bid;
import cloud.garletra.akash.impl.model.remote.Deployment;
import cloud.garletra.akash.impl.model.remote.DeploymentLease;

import io.vavr.control.Either;

import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public interface Akash {

    Either<OperationFailure, Deployment> createDeployment(Path sdlPath);

    Either<OperationFailure, Deployment> closedDeployment(String deploymentSequenceId);

    Either<OperationFailure, DeploymentLease> createLease();

    Either<OperationFailure, ?> sendManifest(Path manifestPath);

    Either<OperationFailure, ?> updateManifest(Path manifestPath);

    /**
     * Any of the three filters may be passed as null.
     */
    Either<OperationFailure, Iterable<Deployment>> listDeployments(@Nullable String owner, @Nullable String dseq, @Nullable String state);

    Either<OperationFailure, Deployment>
    getDeployment(String deploymentSequenceId, String owner);

    Either<OperationFailure, Iterable<Bid>> listBids(@Nullable String owner, @Nullable String dseq,
                                                     @Nullable String gseq, @Nullable String oseq,
                                                     @Nullable String provider, @Nullable String state);

    /**
     * Here gseq and oseq accept null but owner, dseq and provider do not, whereas getLease
     * requires all five identifiers.
     */
    Either<OperationFailure, Bid> getBid(String owner, String dseq,
                                         @Nullable String gseq, @Nullable String oseq,
                                         String provider);

    Either<OperationFailure, DeploymentLease> getLease(String owner, String dseq, String gseq, String oseq, String provider);

    Either<OperationFailure, Iterable<DeploymentLease>> listLeases(@Nullable String owner, @Nullable String dseq,
                                                                   @Nullable String gseq, @Nullable String oseq,
                                                                   @Nullable String provider, @Nullable String state);
}
