/*
 * Runs the client end to end against the CLI executable, which the suite starts once as the node
 * on port 18317 and also calls for every transaction. One test walks a single session from create
 * through lease, manifest, update and close, relying on the state the client keeps between calls;
 * the other checks how each failure is classified.
 */
package cloud.garletra.akash.impl;

import cloud.garletra.akash.impl.model.OperationFailure;
import cloud.garletra.akash.impl.parsing.JsonResponseParser;

import io.vavr.collection.List;

import java.nio.file.*;

import org.junit.jupiter.api.*;

import static cloud.garletra.akash.impl.model.remote.AkashErrorType.*;
import static org.junit.jupiter.api.Assertions.*;

class AkashClientTest {
    static final String CLI = "stubs/provider-services", OWNER = "akash1me";
    static Process node;
    final Akash akash = new AkashClient("http://127.0.0.1:18317", CLI, OWNER);

    @BeforeAll
    static void startNode() throws Exception {
        node = new ProcessBuilder(CLI, "node", "18317").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Blocks until the node writes its first byte, taken as the sign that it is listening.
        node.getInputStream().read();
    }

    @AfterAll
    static void stopNode() {
        node.destroy();
    }

    @Test
    void deploysLeasesReadsSendsUpdatesAndCloses() throws Exception {
        Path sdl = Files.writeString(Files.createTempFile("sdl", ".yaml"), "denom: uakt\namount: 1000");
        // Creating twice makes the second deployment dseq 2, and the client keeps that one.
        akash.createDeployment(sdl);
        var deployment = akash.createDeployment(sdl).get().deploymentInfo();
        assertEquals("2", deployment.deploymentId().dseq());
        var lease = akash.createLease().get().leaseInfo();
        // The lease must come from the cheaper open bid; the other provider's bid, checked next,
        // costs 1000.
        assertEquals("akash1standin2 500", lease.leaseId().provider() + " " + lease.price().amount());
        assertEquals("1000", akash.getBid(OWNER, "2", null, null, "akash1standin1").get().bid().price().amount());
        assertEquals(1, List.ofAll(akash.listLeases(OWNER, null, null, null, null, "active").get()).size());
        assertTrue(akash.sendManifest(sdl).isRight());
        assertTrue(akash.updateManifest(Files.writeString(sdl, "denom: uakt\namount: 800")).isRight());
        assertNotEquals(deployment.version(), akash.getDeployment("2", OWNER).get().deploymentInfo().version());
        assertEquals("closed", akash.closedDeployment("2").get().deploymentInfo().state());
        // After the close no open bids remain for dseq 2.
        assertEquals(new OperationFailure(StateError, "no open bid"), akash.createLease().getLeft());
    }

    @Test
    void failuresCarryTheirTypeAndMessage() throws Exception {
        // A fresh instance holds no dseq or lease, so both calls fail before running the CLI.
        assertEquals(StateError, akash.createLease().getLeft().errorType());
        assertEquals(StateError, akash.updateManifest(Path.of("sdl.yaml")).getLeft().errorType());
        assertEquals(new OperationFailure(StateError, "deployment not found"), akash.getDeployment("9", OWNER).getLeft());
        assertEquals(new OperationFailure(ClientError, "deployment 9 is missing or not active\n"),
                akash.closedDeployment("9").getLeft());
        // Nothing answers on port 1, so the send itself fails.
        assertEquals(AkashNetworkError, new AkashClient("http://127.0.0.1:1", CLI, OWNER)
                .listDeployments(null, null, null).getLeft().errorType());
        assertEquals(new OperationFailure(AuthError, "denied"),
                new JsonResponseParser<>(String.class).parseErrorMessage(403, "denied").getLeft());
    }
}
