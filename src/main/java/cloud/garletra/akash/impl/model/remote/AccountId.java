/*
 * Account identifier made of a scope string and an xid string.
 */
package cloud.garletra.akash.impl.model.remote;

public record AccountId(String scope, String xid) {

}
