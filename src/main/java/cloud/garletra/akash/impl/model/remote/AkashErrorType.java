/*
 * Error categories used in OperationFailure: network, auth, state, bad request and client errors.
 */
package cloud.garletra.akash.impl.model.remote;

public enum AkashErrorType {
    AkashNetworkError,
    AuthError,
    StateError,
    BadRequest,
    ClientError
}
