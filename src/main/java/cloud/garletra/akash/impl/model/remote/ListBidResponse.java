/*
 * Jackson-bound list of bids together with its pagination block.
 */
package cloud.garletra.akash.impl.model.remote;

public record ListBidResponse(Iterable<Bid> bids, PageInfo pagination) {
}
