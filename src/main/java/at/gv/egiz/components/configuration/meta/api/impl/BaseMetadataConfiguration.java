/*
 * Builds Metadata records for configuration keys by reading suffixed descriptor properties from a
 * separate meta configuration, and fills in values through ValueTransformer plugins found once at
 * class load via ServiceLoader and indexed by the Type each reports. getMetadata builds the base
 * record with constructMetadata, then hands it to the transformer whose type string equals the
 * schema type. getElementsOfGroup and getBaseElements locate element keys and send each through
 * getMetadata, while getElementsOfList builds bare records with no transformer. Two Configuration
 * objects are held: configuration for actual values and list entries, metaConfiguration for
 * descriptor properties.
 */
package at.gv.egiz.components.configuration.meta.api.impl;

import at.gv.egiz.components.configuration.api.Configuration;
import at.gv.egiz.components.configuration.api.ConfigurationException;
import at.gv.egiz.components.configuration.meta.api.Metadata;
import at.gv.egiz.components.configuration.meta.api.MetadataConfiguration;
import at.gv.egiz.components.configuration.meta.api.Type;
import at.gv.egiz.components.configuration.meta.api.values.ValueTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseMetadataConfiguration implements MetadataConfiguration {

  private static final Logger logger = LoggerFactory.getLogger(BaseMetadataConfiguration.class);

  private static ServiceLoader<ValueTransformer> valueTransformerLoader = ServiceLoader.load(ValueTransformer.class);
  /**
   * Keyed by handled Type, so when two loaded transformers report the same Type, the one iterated
   * later replaces the earlier.
   */
  private static Map<Type, ValueTransformer> transformerMap = new HashMap<>();

  static {
    Iterator<ValueTransformer> transformerIterator = valueTransformerLoader.iterator();
    while (transformerIterator.hasNext()) {
      ValueTransformer valueTransformer = transformerIterator.next();
      transformerMap.put(valueTransformer.handleType(), valueTransformer);
      logger.debug("Loading value transformer for {} -> {}", valueTransformer.handleType().getValue(), valueTransformer.getClass().getName());
    }
  }

  protected Configuration metaConfiguration;
  protected Configuration configuration;

  public BaseMetadataConfiguration(Configuration configuration, Configuration metaConfiguration) {
    this.configuration = configuration;
    this.metaConfiguration = metaConfiguration;
  }

  /**
   * key becomes the record id and metaKey is the prefix for descriptor lookups; for example
   * metaKey "a.b" reads "a.b.__TY", "a.b.__CA" and so on, and getMetadata passes the same string
   * for both.
   */
  protected Metadata constructMetadata(String key, String metaKey) throws ConfigurationException {
    logger.debug("Building metadata for {}", key);
    String typePropertyKey = metaKey + "." + "__TY";
    String ctypePropertyKey = metaKey + "." + "__CTY";
    String captionPropertyKey = metaKey + "." + "__CA";
    String descPropertyKey = metaKey + "." + "__DE";
    String cdescPropertyKey = metaKey + "." + "__CDE";
    String ccaptionPropertyKey = metaKey + "." + "__CCA";
    String cidsPropertyKey = metaKey + "." + "__CIDS";
    Metadata metadata = new Metadata();
    metadata.setId(key);
    metadata.setSchemaType(metaConfiguration.getStringValue(typePropertyKey));
    // With no declared type, scans configuration keys starting with key + ".__LI." and takes the
    // first referenced list whose "__CTY" is set, so the element inherits that list's component
    // type in whatever order findConfigurationId returns.
    if (metadata.getSchemaType() == null) {
      //try to resolve lists
      String listSearch = key + "." + "__LI" + ".";
      String[] listKeys = configuration.findConfigurationId(listSearch + "*");
      for (String listKeyKey : listKeys) {
        // The entry's value names the list; the list's component type is read from the meta
        // configuration under that name.
        String listKey = configuration.getStringValue(listKeyKey);
        String listComponentTypeKey = listKey + "." + "__CTY";
        logger.trace("Checking list component type: {} ", listComponentTypeKey);
        String listComponentType = metaConfiguration.getStringValue(listComponentTypeKey);
        if (listComponentType != null) {
          metadata.setSchemaType(listComponentType);
          break;
        }
      }
    }

    metadata.setDescription(metaConfiguration.getStringValue(descPropertyKey));
    metadata.setLabel(metaConfiguration.getStringValue(captionPropertyKey));
    metadata.setComponentType(metaConfiguration.getStringValue(ctypePropertyKey));
    metadata.setComponentDescription(metaConfiguration.getStringValue(cdescPropertyKey));
    String cIDS = metaConfiguration.getStringValue(cidsPropertyKey);
    String cCaptions = metaConfiguration.getStringValue(ccaptionPropertyKey);
    // IDs and labels are parallel semicolon-separated lists, set only together and only with equal
    // counts: "a;b" with "A;B" gives two of each, while "a;b" with "A" sets neither and logs a
    // warning.
    if (cIDS != null && cCaptions != null) {
      String[] ids = cIDS.split(";");
      String[] captions = cCaptions.split(";");
      if (ids.length == captions.length) {
        metadata.setComponentIDS(ids);
        metadata.setComponentLabel(captions);
      } else {
        logger.warn("Cannot create component IDS and Captions in metadata because list lengths do not match in metadata! For ID {}", key);
      }
    } else if (cIDS != null || cCaptions != null) {
      logger.warn("Cannot create component IDS and Captions in metadata because not both are configured in metadata! For ID {}", key);
    }
    return metadata;
  }

  @Override
  public Metadata getMetadata(String keyIdentifier) throws ConfigurationException {
    Metadata metadata = constructMetadata(keyIdentifier, keyIdentifier);
    // Compares each Type's string value with the schema type; with no match, including a null
    // schema type, the record is returned without a value.
    for (Map.Entry<Type, ValueTransformer> transformer : transformerMap.entrySet()) {
      if (transformer.getKey().getValue().equals(metadata.getSchemaType())) {
        // The transformer's result is returned in place of the record, and it receives this object
        // so it can reach the low-level configurations.
        return transformer.getValue().fillValue(metadata, configuration, this);
      }
    }
    return metadata;
  }

  @Override
  public List<Metadata> getElementsOfGroup(String group) throws ConfigurationException {
    logger.trace("getElementsOfGroup");
    String groupConstant = "." + "__GR";
    String groupConstantString = Pattern.quote(groupConstant);
    // Captures the element prefix before ".__GR"; the greedy group means a key containing the
    // marker twice captures up to the last one.
    String elementMatcher = "(.*)" + groupConstantString + ".*";
    Pattern groupTest = Pattern.compile(elementMatcher);
    logger.debug("Element Matcher: {}", elementMatcher);
    String[] groupIds = metaConfiguration.findByValue(group);
    List<Metadata> elements = new ArrayList<>();
    for (String id : groupIds) {
      logger.debug("Group: {}", id);
      Matcher matcher = groupTest.matcher(id);
      if (matcher.matches()) {
        String groupValue = metaConfiguration.getStringValue(id);
        // The value is read again and must equal the group name exactly, so only group-marker keys
        // holding precisely this group yield elements.
        if (group.equals(groupValue)) {
          String element = matcher.group(1);
          Metadata metadata = this.getMetadata(element);
          elements.add(metadata);
        }
      }
    }
    return elements;
  }

  /**
   * Finds value entries whose value is the list name and whose key contains ".__LI.", returning
   * one record per entry with the captured prefix as id, for example "srv.x.__LI.0" gives "srv.x";
   * no transformer runs, so value stays unset.
   */
  @Override
  public List<Metadata> getElementsOfList(String list) throws ConfigurationException {
    logger.trace("getElementsOfList");
    String listConstant = "." + "__LI" + ".";
    String listConstantString = Pattern.quote(listConstant);
    String elementMatcher = "(.*)" + listConstantString + ".*";
    Pattern listTest = Pattern.compile(elementMatcher);
    logger.debug("Element Matcher: {}", elementMatcher);
    String componentTypePropertyKey = list + "." + "__CTY";
    // Read once before the loop and shared by all elements; null if the list declares no component
    // type.
    String componentType = metaConfiguration.getStringValue(componentTypePropertyKey);
    String[] listentries = configuration.findByValue(list);
    List<Metadata> elements = new ArrayList<>();
    for (String entry : listentries) {
      logger.trace("Checking entry {}", entry);
      Matcher matcher = listTest.matcher(entry);
      if (matcher.matches()) {
        String element = matcher.group(1);
        logger.debug("List Element: {}", element);
        Metadata metadata = new Metadata();
        metadata.setId(element);
        metadata.setSchemaType(componentType);
        elements.add(metadata);
      }
    }
    return elements;

  }

  /**
   * Meta keys "__BASE__.<base>.*" hold element identifiers as their values, and each identifier is
   * resolved through getMetadata.
   */
  @Override
  public List<Metadata> getBaseElements(String base) throws ConfigurationException {
    String[] baseIds = metaConfiguration.findConfigurationId("__BASE__" + "." + base + "." + "*");
    List<Metadata> elements = new ArrayList<>();
    for (String id : baseIds) {
      elements.add(this.getMetadata(metaConfiguration.getStringValue(id)));
    }
    return elements;
  }

  @Override
  public Configuration getLowLevelMetaConfiguration() {
    return metaConfiguration;
  }

  @Override
  public Configuration getLowLevelConfiguration() {
    return configuration;
  }
}
