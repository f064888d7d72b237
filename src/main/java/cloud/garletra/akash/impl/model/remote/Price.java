/*
 * Amount paired with its denomination, both held as strings.
 */
package cloud.garletra.akash.impl.model.remote;

public record Price(String denom, String amount) {

}
