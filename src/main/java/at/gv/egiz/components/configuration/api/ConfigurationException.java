/*
 * Checked exception that wraps an underlying cause, so callers must catch or declare it.
 */
package at.gv.egiz.components.configuration.api;

public class ConfigurationException extends Exception {

  private static final long serialVersionUID = 1L;

  public ConfigurationException(Throwable cause) {
    super(cause);
  }
}
