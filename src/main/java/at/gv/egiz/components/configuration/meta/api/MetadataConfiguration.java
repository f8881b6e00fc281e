/*
 * Declares lookups of metadata for one key or for all members of a named group, list or base, plus
 * access to the value and meta configuration stores underneath.
 */
package at.gv.egiz.components.configuration.meta.api;

import at.gv.egiz.components.configuration.api.Configuration;
import at.gv.egiz.components.configuration.api.ConfigurationException;

import java.util.List;

public interface MetadataConfiguration {

  Metadata getMetadata(String keyIdentifier) throws ConfigurationException;

  List<Metadata> getElementsOfGroup(String group) throws ConfigurationException;

  List<Metadata> getElementsOfList(String list) throws ConfigurationException;

  List<Metadata> getBaseElements(String base) throws ConfigurationException;

  Configuration getLowLevelMetaConfiguration();

  Configuration getLowLevelConfiguration();
}
