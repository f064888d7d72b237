/*
 * Drives a deployment through its lifecycle over two channels: write operations run the configured
 * CLI binary, while reads are HTTP GETs against the node's REST API with JSON bodies. Every result
 * is an Either whose left side is an OperationFailure, so steps chain with flatMap and the first
 * failure skips the rest. The client remembers the newest deployment sequence after
 * createDeployment and the accepted bid id after createLease. createLease therefore needs
 * createDeployment first, and sendManifest and updateManifest need createLease first; otherwise
 * they return a StateError.
 */
package cloud.garletra.akash.impl;

import cloud.garletra.akash.impl.model.OperationFailure;
import cloud.garletra.akash.impl.model.OperationResult;
import cloud.garletra.akash.impl.model.remote.*;
import cloud.garletra.akash.impl.parsing.JsonResponseParser;
import cloud.garletra.akash.impl.uri.QueryParam;

import io.vavr.collection.List;
import io.vavr.control.Either;
import io.vavr.control.Option;
import io.vavr.control.Try;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

public class AkashClient implements Akash {
    private final HttpClient http = HttpClient.newHttpClient();
    private final String nodeUrl, cli, owner;
    /**
     * Set only by createDeployment and read by createLease; while it is null, required turns it
     * into StateError "no deployment".
     */
    private String dseq;
    /**
     * Recorded as soon as the lease transaction succeeds and before the lease is read back, so it
     * stays set even if that read fails.
     */
    private BidInfo.BidId leaseId;

    public AkashClient(String nodeUrl, String cli, String owner) {
        this.nodeUrl = nodeUrl;
        this.cli = cli;
        this.owner = owner;
    }

    /**
     * Runs the create transaction, then lists this owner's active deployments and keeps the one
     * with the highest dseq. dseq is compared as a long, so "10" beats "9"; a non-numeric dseq
     * throws NumberFormatException. An empty list gives StateError "no deployment".
     */
    public Either<OperationFailure, Deployment> createDeployment(Path sdlPath) {
        return run("tx", "deployment", "create", sdlPath.toString(), "-y")
                .flatMap(r -> listDeployments(owner, null, "active"))
                .flatMap(deployments -> required(List.ofAll(deployments)
                        .maxBy(d -> Long.parseLong(d.deploymentInfo().deploymentId().dseq())).getOrNull(), "deployment"))
                .peek(d -> dseq = d.deploymentInfo().deploymentId().dseq());
    }

    /**
     * Closes through the CLI, then reads the deployment back so the result shows its state after
     * closing; the stored dseq is left unchanged.
     */
    public Either<OperationFailure, Deployment> closedDeployment(String deploymentSequenceId) {
        return run("tx", "deployment", "close", "--dseq", deploymentSequenceId, "-y")
                .flatMap(r -> getDeployment(deploymentSequenceId, owner));
    }

    /**
     * Accepts the cheapest open bid for the stored dseq, comparing amounts as BigDecimal: with
     * bids of 1000 and 500 it picks 500, though a string comparison would pick 1000. The lease is
     * created from that bid's gseq, oseq and provider, then fetched back by the bid's full id.
     */
    public Either<OperationFailure, DeploymentLease> createLease() {
        return required(dseq, "deployment")
                .flatMap(d -> listBids(owner, d, null, null, null, "open"))
                .flatMap(bids -> required(List.ofAll(bids)
                        .minBy(b -> new BigDecimal(b.bid().price().amount())).getOrNull(), "open bid"))
                .map(b -> b.bid().bidId())
                .flatMap(id -> run("tx", "market", "lease", "create", "--dseq", id.dseq(), "--gseq", id.gseq(),
                        "--oseq", id.oseq(), "--provider", id.provider(), "-y")
                        .peek(r -> leaseId = id)
                        .flatMap(r -> getLease(id.owner(), id.dseq(), id.gseq(), id.oseq(), id.provider())));
    }

    public Either<OperationFailure, ?> sendManifest(Path manifestPath) {
        return required(leaseId, "lease")
                .flatMap(id -> run("send-manifest", manifestPath.toString(), "--dseq", id.dseq(), "--provider",
                        id.provider()));
    }

