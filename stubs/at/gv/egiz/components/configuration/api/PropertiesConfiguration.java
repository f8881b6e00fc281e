// Stand-in for the configuration store that the library's caller hands in: a Configuration read from a properties file.
package at.gv.egiz.components.configuration.api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class PropertiesConfiguration implements Configuration {

  private final Properties properties = new Properties();

  public PropertiesConfiguration(String fileName) throws IOException {
    try (InputStream in = new FileInputStream(fileName)) {
      properties.load(in);
    }
  }

  @Override
  public String getStringValue(String key) {
    return properties.getProperty(key);
  }

  @Override
  public boolean getBooleanValue(String key, boolean defaultValue) {
    String value = properties.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  @Override
  public String[] findConfigurationId(String pattern) {
    // Everything but '*' is matched literally.
    Pattern regex = Pattern.compile(Pattern.quote(pattern).replace("*", "\\E.*\\Q"));
    return findKeys(key -> regex.matcher(key).matches());
  }

  @Override
  public String[] findByValue(String value) {
    return findKeys(key -> value.equals(properties.getProperty(key)));
  }

  private String[] findKeys(Predicate<String> test) {
    return properties.stringPropertyNames().stream().filter(test).sorted().toArray(String[]::new);
  }
}
