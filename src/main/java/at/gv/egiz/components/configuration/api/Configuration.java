package at.gv.egiz.components.configuration.api;

/**
 * A store of configuration values, each under a string key. The library's caller hands it in.
 */
public interface Configuration {

  /** The value under key, or null when the key is unset. */
  String getStringValue(String key) throws ConfigurationException;

  boolean getBooleanValue(String key, boolean defaultValue) throws ConfigurationException;

  /** The keys that match pattern, where '*' stands for any text. */
  String[] findConfigurationId(String pattern) throws ConfigurationException;

  /** The keys whose value equals value. */
  String[] findByValue(String value) throws ConfigurationException;
}
