/*
 * Holds one key's metadata in mutable fields, each read and written by a matching getter and
 * setter that neither checks nor copies. The arrays and the JSON node are kept and returned by
 * reference, so changing them after a set or get also changes this object.
 */
package at.gv.egiz.components.configuration.meta.api;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The metadata of one configuration key, as resolved from the meta configuration.
 */
public class Metadata {

  private String id;
  private String schemaType;
  private String label;
  private String description;
  private String componentType;
  private String componentDescription;
  /**
   * Paired by index with componentLabel: in the tests, ids {a, b} go with labels {A, B}, and for
   * the keys uneven and half both arrays are null.
   */
  private String[] componentIDS;
  private String[] componentLabel;
  /**
   * For a list key the tests find a JSON object here with url, add and del fields.
   */
  private JsonNode value;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSchemaType() {
    return schemaType;
  }

  public void setSchemaType(String schemaType) {
    this.schemaType = schemaType;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getComponentType() {
    return componentType;
  }

  public void setComponentType(String componentType) {
    this.componentType = componentType;
  }

  public String getComponentDescription() {
    return componentDescription;
  }

  public void setComponentDescription(String componentDescription) {
    this.componentDescription = componentDescription;
  }

  public String[] getComponentIDS() {
    return componentIDS;
  }

  public void setComponentIDS(String[] componentIDS) {
    this.componentIDS = componentIDS;
  }

  public String[] getComponentLabel() {
    return componentLabel;
  }

  public void setComponentLabel(String[] componentLabel) {
    this.componentLabel = componentLabel;
  }

  public JsonNode getValue() {
    return value;
  }

  public void setValue(JsonNode value) {
    this.value = value;
  }
}
