/*
 * Turns list-typed metadata into a JSON object telling a client where the list lives and whether
 * entries may be added or removed. The url is a relative path ending in the URL-encoded id, and
 * the add and del flags come from meta keys id + ".__ADD" and id + ".__DEL", each false when
 * absent. handleType reports Type.LIST, which BaseMetadataConfiguration uses to pick this
 * transformer.
 */
package at.gv.egiz.components.configuration.meta.api.values;

import at.gv.egiz.components.configuration.api.Configuration;
import at.gv.egiz.components.configuration.api.ConfigurationException;
import at.gv.egiz.components.configuration.meta.api.Metadata;
import at.gv.egiz.components.configuration.meta.api.MetadataConfiguration;
import at.gv.egiz.components.configuration.meta.api.MetadataConstants;
import at.gv.egiz.components.configuration.meta.api.Type;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListValueTransformer implements ValueTransformer, MetadataConstants {

  /**
   * Field names used in the JSON object stored as the metadata value.
   */
  public static final String GROUP_VALUE_PARAM = "url";
  public static final String GROUP_ADD_PARAM = "add";
  public static final String GROUP_DEL_PARAM = "del";
  public static final String GROUP_TEMPLATE_PARAM = "template";

  private static final Logger logger = LoggerFactory.getLogger(ListValueTransformer.class);

  @Override
  public Metadata fillValue(Metadata metadata, Configuration configuration, MetadataConfiguration metaConfiguration) throws ConfigurationException {
    String id = metadata.getId();
    ObjectNode node = new ObjectNode(JsonNodeFactory.instance);

    try {
      String listAddKey = id + "." + "__ADD";
      logger.debug("Add Key {} for List {}", listAddKey, id);
      String listDelKey = id + "." + "__DEL";
      logger.debug("Del Key {} for List {}", listDelKey, id);
      // URLEncoder form-encodes the id, so "a b/c" gives "cfg/v1/list/a+b%2Fc".
      node.put(GROUP_VALUE_PARAM, "cfg/v1/" + "list" + "/" + URLEncoder.encode(id, "UTF-8"));
      node.put(GROUP_ADD_PARAM, metaConfiguration.getLowLevelMetaConfiguration().getBooleanValue(listAddKey, false));
      node.put(GROUP_DEL_PARAM, metaConfiguration.getLowLevelMetaConfiguration().getBooleanValue(listDelKey, false));
    } catch (UnsupportedEncodingException e) {
      throw new ConfigurationException(e);
    }

    // Overwrites any earlier value and returns the same instance it was given.
    metadata.setValue(node);
    return metadata;
  }

  @Override
  public Type handleType() {
    return Type.LIST;
  }
}
