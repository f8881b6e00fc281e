/*
 * Declares an interface with no constants or methods, so implementing it adds nothing.
 */
package at.gv.egiz.components.configuration.meta.api;

public interface MetadataConstants {
}
