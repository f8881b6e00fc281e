package at.gv.egiz.components.configuration.meta.api.values;

import at.gv.egiz.components.configuration.api.Configuration;
import at.gv.egiz.components.configuration.api.ConfigurationException;
import at.gv.egiz.components.configuration.meta.api.Metadata;
import at.gv.egiz.components.configuration.meta.api.MetadataConfiguration;
import at.gv.egiz.components.configuration.meta.api.Type;

/**
 * Fills in the value of metadata whose schema type is the one it handles. Implementations are
 * found through ServiceLoader.
 */
public interface ValueTransformer {

  /**
   * The meta configuration is passed too, so a transformer can look up further metadata, not only
   * stored values.
   */
  Metadata fillValue(Metadata metadata, Configuration configuration, MetadataConfiguration metaConfiguration) throws ConfigurationException;

  /**
   * One type per transformer; the Type enum bounds which schema types can be served.
   */
  Type handleType();
}
