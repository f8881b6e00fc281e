import at.gv.egiz.components.configuration.api.PropertiesConfiguration;
import at.gv.egiz.components.configuration.meta.api.MetadataConfiguration;
import at.gv.egiz.components.configuration.meta.api.impl.BaseMetadataConfiguration;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Plays the library's caller: arguments are the configuration file, the meta configuration file,
 * one of metadata, group, list or base, and the key, group, list or base name to look up.
 */
public class MetadataExample {

  /**
   * Needs four arguments. One missing among the first three throws ArrayIndexOutOfBoundsException,
   * and an unknown lookup throws before the fourth is read.
   */
  public static void main(String[] args) throws Exception {
    MetadataConfiguration metadataConfiguration = new BaseMetadataConfiguration(
        new PropertiesConfiguration(args[0]), new PropertiesConfiguration(args[1]));
    Object result;
    switch (args[2]) {
      case "metadata":
        result = metadataConfiguration.getMetadata(args[3]);
        break;
      case "group":
        result = metadataConfiguration.getElementsOfGroup(args[3]);
        break;
      case "list":
        result = metadataConfiguration.getElementsOfList(args[3]);
        break;
      case "base":
        result = metadataConfiguration.getBaseElements(args[3]);
        break;
      default:
        throw new IllegalArgumentException("Unknown lookup " + args[2] + ", expected metadata, group, list or base");
    }
    // Jackson writes the result through its getters, so Metadata prints as JSON and a null result
    // prints as null.
    System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(result));
  }
}
