/*
 * Record form of PagedResponse, holding the result items and their pagination info.
 */
package cloud.garletra.akash.impl.model;

import cloud.garletra.akash.impl.model.remote.PageInfo;

public record AkashPagedResponse<T>(Iterable<T> results, PageInfo paginationInfo) implements PagedResponse<T> {

}
