package at.gv.egiz.components.configuration.meta.api;

/**
 * The schema types that a value transformer can handle, each with the name that the meta
 * configuration gives it.
 */
public enum Type {
  /**
   * The only constant, so only list-typed metadata can have a transformer.
   */
  LIST("list");

  private final String value;

  Type(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
