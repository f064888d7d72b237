/*
 * Jackson-bound error body with an error string, a numeric code, a message and details. Each
 * detail pairs a value with a URL read from type_url.
 */
package cloud.garletra.akash.impl.model.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

public record ErrorResponse(
        String error,
        Integer code,
        String message,
        Collection<ErrorResponseDetails> details) {

    public record ErrorResponseDetails(
            @JsonProperty("type_url") String typeUrl,
            String value) {

        @JsonProperty("type_url")
        public String typeUrl() {
            return this.typeUrl;
        }

    }
}
