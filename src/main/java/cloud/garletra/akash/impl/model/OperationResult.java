/*
 * Empty record with no data, so all its instances are equal.
 */
package cloud.garletra.akash.impl.model;

public record OperationResult() {
}