    /**
     * The update transaction must succeed before the file is resent to the provider; if it fails,
     * no manifest is sent.
     */
    public Either<OperationFailure, ?> updateManifest(Path manifestPath) {
        return required(leaseId, "lease")
                .flatMap(id -> run("tx", "deployment", "update", manifestPath.toString(), "--dseq", id.dseq(), "-y"))
                .flatMap(r -> sendManifest(manifestPath));
    }

    public Either<OperationFailure, Iterable<Deployment>> listDeployments(String owner, String dseq, String state) {
        // The nulls fill the gseq, oseq and provider slots, because get pairs values with
        // parameter names by position.
        return get("deployment/v1beta3/deployments/list", ListDeploymentsResponse.class, "filters.", owner, dseq,
                null, null, null, state).map(ListDeploymentsResponse::deployments);
    }

    public Either<OperationFailure, Deployment> getDeployment(String deploymentSequenceId, String owner) {
        return get("deployment/v1beta3/deployments/info", Deployment.class, "id.", owner, deploymentSequenceId);
    }

    public Either<OperationFailure, Iterable<Bid>> listBids(String owner, String dseq, String gseq, String oseq,
            String provider, String state) {
        return get("market/v1beta4/bids/list", ListBidResponse.class, "filters.", owner, dseq, gseq, oseq,
                provider, state).map(ListBidResponse::bids);
    }

    public Either<OperationFailure, Bid> getBid(String owner, String dseq, String gseq, String oseq, String provider) {
        return get("market/v1beta4/bids/info", Bid.class, "id.", owner, dseq, gseq, oseq, provider);
    }

    public Either<OperationFailure, DeploymentLease> getLease(String owner, String dseq, String gseq, String oseq,
            String provider) {
        return get("market/v1beta4/leases/info", DeploymentLease.class, "id.", owner, dseq, gseq, oseq, provider);
    }

    public Either<OperationFailure, Iterable<DeploymentLease>> listLeases(String owner, String dseq, String gseq,
            String oseq, String provider, String state) {
        return get("market/v1beta4/leases/list", ListDeploymentLeaseResponse.class, "filters.", owner, dseq,
                gseq, oseq, provider, state).map(ListDeploymentLeaseResponse::leases);
    }

    /**
     * Pairs the fixed names owner, dseq, gseq, oseq, provider and state with the values by
     * position, each name prefixed with "filters." or "id.". zipWith stops at the shorter list, so
     * getDeployment's two values yield only id.owner and id.dseq. Send errors become
     * AkashNetworkError; status and body are judged by JsonResponseParser.
     */
    private <R> Either<OperationFailure, R> get(String path, Class<R> type, String prefix, String... values) {
        String query = QueryParam.query(List.of("owner", "dseq", "gseq", "oseq", "provider", "state")
                .zipWith(List.of(values), (name, value) -> new QueryParam(prefix + name, value)));
        return Try.of(() -> http.send(HttpRequest.newBuilder(URI.create(nodeUrl + "/akash/" + path + query)).build(),
                        HttpResponse.BodyHandlers.ofString())).toEither()
                .mapLeft(e -> new OperationFailure(AkashErrorType.AkashNetworkError, e.toString()))
                .flatMap(new JsonResponseParser<>(type)::parseToEither);
    }

    /**
     * Appends --from owner, so close("9") runs cli tx deployment close --dseq 9 -y --from owner.
     * Stderr is merged into stdout and read fully before waitFor. A non-zero exit becomes a
     * ClientError whose message is that combined output; on success the output is dropped.
     */
    private Either<OperationFailure, OperationResult> run(String... args) {
        return Try.of(() -> {
            Process process = new ProcessBuilder(List.of(args).prepend(cli).append("--from").append(owner).asJava())
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                throw new IOException(output);
            }
            return new OperationResult();
        }).toEither().mapLeft(e -> new OperationFailure(AkashErrorType.ClientError, e.getMessage()));
    }

    /**
     * Maps a missing value to StateError "no " + what, for example "no open bid" when the bid list
     * is empty.
     */
    private static <T> Either<OperationFailure, T> required(T value, String what) {
        return Option.of(value).toEither(new OperationFailure(AkashErrorType.StateError, "no " + what));
    }
}
