/*
 * Contract for one page of results: the items plus pagination info.
 */
package cloud.garletra.akash.impl.model;

import cloud.garletra.akash.impl.model.remote.PageInfo;

public
interface PagedResponse<T> {
    PageInfo paginationInfo();

    Iterable<T> results();
}
