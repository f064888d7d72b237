/*
 * Turns an HTTP response into either the decoded body or an OperationFailure typed by status. A
 * 2xx body is read into the requested type; any other status goes to parseErrorMessage.
 */
package cloud.garletra.akash.impl.parsing;

import cloud.garletra.akash.impl.model.OperationFailure;
import cloud.garletra.akash.impl.model.remote.AkashErrorType;
import cloud.garletra.akash.impl.model.remote.ErrorResponse;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.vavr.control.Either;
import io.vavr.control.Try;

import java.net.http.HttpResponse;

import static cloud.garletra.akash.impl.model.remote.AkashErrorType.*;

public record JsonResponseParser<R>(Class<R> type) implements ResponseParser<R> {
    /**
     * Ignoring unknown properties lets records declare only the fields they read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public Either<OperationFailure, R> parseToEither(HttpResponse<String> response) {
        if (response.statusCode() / 100 != 2) {
            return parseErrorMessage(response.statusCode(), response.body());
        }
        return Try.of(() -> MAPPER.readValue(response.body(), type)).toEither()
                .mapLeft(e -> new OperationFailure(ClientError, e.getMessage()));
    }

    public Either<OperationFailure, R> parseErrorMessage(int statusCode, String errorMessage) {
        // Uses the message field of a JSON error body when one parses, otherwise the raw text, so
        // "denied" stays "denied".
        String message = Try.of(() -> MAPPER.readValue(errorMessage, ErrorResponse.class).message()).getOrElse(errorMessage);
        AkashErrorType errorType = switch (statusCode) {
            case 400 -> BadRequest;
            case 401, 403 -> AuthError;
            case 404 -> StateError;
            // 5xx counts as a network error; any other unlisted status, such as 3xx or 418,
            // becomes a ClientError.
            default -> statusCode / 100 == 5 ? AkashNetworkError : ClientError;
        };
        return Either.left(new OperationFailure(errorType, message));
    }
}
