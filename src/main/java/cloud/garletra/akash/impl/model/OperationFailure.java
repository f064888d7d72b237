/*
 * The value on the left of each Either: an error category plus the inner message text.
 */
package cloud.garletra.akash.impl.model;

import cloud.garletra.akash.impl.model.remote.AkashErrorType;

public record OperationFailure(AkashErrorType errorType, String failureInnerMessage) {
}
