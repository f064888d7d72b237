/*
 * Turns an HTTP response with a string body into an Either with OperationFailure on the left.
 * parseErrorMessage takes the status code and the body text separately.
 */
package cloud.garletra.akash.impl.parsing;

import cloud.garletra.akash.impl.model.OperationFailure;

import io.vavr.control.Either;

import java.net.http.HttpResponse;

public interface ResponseParser<R> {
    Either<OperationFailure, R> parseToEither(HttpResponse<String> response);
    Either<OperationFailure, R> parseErrorMessage(int statusCode, String errorMessage);
}
