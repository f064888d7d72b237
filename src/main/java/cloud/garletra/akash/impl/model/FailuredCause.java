/*
 * Enum that declares no constants, so it has no values.
 */
package cloud.garletra.akash.impl.model;

public enum FailuredCause {
}
