package cloud.garletra.akash.impl.model;

/**
 * Page number and page size, each held as a short, so each is at most 32767.
 */
public record PageByOffset(short currentPage, short resultPerPage) {
}
